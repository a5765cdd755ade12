/*
 * Every constructor installs a shared do-nothing soft-input listener right after the parent
 * constructor returns, so each instance has a listener from the start.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 广场详情页的根布局：与 {@link SoftInputLinearLayout} 是同一个控件（测量软键盘高度），
 * 布局里用的是这个名字。量到的高度照样存进 SPUtils（广场列表按它对齐评论行）；
 * 这个页面不关心回调，所以先放一个不做事的监听器，免得父类回调时监听器为空。
 */
public class MGLinearLayoutForSoftInput extends SoftInputLinearLayout {

    /**
     * Stateless, so one static instance can serve every layout; its callback ignores the height it
     * receives.
     */
    private static final OnSoftInputShowListener NO_OP = new OnSoftInputShowListener() {
        @Override
        public void onSoftHeigth(int softHeigth) {
        }
    };

    public MGLinearLayoutForSoftInput(Context context) {
        super(context);
        setOnSoftInputShowListener(NO_OP);
    }

    public MGLinearLayoutForSoftInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSoftInputShowListener(NO_OP);
    }

    public MGLinearLayoutForSoftInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnSoftInputShowListener(NO_OP);
    }
}
