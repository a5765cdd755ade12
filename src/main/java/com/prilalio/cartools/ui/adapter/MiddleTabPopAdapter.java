/*
 * Binds each TabPopBean to a popup row, setting iv_pop's background to the item's drawable
 * resource id and tv_pop's text to its title.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.TabPopBean;

import java.util.List;

public class MiddleTabPopAdapter extends BaseQuickAdapter<TabPopBean, BaseViewHolder> {
    public MiddleTabPopAdapter(int layoutResId, List<TabPopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabPopBean item) {
        helper.getView(R.id.iv_pop).setBackgroundResource(item.getImageResId());
        ((TextView)helper.getView(R.id.tv_pop)).setText(item.getTitle());
    }
}
