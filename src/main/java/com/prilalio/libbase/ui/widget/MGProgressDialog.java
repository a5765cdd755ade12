/*
 * Modal loading dialog that inflates a layout with an animated image and a text label, centers
 * itself, and ignores back presses and outside taps. Chainable setMessage overloads set the label.
 * show starts the image's AnimationDrawable after the dialog appears, and dismiss stops it before
 * closing. The iv_loading image must therefore hold an AnimationDrawable, or both show and dismiss
 * throw ClassCastException.
 */
package com.prilalio.libbase.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.prilalio.libbase.R;

public class MGProgressDialog extends Dialog {

    private ImageView mIvProgress;
    private TextView mTvLoading;
    private View mContentView;

    public MGProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        mContentView = getLayoutInflater().inflate(R.layout.layout_progress_generic, null);
        mIvProgress = mContentView.findViewById(R.id.iv_loading);
        mTvLoading = mContentView.findViewById(R.id.tv_loading_text);

        setContentView(mContentView);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // With both flags false, only a call to dismiss closes the dialog.
        setCancelable(false);
    }

    /**
     * The text is set before show, so the dialog appears with the new message already in place.
     */
    public void show(@NonNull String msg) {
        setMessage(msg).show();
    }

    public void show(@StringRes int msgResId) {
        setMessage(msgResId).show();
    }


    public MGProgressDialog setMessage(@NonNull String msg) {
        if (mTvLoading != null) {
            mTvLoading.setText(msg);
        }

        return this;
    }

    public MGProgressDialog setMessage(@StringRes int textResId) {
        if (mTvLoading != null) {
            mTvLoading.setText(textResId);
        }

        return this;
    }

    @Override
    public void show() {
        // The animation starts only after super.show, once the dialog is on screen.
        super.show();
        ((AnimationDrawable) mIvProgress.getDrawable()).start();
    }

    @Override
    public void dismiss() {
        ((AnimationDrawable) mIvProgress.getDrawable()).stop();
        super.dismiss();
    }
}
