// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): the keyboard shown at the bottom of an activity's
// content. attach() joins it to the plate fields and shows it whenever a field is selected.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

/**
 * attach builds the controller once, so a later attach keeps the first InputView; show, dismiss
 * and getController throw IllegalStateException before it. show refreshes the keys, then moves the
 * wrapper into the given activity's content, or makes it visible and brings it forward if already
 * there; dismiss detaches it.
 */
public class PopupKeyboard {
    private final KeyboardView mKeyboardView;
    private final FrameLayout mKeyboardWrapper;
    private KeyboardInputController mController;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
        mKeyboardWrapper = new FrameLayout(context);
        mKeyboardWrapper.setClipChildren(false);
        mKeyboardWrapper.addView(mKeyboardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public void attach(InputView inputView, final Activity activity) {
        if (mController == null) {
            mController = new KeyboardInputController(mKeyboardView, inputView);
            inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
                @Override
                public void onSelectedAt(int index) {
                    show(activity);
                }
            });
        }
    }

    public KeyboardInputController getController() {
        return checkAttachedController();
    }

    public KeyboardEngine getKeyboardEngine() {
        return mKeyboardView.getKeyboardEngine();
    }

    public void show(Activity activity) {
        checkAttachedController();
        mController.updateKeyboard();
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewParent parent = mKeyboardWrapper.getParent();
        if (parent == content) {
            mKeyboardWrapper.setVisibility(View.VISIBLE);
            mKeyboardWrapper.bringToFront();
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mKeyboardWrapper);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(mKeyboardWrapper, params);
    }

    public void dismiss(Activity activity) {
        checkAttachedController();
        ViewParent parent = mKeyboardWrapper.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mKeyboardWrapper);
        }
    }

    /** True while the keyboard is put into an activity's content. */
    public boolean isShown() {
        return mKeyboardWrapper.getParent() != null && mKeyboardWrapper.getVisibility() == View.VISIBLE;
    }

    private KeyboardInputController checkAttachedController() {
        if (mController == null) {
            throw new IllegalStateException("Try attach() first");
        }
        return mController;
    }
}
