/*
 * Shows a one-line confirmation in a dialog built from a view binding, then closes it by itself
 * after a delay. Both public show methods go through showMessage, which sets the text, clears any
 * pending close, shows the dialog and schedules a new close. The overridden dismiss also removes
 * that pending task, so a manual close leaves nothing queued to fire later.
 */
package com.prilalio.cartools.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.LayoutFindcarDialogBinding;

/**
 * 远程抓拍指令下发成功的提示框，显示两秒后自动关闭。
 */
public class DialogFindCarOrderSendSuccess extends Dialog {

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    private static final long AUTO_DISMISS_DELAY = 2000;

    private final LayoutFindcarDialogBinding mBinding;
    /**
     * Tied to the main looper, so the scheduled close runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The dialog may already be closed by a touch outside or by a call to dismiss.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public DialogFindCarOrderSendSuccess(Context context) {
        super(context, R.style.custom_dialog);
        mBinding = LayoutFindcarDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(true);
    }

    /**
     * 抓拍图片指令已发送
     */
    public void showImageCatrueSucceed() {
        showMessage("抓拍图片指令已发送，请稍后在相册中查看");
    }

    /**
     * 抓拍视频指令已发送
     */
    public void showVideoCatrueSucceed() {
        showMessage("抓拍视频指令已发送，请稍后在相册中查看");
    }

    private void showMessage(String message) {
        mBinding.content.setText(message);
        // Clearing first keeps a single pending close. If a second message is shown one second
        // after the first, the dialog stays up a full two seconds from the second call instead of
        // closing at the first deadline.
        mHandler.removeCallbacks(mDismissRunnable);
        show();
        mHandler.postDelayed(mDismissRunnable, AUTO_DISMISS_DELAY);
    }

    @Override
    public void dismiss() {
        // A manual close or a close from an outside touch cancels the queued task too.
        mHandler.removeCallbacks(mDismissRunnable);
        super.dismiss();
    }
}
