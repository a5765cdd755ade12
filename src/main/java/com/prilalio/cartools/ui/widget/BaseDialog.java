/*
 * Base for dialogs that sit at the bottom of the window and slide their content in and out.
 * Subclasses start footerApperAnim when showing and footerDisapperAnim when dismissing. The end of
 * footerDisapperAnim is what really closes the dialog, after which it calls onDisappearAnimEnd. A
 * touch routed to onTouch starts that dismissal only once, because the isDismissing flag blocks
 * further touches until the animation ends.
 */
package com.prilalio.cartools.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.prilalio.cartools.R;

public class BaseDialog extends Dialog implements View.OnClickListener, OnTouchListener {

    protected Context mContext;

    /**
     * Loaded once per dialog; subclasses start these on their own panel view.
     */
    protected Animation footerApperAnim, footerDisapperAnim;

    /**
     * 页面正在消失
     */
    private boolean isDismissing;

    public BaseDialog(Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;

        footerApperAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_slide_in);
        footerDisapperAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_slide_out);
        footerDisapperAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog.dismiss directly, skipping any subclass override that would only
                // restart the slide-out animation.
                BaseDialog.super.dismiss();
                onDisappearAnimEnd();
                // Cleared only here, so further touches are ignored until the slide-out has
                // finished.
                isDismissing = false;
            }
        });

        Window win = getWindow();
        WindowManager.LayoutParams win_lp = win.getAttributes();
        // Writes bottom gravity into the window's layout attributes so the dialog sits at the
        // bottom of the screen.
        win_lp.gravity = Gravity.BOTTOM;

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 如果已经在dismiss了，别捣乱
        if (!isDismissing) {
            isDismissing = true;
            dismiss();
        }
        // The touch is always consumed, including touches that arrive while the dialog is already
        // dismissing.
        return true;
    }

    /**
     * 退出动画播放完成了
     */
    protected void onDisappearAnimEnd() {

    }

    @Override
    public void onClick(View v) {

    }
}
