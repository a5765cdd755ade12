/*
 * Lets the user write a short description for a recorded video and post it, optionally with a
 * topic chosen from a list of tags fetched from the server. initView reads the ShareVideoInfo
 * extra, pre-fills the text with a #tag# for the video type, builds a rounded thumbnail with a
 * video badge, and starts fetching topics while an icon spins. The send menu item prepends the
 * chosen topic, writes the text into the ShareVideoInfo and hands it to the share presenter; on
 * success the screen closes. Typed text is capped at WORD_NUM_LIMIT characters, with a live count
 * beside it.
 */
package com.prilalio.cartools.square;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.R;
import com.prilalio.cartools.square.presenter.ShareTopicPresenter;
import com.prilalio.cartools.square.presenter.ShareTopicPresenterImpl;
import com.prilalio.cartools.square.presenter.ShareVideoPersenter;
import com.prilalio.cartools.square.presenter.ShareVideoPersenterImpl;
import com.prilalio.cartools.square.view.ShareTopicView;
import com.prilalio.cartools.square.view.ShareVideoView;
import com.prilalio.cartools.util.DimenUtils;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.model.ShareVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享录像
 */
public class VideoShareActivity extends BaseActivity implements ShareVideoView, ShareTopicView {

    /**
     * 字数限制
     */
    private static final int WORD_NUM_LIMIT = 50;

    /**
     * 分享内容
     */
    private EditText mEtComment;

    /**
     * 字数统计
     */
    private TextView mTvWordNum;

    /**
     * 缩略图
     */
    private ImageView mIvThumb;

    /**
     * 缩列图原图
     */
    private Bitmap mBitmap;
    /**
     * 缩列图最终Bitmap
     */
    private Bitmap mThumbBitmap;

    /**
     * 分享主题 标签
     */
    private TagContainerLayout mTagContainerLayout;

    /**
     * 主题数据
     */
    private List<String> mVideoTopicList;

    /**
     * Text of the last tapped tag. It stays null until a tag is tapped and is not cleared when
     * topics are refreshed, so send uses the last choice.
     */
    private String mVideoTopic;

    /**
     * 分享视频数据，由上个界面传入
     */
    private ShareVideoInfo mShareVideoInfo;

    /**
     * 分享视频
     */
    private ShareVideoPersenter mShareVideoPersenter;

    private ShareTopicPresenter mShareTopicPresenter;

    /**
     * 主题刷新状态图标
     */
    private ImageView mVideoTopicRefreshStatus;

    private ObjectAnimator mTopicRefreshAnimator;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be read before setVideoType and setThumb, both of which dereference it.
        mShareVideoInfo = getIntent().getParcelableExtra("info");
        initActionbar();

        mEtComment = (EditText) findViewById(R.id.et_comment);
        mTvWordNum = (TextView) findViewById(R.id.tv_word_num);
        mEtComment.addTextChangedListener(mTextChangedListener);
        // Shows 0/50 at first. The watcher is already attached, so the setText call in
        // setVideoType then updates the count to the tag's length.
        setWordNum(0);
        setVideoType();
        // 设置缩略图
        mIvThumb = (ImageView) findViewById(R.id.iv_thumb);
        setThumb();

        mTagContainerLayout = (TagContainerLayout) findViewById(R.id.tagcontainerLayout);
        mVideoTopicList = new ArrayList<>();
        // The list starts empty and is refilled by onGetShareTopicSuccess.
        mTagContainerLayout.setTags(mVideoTopicList);
        mTagContainerLayout.setOnTagClickListener(mOnTagClickListener);
        //点击刷新按钮刷新分享的主题
        findViewById(R.id.tv_change_topic).setOnClickListener(this);
        mVideoTopicRefreshStatus = (ImageView) findViewById(R.id.iv_topic_change_status);
        mVideoTopicRefreshStatus.setOnClickListener(this);
        // The icon spins during the first topic fetch; either topic callback cancels it.
        startRefreshAnimation();

        mShareVideoPersenter = new ShareVideoPersenterImpl(this);
        mShareTopicPresenter = new ShareTopicPresenterImpl(this);
        mShareTopicPresenter.getShareTopic();

    }

    private void startRefreshAnimation() {
        // The animator is created once and reused by later refreshes.
        if (mTopicRefreshAnimator == null) {
            // Rotates from 72000 degrees down to 0 over 150000 ms, which is 200 turns in 150 s,
            // about 1.3 counter-clockwise turns per second. The long range keeps it spinning until
            // closeRefreshAnimation cancels it.
            mTopicRefreshAnimator = ObjectAnimator.ofFloat(mVideoTopicRefreshStatus, "rotation", 72000, 0);
            mTopicRefreshAnimator.setInterpolator(new LinearInterpolator());
            mTopicRefreshAnimator.setDuration(150000);
        }
        mTopicRefreshAnimator.start();
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        mCustomActionBar.setTitle(getString(R.string.video_share_activity_title));
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.addCustomActionBarTextMenu(R.id.send, getString(R.string.send));
    }

    /**
     * 设置缩略图
     */
    private void setThumb() {
        //加载缩列图
        Glide.with(this)
                .asBitmap()
                .load(mShareVideoInfo.getThumurl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // Shows the default thumbnail while loading and on failure, so something
                        // is displayed until the real bitmap arrives or if it never does.
                        setThumbBitmap(null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        setThumbBitmap(null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBitmap = resource;
                        setThumbBitmap(mBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Drops the reference once Glide clears the request, because the loaded
                        // resource must not be used after that.
                        mBitmap = null;
                    }
                });
    }

    /**
     * 加载加载对详情页缩列图规格处理
     *
     * @param bitmap
     */
    private void setThumbBitmap(Bitmap bitmap) {
        //详情页缩列图尺寸长宽
        float size = (float) getResources().getDimensionPixelSize(R.dimen.activity_videoshare_thum_size);
        // With a null argument this uses the bundled default image, so the same cropping, rounding
        // and badge steps apply to both cases.
        Bitmap orgBitmap;
        if (bitmap != null) {
            orgBitmap = bitmap;
        } else {
            //未从网络获取到缩列图，则使用本地默认缩列图
            orgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_video_default);
        }
        //裁剪Bitmap中心部分用作缩列图
        Bitmap centerBitmap = ImageUtils.scaleCenterBitmap(orgBitmap, size);
        //缩列图圆角处理
        Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(centerBitmap, DimenUtils.dip2px(mContext, 5));
        //recyle 中心裁剪的原图
        centerBitmap.recycle();
        //视频缩列图类型Icon（左下角）
        Bitmap videoTypeIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_sharevideo_video_icon);
        // The badge is two fifths of the thumbnail size; for example, a 100 px thumbnail gets a 40
        // px icon.
        float icon_scale = 2 * size / 5;
        //缩放Icon用作左下角标示
        Bitmap scaleIconBitmap = ImageUtils.scaleBitmap(videoTypeIconBitmap, icon_scale);
        //圆角缩列图+左下角Icon
        mThumbBitmap = ImageUtils.toConformBitmap(roundedCornerBitmap, scaleIconBitmap);
        mIvThumb.setImageBitmap(mThumbBitmap);
    }


    private void setVideoType() {
        // A type code with no match leaves the text empty, and send then refuses until the user
        // types something.
        String type = "";
        if (mShareVideoInfo.getVideotype() == 3) {//刹车
            type = String.format("#%s#", mContext.getResources().getString(R.string.brake));
        } else if (mShareVideoInfo.getVideotype() == 4) {//锁车
            type = String.format("#%s#", mContext.getResources().getString(R.string.lockvideo));
        } else if (mShareVideoInfo.getVideotype() == 1) {//启动
            type = String.format("#%s#", mContext.getResources().getString(R.string.startcar));
        } else if (mShareVideoInfo.getVideotype() == 2) {//停放
            type = String.format("#%s#", mContext.getResources().getString(R.string.stopcar));
        } else if (mShareVideoInfo.getVideotype() == 5) {//超速
            type = String.format("#%s#", mContext.getResources().getString(R.string.speedfast));
        } else if (mShareVideoInfo.getVideotype() == 6) {//过慢
            type = String.format("#%s#", mContext.getResources().getString(R.string.speedslow));
        } else if (mShareVideoInfo.getVideotype() == -1) {
            type = String.format("#%s#", "转发");
        }

        mEtComment.setText(type);
        // Puts the cursor after the tag so that typing continues behind it.
        mEtComment.setSelection(type.length());
    }

    private void setWordNum(int wordNum) {
        String content = String.format("%d/%d", wordNum, WORD_NUM_LIMIT);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragmentcar_sub_title_color));
        // Colours only the count before the slash; for example, in "12/50" the span covers indexes
        // 0 to 2.
        spannableString.setSpan(span, 0, content.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWordNum.setText(spannableString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoshare;
    }

    @Override
    public void onMenuClick(int menuId) {
        super.onMenuClick(menuId);
        if (menuId == R.id.send) {
            String videoDesc = mEtComment.getText().toString();
            // Checked before the topic is added, so a topic alone cannot be sent.
            if (TextUtils.isEmpty(videoDesc)) {
                ToastUtils.show(getResources().getString(R.string.videoshare_comment_is_empty));
                return;
            } else if (!TextUtils.isEmpty(mVideoTopic)) {//主题不为空，则添加主题
                // For example, topic "road" with text "hi" gives "#road#hi". The result can exceed
                // WORD_NUM_LIMIT, because only the typed text is capped.
                String result = "#" + mVideoTopic + "#" + videoDesc;
                videoDesc = result;
            }
            showLoading(getResources().getString(R.string.reqing));
            mShareVideoInfo.setVideodesc(videoDesc);
            mShareVideoPersenter.shareVideo(mShareVideoInfo);
        }
    }

    @Override
    public void onReqFailed(String errMsg) {
        hideLoading();
        ToastUtils.show(errMsg);
    }

    @Override
    public void onReqSuccess() {
        hideLoading();
        ToastUtils.show(getResources().getString(R.string.share_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters and cancels the animator, which holds a reference to the status
        // icon.
        mShareVideoPersenter.release();
        mShareTopicPresenter.release();
        closeRefreshAnimation();
        super.onDestroy();
    }

    @Override
    public void onGetShareTopicFailed(String errMsg) {
        ToastUtils.show(errMsg);
        // hideLoading covers refreshes started from onClick; the first fetch in initView shows no
        // loading dialog.
        closeRefreshAnimation();
        hideLoading();
    }

    private void closeRefreshAnimation() {
        if (mTopicRefreshAnimator != null) {
            mTopicRefreshAnimator.cancel();
        }
    }

    @Override
    public void onGetShareTopicSuccess(List<String> result) {
        mVideoTopicList.clear();
        mVideoTopicList.addAll(result);
        mTagContainerLayout.setTags(mVideoTopicList);
        closeRefreshAnimation();
        hideLoading();
    }

    /**
     * 选择视频主题
     */
    private TagView.OnTagClickListener mOnTagClickListener = new TagView.OnTagClickListener() {

        @Override
        public void onTagClick(int position, String text) {
            // The last tapped tag wins; tapping a tag again does not deselect it.
            mVideoTopic = text;
        }

        @Override
        public void onSelectedTagDrag(int position, String text) {

        }

        @Override
        public void onTagCrossClick(int position) {

        }

        @Override
        public void onTagLongClick(int position, String text) {

        }

    };

    /**
     * 分享的内容输入字数设置
     */
    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // Truncating calls setText, which runs afterTextChanged again with exactly 50
            // characters, and that nested call updates the count. For example, pasting 60
            // characters keeps the first 50 and shows 50/50.
            if (content.length() > WORD_NUM_LIMIT) {
                content = content.substring(0, WORD_NUM_LIMIT);
                mEtComment.setText(content);
                mEtComment.setSelection(WORD_NUM_LIMIT);
            } else {
                setWordNum(content.length());
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The text and the icon both trigger a refetch: the spinner restarts and a loading dialog
        // appears, which either topic callback hides.
        if (v.getId() == R.id.iv_topic_change_status || v.getId() == R.id.tv_change_topic) {//刷新主题
            startRefreshAnimation();
            mShareTopicPresenter.getShareTopic();
            showLoading(R.string.reqing);
        }
    }

}
