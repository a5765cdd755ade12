/*
 * Measures the on-screen keyboard height and keeps it across launches. init, run from every
 * constructor, reads the last saved height from SPUtils under "peference_softinput_height" and
 * registers a global layout listener. On each layout pass the listener compares the window's
 * visible frame with the screen height. When the gap is large enough to be a keyboard, the new
 * height is saved and passed to the listener set through setOnSoftInputShowListener.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.prilalio.cartools.util.BarUtils;
import com.prilalio.cartools.util.DimenUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.Tools;

public class SoftInputLinearLayout extends LinearLayout {

    /**
     * Last known keyboard height in pixels. It starts as the saved value, or 0 when none was
     * saved, so the listener fires only when a new measurement differs from it.
     */
    private int mSoftInputHeight;
    private int mScreenHeight;
    private OnSoftInputShowListener mOnSoftInputShowListener;
    private int mStatusBarHeight;

    public SoftInputLinearLayout(Context context) {
        super(context);
        init();
    }

    public SoftInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoftInputLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScreenHeight = Tools.getScreenHeight(getContext());
        mSoftInputHeight = SPUtils.getInt("peference_softinput_height", 0);
        mStatusBarHeight = BarUtils.getStatusBarHeight(getContext());
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                // A gap of 200dp or less counts as no keyboard and leaves the saved height alone,
                // so hiding the keyboard never resets it.
                if (mScreenHeight - visibleHeight > DimenUtils.dip2px(getContext(), 200)) {
                    // Example: screen 1920, visible frame 1000 and status bar 72 give 1920 - 1000
                    // - 72 = 848.
                    int softInputHeight = mScreenHeight - visibleHeight - mStatusBarHeight;
                    if (softInputHeight != mSoftInputHeight) {
                        mSoftInputHeight = softInputHeight;
                        SPUtils.putInt("peference_softinput_height", mSoftInputHeight);
                        if (mOnSoftInputShowListener != null) {
                            mOnSoftInputShowListener.onSoftHeigth(mSoftInputHeight);
                        }
                    }
                }
            }
        });
    }

    public void setOnSoftInputShowListener(OnSoftInputShowListener listener) {
        this.mOnSoftInputShowListener = listener;
    }

    public interface OnSoftInputShowListener {
        void onSoftHeigth(int softHeigth);
    }
}
