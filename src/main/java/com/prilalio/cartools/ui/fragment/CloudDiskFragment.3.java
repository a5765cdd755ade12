package com.prilalio.cartools.ui.fragment;

import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.ui.widget.DZStickyNavLayouts;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;
import com.prilalio.libnet.model.VideoListBean;
import io.reactivex.disposables.Disposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudDiskFragment extends BaseFragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener,
        IjkVideoViewOldFullScreens.OnHttpVideoListener,
        IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener,
        DialogInterface.OnClickListener,
        SensorEventListener {
    private FragmentDiskCloudBinding mBinding;
    private CloudViewModel mViewModel;
    private int userid;
    private VehicleBean currentVehicle;
    private TimeLineBean mTimeLineBean;
    private int objectid;
    private int channel = 0;
    private boolean indexRequest = true;
    private boolean timeLineRequest = true;
    private boolean tracksRequest = true;
    private boolean calendarRequest = true;
    private boolean videoLableRequest = true;
    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoBean> videoListHouLu = new ArrayList<>();

    private int isShuangLu = 0;
    //保存之前的播放回放路劲
    private File videoListFile;
    //判断初始保存位置
    private int savevideoListi = 0;
    //命令请求 0初始化请求 1用户请求
    private int mInitialRequest = 0;
    //是否播放回放视频
    public boolean isPlayVideo = false;

    // 动画的标记线对象
    private SmoothMoveMarker smoothMarker;
    // 标记线时间时长
    private int smoothMarkerMoveTime;
    // 期望的收集视频时间
    private long intermediateTimestamp;
    private Disposable mRecordCountDownDispo;
    private long mBeginTime, mEndTime;
    private int multipleSecond = 0;
    private int isqianluxiao = 0;
    private int pase = 0;

    /**
     * @param videoListBean 历史或播放视频集合
     */
    private void setVideoListBean(VideoListBean videoListBean) {
        // Each reload rebuilds both lists and stops both players, so no clip from an earlier list
        // stays playing.
        videoList.clear();
        videoListHouLu.clear();
        indexRequest = true;
        mBinding.llCloudRight.setVisibility(View.VISIBLE);
        isPlayVideo = false;
        pase = 0;
        mBinding.cloudVideoView.stopPlayback();
        mBinding.cloudVideoViewHoulu.stopPlayback();
        List<VideoBean> indexes = videoListBean.getIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            VideoBean videoBean = indexes.get(i);
            // Channel 0 goes to the front list; every other channel goes to the rear list.
            if (videoBean.getChannle() == 0) {
                videoList.add(videoBean);
            } else {
                videoListHouLu.add(videoBean);
            }
        }

        for (int i = 0; i < videoList.size(); i++) {
            // Only a clip whose start..end range contains intermediateTimestamp, bounds included,
            // gets a cover and a playlist.
            if (intermediateTimestamp >= videoList.get(i).getStart_time()
                    && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                mBinding.cloudVideoView.cover(videoList.get(i).getThumb_url());
                String totalTime = (videoList.get(i).getEnd_time() - videoList.get(i).getStart_time()) + "";
                if (!TextUtils.isEmpty(totalTime)) {
                    // Real span divided by per-clip play length, truncated: a span of 60000 over a
                    // play_duration of 6000 gives 10. A play_duration of 0 makes the float
                    // quotient Infinity, which the int cast turns into Integer.MAX_VALUE.
                    multipleSecond = (int) (Float.parseFloat(totalTime.trim()) / videoList.get(i).getPlay_duration());
                }
                writeVideoList(videoList, i);

                if (null != videoListHouLu && videoListHouLu.size() != 0) {
                    // The rear list is read with the front list's index i, so both lists must be
                    // in the same clip order and the rear one at least as long as the front.
                    writeVideoListHouLu(videoListHouLu, i);
                    mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(i).getThumb_url());
                    // isqianluxiao 0 puts the rear view on top; 1 puts the front view on top.
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
                        mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
                        mBinding.cloudVideoViewHoulu.bringToFront();
                    } else {
                        mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
                        mBinding.cloudVideoView.setgaibianqianhoulushangceng();
                        mBinding.cloudVideoView.bringToFront();
                    }
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivShuangluyincang.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.removeViewHou();

                    // With no rear clips, a front view left underneath is switched back on top and
                    // the flag reset to 0.
                    if (isqianluxiao == 1) {
                        qiehuanDianjiQianLu();
                        mBinding.cloudVideoView.isBoFangTuPianVis(true);
                        mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(false);
                        isqianluxiao = 0;
                    }
                }
            }
            videoList.get(i).getPlay_duration();
            // Loading hides only once all five requests have set their flags back to true. With an
            // empty front list this check never runs.
            if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
                CloudDiskFragment.this.hideLoading();
            }
        }
        smoothMarkerMoveTime = getTimeTracks(mBeginTime, mEndTime);
    }


    /**
     * Null or empty input returns 0; text that is not an integer throws NumberFormatException.
     */
    private int parseToInt(String num) {
        if (!TextUtils.isEmpty(num)) {
            return Integer.parseInt(num.trim());
        }
        return 0;
    }


    //初始化DZStickyNav回调监听
    private void initHomeLayoutListener() {
        mBinding.headHomeLayout.setOnStartActivity(new DZStickyNavLayouts.OnStartActivityListener() {
            @Override
            public void onStart() {
                // Both players, pending what=1 messages and the marker are stopped before the
                // timeline reloads. Needs mTimeLineBean to be non-null.
                mBinding.cloudVideoView.stopAnim();
                mBinding.cloudVideoView.stopPlayback();
                mBinding.cloudVideoViewHoulu.stopAnim();
                mBinding.cloudVideoViewHoulu.stopPlayback();
                handler.removeMessages(1);
                if (smoothMarker != null) {
                    smoothMarker.stopMove();
                }
                // types is 1 here and 0 in onStartLeft. The trailing 1 marks a user request.
                getTimeLine(objectid, channel, "", mTimeLineBean.getBeginTime(), mTimeLineBean.getEndTime(), 1, 1);

            }

            @Override
            public void onStartLeft() {
                mBinding.cloudVideoView.stopAnim();
                mBinding.cloudVideoView.stopPlayback();
                mBinding.cloudVideoViewHoulu.stopAnim();
                mBinding.cloudVideoViewHoulu.stopPlayback();
                handler.removeMessages(1);
                if (smoothMarker != null) {
                    smoothMarker.stopMove();
                }
                getTimeLine(objectid, channel, "", mTimeLineBean.getBeginTime(), mTimeLineBean.getEndTime(), 0, 1);
            }
        });
    }


    private void getCloudFileList(int objectID, int channel, long begin_time, long end_time, int response) {
        isShuangLu = channel;
        mBeginTime = begin_time;
        mEndTime = end_time;
        // More than one camera overrides the passed channel with -1.
        if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1) {
            isShuangLu = -1;
        }
        // An active recording is stopped and its countdown disposed before the list is replaced.
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            if (mBinding.cloudVideoView != null && mBinding.cloudVideoView.mMediaPlayer != null) {
                mBinding.cloudVideoView.mMediaPlayer.stopRecord();
                mBinding.ivRecord.setSelected(false);
                mBinding.ivRecords.setSelected(false);
                mBinding.cloudVideoView.setIsRecord(false);
                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                mBinding.tvRecordTime.setVisibility(View.GONE);
                mBinding.tvRecordTime.setText("00:00");
            }
        }
        // Stays false until setVideoListBean sets it back, which holds the loading view open.
        indexRequest = false;
        mViewModel.getCloudFileList(userid, objectID, isShuangLu, begin_time, end_time, response != 0);
    }

    private void writeVideoList(List<VideoBean> videoList, int savevideoListis) {
        savevideoListi = savevideoListis;
        videoListFile = new File(CartoolsApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "videoList.ffcat");
        // The writer below appends, so the old file is deleted first to start each playlist empty.
        if (videoListFile.exists()) {
            videoListFile.delete();
            videoListFile = new File(CartoolsApplication.getAppContext()
                    .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "videoList.ffcat");
        }
        try {
            FileWriter fw = new FileWriter(videoListFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("ffconcat version 1.0");
            bw.newLine();

            for (int i = 0; i < videoList.size(); i++) {
                // Entries before savevideoListis are skipped, so playback starts at the selected
                // clip.
                if (i >= savevideoListi) {
                    String[] arr = videoList.get(i).getUrl().split("/");
                    bw.write("file ijkio:cache:ffio:" + videoList.get(i).getUrl());
                    bw.newLine();
                    // play_duration is divided by 1000 for the playlist duration: 6000 is written
                    // as 6.0.
                    bw.write("duration " + Float.parseFloat("" + videoList.get(i).getPlay_duration()) / 1000);
                    bw.newLine();

                    String name = arr[arr.length - 1];
                    String cache_file_path = CartoolsApplication.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + name;
                    bw.write("cache_file_path " + cache_file_path);
                    bw.newLine();

                    // The map name is the text before the first dot plus ".map": "a.b.mp4" gives
                    // "a.map". Files whose names share that first part share one map.
                    String[] strs = name.split("\\.");
                    String map = strs[0] + ".map";
                    String cache_map_path = CartoolsApplication.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + map;
                    bw.write("cache_map_path " + cache_map_path);
                    bw.newLine();

                    bw.write("auto_save_map 1");
                    bw.newLine();

                    bw.write("parse_cache_map 1");
                    bw.newLine();
                }


            }

            bw.flush();
            fw.close();
            bw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is handed to the player even when writing threw, so it may get a partial or
        // empty playlist.
        mBinding.cloudVideoView.setVideoPath(videoListFile.getPath());
        mBinding.cloudVideoView.setURL(videoListFile.getPath());

    }

    private void writeVideoListHouLu(List<VideoBean> videoList, int savevideoListis) {
        // Shares videoListFile and savevideoListi with writeVideoList, so after both run they hold
        // the rear playlist.
        savevideoListi = savevideoListis;
        videoListFile = new File(CartoolsApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "videoListhoulu.ffcat");
        if (videoListFile.exists()) {
            videoListFile.delete();
            videoListFile = new File(CartoolsApplication.getAppContext()
                    .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "videoListhoulu.ffcat");
        }
        try {
            FileWriter fw = new FileWriter(videoListFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("ffconcat version 1.0");
            bw.newLine();

            for (int i = 0; i < videoList.size(); i++) {
                if (i >= savevideoListi) {
                    String[] arr = videoList.get(i).getUrl().split("/");
                    bw.write("file ijkio:cache:ffio:" + videoList.get(i).getUrl());
                    bw.newLine();
                    bw.write("duration " + Float.parseFloat("" + videoList.get(i).getPlay_duration()) / 1000);
                    bw.newLine();

                    String name = arr[arr.length - 1];
                    String cache_file_path = CartoolsApplication.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + name;
                    bw.write("cache_file_path " + cache_file_path);
                    bw.newLine();

                    String[] strs = name.split("\\.");
                    String map = strs[0] + ".map";
                    String cache_map_path = CartoolsApplication.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + map;
                    bw.write("cache_map_path " + cache_map_path);
                    bw.newLine();

                    bw.write("auto_save_map 1");
                    bw.newLine();

                    bw.write("parse_cache_map 1");
                    bw.newLine();
                }


            }

            bw.flush();
            fw.close();
            bw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        mBinding.cloudVideoViewHoulu.setVideoPath(videoListFile.getPath());
        mBinding.cloudVideoViewHoulu.setURL(videoListFile.getPath());

    }


    //云视频时间轴
    private void getTimeLine(int objectID, int channel, String date, long begin_time, long end_time, int types, int response) {
        // Recorded so later handling can tell an initial request (0) from a user one (1).
        mInitialRequest = response;
        timeLineRequest = false;
        mViewModel.getCloudTimeLine(userid, objectID, channel, date, begin_time, end_time, types, response != 0);
    }

}
