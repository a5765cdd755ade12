/*
 * Implements a load-more footer as a small state machine with four states. refresh moves to
 * loading and calls the listener. The page then reports the outcome through refreshSuccess,
 * refreshFailed or setNoData, and each of those sets both the state and the progress and text
 * views. A click on the footer re-enters refresh only from idle or failed, so requests cannot
 * overlap and nothing is requested after the end is reached.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.prilalio.cartools.databinding.FooterviewLayoutBinding;

/**
 * 列表底部的"加载更多"（footerview_layout 的根）。
 * refresh() 进入加载状态并通知监听器去请求下一页；请求结束后由页面调用
 * refreshSuccess / refreshFailed / setNoData 更新显示。加载失败时点击可重试。
 */
public class FooterView extends LinearLayout implements View.OnClickListener {

    /**
     * Loading and no-more block new requests; idle and failed allow them.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_FAILED = 3;

    private FooterviewLayoutBinding mBinding;
    private OnFooterViewRefreshListener mListener;
    /**
     * Starts idle, so the first refresh call goes through.
     */
    private int mState = STATE_IDLE;

    public FooterView(Context context) {
        super(context);
        init();
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The binding exists only after inflation, and every state method touches it, so none of
        // them may run before onFinishInflate.
        mBinding = FooterviewLayoutBinding.bind(this);
    }

    public void setOnFooterViewRefreshListener(OnFooterViewRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 回到初始状态：可以加载更多
     */
    public void reSet() {
        mState = STATE_IDLE;
        mBinding.footerviewProgress.setVisibility(View.GONE);
        mBinding.tvFooterviewContent.setText("上拉加载更多");
    }

    /**
     * 开始加载下一页。正在加载或已经没有更多数据时不重复请求。
     */
    public void refresh() {
        // For example, if a scroll and a click both call refresh while a page is loading, only the
        // first one reaches the listener.
        if (mState == STATE_LOADING || mState == STATE_NO_MORE) {
            return;
        }
        mState = STATE_LOADING;
        mBinding.footerviewProgress.setVisibility(View.VISIBLE);
        mBinding.tvFooterviewContent.setText("正在加载...");
        // With no listener the footer still shows loading and stays there until one of the result
        // methods is called.
        if (mListener != null) {
            mListener.onFooterViewRefresh();
        }
    }

    /**
     * 加载完成
     *
     * @param hasMore 是否还有下一页
     */
    public void refreshSuccess(boolean hasMore) {
        mBinding.footerviewProgress.setVisibility(View.GONE);
        // Passing true returns to idle so the next page can load; passing false locks the footer
        // at the end.
        if (hasMore) {
            mState = STATE_IDLE;
            mBinding.tvFooterviewContent.setText("上拉加载更多");
        } else {
            mState = STATE_NO_MORE;
            mBinding.tvFooterviewContent.setText("没有更多了");
        }
    }

    public void refreshFailed() {
        mState = STATE_FAILED;
        mBinding.footerviewProgress.setVisibility(View.GONE);
        mBinding.tvFooterviewContent.setText("加载失败，点击重试");
    }

    /**
     * 没有数据：显示给定的提示，不再加载
     */
    public void setNoData(String text) {
        // This shares the no-more state with the end of the list, so only reSet lets loading start
        // again.
        mState = STATE_NO_MORE;
        mBinding.footerviewProgress.setVisibility(View.GONE);
        mBinding.tvFooterviewContent.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Clicks in loading or no-more are ignored here as well as in refresh, so a click on the
        // "no more" text does nothing.
        if (mState == STATE_FAILED || mState == STATE_IDLE) {
            refresh();
        }
    }

    /**
     * Called once per accepted refresh, on the thread that called refresh.
     */
    public interface OnFooterViewRefreshListener {
        void onFooterViewRefresh();
    }
}
