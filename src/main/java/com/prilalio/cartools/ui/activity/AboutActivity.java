package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.VideoFileInfo;
import com.prilalio.cartools.ui.activity.feedback.FeedBackActivity;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;

import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * 说明：关于
 */
public class AboutActivity extends BaseTitleBarActivity implements CustomActionBar.OnMenuClickListener, ShareDialog.ShareDialogClickListener {
    /**
     * clickCount, lastTime and lastViewId hold fastClick's state. All views share one set, so
     * tapping a different view restarts the count.
     */
    private int clickCount;
    private long lastTime;
    private int lastViewId;
    private ShareDialog mShareDialog;
    private int mTimes;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        TextView tv_coppyright = (TextView) findViewById(R.id.tv_copyright);
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            findViewById(R.id.rl_share_to_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_new_feature).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_feature_introduce).setVisibility(View.VISIBLE);
            tv_coppyright.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_new_feature).setVisibility(View.GONE);
            findViewById(R.id.rl_feature_introduce).setVisibility(View.GONE);
            findViewById(R.id.rl_share_to_weixin).setVisibility(View.GONE);
            tv_coppyright.setVisibility(View.GONE);
        }

        findViewById(R.id.rl_share_to_weixin).setOnClickListener(this);
        findViewById(R.id.rl_like_and_score).setOnClickListener(this);
        findViewById(R.id.rl_new_feature).setOnClickListener(this);
        findViewById(R.id.rl_feature_introduce).setOnClickListener(this);
        findViewById(R.id.tv_user_license_agreement).setOnClickListener(this);
        findViewById(R.id.rl_feed_back).setOnClickListener(this);


        TextView versionTV = findViewById(R.id.tv_version);
        versionTV.setText(MessageFormat.format("v{0}", Tools.getVersionNameStr(mContext)));
        versionTV.setOnClickListener(this);

        // The dialog reports the chosen share target back through onShareClick.
        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        mShareDialog.hideWeibo().hideQQ().hideQzone();
        //隐藏微博、QQ和QQ空间分享

        findViewById(R.id.iv_icon).setOnClickListener(this);
        tv_coppyright.setOnClickListener(this);

        TextView tv_app_name = (TextView) findViewById(R.id.tv_abount_yingyongname);
        tv_app_name.setText(getResources().getString(R.string.app_name));

        initTitleBar("关于");

    }

    @Override
    protected void initData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void onMenuClick(int viewID) {
        if (viewID == R.id.iv_customactionbar_back) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                // On the fifth quick tap, the stored flag (default false) is flipped, and the
                // toast reports the new state.
                if (fastClick(v.getId(), 4)) {
                    boolean isWifiTest = SPUtils.getBoolean("peference_wifi_connect_test", false);
                    boolean switchChange = !isWifiTest;
                    if (switchChange) {
                        ToastUtils.show("enter wifi test");
                    } else {
                        ToastUtils.show("quit wifi test");
                    }
                    SPUtils.putBoolean("peference_wifi_connect_test", switchChange);
                }
                break;
            case R.id.tv_version:
                if (fastClick(v.getId(), 4)) {
                    toast("Version Code :" + Tools.getAppVersionCode(mContext));
                }
                break;
            case R.id.rl_feature_introduce:
                BrowserActivity.start(AboutActivity.this, NetworkUrls.H5_HOST + "/znml/H5/others/Features.html");
                break;
            case R.id.rl_new_feature:
                Intent intent = new Intent(mContext, GuideActivity.class);
                // Tells GuideActivity which screen opened it.
                intent.putExtra("class", "AboutActivity");
                startActivity(intent);
                break;
            case R.id.rl_share_to_weixin:
                mShareDialog.show();
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_user_license_agreement:
                // The host comes from a system property and falls back to the given default when
                // the property is unset.
                BrowserActivity.start(AboutActivity.this, System.getProperty("cartools.h5.licence", "https://wechat.vendor.example") + "/ui/other/explanation.html", 200);
                break;
            case R.id.tv_copyright:
                mTimes++;
                if (mTimes > 20) {

                    addTestVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 2秒内连续点击同一个View, 点击次数超过count调起事件
     */
    public boolean fastClick(int viewId, int count) {
        // A tap extends the run when it hits the same view within 2 seconds of the previous tap,
        // since lastTime moves on every tap. With count 4, taps one to four give clickCount 1 to 4
        // and return false. The fifth makes 5 > 4, returns true and resets the count to 0, so five
        // more quick taps are needed to fire again.
        if (System.currentTimeMillis() - lastTime < 2 * 1000 && viewId == lastViewId) {
            lastTime = System.currentTimeMillis();
            if (++clickCount > count) {
                clickCount = 0;
                return true;
            } else {
                return false;
            }
        } else {
            // A slow tap or a tap on another view starts a new run, with this tap counted as the
            // first.
            lastTime = System.currentTimeMillis();
            clickCount = 1;
            lastViewId = viewId;
            return false;
        }
    }


    @Override
    public void onShareClick(int type, int scene) {

        // Only type 1 triggers a share, with fixed link, title and description; scene is passed
        // through unchanged.
        if (type == 1) {
            ShareUtils.getInstance().shareUrlToWeiXin("http://d.vendor.example/znml/roadRecorder.html",
                    getResources().getString(R.string.app_share_title),
                    getResources().getString(R.string.app_share_des), null, scene);
        }
    }

    /**
     * Builds a VideoFileInfo row for the current user that points at 111.mp4. The folder is the
     * camera folder on external storage, or the app's files directory when external storage is not
     * mounted. The video file itself is not created here.
     */
    private void addTestVideo() {
        String sdcardPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sdcardPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        } else {
            sdcardPath = mContext.getFilesDir().getAbsolutePath();
        }
        File videoFile;
        File videoFileDIR = new File(sdcardPath);
        if (!videoFileDIR.exists()) {
            // Makes sure the folder exists before the path is used.
            videoFileDIR.mkdirs();
        }
        videoFile = new File(videoFileDIR, "111.mp4");
        VideoFileInfo info = new VideoFileInfo();
        info.setLocalpath(videoFile.getAbsolutePath());
        info.setStarttime(System.currentTimeMillis());
        // Sets the end time one minute after the start time.
        info.setEndtime(System.currentTimeMillis() + 60 * 1000);
        info.setEventtype(0);
        info.setFilename("" + System.currentTimeMillis());
        info.setUid(GlobalUserInfo.getUserInfo().getUserid());
        info.setTimestamp(System.currentTimeMillis());
        info.setStatus(3);
        info.setLocalthumbnail("");
        info.setThumbnail("");
        if (videoFileDIR.exists()) {
            // File.length returns 0 when the file is absent, so a missing video gives size 0.
            info.setSize((int) videoFile.length());
        }
        Dao<VideoFileInfo, Integer> dao = VideoFileInfo.getDao();
        try {
            // createIfNotExists skips the insert when a row with the same id already exists. A
            // SQLException is only printed, so the user sees no failure.
            dao.createIfNotExists(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
