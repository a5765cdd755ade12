/*
 * Plays one recorded video from the device and lets the user save it to the phone, delete it on
 * the device, or switch full screen. The intent must carry the bean under "video", the stream URL
 * under "path", the cover URL under "pathimage" and the device-side name under "videoName". Saving
 * downloads cover and video together, rewrites the shared bean with local paths and stores it in
 * the local ImgVideoBean table, which initData queries on the next open to hide the save button.
 * The isFullScreen flag is shared by the back icon, the back key and onResume to decide whether to
 * leave full screen instead of closing.
 */
package com.prilalio.wifirecorder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.j256.ormlite.dao.Dao;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.dao.ImgVideoDao;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.wifiapi.api.ApiClient;
import com.prilalio.wifiapi.api.listener.BaseListener;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.wifiutils.MediaFileUtils;
import com.prilalio.wifiwigets.IjkVideoViewOldFullScreens;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class PhotoAlbumVideoActivity extends BaseActivity implements IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreens.FullScreenListener {


    private TextView tv_photo_shijian;
    private IjkVideoViewOldFullScreens video_view;
    private LinearLayout ll_video_xiazai;
    private LinearLayout ll_video_schu;
    private ImageView iv_video_back;
    private ImgVideoBean bean;
    private RelativeLayout llVideo;
    private ConstraintLayout rl_main_title;
    private ConstraintLayout cl_video;

    /**
     * Both formatters use the default locale and time zone; sdf supplies the save day and sdf1 the
     * save time stored with the bean.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
    private String mIp;
    /**
     * True while the player is in landscape full screen; only isVideoFullScreen changes it.
     */
    private boolean isFullScreen = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_photo_shijian = (TextView) findViewById(R.id.tv_photo_shijian);
        video_view = (IjkVideoViewOldFullScreens) findViewById(R.id.video_view);
        mIp = NetworkUtils.getGatewayIp(this);
        // getExtras() must be non-null and hold the bean, since its gpstime is read below without
        // a check.
        bean = (ImgVideoBean) getIntent().getExtras().getParcelable("video");
        //加载视频
        video_view.setVideoPath(getIntent().getStringExtra("path"));
        video_view.setURL(getIntent().getStringExtra("path"));
        video_view.cover(getIntent().getStringExtra("pathimage"));
        tv_photo_shijian.setText(bean.getGpstime());
        video_view.setOnOnHttpVideoListener(this);
        video_view.setFullScreenListener(this);

        video_view.setShowStreamInfo(true);

        ll_video_xiazai = (LinearLayout) findViewById(R.id.ll_video_xiazai);
        ll_video_xiazai.setOnClickListener(this);

        ll_video_schu = (LinearLayout) findViewById(R.id.ll_video_schu);
        ll_video_schu.setOnClickListener(this);

        iv_video_back = findViewById(R.id.iv_video_back);
        iv_video_back.setOnClickListener(this);

        cl_video = findViewById(R.id.cl_video);
        llVideo = findViewById(R.id.llVideo);
        rl_main_title = findViewById(R.id.cl_title);
    }

    @Override
    protected void initData() {
        // Saved rows keep the device URL in oldVideourl and have type 1, both set in saveVideo, so
        // this finds an earlier save of this video.
        Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
        try {
            List<ImgVideoBean> list = dao.queryBuilder().where()
                    .eq("oldVideourl", bean.getVideourl())
                    .and()
                    .eq("type", 1).query();
            if (list != null && list.size() != 0) {
                //说明有此数据
                boolean exists = new File(list.get(0).getVideourl()).exists();
                if (exists) {
                    //说明已经保存到手机相册
                    ll_video_xiazai.setVisibility(View.GONE);
                }
            }
        } catch (SQLException e) {
            // A query failure is only logged, leaving the save button visible.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, not only on destroy.
        video_view.stopPlayback();
    }


    /**
     * 设置回放录像模式
     */
    private void setLuXiang(String action, String property, String valueSet) {
        DeviceDataRepository.getInstance().setMenu(mIp, action, property, valueSet).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(PhotoAlbumVideoActivity.this)).subscribe(new HttpObserver<ResponseBody>() {
            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once.
                    String body = responseBody.string();
                    Log.i("李明回放", body);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_video_xiazai) {
            //保存到手机
            saveVideo();
        } else if (id == R.id.ll_video_schu) {
            // The name is sent with every "/" replaced by "$", e.g. "a/b.mp4" becomes "a$b.mp4"; a
            // missing videoName extra throws here.
            delPhoto("del", getIntent().getStringExtra("videoName").replace("/", "$"));
        } else if (id == R.id.iv_video_back) {
            // In full screen the back icon only shrinks the player; otherwise result 102 is
            // returned without a deleted name.
            if (isFullScreen) {
                onShrik();
            } else {
                setResult(102);
                finish();

            }
        } else if (id == R.id.iv_exitFullScreen) {
            // The argument is the visibility wanted for the title bar: VISIBLE leaves full screen
            // and GONE enters it.
            isVideoFullScreen(View.VISIBLE);
        } else if (id == R.id.iv_fullScreen) {
            isVideoFullScreen(View.GONE);
        }
    }

    private void delPhoto(String action, final String property) {

        mIp = NetworkUtils.getGatewayIp(this);

        ApiClient.delPhoto(action, property, new BaseListener() {
            @Override
            public void onReqStart() {
                showLoading("正在删除");
            }

            @Override
            public void onResponse(String jsonObject) {
                toast("删除成功!");
                hideLoading();
                Intent intent = new Intent();
                //发送所删除的文件名称给具体的fragment
                intent.putExtra("videoName", getIntent().getStringExtra("videoName"));
                // The original, unescaped videoName goes back with code 102 so the caller can drop
                // that entry.
                setResult(102, intent);
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the screen stays open so the user can retry.
                ToastUtils.show("删除失败!");
                hideLoading();
            }

            @Override
            public void onNoNetWork() {

            }
        });
    }

    @Override
    public void onDianJiBoFang() {
        // Tapping play in the player starts the stream again; the remaining player callbacks need
        // no action on this screen.
        video_view.liveBoFang();
    }

    @Override
    public void onStartLive(String url) {

    }

    @Override
    public void onPauseLive(int pauseState) {

    }

    @Override
    public void onTuoDongDianJi() {

    }

    @Override
    public void onTuoDongTaiQi(int px, int py, int scroll_x, int scroll_y) {

    }

    @Override
    public void onTuoDongYiDong(int px, int py, int scroll_x, int scroll_y) {

    }

    @Override
    public void onQieHuan() {

    }

    public void saveVideo() {

        // zip waits until both downloads have emitted before building the record; if either one
        // errors, the whole save fails and onErrorMsg runs.
        Observable.zip(downLoadImage(), downloadVideo(), new BiFunction<String, String, ImgVideoBean>() {
            @Override
            public ImgVideoBean apply(String imagePath, String videoPath) throws Exception {
                // The shared bean field is changed in place: type 1 marks a saved record, the
                // device URLs move to oldImgurl and oldVideourl (the key initData searches on),
                // and imgurl and videourl become the local file paths.
                bean.setType(1);
                bean.setSaveDay(sdf.format(new Date()));
                bean.setSaveDate(sdf1.format(new Date()));
                // getPos() must be non-null here, or the save fails through onErrorMsg.
                bean.setLat(bean.getPos().getLat());
                bean.setLng(bean.getPos().getLng());
                bean.setOldImgurl(bean.getImgurl());
                bean.setImgurl(imagePath);
                bean.setOldVideourl(bean.getVideourl());
                bean.setVideourl(videoPath);

                return bean;
            }
        }).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(PhotoAlbumVideoActivity.this)).subscribe(new HttpObserver<ImgVideoBean>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading("开始保存视频");
            }

            @Override
            public void onNext(ImgVideoBean bean) {
                // inserVideoCopyLuJing yields a target file and inserVideo2Gallery reports whether
                // the video was added; only then is the row stored, with videourl pointing at that
                // target file, the path initData later checks for existence.
                File file = MediaFileUtils.inserVideoCopyLuJing(mContext, new File(bean.getVideourl()));
                boolean b = MediaFileUtils.inserVideo2Gallery(mContext, new File(bean.getVideourl()), file);
                if (b) {
                    ll_video_xiazai.setVisibility(View.GONE);
                    Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
                    bean.setVideourl(file.getPath());
                    try {
                        // createIfNotExists skips the insert when a row with the same id is
                        // already present.
                        dao.createIfNotExists(bean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    toast("保存成功，可在手机相册中查看");

                } else {
                    // When the gallery step fails, no row is stored and the save button stays
                    // visible; the message shows the downloaded file's local path.
                    toast("保存成功，请在" + bean.getVideourl() + "查看");
                }
                hideLoading();
            }

            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {
                toast("保存失败");
                hideLoading();
            }
        });
    }

    public Observable<String> downLoadImage() {

        return NetManager.getInstance().downloadFile(getIntent().getStringExtra("pathimage")).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                // File name is the text after the last "/" of the cover URL plus ".jpg", e.g.
                // ".../snap/0012" becomes "0012.jpg".
                String substring = getIntent().getStringExtra("pathimage").substring(getIntent().getStringExtra("pathimage").lastIndexOf("/") + 1).concat(".jpg");
                return FileUtils.saveFile(responseBody.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, substring);
            }
        });

    }


    public Observable<String> downloadVideo() {

        return NetManager.getInstance().downloadFile(bean.getVideourl()).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                //获取文件名称
                String substring = bean.getVideourl().substring(bean.getVideourl().lastIndexOf("/") + 1);
                // The video keeps its device file name unchanged, with no extension added, in the
                // same media folder as the cover.
                return FileUtils.saveFile(responseBody.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, substring);
            }
        });

    }


    @Override
    public void onExpend() {
        // Called by the player when it expands; layout and orientation change first, then the
        // player is told its new state.
        isVideoFullScreen(View.GONE);
        video_view.setFullScreen(true);

    }

    @Override
    public void onShrik() {
        // Called by the player, the back icon and the back key to return to portrait.
        isVideoFullScreen(View.VISIBLE);
        video_view.setFullScreen(false);

    }

    /**
     * The argument is a visibility, not a boolean: View.GONE enters full screen (landscape, status
     * bar hidden, player as tall as the full screen height), any other value restores portrait
     * with the player at 16:9 of the shorter screen side.
     */
    public void isVideoFullScreen(int isOk) {
        if (isOk == View.GONE) {
            isFullScreen = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BarUtils.setStatusBarVisibility(PhotoAlbumVideoActivity.this, false);
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BarUtils.setStatusBarVisibility(PhotoAlbumVideoActivity.this, true);
        }
        // These casts need cl_video to sit in a LinearLayout and llVideo in a ConstraintLayout, or
        // they throw ClassCastException.
        LinearLayout.LayoutParams cl_layout = (LinearLayout.LayoutParams) cl_video.getLayoutParams();

        ConstraintLayout.LayoutParams videoLayoutParams = (ConstraintLayout.LayoutParams) llVideo.getLayoutParams();
        if (isOk == View.GONE) {
            videoLayoutParams.height = Tools.getFullScreenHeight(mContext);
            rl_main_title.setVisibility(View.GONE);
        } else {
            // Taking the smaller side gives the same height whichever orientation the screen
            // reports now. Example: 1080×2340 gives min 1080 and height 1080*9/16 = 607 (integer
            // division).
            int min = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext));
            videoLayoutParams.height = min * 9 / 16;
            rl_main_title.setVisibility(View.VISIBLE);
        }
        // cl_video's params go back unchanged; setting them makes the view request a new layout.
        cl_video.setLayoutParams(cl_layout);
        llVideo.setLayoutParams(videoLayoutParams);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen the back key is consumed and only shrinks the player; otherwise normal
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            onShrik();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A screen left in full screen comes back in portrait, so every resume starts in the
        // portrait layout.
        if (isFullScreen) {
            isVideoFullScreen(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
