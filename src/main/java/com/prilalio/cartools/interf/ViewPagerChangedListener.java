package com.prilalio.cartools.interf;

public interface ViewPagerChangedListener {
    /**
     * 当前位置监听
     * @param mPosition 位置
     */
    void onViewPagerChangedListener(int mPosition);
}
