/*
 * Binds each HomeAddBean to a row of the given layout, writing its title to tvItem and its
 * drawable resource id to ivImg; the layout must contain both ids.
 */
package com.prilalio.cartools.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.HomeAddBean;

import java.util.List;

/**
 * 扫描添加设备
 */
public class HomeAddAdapter extends BaseQuickAdapter<HomeAddBean, BaseViewHolder> {
    public HomeAddAdapter(int layoutResId, List<HomeAddBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAddBean item) {
        helper.setText(R.id.tvItem, item.getTitle());
        helper.setImageResource(R.id.ivImg, item.getImgId());
    }
}
