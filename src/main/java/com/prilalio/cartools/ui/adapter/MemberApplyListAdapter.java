/*
 * Renders list entries in two shapes. Items with a user code show a member row with name, avatar
 * and buttons or status text that depend on their state. Items without a user code show only
 * tvType, filled with the nickname. Type 0 and other types use different button labels and status
 * texts for states 0, 1 and 2. Clicks on tvBind and tvunBind are registered so the host's item
 * child click listener can handle them.
 */
package com.prilalio.cartools.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.libbase.bean.MemberApplyListBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

/**
 * 申请绑定列表
 */
public class MemberApplyListAdapter extends BaseQuickAdapter<MemberApplyListBean.InviteListBean, BaseViewHolder> {
    public MemberApplyListAdapter(int layoutResId, List<MemberApplyListBean.InviteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberApplyListBean.InviteListBean item) {
        // A non-empty user code selects the member row; otherwise the header-style branch at the
        // end is used.
        if (!BaseTextUtils.isNull(item.getUserCode())) {
            //被邀请人
            if (BaseTextUtils.isNull(item.getNickName())) {
                // Without a nickname, the user name is shown with each 11-digit sequence masked in
                // the middle: 12345678901 becomes 123****8901. Names without such a sequence show
                // unchanged.
                helper.setText(R.id.tvName, item.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                helper.setText(R.id.tvName, item.getNickName());
            }
            GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar());
            // The library's item child click listener receives clicks on these two ids.
            helper.addOnClickListener(R.id.tvBind).addOnClickListener(R.id.tvunBind);
            // States other than 0, 1 and 2 match no case, so visibility and text keep whatever the
            // recycled holder showed before.
            if (item.getType() == 0) {
                //我的邀请
                switch (item.getState()) {
                    // Pending: only tvBind is shown, relabelled, so that one click id serves this
                    // action.
                    case 0:
                        helper.setText(R.id.tvBind, "取消邀请");
                        helper.getView(R.id.tvunBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvState).setVisibility(View.GONE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        helper.getView(R.id.tvBind).setVisibility(View.VISIBLE);
                        break;
                    // The accepted and failed states hide both buttons and show tvState; they
                    // differ only in label and color constant.
                    case 1:
                        helper.setText(R.id.tvState, "邀请成功");
                        helper.setTextColor(R.id.tvState, 0xff62cfea);
                        helper.getView(R.id.tvBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvunBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvState).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.setText(R.id.tvState, "邀请失败");
                        helper.setTextColor(R.id.tvState, 0xffed0202);
                        helper.getView(R.id.tvBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvunBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvState).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        break;
                }
            } else {
                // For non-zero types the pending state shows both tvBind, relabelled, and
                // tvunBind; the other states show only the colored tvState.
                switch (item.getState()) {
                    case 0:
                        helper.setText(R.id.tvBind, "通过");
                        helper.setVisible(R.id.tvunBind, true);
                        helper.setVisible(R.id.tvBind, true);
                        helper.getView(R.id.tvState).setVisibility(View.GONE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        break;
                    case 1:
                        helper.setText(R.id.tvState, "已通过");
                        helper.setTextColor(R.id.tvState, 0xff62cfea);
                        helper.getView(R.id.tvBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvunBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvState).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.setText(R.id.tvState, "已拒绝");
                        helper.setTextColor(R.id.tvState, 0xffed0202);
                        helper.getView(R.id.tvBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvunBind).setVisibility(View.GONE);
                        helper.getView(R.id.tvState).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tvMsg).setVisibility(View.GONE);
                        break;
                }
            }

            // Both branches set llcontent and tvType visibility explicitly because a holder is
            // recycled between member rows and header rows.
            helper.setVisible(R.id.llcontent, true);
            helper.getView(R.id.tvType).setVisibility(View.GONE);
        } else {
            //绑定数量
            helper.setText(R.id.tvType, item.getNickName());
            helper.getView(R.id.llcontent).setVisibility(View.GONE);
            helper.setVisible(R.id.tvType, true);
        }


    }
}
