/*
 * Bottom share sheet built on BaseDialog. The constructor inflates the layout and routes each
 * platform button and the cancel button to onClick, and the root view to onTouch. show() reveals
 * the panel and plays the enter animation. dismiss() only starts the exit animation, and the panel
 * is hidden in onDisappearAnimEnd. onClick turns the tapped view into a (type, scene) pair,
 * dismisses first, and then calls the listener. The hide methods return the dialog so calls can be
 * chained before show().
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prilalio.cartools.databinding.SharePopLayoutBinding;

/**
 * 底部弹出的分享面板（share_pop_layout）。点某个平台后把 (type, scene) 交给监听器并关闭：
 * type 1 微信（scene 0 好友，1 朋友圈），2 QQ，3 QQ空间，4 微博，5 分享到广场。
 * "分享到广场"默认隐藏，showSquareShare() 打开；微博、QQ、QQ空间可以隐藏。
 */
public class ShareDialog extends BaseDialog {

    /**
     * These values are what onShareClick receives as type; callers branch on them.
     */
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_QZONE = 3;
    public static final int TYPE_WEIBO = 4;
    public static final int TYPE_SQUARE = 5;

    /**
     * 微信好友 / 朋友圈（SendMessageToWX.Req 的 WXSceneSession / WXSceneTimeline）
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    private final SharePopLayoutBinding mBinding;
    private ShareDialogClickListener mShareDialogClickListener;

    public ShareDialog(Context context) {
        super(context);
        // Inflated without a parent; the root is installed as the window content a few steps later
        // by setContentView.
        mBinding = SharePopLayoutBinding.inflate(LayoutInflater.from(mContext));
        View root = mBinding.getRoot();
        // 点在面板外的空白处关闭
        root.setOnTouchListener(this);
        mBinding.shareWeixin.setOnClickListener(this);
        mBinding.shareWeixinFriends.setOnClickListener(this);
        mBinding.shareQq.setOnClickListener(this);
        mBinding.shareQqQzone.setOnClickListener(this);
        mBinding.shareWeibo.setOnClickListener(this);
        mBinding.shareSquare.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.shareSquare.setVisibility(View.GONE);
        setContentView(root);
        Window window = getWindow();
        // The window spans the full width but wraps its height, so the sheet only takes up the
        // space the panel needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSharePopupClickListener(ShareDialogClickListener listener) {
        mShareDialogClickListener = listener;
    }

    /**
     * 显示"分享到广场"
     */
    public void showSquareShare() {
        mBinding.shareSquare.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so calls like hideWeibo().hideQQ() can be chained. Hiding with GONE also
     * removes the button's space from the row.
     */
    public ShareDialog hideWeibo() {
        mBinding.shareWeibo.setVisibility(View.GONE);
        return this;
    }

    public ShareDialog hideQQ() {
        mBinding.shareQq.setVisibility(View.GONE);
        return this;
    }

    public ShareDialog hideQzone() {
        mBinding.shareQqQzone.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The panel is made visible again here because onDisappearAnimEnd leaves it GONE after a
        // previous dismiss.
        mBinding.llMain.setVisibility(View.VISIBLE);
        mBinding.llMain.startAnimation(footerApperAnim);
    }

    /**
     * 只播放退出动画，动画结束时 BaseDialog 真正关闭窗口
     */
    @Override
    public void dismiss() {
        mBinding.llMain.startAnimation(footerDisapperAnim);
    }

    @Override
    protected void onDisappearAnimEnd() {
        // The base class is called first; the panel is then set GONE so the next show() starts
        // from a hidden state.
        super.onDisappearAnimEnd();
        mBinding.llMain.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any finger lift that reaches the root closes the sheet.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // Returning true consumes the gesture, which is needed to receive the ACTION_UP after the
        // DOWN.
        return true;
    }

    @Override
    public void onClick(View v) {
        int type;
        // Defaults to SESSION, so every type other than the WeChat moments button reports scene 0.
        int scene = SCENE_SESSION;
        if (v == mBinding.shareWeixin) {
            type = TYPE_WEIXIN;
        } else if (v == mBinding.shareWeixinFriends) {
            type = TYPE_WEIXIN;
            scene = SCENE_TIMELINE;
        } else if (v == mBinding.shareQq) {
            type = TYPE_QQ;
        } else if (v == mBinding.shareQqQzone) {
            type = TYPE_QZONE;
        } else if (v == mBinding.shareWeibo) {
            type = TYPE_WEIBO;
        } else if (v == mBinding.shareSquare) {
            type = TYPE_SQUARE;
        } else {
            // Cancel, and any other view that reaches here, closes the sheet without calling the
            // listener.
            dismiss();
            return;
        }
        // Dismissing first means the listener runs while the exit animation plays.
        dismiss();
        if (mShareDialogClickListener != null) {
            mShareDialogClickListener.onShareClick(type, scene);
        }
    }

    public interface ShareDialogClickListener {
        void onShareClick(int type, int scene);
    }
}
