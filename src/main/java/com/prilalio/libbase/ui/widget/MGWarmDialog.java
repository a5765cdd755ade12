/*
 * Shows a centered, non-cancelable confirm/cancel dialog built from one inflated layout, with its
 * title, content and button views held in fields. Callers chain the setters, each of which returns
 * the dialog, to fill in text and colors before showing it, and may register a WarmDialogListener.
 * A click on either button first notifies the listener, if one is set, and then dismisses the
 * dialog.
 */
package com.prilalio.libbase.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.prilalio.libbase.R;

/**
 * 温馨提示
 */
public class MGWarmDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private TextView mTvTitle, mTvContent;
    private Button mBtnConfirm, mBtnCancel;

    /**
     * Optional; while it is null, button clicks only dismiss the dialog.
     */
    private WarmDialogListener mWarmDialogListener;

    public MGWarmDialog(Context context) {
        super(context, R.style.loading_dialog);

        // Inflated with a null parent because the dialog window becomes the container through
        // setContentView below.
        mContentView = getLayoutInflater().inflate(R.layout.layout_warm_dialog, null);

        mTvTitle = mContentView.findViewById(R.id.tv_dialog_title);
        mTvContent = mContentView.findViewById(R.id.tv_dialog_content);
        mBtnConfirm = mContentView.findViewById(R.id.btn_dialog_confirm);
        mBtnCancel = mContentView.findViewById(R.id.btn_dialog_cancel);

        // Both buttons route to onClick, which tells them apart by view id.
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        setContentView(mContentView);

        //设置窗口展示位置
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // With both flags off, back presses and outside taps do nothing, so the two buttons are
        // the only way a user can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The listener runs before dismiss, so its callback fires while the dialog is still
        // showing; clicks from any other view id are ignored.
        if (vId == R.id.btn_dialog_confirm) {
            if (mWarmDialogListener != null) {
                mWarmDialogListener.onConfirmClickListener();
            }
            dismiss();
        } else if (vId == R.id.btn_dialog_cancel) {
            if (mWarmDialogListener != null) {
                mWarmDialogListener.onCancelClickListener();
            }
            dismiss();
        }
    }

    /**
     * 隐藏取消按钮及按钮间的间隔线
     */
    public MGWarmDialog setCancelBtnGone() {
        // The divider has no field, so it is looked up through the dialog; this works because
        // setContentView already ran in the constructor.
        findViewById(R.id.btn_dividline).setVisibility(View.GONE);

        mBtnCancel.setVisibility(View.GONE);

        mBtnConfirm.setBackgroundResource(R.drawable.selector_warm_dialog_btn);

        return this;
    }

    /**
     * Because this takes a String, a String argument picks this overload over Dialog's
     * setTitle(CharSequence); it also forces the title view visible whatever its earlier state.
     */
    public MGWarmDialog setTitle(@NonNull String title) {
        mTvTitle.setVisibility(View.VISIBLE);

        mTvTitle.setText(title);

        return this;
    }

    public MGWarmDialog setTitle(@NonNull String title, @ColorInt int color) {
        mTvTitle.setVisibility(View.VISIBLE);

        mTvTitle.setText(title);
        mTvTitle.setTextColor(color);

        return this;
    }

    /**
     * Unlike the title setters, this does not change the view's visibility.
     */
    public MGWarmDialog setContent(String content) {
        mTvContent.setText(content);

        return this;
    }

    public MGWarmDialog setContent(String content, @ColorInt int color) {
        mTvContent.setText(content);
        mTvContent.setTextColor(color);

        return this;
    }

    public MGWarmDialog setConfirmText(String name) {
        mBtnConfirm.setText(name);

        return this;
    }

    public MGWarmDialog setConfirmText(String name, @ColorInt int color) {
        mBtnConfirm.setText(name);
        mBtnConfirm.setTextColor(color);

        return this;
    }

    public MGWarmDialog setCancelText(String name) {
        mBtnCancel.setText(name);

        return this;
    }

    public MGWarmDialog setCancelText(String name, @ColorInt int color) {
        mBtnCancel.setText(name);
        mBtnCancel.setTextColor(color);

        return this;
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public MGWarmDialog setWarmDialogListener(WarmDialogListener warmDialogListener) {
        this.mWarmDialogListener = warmDialogListener;

        return this;
    }

    public interface WarmDialogListener {
        void onConfirmClickListener();

        void onCancelClickListener();
    }
}
