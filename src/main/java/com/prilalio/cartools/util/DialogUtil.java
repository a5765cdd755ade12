/*
 * Shows message dialogs built from the dialog_message layout on whatever activity is in front.
 * Both methods first resolve that activity, and when none is usable the call returns without
 * showing anything and the listener is never called. Each button dismisses the dialog before
 * notifying the listener, which may be null.
 */
package com.prilalio.cartools.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.prilalio.cartools.MGBaseLibrary.MessageDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.OnBindMessageDialogListener;

/**
 * 绑定/分享消息的弹框, shown on the activity in front (no Context is passed by the callers).
 */
public class DialogUtil {

    /**
     * A message with a title and two buttons: 确定 calls onConfirmClick, 取消 calls onCancelClick.
     */
    public static void showBindMessageDialog(String title, String content, final OnBindMessageDialogListener listener) {
        FragmentActivity activity = getTopActivity();
        // No dialog and no callback happen here, so callers must not rely on the listener to
        // continue their flow.
        if (activity == null) {
            return;
        }
        final MessageDialogFragment dialog = MessageDialogFragment.newInstance(activity, false, R.layout.dialog_message);
        dialog.setText(R.id.tvTitle, title);
        dialog.setText(R.id.tvContent, content);
        dialog.addItemClickListener(R.id.tvSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback closes the dialog even if the listener throws.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        dialog.addItemClickListener(R.id.tvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        // The tag names the fragment in the manager; calling this twice adds two fragments under
        // the same tag.
        dialog.show(activity.getSupportFragmentManager(), "BindMessageDialog");
    }

    /**
     * A result notice with one button labelled buttonText. The button closes the notice and calls
     * onCancelClick, where the callers mark the notice as handled.
     */
    public static void showBindResultDialog(String buttonText, String content, final OnBindMessageDialogListener listener) {
        FragmentActivity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        final MessageDialogFragment dialog = MessageDialogFragment.newInstance(activity, false, R.layout.dialog_message);
        dialog.setGone(R.id.tvTitle, false);
        dialog.setGone(R.id.tvCancel, false);
        dialog.setText(R.id.tvContent, content);
        // buttonText replaces the sure button's text, and that button reports onCancelClick, never
        // onConfirmClick.
        dialog.setText(R.id.tvSure, buttonText);
        dialog.addItemClickListener(R.id.tvSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "BindResultDialog");
    }

    private static FragmentActivity getTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        // Dialog fragments need a FragmentActivity's fragment manager, and a finishing activity is
        // skipped because it is going away.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            return (FragmentActivity) activity;
        }
        return null;
    }
}
