package com.prilalio.cartools.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.PositionUtil;
import com.prilalio.libnet.model.AbnormalStorageBean;

class AbnormalRemindActivity$1 extends BaseQuickAdapter<AbnormalStorageBean, BaseViewHolder> {
    final AbnormalRemindActivity activity;


    AbnormalRemindActivity$1(AbnormalRemindActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AbnormalStorageBean item) {
        // Image items show their image URL as the cover and hide the play icon; all other media
        // types show the thumbnail with the play icon.
        ImageView iv_zhendong = (ImageView) helper.getView(R.id.iv_abnormal_remind_fengmiantu);
        if ("image".equals(item.getMediaType())) {
            helper.setGone(R.id.iv_abnormal_remind_bofang, false);
            GlideUtil.getInstance().showImageView(iv_zhendong, item.getImageurl());
        } else {
            helper.setGone(R.id.iv_abnormal_remind_bofang, true);
            GlideUtil.getInstance().showImageView(iv_zhendong, item.getThumurl());

        }
        // The delete icon is hidden while isBianJi is 0 and shown for any other value.
        if (activity.isBianJi == 0) {
            helper.setGone(R.id.iv_abnormal_remind_tupian_schu, false);
        } else {
            helper.setGone(R.id.iv_abnormal_remind_tupian_schu, true);
        }
        // Only the row whose position equals itemPosition gets the highlight text colour.
        if (activity.itemPosition == helper.getPosition()) {
            helper.setTextColor(R.id.tv_abnormal_remind_jiansu_yujin, ContextCompat.getColor(mContext, R.color.video_playback_background_color));
        } else {
            helper.setTextColor(R.id.tv_abnormal_remind_jiansu_yujin, ContextCompat.getColor(mContext, R.color.parking_monitor_details_content_color));
        }
        // Event type 102 gets the cloudstoragezhendong icon; every other type gets
        // cloudstoragetixing.
        if (item.getEventtypeid() == 102) {
            helper.setImageDrawable(R.id.iv_abnormal_remind_tupian_tixing, ContextCompat.getDrawable(mContext, R.drawable.cloudstoragezhendong));
        } else {
            helper.setImageDrawable(R.id.iv_abnormal_remind_tupian_tixing, ContextCompat.getDrawable(mContext, R.drawable.cloudstoragetixing));
        }
        helper.setText(R.id.tv_abnormal_remind_address, item.getAddress());
        helper.setText(R.id.tv_abnormal_remind_jiansu_yujin, item.getEventclassify());
        helper.setText(R.id.tv_abnormal_remind_shijian, item.getEventtime());
        // Confirm is labelled "取消" and cancel is labelled "删除", so the delete runs in
        // onCancelClickListener.
        helper.setOnClickListener(R.id.iv_abnormal_remind_tupian_schu, v -> {
            //弹出选择Dialog
            new MGWarmDialog(activity).setConfirmText("取消").setCancelText("删除", Color.RED).setContent("消息删除后不可找回，是否确认删除？").setWarmDialogListener(new AbnormalRemindActivity$1$1(this, item, helper)).show();
        });
        helper.setOnClickListener(R.id.ll_abnormal_remind, view -> {
           if ("image".equals(item.getMediaType())) {
                activity.mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                activity.mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                activity.mBinding.rlVideo.setVisibility(View.GONE);
                GlideUtil.getInstance().showImageView(activity.mBinding.ivAbnormairemindTupian, item.getImageurl());

            } else {
                activity.mBinding.ivAbnormairemindTupian.setVisibility(View.GONE);
                activity.mBinding.rlAbnormairemindTupian.setVisibility(View.GONE);
                activity.mBinding.rlVideo.setVisibility(View.VISIBLE);
                activity.mBinding.cloudVideoView.setVideoPath(item.getVediourl());
                activity.mBinding.cloudVideoView.cover(item.getThumurl());
                activity.mBinding.cloudVideoView.liveBoFang();
                activity.mBinding.cloudVideoView.setIsOnclickLive(false);
            }
            // With pingMuHeight 2000, bofangHeight 600, itemHeight 200 and zhuanHuanHeight 100, i
            // is 1100, the drag view's height becomes 900 and its top margin becomes 1100 -
            // chuShiY.
            int i = activity.pingMuHeight - activity.bofangHeight - activity.itemHeight - activity.zhuanHuanHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mBinding.llCloudStorageDragview.getLayoutParams();
            layoutParams.topMargin = i - activity.chuShiY;
            layoutParams.height = activity.pingMuHeight - i;
            layoutParams.width = activity.mBinding.llCloudStorageDragview.getWidth();
            activity.mBinding.llCloudStorageDragview.setLayoutParams(layoutParams);
            // itemPosition must be set before notifyDataSetChanged so that the rebind highlights
            // the tapped row.
            AbnormalRemindActivity.moveToPosition(activity.manager, helper.getPosition());
            activity.itemPosition = helper.getPosition();
            // Item coordinates are converted from WGS-84 to GCJ-02 before they are passed to
            // setDeviceLocation.
            PositionUtil.LatLng latLng = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(item.getLat(), item.getLng()));
            activity.setDeviceLocation(latLng.latitude, latLng.longitude);
            activity.mAdapter.notifyDataSetChanged();
        });
        // itemHeight is filled in from this row once layout has run; before that, a tap uses
        // whatever value itemHeight already holds.
        LinearLayout abnormalRemindLayout = helper.getView(R.id.ll_abnormal_remind);
        abnormalRemindLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AbnormalRemindActivity$1$2(this, abnormalRemindLayout));
    }
}
