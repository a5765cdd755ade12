/*
 * Keeps at most one progress dialog in a static field shared by all callers: showing a new one
 * dismisses the previous one, and dismiss() also clears the field.
 */
package com.prilalio.wifiwigets;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.prilalio.libbase.ui.widget.MGProgressDialog;

/**
 * 描述：加载对话框管理类
 */
public class BaseLoadingDialog {

    public static MGProgressDialog loadDialog;


    public static void showLoadDialog(Activity mContext, FragmentManager fragmentManager, String message) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        // With a null activity the old dialog is still dismissed, but no new one is shown.
        if (mContext != null) {
            loadDialog = new MGProgressDialog(mContext);
            loadDialog.setMessage(message);
            loadDialog.show();
        }
    }

    public static void dismiss() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

}
