/*
 * Binds follow-list rows showing avatar, introduction and user name, plus a tvSelect button whose
 * label reflects the item's follow state. Taps on tvSelect and on the avatar are delivered to the
 * adapter's item-child click listener, which receives the row position.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.FocusBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

public class FoucusAdapter extends BaseQuickAdapter<FocusBean.RecordListBean, BaseViewHolder> {


    public FoucusAdapter(int layoutResId, List<FocusBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusBean.RecordListBean item) {
        GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivAvatar), item.getUserAvatar());
        helper.setText(R.id.tvSingnature, item.getIntroduction())
                .setText(R.id.tvUsername, item.getUserName())
                .addOnClickListener(R.id.tvSelect)
                .addOnClickListener(R.id.ivAvatar);
        // State 0 sets the follow label, black text and the border_black background. States 1 and
        // 2 change only the label, and any other value leaves tvSelect untouched.
        switch (item.getFocusState()) {
            case 0:
                helper.setText(R.id.tvSelect, "+关注")
                        .setTextColor(R.id.tvSelect, 0xff000000);
                helper.getView(R.id.tvSelect).setBackgroundResource(R.drawable.border_black);
                break;
            case 1:
                helper.setText(R.id.tvSelect, "已关注");
                break;
            case 2:
                helper.setText(R.id.tvSelect, "互相关注");
                break;

        }
    }
}
