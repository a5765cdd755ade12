/*
 * Bottom menu dialog offering either a report or a delete action, plus cancel. The constructor
 * inflates the layout and routes root touches and all three button clicks back into this dialog.
 * It then stretches the window to full width and uses type to pick which action is visible. show
 * plays footerApperAnim on the menu, dismiss only plays footerDisapperAnim, and onDisappearAnimEnd
 * hides the menu. Every click, cancel included, is passed unchanged to the listener.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prilalio.cartools.R;

/**
 * 广场详情页举报按钮选择窗口
 */

public class SquareDetailsReportDialog extends BaseDialog {

    private View mMainMenu;
    private View mRootView;
    private OnReportPopupClickListener mOnReportPopupClickListener;

    /**
     * type 1 shows only delete and type 2 only report; any other value leaves both as the layout
     * declares them.
     */
    public SquareDetailsReportDialog(Context context, int type) {
        super(context);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.report_pop_layout, null);
        mRootView.setOnTouchListener(this);
        mMainMenu = mRootView.findViewById(R.id.ll_main);
        mRootView.findViewById(R.id.tv_report).setOnClickListener(this);
        mRootView.findViewById(R.id.tvDelete).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(mRootView);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        switch (type) {
            case 1:
                //删除按钮
                mRootView.findViewById(R.id.tv_report).setVisibility(View.GONE);
                mRootView.findViewById(R.id.tvDelete).setVisibility(View.VISIBLE);
                break;
            case 2:
                //举报按钮
                mRootView.findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                break;
        }

    }

    public void setOnReportPopupClickListener(OnReportPopupClickListener listener) {
        this.mOnReportPopupClickListener = listener;
    }

    @Override
    protected void onDisappearAnimEnd() {
        super.onDisappearAnimEnd();
        mMainMenu.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        mMainMenu.startAnimation(footerApperAnim);
        mMainMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        mMainMenu.startAnimation(footerDisapperAnim);
    }

    @Override
    public void onClick(View v) {
        if (mOnReportPopupClickListener != null) {
            mOnReportPopupClickListener.onReportClick(v);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dismiss();
        return true;
    }

    public interface OnReportPopupClickListener {
        void onReportClick(View v);
    }
}
