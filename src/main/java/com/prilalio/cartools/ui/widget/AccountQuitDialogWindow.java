/*
 * Shows a bottom sheet that asks the user to confirm leaving the account, with quit and cancel
 * actions. The constructor inflates the layout and routes its touches and clicks to the BaseDialog
 * handlers. show makes the menu panel visible and slides it in, while dismiss only starts the
 * slide-out animation. The window actually closes when BaseDialog's slide-out listener fires, and
 * that listener then calls onDisappearAnimEnd here to hide the panel again before the next show.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prilalio.cartools.R;

/**
 * 退出账号的对话框
 */
public class AccountQuitDialogWindow extends BaseDialog {

    private OnAccountQuitDialogClickListener mOnAccountQuitDialogClickListener;

    private View mRootView;
    private View mMainMenu;

    public AccountQuitDialogWindow(Context context) {
        super(context);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.account_quit_pop_layout, null);
        // Touches on the root view reach BaseDialog.onTouch, which starts the animated dismissal.
        mRootView.setOnTouchListener(this);
        mMainMenu = mRootView.findViewById(R.id.ll_main);
        mRootView.findViewById(R.id.tv_quit).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        setContentView(mRootView);
        Window dialogWindow = this.getWindow();
        // Spans the full screen width while keeping the content's own height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAccountQuitPopupClickListener(OnAccountQuitDialogClickListener listener) {
        mOnAccountQuitDialogClickListener = listener;
    }

    @Override
    protected void onDisappearAnimEnd() {
        super.onDisappearAnimEnd();
        mMainMenu.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        mMainMenu.setVisibility(View.VISIBLE);
        mMainMenu.startAnimation(footerApperAnim);
    }

    @Override
    public void dismiss() {
        // Starting the animation is all this does, because its end listener in BaseDialog closes
        // the window. Calling super here would close the window before the animation plays.
        mMainMenu.startAnimation(footerDisapperAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                if (mOnAccountQuitDialogClickListener != null) {
                    // Both the callback and the dismissal depend on a listener having been set.
                    mOnAccountQuitDialogClickListener.onQuitClick();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:

                break;
        }
    }

    public interface OnAccountQuitDialogClickListener {
        void onQuitClick();
    }
}
