// Stand-in for Android-PickerView 4.1.x (not served): the frame shared by the time and options pickers. show() puts
// a bottom sheet (title bar with cancel / title / submit, then a row of wheels) over the decor view, or into a Dialog
// when isDialog(true). The wheels are android.widget.NumberPickers. Submit hands the picked values to the listener
// (returnData) and closes; cancel, or a tap outside when setOutSideCancelable(true), only closes.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The constructor only stores the options, so a subclass must call initViews before addWheel or
 * show, since wheelsLayout and contentContainer are null until then. show first detaches
 * contentContainer from any earlier parent so the same views can be reused in the dialog or the
 * overlay. The showing flag turns a repeated show or dismiss into a no-op, and the dialog's
 * dismiss listener clears it when the dialog closes on its own. Without a decor view in the
 * options, the context must be an Activity for the cast in show to work.
 */
public abstract class BasePickerView {
    protected static final String TAG_SUBMIT = "submit";
    protected static final String TAG_CANCEL = "cancel";

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected View clickView;

    private FrameLayout rootView;
    private LinearLayout contentContainer;
    protected LinearLayout wheelsLayout;
    private Dialog mDialog;
    private boolean showing;

    protected BasePickerView(PickerOptions pickerOptions) {
        this.mPickerOptions = pickerOptions;
        this.context = pickerOptions.context;
    }

    /** Builds the title bar and an empty wheel row; subclasses add their wheels to wheelsLayout. */
    protected void initViews() {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int pad = dp(10);
        topBar.setPadding(pad, pad, pad, pad);

        Button btnCancel = new Button(context);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setText(mPickerOptions.textContentCancel != null ? mPickerOptions.textContentCancel : "取消");
        btnCancel.setTextColor(mPickerOptions.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnCancel.setBackgroundColor(0);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = new TextView(context);
        tvTitle.setText(mPickerOptions.textContentTitle != null ? mPickerOptions.textContentTitle : "");
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);

        Button btnSubmit = new Button(context);
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setText(mPickerOptions.textContentConfirm != null ? mPickerOptions.textContentConfirm : "确定");
        btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        btnSubmit.setBackgroundColor(0);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        topBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(mPickerOptions.bgColorWheel);

        contentContainer.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A wheel for the row: a NumberPicker sized and styled from the options. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Gives a wheel the texts to show, keeping the selected index within them. */
    protected static void setWheelItems(NumberPicker wheel, String[] items, int selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length > 0 ? items : new String[]{""});
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(Math.max(0, Math.min(selected, items.length - 1)));
        wheel.setVisibility(items.length > 0 ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The sheet appears here, and leaves in dismiss, at once; the library instead slides the sheet
     * in from the bottom and out again with an animation.
     */
    public void show() {
        if (showing) {
            return;
        }
        detach(contentContainer);
        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.setContentView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setOnDismissListener(d -> showing = false);
            mDialog.show();
        } else {
            ViewGroup decorView = mPickerOptions.decorView;
            if (decorView == null) {
                decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            }
            if (rootView == null) {
                rootView = new FrameLayout(context);
                rootView.setBackgroundColor(0x60000000);
                rootView.setClickable(true);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPickerOptions.cancelable) {
                            dismiss();
                        }
                    }
                });
            }
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            detach(rootView);
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        } else if (rootView != null) {
            detach(rootView);
            detach(contentContainer);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Hands the current wheel values to the listener, as the submit button does. */
    public abstract void returnData();
}
