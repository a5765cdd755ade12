/*
 * Plays the recordings stored on a Wi-Fi dash recorder along a scrollable time bar and lets the
 * user take screenshots, record clips of what is playing, and switch camera or file type. initData
 * picks one of two list requests on DeviceViewModel, depending on isLianYongWifiRecorder. LiveData
 * observers turn each result into a list of FileItem.FileBean and hand it to timeBar. The time
 * bar's callbacks load URLs into videoView, and onCompletion moves the bar to the next item.
 * Recording state is shared through the selected flag of llMainDownload, mRecordPath, recordtime,
 * luzhishichang and mRecordCountDownDispo, which startVideoRecord sets and stopVideoRecord,
 * onRecordStop and luzhi read and reset.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.prilalio.libbase.utils.Tools;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityVideoPlayWithTimebarBinding;
import com.prilalio.cartools.mvvm.viewmodel.DeviceViewModel;
import com.prilalio.cartools.ui.widget.MyIjkVideoView;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.model.LianYongFileListBean;
import com.prilalio.libnet.model.VideoPlaybackBean;
import com.prilalio.wifirecorder.PhotoAlbumActivity;
import com.prilalio.wifirecorder.timebar.FileItem;
import com.prilalio.wifirecorder.timebar.OnTimeBarCallBack;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own completion, progress and full-screen listener. Only onCompletion has a
 * body; the progress and orientation callbacks are empty.
 */
public class VideoPlayWithTimeBarActivity extends BaseActivity implements IMediaPlayer.OnCompletionListener, MyIjkVideoView.OnProgressUpdateListener, MyIjkVideoView.OnFullScreenListener {
    private ActivityVideoPlayWithTimebarBinding mBinding;
    /**
     * Rebuilt from scratch on each list result, so switching camera or file type replaces the
     * whole bar. It stays null until the first result arrives, and until then onCompletion does
     * nothing.
     */
    private List<FileItem.FileBean> fileBeanList;
    /**
     * Wraps the same list as fileBeanList; onCompletion reads its size to decide whether another
     * item follows the one that just ended.
     */
    private FileItem fileItems;
    /**
     * Set only by onVideoPlay, never by onLivePlay. startVideoRecord returns silently while it is
     * null, so a stored file must have been played before recording can start.
     */
    private FileItem.FileBean mFileBean;
    /**
     * recordtime is the wall-clock millisecond at which recording started; luzhishichang is the
     * elapsed milliseconds, refreshed on each one-second tick and compared against 5000 in the
     * ticker and in luzhi.
     */
    private long recordtime, luzhishichang;
    /**
     * Handle of the recording-time ticker; stopping a recording disposes it so the label stops
     * updating.
     */
    private Disposable mRecordCountDownDispo;
    /**
     * Formats elapsed milliseconds as minutes and seconds. It is switched to UTC before use so
     * that, for example, 65000 ms shows as 01:05 with no local time-zone offset added.
     */
    private final SimpleDateFormat simpleDateFormatfenmiao = new SimpleDateFormat("mm:ss");
    /**
     * Set when a recording starts and read by onRecordStop, the cancel button and luzhi to delete
     * or publish the file.
     */
    private String mRecordPath;
    private VehicleBean vehicle;
    private DeviceViewModel mViewModel;

    /**
     * Derived in initBundle from the vehicle's protocol type; it hides the album entry and the
     * switch area, blocks the camera dialog and selects the list request.
     */
    private boolean isLianYongWifiRecorder = false;//是否是联咏协议简化版WiFi视频通信，本设备只有1个摄像头
    /**
     * The page number and page size are sent unchanged with every requestPageData call; nothing in
     * this class changes them.
     */
    private int currentPageNum = 1;
    private int currentPageSize = 999;
    private static final int FRONT_CAMERA = 0;// 0 表示前摄像头
    private static final int BACK_CAMERA = 1;// 1 表示后摄像头
    /**
     * Changed only from the camera dialog, and each real change triggers a new requestPageData.
     */
    private int currentCameraId = FRONT_CAMERA;//默认查询 前摄像头
    private static final int TYPE_VIDEO_NORMAL = 0;// 0 表示普通视频文件
    private static final int TYPE_VIDEO_LOCK = 1;// 1 表示加锁视频文件
    /**
     * Changed only from the video-type dialog, and each real change triggers a new
     * requestPageData.
     */
    private int currentVideoType = TYPE_VIDEO_NORMAL;//默认查询 普通视频文件
    /**
     * Written by both time-bar callbacks. onCompletion adds one to it to test whether a further
     * item exists.
     */
    private int mCurVideoPosition = 0;//当前正在播放的视频索引

    @Override
    protected View getBindingView() {
        // The binding is created here, and every other method dereferences mBinding.
        mBinding = ActivityVideoPlayWithTimebarBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initBundle(@Nullable Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // The vehicle is read only from the saved-state bundle under key "VEHICLE". If none is
        // found, the protocol flag stays false and the non-LianYong path is taken.
        if (savedInstanceState != null) {
            vehicle = savedInstanceState.getParcelable("VEHICLE");
        }
        if (vehicle != null) {
            isLianYongWifiRecorder = vehicle.getWifiProtocolType() == 1;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The album entry is hidden for LianYong devices and shown for all others.
        if (isLianYongWifiRecorder) {
            mBinding.llMainXiangce.setVisibility(View.GONE);
        } else {
            mBinding.llMainXiangce.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //界面常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Writes a marker string into the shared static Constant field, which is visible to any
        // code that reads it.
        Constant.wiFiLiveOrDevicesXiangce="DevicesXiangce";

        // These clicks are dispatched by the id chain in onClick. The back icon finishes the
        // activity directly.
        mBinding.llMainJietu.setOnClickListener(this);
        mBinding.llMainDownload.setOnClickListener(this);
        mBinding.llMainXiangce.setOnClickListener(this);
        // The player reports the number of frames written when a recording ends, and onRecordStop
        // uses that count to decide success.
        mBinding.videoView.setOnRecordStopListener(this::onRecordStop);
        mBinding.videoView.setOnCompletionListener(this);
        mBinding.videoView.setOnProgressUpdateListener(this);
        mBinding.videoView.setFullScreenListener(this);

        mBinding.ivMainXiazaiweiwancheng.setOnClickListener(this);
        mBinding.ivMainXiazaiwancheng.setOnClickListener(this);
        mBinding.ivMainXiazaiquxiao.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(view -> finish());
        mBinding.llSwitchCamera.setOnClickListener(this);
        mBinding.llSwitchVideoType.setOnClickListener(this);

        // The time bar chooses which item plays and calls back here; this activity only loads the
        // URL it is given.
        mBinding.timeBar.setOnTimeBarCallBack(new OnTimeBarCallBack() {
            @Override
            public void onLivePlay(int currentTimeBarItemPosition, FileItem.FileBean fileBean) {
                LogUtil.d("zhj", "onLivePlay: currentTimeBarItemPosition= " + currentTimeBarItemPosition);
                // A live stream starts immediately. mFileBean is not touched, so a live stream
                // alone does not enable recording.
                mCurVideoPosition = currentTimeBarItemPosition;
                String liveUrl = fileBean.getPlayUrl();
                LogUtil.d("zhj", "onLivePlay: " + liveUrl);
                mBinding.videoView.setVideoPath(liveUrl);
                mBinding.videoView.start();
            }

            @Override
            public void onVideoPlay(int currentTimeBarItemPosition, FileItem.FileBean fileBean, int playPosition, long playPointTime) {
                // Storing the item here is what allows startVideoRecord to proceed. The poster is
                // set before the path, and unlike onLivePlay, start is not called here.
                mFileBean = fileBean;
                LogUtil.d("zhj", "onVideoPlay: timeBarItemPosition= " + currentTimeBarItemPosition + " playPosition= " + playPosition + " playPointTime= " + playPointTime);
                mCurVideoPosition = currentTimeBarItemPosition;
                String videoUrl = fileBean.getPlayUrl();
                String thumbUrl = fileBean.getThumbUrl();
                LogUtil.d("zhj", "onVideoPlay: " + videoUrl + " thumbUrl= " + thumbUrl);
                mBinding.videoView.setPoster(thumbUrl);
                mBinding.videoView.setVideoPath(videoUrl);
            }

            @Override
            public void onVideoPlayComplete() {
                // Any recording is closed first, so the clip ends before playback is torn down.
                if (mBinding.llMainDownload.isSelected()) {//如果正在录制,则停止录制
                    stopVideoRecord();
                }
                mBinding.videoView.stopPlayback();
            }
        });

        // The ViewModel is scoped to this activity. The observers below route its loading flag,
        // errors and both list results.
        mViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        //加载中的livedata的数据变更通知
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, myException -> toast(myException.getErrorMsg()));
        // Results from requestPageData arrive here.
        mViewModel.getDeviceLocalDirLiveData().observe(this, videoPlaybackBean -> setX5TimeBarData(videoPlaybackBean));
        // LianYong list results arrive here and take a separate conversion path.
        mViewModel.getLianYongFileListLiveData().observe(this, lianYongFileListBean -> setTimeBarDataForLianYong(lianYongFileListBean));
    }

    @Override
    protected void initData() {
        // LianYong devices call switchLianYongMode with 2, passed as is, and hide the camera and
        // video-type switch area. Other devices fetch the list page with the current camera and
        // type.
        if (isLianYongWifiRecorder) {
            getLianYongDeviceFileList();
            mBinding.clSwitchArea.setVisibility(View.GONE);
        } else {
            requestPageData();
        }
    }

    private void getLianYongDeviceFileList() {
        mViewModel.switchLianYongMode(2);
    }

    public void requestPageData() {
        // Sends the vehicle's IP, HTTP port and IMEI with the current camera, page and type. The
        // result returns through getDeviceLocalDirLiveData into setX5TimeBarData.
        mViewModel.getDeviceLocalDir(vehicle.getWifiHotPotLocalIP(), vehicle.getLocalHttpPort(), vehicle.getDeviceIMEI(), currentCameraId, currentPageNum, currentPageSize, currentVideoType);
    }

    @Override
    public void onProgressUpdate(int currentProgress) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        LogUtil.d("VideoPlay", "开始播放下一条视频");
        // Example: with 3 items, finishing index 1 gives 2 ≤ 2, so the time bar advances.
        // Finishing index 2 gives 3 > 2, so any recording is stopped and playback ends with a
        // toast. A null or empty list does nothing.
        if (fileBeanList != null && fileBeanList.size() > 0) {
            int nextPosition = mCurVideoPosition + 1;// 下一个视频索引
            if (nextPosition <= (fileItems.getFile().size() - 1)) {
                mBinding.timeBar.updateItemPosition();
            } else {
                toast("播放完成");
                if (mBinding.llMainDownload.isSelected()) {//如果正在录制,则停止录制
                    stopVideoRecord();
                }
                mBinding.videoView.stopPlayback();
            }
        }
    }

    private void setX5TimeBarData(VideoPlaybackBean result) {
        // Each index entry becomes one bean: attribute fixed to "RW", time taken from its end
        // time, and play URL taken from its liveUrl field.
        fileBeanList = new ArrayList<>();
        fileItems = new FileItem();
        for (VideoPlaybackBean.IndexsBean indexsBean : result.getIndexs()) {
            FileItem.FileBean fileBean = new FileItem.FileBean();
            fileBean.setAttr("RW");
            fileBean.setFormat(indexsBean.getFileFormat());
            fileBean.setName(indexsBean.getLocalFileName());
            fileBean.setSize(indexsBean.getFileSize());
            fileBean.setTime(indexsBean.getEndTime());
            fileBean.setPlayUrl(indexsBean.getLiveUrl());
            fileBean.setDuration(indexsBean.getDuration());
            fileBean.setThumbUrl(indexsBean.getThumbUrl());
            fileBeanList.add(fileBean);
        }
        fileItems.setFile(fileBeanList);
        mBinding.timeBar.setLiveUrl("rtsp://" + vehicle.getWifiHotPotLocalIP() + ":" + vehicle.getLocalRtspPort());
        // The second argument is 1 here and 2 in the LianYong path; it is passed to the time bar
        // as it stands.
        mBinding.timeBar.setFileList(fileBeanList, 1);
    }

    private void setTimeBarDataForLianYong(LianYongFileListBean lianYongFileListBean) {
        List<LianYongFileListBean.ListBean.ALLFile> list = lianYongFileListBean.getListBean().getAllFileList();
        fileBeanList = new ArrayList<>();
        fileItems = new FileItem();
        for (LianYongFileListBean.ListBean.ALLFile recordFile : list) {
            LianYongFileListBean.ListBean.ALLFile.FileBean fileBean = recordFile.getFile();
            FileItem.FileBean f = new FileItem.FileBean();
            f.setAttr("RW");
            f.setName(fileBean.getFileName());
            // The size arrives as a string; a non-numeric value makes Float.parseFloat throw
            // NumberFormatException, which escapes this observer.
            f.setSize(Float.parseFloat(fileBean.getFileSize()));
            f.setTime(fileBean.getFileEndTime());
            // The host comes from the system property "cartools.recorder.host", or a fixed default
            // when it is unset, followed by "/CARDV/MOVIE/" and the file name. For example, name
            // "a.MP4" gives "<host>/CARDV/MOVIE/a.MP4". No duration, format or thumbnail is set
            // here.
            f.setPlayUrl(System.getProperty("cartools.recorder.host", "http://192.168.1.254") + "/CARDV/MOVIE/" + fileBean.getFileName());
            fileBeanList.add(f);
        }
        fileItems.setFile(fileBeanList);
        mBinding.timeBar.setFileList(fileBeanList, 2);
    }

    /**
     * 截屏，并保存到缓存目录
     */
    private void screenShot() {
        // Playing is checked before the permission request and again inside filter after it. If
        // playback stopped while the permission prompt was open, the emission is dropped and
        // neither toast appears.
        if (!mBinding.videoView.mMediaPlayer.isPlaying()) {
            toast("请先播放视频，在截图");
            return;
        }
        checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> mBinding.videoView.mMediaPlayer.isPlaying())
                .map(granted -> {
                    // A new JPEG file is generated through MediaFileUtils, and the player writes
                    // the current frame into it.
                    File file = MediaFileUtils.genJpgCacheFile();
                    mBinding.videoView.screenShot(file);
                    LogUtil.i("王小明图片", "王小明路径" + file);
                    return file;
                })
                .as(RxUtils.bindLifecycle(this))
                .subscribe(file -> {
                    toast("截屏成功，可在手机相册中查看");
                    // The file is copied into MediaStore with the title "123", and a scanner
                    // broadcast asks for the file itself to be indexed. An error anywhere in the
                    // chain shows the failure toast instead.
                    MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            file.getAbsolutePath(),
                            "123",
                            null);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }, throwable -> toast("截屏失败"));
    }

    private void onRecordStop(int frameCount) {
        File mFile = new File(mRecordPath);
        // Fewer than 3 frames counts as a failed recording: the file is deleted and the buttons
        // are reset. Otherwise, the gallery insert result chooses the toast. Both paths end with
        // the start icon visible and the finish icon hidden.
        if (frameCount < 3) {
            toast("录制失败,请重试");
            mFile.delete();
            mBinding.ivMainXiazaiweiwancheng.setVisibility(View.VISIBLE);
            mBinding.ivMainXiazaiwancheng.setVisibility(View.GONE);
            return;
        }
        //插入到图库
        boolean result = MediaFileUtils.inserVideo2Gallery(mContext, mFile);
        if (result) {
            toast("录制视频成功，请在手机相册中查看");
        } else {
            toast("录制失败,请重试");
        }
        mBinding.ivMainXiazaiweiwancheng.setVisibility(View.VISIBLE);
        mBinding.ivMainXiazaiwancheng.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_main_jietu) {
            // A second tap within 2000 ms is ignored.
            if (BaseClickUtils.isFastClick(2000)) {
                return;
            }
            if (mBinding.videoView.mMediaPlayer != null && mBinding.videoView.mMediaPlayer.isPlaying()) {
                screenShot();
            } else {
                ToastUtils.show("请先播放视频在进行录制");
            }
        } else if (id == R.id.ll_main_download) {
            // Recording requires a playing player. Once permission is granted, the function bar
            // and time bar are replaced by the recording bar, and ll_main_download is passed as v
            // so its selected state toggles between start and stop. On denial, nothing changes.
            if (mBinding.videoView.mMediaPlayer == null || !mBinding.videoView.mMediaPlayer.isPlaying()) {
                ToastUtils.show("请先播放视频再进行录制");
                return;
            }
            checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(granted -> {
                        if (granted) {
                            mBinding.llMainLuzhi.setVisibility(View.VISIBLE);
                            mBinding.llMainGongneng.setVisibility(View.GONE);
                            mBinding.timeBar.setVisibility(View.GONE);
                            startVideoRecord(v);
                        }
                    });
        } else if (id == R.id.ll_main_xiangce) {
            if (mBinding.videoView.mMediaPlayer != null) {
                mBinding.videoView.mMediaPlayer.isPlaying();
            }
            // Playback is paused before opening the album, and onResume resumes it if it is still
            // paused.
            mBinding.videoView.pause();
            startActivity(new Intent(this, PhotoAlbumActivity.class));
        } else if (id == R.id.iv_main_xiazaiquxiao) {
            // Cancelling deletes the file before stopping, while the finish button stops and keeps
            // it.
            File mFile = new File(mRecordPath);
            mFile.delete();
            stopVideoRecord();
        } else if (id == R.id.iv_main_xiazaiwancheng) {
            stopVideoRecord();
        } else if (id == R.id.ll_switchCamera) {
            showChooseCameraDialog();
        } else if (id == R.id.ll_switchVideoType) {
            showChooseVideoTypeDialog();
        }
    }

    private void stopVideoRecord() {
        mBinding.llMainGongneng.setVisibility(View.VISIBLE);
        mBinding.llMainLuzhi.setVisibility(View.GONE);
        mBinding.timeBar.setVisibility(View.VISIBLE);
        // Assumes mMediaPlayer exists, which holds whenever a recording was started, since
        // startVideoRecord checks it.
        mBinding.videoView.mMediaPlayer.stopRecord();
        mBinding.videoView.setIsRecord(false);
        // Clearing the selected flag is what luzhi, onCompletion and onVideoPlayComplete test to
        // decide whether a recording is running.
        mBinding.llMainDownload.setSelected(false);
        if (mRecordCountDownDispo != null) {
            mRecordCountDownDispo.dispose();
        }
        mBinding.tvRecordTime.setVisibility(View.GONE);
        mBinding.tvRecordTime.setText("00:00");
    }

    /**
     * Shared by both dialogs. The click lambdas read this field, so they act on whichever dialog
     * was built last.
     */
    private BaseDialogFragment dialogFragment;

    /**
     * 显示选择前/后摄像头对话框
     */
    private void showChooseCameraDialog() {
        if (isLianYongWifiRecorder) {//联咏simple协议设备不需要执行此函数
            return;
        }
        // A width of -1 is the MATCH_PARENT value, so the sheet spans the screen and slides in at
        // the bottom.
        dialogFragment = new CommonDialogFragment().newInstance(this, true, R.layout.dialog_choose_camera)
                .setWidth(-1)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimation(R.style.showPopupAnimation)
                .addItemClickListener(R.id.ivCancel, view -> {
                    dialogFragment.dismiss();
                });
        dialogFragment.getView(R.id.tv_frontCamera).setOnClickListener(view -> {
            // Choosing the camera already in use only closes the dialog. Choosing the other one
            // updates the label and refetches the list.
            if (currentCameraId == FRONT_CAMERA) {
                dialogFragment.dismiss();
                return;
            }
            currentCameraId = FRONT_CAMERA;
            mBinding.tvCameraId.setText("车前摄像头");
            dialogFragment.dismiss();
            requestPageData();
        });
        dialogFragment.getView(R.id.tv_backCamera).setOnClickListener(view -> {
            if (currentCameraId == BACK_CAMERA) {
                dialogFragment.dismiss();
                return;
            }
            currentCameraId = BACK_CAMERA;
            mBinding.tvCameraId.setText("车内/车后摄像头");
            dialogFragment.dismiss();
            requestPageData();
        });
        // The dialog is shown synchronously under the tag "camera".
        dialogFragment.showNow(getSupportFragmentManager(), "camera");
    }

    /**
     * Built the same way as the camera dialog, but with no LianYong check; for those devices,
     * initData hides the area that opens it.
     */
    private void showChooseVideoTypeDialog() {
        dialogFragment = new CommonDialogFragment().newInstance(this, true, R.layout.dialog_choose_video_type)
                .setWidth(-1)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimation(R.style.showPopupAnimation)
                .addItemClickListener(R.id.ivCancel, view -> {
                    dialogFragment.dismiss();
                });
        dialogFragment.getView(R.id.tv_normalVideoFile).setOnClickListener(view -> {
            if (currentVideoType == TYPE_VIDEO_NORMAL) {
                dialogFragment.dismiss();
                return;
            }
            currentVideoType = TYPE_VIDEO_NORMAL;
            mBinding.tvVideoType.setText("普通文件");
            dialogFragment.dismiss();
            requestPageData();
        });
        dialogFragment.getView(R.id.tv_lockVideoFile).setOnClickListener(view -> {
            if (currentVideoType == TYPE_VIDEO_LOCK) {
                dialogFragment.dismiss();
                return;
            }
            currentVideoType = TYPE_VIDEO_LOCK;
            mBinding.tvVideoType.setText("加锁文件");
            dialogFragment.dismiss();
            requestPageData();
        });
        dialogFragment.showNow(getSupportFragmentManager(), "videoType");
    }

    /**
     * 开始/停止录制点击事件
     */
    public void startVideoRecord(View v) {
        // Recording needs a player that exists and is playing, plus a stored file chosen in
        // onVideoPlay; each guard returns early.
        if (mBinding.videoView.mMediaPlayer == null) {
            toast("尚未开始播放，无法进行视频录制");
            return;
        }
        if (!mBinding.videoView.mMediaPlayer.isPlaying()) {
            toast("尚未开始播放，无法进行视频录制");
            return;
        }
        if (mFileBean == null) {
            return;
        }
        if (!v.isSelected()) {
            // The name is a yyyyMMddHHmmss timestamp under the app's external Movies directory, so
            // two starts within the same second get the same path.
            mRecordPath = MessageFormat.format("{0}{1}{2}.mp4",
                    CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                    File.separator,
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            LogUtil.i("王小明录制", "王小明录制路径" + mRecordPath);
            toast("开始录制");
            //开启录制
            mBinding.videoView.mMediaPlayer.startRecord(mRecordPath, 0, 0);
            mBinding.videoView.setIsRecord(true);
            mBinding.llMainDownload.setSelected(true);
            recordtime = new Date().getTime();
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);
            // Ticks at once and then every second. Once 5000 ms have passed, the finish icon
            // replaces the unfinished one. Example: a tick 65000 ms after start shows 01:05.
            mRecordCountDownDispo = Observable
                    .interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        luzhishichang = System.currentTimeMillis() - recordtime;
                        if (luzhishichang >= 5 * 1000) {
                            mBinding.ivMainXiazaiweiwancheng.setVisibility(View.GONE);
                            mBinding.ivMainXiazaiwancheng.setVisibility(View.VISIBLE);
                        }
                        simpleDateFormatfenmiao.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String time = simpleDateFormatfenmiao.format(new Date(new Date().getTime() - recordtime));
                        mBinding.tvRecordTime.setText(time);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        } else {
            //停止录制
            mBinding.videoView.mMediaPlayer.stopRecord();
            mBinding.videoView.setIsRecord(false);
            mBinding.llMainDownload.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
            mBinding.ivMainXiazaiweiwancheng.setVisibility(View.VISIBLE);
            mBinding.ivMainXiazaiwancheng.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //app切到后台执行暂停播放
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        }
        luzhi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //app切到前台执行继续播放
        if (mBinding.videoView.isPause()) {
            mBinding.videoView.resumePlay();
        }
    }

    public void luzhi() {
        if (mBinding.llMainDownload.isSelected()) {
            // A recording under 5000 ms is deleted before stopping; for example, 3000 ms is
            // discarded and 7000 ms is kept. luzhishichang only refreshes on ticks, so it can lag
            // the true duration by up to a second.
            if (luzhishichang < 5 * 1000) {
                File mFile = new File(mRecordPath);
                mFile.delete();
            }
            stopVideoRecord();//停止录制
        }
    }


    @Override
    public void onPortableScreen() {
    }

    @Override
    public void onLandScape() {
    }


    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, the back key is swallowed and only portrait lets it finish the activity.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            return;
        }
        super.onBackPressed();
    }


    /**
     * full为true时，设置视频全屏并切换为横屏，否则恢复竖屏
     */
    public void isVideoFullScreen(boolean full) {
        // Full screen hides the status bar and title views, forces landscape and uses the
        // full-screen height. Leaving it restores portrait and sets the height to 9/16 of the
        // shorter screen side; for example, 1080 gives 1080*9/16 = 607 with integer division.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.llVideo.getLayoutParams();
        if (full) {
            Tools.hideStatusBar(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mBinding.rlTitle.setVisibility(View.GONE);
            mBinding.groupTitle.setVisibility(View.GONE);
            layoutParams.height = Tools.getFullScreenHeight(mContext);
        } else {
            Tools.showStatusBar(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mBinding.rlTitle.setVisibility(View.VISIBLE);
            mBinding.groupTitle.setVisibility(View.VISIBLE);
            layoutParams.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;
        }
        // The modified params are set back on the view so the new height is applied.
        mBinding.llVideo.setLayoutParams(layoutParams);
    }
}
