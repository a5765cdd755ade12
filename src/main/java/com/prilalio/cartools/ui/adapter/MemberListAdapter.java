/*
 * Binds each member to a row with a display name and avatar. Admins are marked by tvType, and
 * non-admins get a tvBind button whose clicks go to the adapter's child click listener.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

/**
 * 成员管理列表
 */
public class MemberListAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {
    public MemberListAdapter(int layoutResId, List<MemberListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {
        if (BaseTextUtils.isNull(item.getNickName())) {
            // Falls back to the user name with each 11-digit sequence masked in the middle, so
            // 12345678901 shows as 123****8901.
            helper.setText(R.id.tvName, item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            helper.setText(R.id.tvName, item.getNickName());
        }
        GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setVisible(R.id.tvType, item.isIsAdmin());
        helper.setVisible(R.id.tvBind, !item.isIsAdmin());
        helper.addOnClickListener(R.id.tvBind);
    }
}
