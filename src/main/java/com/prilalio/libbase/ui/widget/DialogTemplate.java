/*
 * Static helpers that build AlertDialogs on a given Activity and show them immediately. The two
 * permission variants share a title, a message and two buttons: the positive button dismisses the
 * dialog and opens the app details screen through Tools.intent2AppDetails, and the negative button
 * dismisses it. The not-cancelable variant also ignores back and outside taps and finishes the
 * activity on cancel. The single-button and double-button helpers pass the caller's text and
 * listeners straight through and return the shown dialog so the caller can dismiss it later.
 */
package com.prilalio.libbase.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prilalio.libbase.R;
import com.prilalio.libbase.utils.Tools;

public class DialogTemplate {

    public static void showPermisstionDialog(final Activity activity, String title, String msg) {

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(activity.getString(R.string.global_setting), (d, i) -> {
                    d.dismiss();
                    Tools.intent2AppDetails(activity);
                })
                .setNegativeButton(activity.getString(R.string.global_cancel), (d, i) -> d.dismiss())
                .show();
    }

    /**
     * With setCancelable(false), the two buttons are the only way out, and the cancel button also
     * finishes the activity, so it suits screens that cannot continue without the permission.
     */
    public static void showPermisstionDialogNotCancelable(final Activity activity, String title, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.global_setting), (d, i) -> {
                    d.dismiss();
                    Tools.intent2AppDetails(activity);
                })
                .setNegativeButton(activity.getString(R.string.global_cancel), (d, i) -> {
                    d.dismiss();
                    activity.finish();
                })
                .show();
    }

    public static AlertDialog showSingleButtonDialog(Activity context, boolean cancelable, String title,
                                                     String msg, String positiveText, DialogInterface.OnClickListener onPositiveBtnClickListener) {
        // A null listener still produces a button, and clicking it just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setMessage(msg)
                .setPositiveButton(positiveText, onPositiveBtnClickListener)
                .show();
        return dialog;
    }

    /**
     * Despite the "build" prefix, show() has already run, so the returned dialog is on screen.
     */
    public static AlertDialog buildDoubleButtonDialog(Activity context, boolean cancelable, String title,
                                                      String msg, String positiveText, DialogInterface.OnClickListener onPositiveBtnClickListener,
                                                      String negativeText, DialogInterface.OnClickListener onNegativeBtnClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setMessage(msg)
                .setPositiveButton(positiveText, onPositiveBtnClickListener)
                .setNegativeButton(negativeText, onNegativeBtnClickListener)
                .show();
        return dialog;
    }

}
