package com.prilalio.cartools.ui.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libnet.model.AbnormalStorageBean;

class AbnormalRemindActivity$1$1 implements MGWarmDialog.WarmDialogListener {
    final AbnormalRemindActivity$1 adapter;
    final AbnormalStorageBean item;
    final BaseViewHolder helper;

     AbnormalRemindActivity$1$1(AbnormalRemindActivity$1 adapter, AbnormalStorageBean abnormalStorageBean, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.item = abnormalStorageBean;
        this.helper = baseViewHolder;
    }

    @Override
    public void onConfirmClickListener() {
    }

    /**
     * The dialog's cancel button is labelled "删除", so deleting happens here, while the "取消"
     * confirm button does nothing.
     */
    @Override
    public void onCancelClickListener() {
        // The position is read when the button is tapped.
        this.adapter.activity.delete("" + this.item.getVedioid(), this.helper.getPosition());
    }
}
