/*
 * Runs a comment bar whose submit button is enabled only while the text is not blank. A comment
 * target is kept across calls, set by showSoftInput or setCommentTempInfo, and it also picks the
 * hint. Submitting hands the target and the trimmed text to the listener, clears the field and
 * calls hideSoftInput. hideSoftInput removes focus and, unless the bar was made permanent, hides
 * it. Its return value says whether there was anything to close, and the listener hears about the
 * close only when the field had focus.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilalio.cartools.databinding.CommentInputLayoutBinding;
import com.prilalio.libnet.model.SquareInfo;

/**
 * 评论输入栏（comment_input_layout 的根）。showSoftInput 打开输入栏并记下要评论/回复的对象，
 * 点发送把对象和内容交给监听器，hideSoftInput 收起。
 * setShowable() 之后输入栏常驻（详情页），收起时只让输入框失去焦点。
 */
public class MGCommentInputModelRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private CommentInputLayoutBinding mBinding;
    private OnCommentInputListener mListener;
    private SquareInfo.CommentTempInfo mCommentTempInfo;
    /**
     * Once true it is never reset; after that, hiding only removes focus and the bar stays
     * visible.
     */
    private boolean mShowable;

    public MGCommentInputModelRelativeLayout(Context context) {
        super(context);
    }

    public MGCommentInputModelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGCommentInputModelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBinding = CommentInputLayoutBinding.bind(this);
        // 平时收起，showSoftInput() 或 setShowable() 时显示
        if (!mShowable) {
            setVisibility(View.GONE);
        }
        mBinding.rlSubmitBtn.setOnClickListener(this);
        // Starts disabled because the field starts empty.
        mBinding.rlSubmitBtn.setEnabled(false);
        mBinding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the button disabled for input made only of spaces.
                mBinding.rlSubmitBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    public void setOnCommentInputListener(OnCommentInputListener listener) {
        mListener = listener;
    }

    /**
     * 输入栏常驻显示
     */
    public void setShowable() {
        mShowable = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * 设置默认的评论对象（不弹出输入栏）
     */
    public void setCommentTempInfo(SquareInfo.CommentTempInfo info) {
        // Changes only the target and the hint; visibility and focus stay as they were.
        mCommentTempInfo = info;
        updateHint();
    }

    /**
     * 打开输入栏，评论或回复给定对象
     */
    public void showSoftInput(SquareInfo.CommentTempInfo info) {
        mCommentTempInfo = info;
        updateHint();
        setVisibility(View.VISIBLE);
        mBinding.etComment.requestFocus();
    }

    /**
     * 收起输入栏
     *
     * @return 是否真的收起了（原来就没打开时返回 false）
     */
    public boolean hideSoftInput() {
        // Both flags are read before anything changes, because clearFocus and setVisibility below
        // would change them.
        boolean focused = mBinding.etComment.hasFocus();
        boolean shown = getVisibility() == View.VISIBLE;
        // Returns false when the field is unfocused and the bar is either permanent or already
        // hidden. A temporary bar that is visible but unfocused still gets hidden and returns
        // true.
        if (!focused && (mShowable || !shown)) {
            return false;
        }
        // The listener is called only when focus was actually held. In the visible-but-unfocused
        // case the bar hides without telling it.
        if (focused && mListener != null) {
            mListener.onHideSoftInput();
        }
        mBinding.etComment.clearFocus();
        if (!mShowable) {
            setVisibility(View.GONE);
        }
        return true;
    }

    private void updateHint() {
        // A target with a reply user name gives the "reply to" hint; no target, or an empty name,
        // gives the plain comment hint.
        if (mCommentTempInfo != null && !TextUtils.isEmpty(mCommentTempInfo.getReplyusername())) {
            mBinding.etComment.setHint("回复 " + mCommentTempInfo.getReplyusername());
        } else {
            mBinding.etComment.setHint("写评论...");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.rlSubmitBtn) {
            // getText can be null, and null is treated as empty here.
            String comment = mBinding.etComment.getText() == null ? "" : mBinding.etComment.getText().toString().trim();
            // With no target nothing is sent and the typed text stays in the field.
            if (TextUtils.isEmpty(comment) || mCommentTempInfo == null) {
                return;
            }
            if (mListener != null) {
                mListener.onCommentSubmit(mCommentTempInfo, comment);
            }
            // Clearing the text fires the watcher, which disables the button again before the bar
            // is hidden.
            mBinding.etComment.setText("");
            hideSoftInput();
        }
    }

    /**
     * Both callbacks run on the UI thread from click and hide handling.
     */
    public interface OnCommentInputListener {
        void onCommentSubmit(SquareInfo.CommentTempInfo info, String comment);

        void onHideSoftInput();
    }
}
