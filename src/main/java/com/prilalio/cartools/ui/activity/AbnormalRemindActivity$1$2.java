package com.prilalio.cartools.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class AbnormalRemindActivity$1$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LinearLayout abnormalRemindLayout;
    final AbnormalRemindActivity$1 adapter;

    AbnormalRemindActivity$1$2(AbnormalRemindActivity$1 adapter, LinearLayout linearLayout) {
        this.adapter = adapter;
        this.abnormalRemindLayout = linearLayout;
    }

    /**
     * Runs on every layout pass of this row, so itemHeight holds the height of the row laid out
     * last.
     */
    @Override
    public void onGlobalLayout() {
        this.adapter.activity.itemHeight = this.abnormalRemindLayout.getHeight();
    }
}
