/*
 * Drives a remote playback screen for one device: it checks the device state, loads recorded time
 * slices from midnight seven days ago up to now onto a timeline, and plays the stream for a chosen
 * moment next to a list of that day's driving events. Each seek records a target time and stops
 * the current stream, and the server's reply to that stop leads to a fresh URL request and a new
 * play. A successful prepare starts a 30-second heartbeat, and a player error gets one retry
 * before playback stops. Local recording and screenshots use the ijk player, and a seek made
 * during a recording waits for the recorder's stop callback. Source type 1 adds a cloud-upload
 * button and offline and sleep panels, while source type 2 can show a no-data panel.
 */
package com.prilalio.cartools.ui.device.fragment;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;
import com.prilalio.cartools.media.widget.media.TimeLineVideoView;
import com.prilalio.cartools.net.bean.RemotePlayBean;
import com.prilalio.cartools.ui.device.activity.DeviceRemoteVideoPlayActivity;
import com.prilalio.cartools.ui.device.viewmodel.DeviceRemotePlaybackViewModel;
import com.prilalio.cartools.ui.widget.TimeLineView;
import com.prilalio.cartools.ui.widget.TimeSlice;
import com.prilalio.cartools.ui.widget.UploadVideoDialog;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.model.VideoLable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Holds all view references and playback state itself; the view model supplies the object id, the
 * source type and every network call.
 */
public class DeviceRemotePlaybackFragment extends BaseFragment {
    private VerticalSwipeRefreshLayout mRefreshLayout;
    private TimeLineVideoView mTimelineVideoview;
    private DeviceRemotePlaybackViewModel mViewModel;
    private BaseQuickAdapter<VideoLable, BaseViewHolder> mAdapter;
    private RecyclerView mRvEventList;
    private IjkVideoViewRemotePlay mVideoView;
    private BaseTextView mTvRecordTime;
    private ImageView mIvExitFullScreen;
    private TimePickerView timePicker;
    private TimeLineView mTimelineView;
    private ImageView mIvLock;
    private ImageView mIvScreenShot;
    private ImageView mIvRecord;
    private ImageView mIvFullscreen;
    private ConstraintLayout mClTimelineView;
    /**
     * Parses event start times in onEventItemClick; a string in any other shape throws
     * ParseException and the click does nothing.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Day of month whose events the list currently holds; initEventList skips its request when a
     * new time falls on the same number, and -1 forces a reload.
     */
    private int eventDay;
    private Button mBtnSaveToCloud;
    private UploadVideoDialog mUploadVideoDialog;
    private Disposable mRecordCountDownDispo;
    /**
     * Formats elapsed recording time by treating the elapsed milliseconds as a Date, so only
     * minutes and seconds are shown.
     */
    private SimpleDateFormat recordSDF = new SimpleDateFormat("mm:ss");
    /**
     * Wall-clock millis when recording began; each tick of the record timer subtracts it from the
     * current time.
     */
    private long recordtime;
    private String mRecordPath;//录像保存的本地路径

    /**
     * Last URL handed to the player, kept so the -10000 retry in onPlayError can start the same
     * stream again; stopPlay clears it.
     */
    private String mPlayUrl;
    /**
     * Pending play-URL request, kept so a newer seek can cancel it.
     */
    private Disposable playPathDisposable;
    /**
     * Number of -10000 retries used since the last reset; onPlayError allows one.
     */
    int retryCount;
    private ImageView mIvOffline;
    private TextView mTvSleepTips,mTvSleepTips1;
    private Button mBtnWakeUpDevice;
    private Button mBtnGotoUpload;
    private ImageView mIvNodata;
    private TextView mTvNodataTips;
    private ConstraintLayout mClSleep;
    private ConstraintLayout mClNoData;
    private ConstraintLayout mClOffLine;
    /**
     * Distinct markers passed to setViewStatus to pick a panel; STATUS_NORMAL matches none of the
     * three panels, so passing it hides them all.
     */
    private static final int STATUS_OFFLINE = 0x3D;
    private static final int STATUS_SLEEP = 0x389;
    private static final int STATUS_NODATA = 0x2A;
    private static final int STATUS_NORMAL = 0xA5;

    /**
     * Puts the object id in the arguments bundle under OBJECT_ID, the same key initBundle reads
     * back.
     */
    public static DeviceRemotePlaybackFragment newInstance(String objectId) {
        Bundle bundle = new Bundle();
        bundle.putString("OBJECT_ID", objectId);
        DeviceRemotePlaybackFragment fragment = new DeviceRemotePlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_remote_playback;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Scoped to this fragment; initView and initData both read its source type, so they rely
        // on this having run first.
        mViewModel = new ViewModelProvider(this).get(DeviceRemotePlaybackViewModel.class);
        mViewModel.setObjectID(bundle.getString("OBJECT_ID"));
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mTimelineVideoview = mContentView.findViewById(R.id.timeline_videoview);
        mVideoView = mContentView.findViewById(R.id.video_view);
        mTvRecordTime = mContentView.findViewById(R.id.tvRecordTime);
        mIvExitFullScreen = mContentView.findViewById(R.id.iv_exit_full_screen);
        mIvLock = mContentView.findViewById(R.id.iv_lock);
        mIvScreenShot = mContentView.findViewById(R.id.iv_screen_shot);
        mIvRecord = mContentView.findViewById(R.id.iv_record);
        mIvFullscreen = mContentView.findViewById(R.id.iv_fullscreen);
        mClTimelineView = mContentView.findViewById(R.id.cl_timeline_view);
        mTimelineView = mContentView.findViewById(R.id.timeline_view);
        mRvEventList = mContentView.findViewById(R.id.rv_event_list);
        mBtnSaveToCloud = mContentView.findViewById(R.id.btn_save_to_cloud);
        mIvOffline = mContentView.findViewById(R.id.iv_offline);
        mTvSleepTips = mContentView.findViewById(R.id.tv_sleep_tips);
        mTvSleepTips1 = mContentView.findViewById(R.id.tv_sleep_tips_1);
        mBtnWakeUpDevice = mContentView.findViewById(R.id.btn_wake_up_device);
        mIvNodata = mContentView.findViewById(R.id.iv_nodata);
        mTvNodataTips = mContentView.findViewById(R.id.tv_nodata_tips);
        mBtnGotoUpload = mContentView.findViewById(R.id.btn_goto_upload);
        mClSleep = mContentView.findViewById(R.id.cl_sleep);
        mClNoData = mContentView.findViewById(R.id.cl_nodata);
        mClOffLine = mContentView.findViewById(R.id.cl_off_line);
        mRvEventList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows an icon chosen by label type and subtype, the label text and its start
        // time, plus connector lines above and below.
        mAdapter = new BaseQuickAdapter<VideoLable, BaseViewHolder>(R.layout.item_driving_event) {
            @Override
            protected void convert(BaseViewHolder helper, VideoLable item) {
                // Type 1 maps subtypes 0, 1 and 2 to the accelerate, sharp slowdown and sharp turn
                // icons; types 2 and 3 set no icon here, and every other type gets the default
                // icon.
                switch (item.getLableType()) {
                    case 1:
                        switch (item.getLableSubType()) {
                            case 0:
                                helper.setImageResource(R.id.iv_symbol, R.drawable.ic_remote_event_accelerate);
                                break;
                            case 1:
                                helper.setImageResource(R.id.iv_symbol, R.drawable.ic_remote_event_sharp_slowdown);
                                break;
                            case 2:
                                helper.setImageResource(R.id.iv_symbol, R.drawable.ic_remote_event_sharp_turn);
                                break;
                        }

                        break;
                    case 2:

                        break;
                    case 3:

                        break;
                    default:
                        helper.setImageResource(R.id.iv_symbol, R.drawable.ic_remote_event_default);
                        break;
                }
                // Position 0 hides the top line and position getItemCount() - 1 hides the bottom
                // one, so a list with a single event shows neither.
                helper.setText(R.id.tv_event_name, item.getLableDesc())
                        .setVisible(R.id.top_line, helper.getLayoutPosition() != 0)
                        .setVisible(R.id.bottom_line, !(helper.getLayoutPosition() == getItemCount() - 1))
                        .setText(R.id.tv_time, item.getStartTime());
            }
        };
        mAdapter.bindToRecyclerView(mRvEventList);

        // Both player thresholds are passed as millisecond strings; the record-stop callback is
        // routed to onRecordStop, which saves or discards the file.
        mVideoView.resetVideoParam();
        mVideoView.setMax_duration_start_play("500");//设置首次加载时间500毫秒
        mVideoView.setMin_multiple_play_threshold("500");//设置倍速播放阈值500毫秒
        mVideoView.setOnRecordStopListener(this::onRecordStop);

        // Visibility is set again in initData, onFullScreen and setSourceType, because the source
        // type can change while the fragment is alive.
        mBtnSaveToCloud.setVisibility(mViewModel.getSourceType() == 1 ? View.VISIBLE : View.GONE);

        mUploadVideoDialog = new UploadVideoDialog(requireActivity());
        // The dialog reports the chosen start and end dates here, and onTimeSelected turns them
        // into an upload task.
        mUploadVideoDialog.setOnSelectTimeRangeListener((st, et) -> onTimeSelected(st, et));
    }

    @Override
    public void initListener() {
        // Timeline drags and event-row clicks end in getRemotePlayPath, either at once or, during
        // a recording, through onRecordStop; the prepared and error hooks drive the heartbeat and
        // the retry logic.
        mTimelineVideoview.setOnDragTimeLineListener(this::onDrapTimeLine);
        mTimelineVideoview.setOnFullScreenListener(this::onFullScreen);
        mTimelineVideoview.setOnPreparedListener(this::onPlayPrepared);
        mAdapter.setOnItemClickListener(this::onEventItemClick);
        mTimelineVideoview.setOnErrorLisener(this::onPlayError);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mTimelineVideoview.setOnTimeLinePlayEndListener(this::onPlayTimeSliceEnd);
        // When playback crosses into another day the event list is reloaded for the timeline's
        // current time; the day check in initEventList stops repeat requests.
        mTimelineVideoview.setOnTimeLineDayChangeListener(() -> initEventList(mTimelineView.getCurrentTime()));
        mTimelineView.setOnViewClickListener(this::showTimePicker);
    }

    @Override
    protected void initData() {
        super.initData();
        // Captured once, so the observer below branches on the type that was in force when the
        // request was made.
        int sourceType = mViewModel.getSourceType();
        mViewModel.getDeviceStatus()
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<DeviceStatusBean>() {
                    // A failed status request is ignored: no panel changes and no timeline loads.
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(DeviceStatusBean deviceStatusBean) {
                        // For source 1 the device state decides: 0 shows the offline panel, 1
                        // loads the timeline and 2 shows the sleep panel, while any other value
                        // changes only the save button. Other sources load the timeline without
                        // checking state.
                        if (sourceType == 1) {
                            switch (deviceStatusBean.getStatus()) {
                                case 0: //设备离线
                                    setViewStatus(STATUS_OFFLINE);
                                    break;
                                case 1: //正常在线
                                    initTimeLine();
                                    break;
                                case 2: //休眠
                                    setViewStatus(STATUS_SLEEP);
                                    break;
                            }
                        } else {
                            initTimeLine();
                        }
                        mBtnSaveToCloud.setVisibility(sourceType == 1 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * eventDay is set to -1 so that the next initEventList reloads even for the same day. The
     * retry budget is also restored and the time picker rebuilt for the new source.
     */
    public void setSourceType(int sourceType) {
        mBtnSaveToCloud.setVisibility(sourceType == 1 ? View.VISIBLE : View.GONE);
        mRefreshLayout.setRefreshing(false);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        eventDay = -1;
        retryCount = 0;
        timePicker = null;
        mViewModel.setSourceType(sourceType);
        initData();


    }

    private void onPlayTimeSliceEnd() {
    }

    /**
     * Resetting eventDay lets the request go through even for the day already shown; both result
     * paths of initEventList end the refresh spinner.
     */
    private void onRefresh() {
        eventDay = -1;
        initEventList(mTimelineView.getCurrentTime());
    }

    private void showTimePicker() {
        // The picker is built once per source (setSourceType drops it), so its selectable range is
        // the timeline's start and end at first use. Later calls only move it to the current time.
        if (timePicker == null) {
            Calendar startDate = Calendar.getInstance();//开始日期
            startDate.setTimeInMillis(mTimelineView.getStartTimeStamp());
            Calendar endDate = Calendar.getInstance();//结束日期
            endDate.setTimeInMillis(mTimelineView.getEndTimeStamp());

            //时间选择器
            timePicker = new TimePickerBuilder(getContext(), (date, v) -> {
                // Moves the timeline to the picked moment and then seeks; unlike drags and event
                // clicks, this path does not wait for an active recording to stop.
                mTimelineVideoview.setTimeLineCurrentTime(date.getTime());
                getRemotePlayPath(date.getTime());
            }).setType(new boolean[]{false, true, true, true, true, true})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleSize(20)
                    .setContentTextSize(16)
                    .setTitleText("时间选择")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.deep_blue))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.deep_blue))
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.status_color))
                    .setBgColor(Color.WHITE)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .isDialog(false)//是否显示为对话框样式
                    .setDecorView((ViewGroup) (requireActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
                    .build();
        }

        // Each opening starts the picker at the timeline's current time, not at the last value
        // picked.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mTimelineView.getCurrentTime());
        timePicker.setDate(calendar);
        timePicker.show();
    }

    /**
     * Deferred-seek flag: an event click or a drag release during a recording sets it to 1 with
     * the target in timeStemps, and onRecordStop does the seek and resets it to 0.
     */
    private int tuodong=0;
    /**
     * Set to 1 between onPause and onResume; while it is 1, a successful stop reply does not
     * request a new play URL, so a paused screen does not restart the stream.
     */
    private int isPase=0;
    /**
     * Each button is bound by annotation; recording and screenshots first request external storage
     * read and write permission.
     */
    @OnClick({R.id.btn_goto_upload,R.id.btn_save_to_cloud, R.id.btn_wake_up_device, R.id.iv_record, R.id.iv_screen_shot})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_to_cloud:
                showUploadDialog();
                break;
            case R.id.btn_wake_up_device:
                // Hides the sleep panel and loads the timeline again; no wake request is sent from
                // here.
                mClSleep.setVisibility(View.GONE);
                initTimeLine();
                break;
            case R.id.iv_record:
                checkPermissions("权限获取失败",
                        "请打开外置存储读写权限",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(b -> {
                            // When permission is refused, the recording toggle is not run.
                            if (b) {
                                videoRecord(v);
                            }
                        });
                break;
            case R.id.iv_screen_shot:
                checkPermissions("权限获取失败",
                        "请打开外置存储读写权限",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        .filter(b -> !(mVideoView == null || !mVideoView.isPlaying()))
                        .map(b -> {
                            File file = MediaFileUtils.genJpgCacheFile();
                            mVideoView.screenShot(file);
                            return file;
                        }).as(RxUtils.bindLifecycle(this))
                        .subscribe(file -> {
                            MediaFileUtils.insertImage2Gallery(mContext, file);
                            toast("截屏成功，可在手机相册中查看");
                        }, e -> toast("截屏失败"));
                break;
            case R.id.btn_goto_upload:
                ((DeviceRemoteVideoPlayActivity)getActivity()).setSourceType(1);
                break;
        }
    }

    /**
     * 根据设备状态，判断是否需要启动云端
     */
    public void showUploadDialog() {
        // Both requests run together, and zip waits for one value from each before folding them
        // into a single status code for the dialog; an error from either side reaches onErrorMsg
        // as a toast.
        Observable.zip(mViewModel
                        .getDeviceTask(0)
                        .compose(RxUtils.handlerNetWorkResult()),
                mViewModel.getDeviceStatus(),
                (videoTasks, deviceStatusBean) -> {
                    // Any returned task yields 0x37B without looking at the device status; with no
                    // tasks, status 2 yields the sleep code and every other status yields the
                    // online code.
                    if(videoTasks!=null && videoTasks.size()>0){
                        return 0x37B;
                    }else{
                        if (deviceStatusBean.getStatus() == 2) {
                            return 0x16f;//设备休眠
                        } else {
                            return 0x26A;//设备在线
                        }
                    }

                })
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<Integer>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Integer code) {
                        mUploadVideoDialog.showStatus(code);
                    }
                });
    }


    /**
     * Sends the range chosen in the upload dialog as a new device task; a server error message
     * appears inside the dialog rather than as a toast, and success switches the dialog to status
     * 0x28A.
     */
    private void onTimeSelected(Date st, Date et) {
        mViewModel.addDeviceTask(st, et)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>(this) {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        mUploadVideoDialog.showNoVideoTips(errorMsg);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mUploadVideoDialog.showStatus(0x28A);
                    }
                });
    }


    /**
     * Toggles local recording, using the record button's selected state as the on/off flag; the
     * view passed in is that button.
     */
    public void videoRecord(View view) {
//        开始录制
        if (mVideoView.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!mVideoView.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!view.isSelected()) {

            // The file is named by the current time in yyyyMMddHHmmss form under the app's
            // external Movies directory; the path is kept so onRecordStop can find the file.
            mRecordPath = CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
            ((IjkMediaPlayer) mVideoView.mMediaPlayer).startRecord(mRecordPath, 0, 0);
            mIvRecord.setSelected(true);
            toast("开始录制");
            recordtime = new Date().getTime();
            mTvRecordTime.setVisibility(View.VISIBLE);
            // Ticks every second starting at 0 and shows the time elapsed since recordtime; for
            // example, 75000 ms elapsed shows 01:15. The subscription is kept so that stopping can
            // end the timer.
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        long curr = System.currentTimeMillis();
                        curr -= recordtime;
                        Date date = new Date(curr);
                        String format = recordSDF.format(date);
                        mTvRecordTime.setText(format);//显示正在录制时的时间
                    }, Throwable::printStackTrace);

        } else {
            ((IjkMediaPlayer) mVideoView.mMediaPlayer).stopRecord();
            mIvRecord.setSelected(false);
            // Stopping resets the label to 00:00; the file is saved later, in onRecordStop, once
            // the player reports the frame count.
            if (mRecordCountDownDispo != null) mRecordCountDownDispo.dispose();
            mTvRecordTime.setVisibility(View.GONE);
            mTvRecordTime.setText("00:00");

        }
    }

    /**
     * Called by the player after recording stops, with the number of recorded frames; it also
     * carries out any seek that was deferred during the recording.
     */
    private void onRecordStop(int frame) {
        File file = new File(mRecordPath);
        Log.e("save_record", "源文件" + file.getAbsolutePath() + "  size" + file.length() + "");
        // Fewer than 3 frames counts as a failure: the file is deleted and nothing goes to the
        // gallery. That early return also skips the deferred seek below.
        if (frame < 3) {
            showCenterToast("录制失败,请重试");
            file.delete();
            return;
        }

        if (MediaFileUtils.inserVideo2Gallery(mContext, file)) {
            toast("录制视频成功，请在手机相册中查看");
        } else {
            toast("录制失败,请重试");
        }
        // Value 1 clears the retry budget before seeking to timeStemps, while value 2 seeks
        // without clearing it; in both cases the flag is reset first, so a later stop does not
        // seek again.
        if (tuodong==1){
            retryCount=0;
            tuodong=0;
            getRemotePlayPath(timeStemps);

        }else if (tuodong==2){
            tuodong=0;
            getRemotePlayPath(timeStemps);
        }
    }

    /**
     * Suppressed when BaseClickUtils.isFastClick(207) reports a recent call or when
     * BaseTextUtils.isNull(msg) holds; otherwise the message is shown through ToastUtils.
     */
    public void showCenterToast(String msg) {
        if (BaseClickUtils.isFastClick(207)) return;
        if (BaseTextUtils.isNull(msg)) return;
        ToastUtils.show(msg);
    }


    /**
     * Seeks to the start time of the clicked event.
     */
    private void onEventItemClick(BaseQuickAdapter adapter, View view, int position) {
        String startTime = mAdapter.getItem(position).getStartTime();

        long timeStamp = 0;
        try {
            // A parse failure leaves timeStamp at 0, which the check below treats as having no
            // target.
            timeStamp = sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (timeStamp != 0) {
            // During a recording, the recorder is stopped and the seek is parked in timeStemps
            // with tuodong set to 1, so onRecordStop can save the file before the stream is
            // replaced.
            if (mIvRecord.isSelected()) {
                ((IjkMediaPlayer) mVideoView.mMediaPlayer).stopRecord();
                mIvRecord.setSelected(false);
                if (mRecordCountDownDispo != null) mRecordCountDownDispo.dispose();
                mTvRecordTime.setVisibility(View.GONE);
                mTvRecordTime.setText("00:00");
                tuodong = 1;
                timeStemps = timeStamp;

            }else {
                getRemotePlayPath(timeStamp);
            }

        }
    }


    /**
     * Entering full screen forces landscape and leaving it forces portrait; the save button shows
     * only outside full screen and only for source 1.
     */
    private void onFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        }

        mBtnSaveToCloud.setVisibility(isFullScreen || mViewModel.getSourceType() != 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the event labels for the whole calendar day that contains timeStamp.
     */
    private void initEventList(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // A match with eventDay skips the request, so moving the timeline within one day sends
        // nothing.
        if (eventDay == calendar.get(Calendar.DAY_OF_MONTH))
            return;
        // For a time of 14:32 on the 9th, the range becomes 00:00:00 to 23:59:59 on the 9th.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Date st = calendar.getTime();
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        Date et = calendar.getTime();
        // Set before the reply arrives, so a second call for the same day returns early even if
        // this request later fails.
        eventDay = calendar.get(Calendar.DAY_OF_MONTH);

        mViewModel.getVideoLable(st, et)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<VideoLable>>() {
                    @Override
                    public void onNext(List<VideoLable> videoLables) {
                        // The reply replaces the whole list rather than adding to it.
                        mAdapter.setNewData(videoLables);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        mRefreshLayout.setRefreshing(false);
                        // On failure the list is emptied, so events from a previous day do not
                        // stay on screen.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Loads the time slices for the past week and starts playing the newest one.
     */
    private void initTimeLine() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // For example, a call on the 10th at 15:00 sets the window start to 00:00:00 on the 3rd.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long start = calendar.getTimeInMillis();
        mViewModel.getTimeLineList(start, now)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<TimeSlice>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("正在获取时间片段");
                    }

                    @Override
                    public void onNext(List<TimeSlice> slices) {
                        // Any reply, even an empty list, counts as normal and hides the state
                        // panels.
                        setViewStatus(STATUS_NORMAL);
                        long sTime = System.currentTimeMillis();
                        long eTime = System.currentTimeMillis();
                        // The upload range runs from the first slice's start to the last slice's
                        // end; with one slice both ends come from it, and with none both stay at
                        // the current time.
                        if (slices.size() > 0) {
                            TimeSlice slice = slices.get(0);
                            sTime = slice.getStartTime();
                            if (slices.size() > 1) {
                                slice = slices.get(slices.size() - 1);
                                eTime = slice.getEndTime();
                            } else {
                                eTime = slice.getEndTime();
                            }
                        }
                        mUploadVideoDialog.setSelectTimeRange(sTime, eTime);
                        mTimelineVideoview.setTimeLineSliceData(slices);
                        if (slices.size() > 0) {
                            // Playback starts at the start of the last slice in the list; an empty
                            // list leaves the player idle.
                            long timeStamp = slices.get(slices.size() - 1).getStartTime();
                            getRemotePlayPath(timeStamp);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        // On failure the screen shows the no-data panel (visible only for source
                        // 2), clears the timeline, moves it to now and stops playback.
                        setViewStatus(STATUS_NODATA);
                        mTimelineVideoview.setTimeLineSliceData(new ArrayList<>());
                        mTimelineVideoview.setTimeLineCurrentTime(System.currentTimeMillis());
                        hideLoading();
                        stopPlay();
                    }
                });
    }


    /**
     * Stops everything tied to the current stream: the player, the server push, the heartbeat and
     * any recording in progress.
     */
    public void stopPlay() {
        mPlayUrl = null;
        mTimelineVideoview.stopPlay();
        // The stop request reaches the server before any new URL is requested, because getPath
        // runs only from its callbacks.
        stopPushStream();
        if (mHeartBeatDisp != null) mHeartBeatDisp.dispose();
        // Stopping the recorder here leaves tuodong unchanged, so onRecordStop saves the file and
        // seeks only if a seek was parked earlier.
        if (mIvRecord.isSelected()) {//停止录制
            ((IjkMediaPlayer) mVideoView.mMediaPlayer).stopRecord();
            mIvRecord.setSelected(false);
            if (mRecordCountDownDispo != null) mRecordCountDownDispo.dispose();
            mTvRecordTime.setVisibility(View.GONE);
            mTvRecordTime.setText("00:00");

        }

    }

    /**
     * Both outcomes go on to getPath, so a failed stop request still leads to a new URL request.
     */
    private void stopPushStream() {
        mViewModel.stopRemotePlay()
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getPath();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Skipped while paused, so leaving the screen does not start a new stream.
                        if (isPase==1){//判断是否点击home键
                            return;
                        }
                        getPath();
                    }
                });
    }

    /**
     * Seek target parked by drags or event clicks made during a recording, used by onRecordStop.
     */
    private long timeStemps;
    private boolean onPlayError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // For error code -10000 the same URL is retried once. retryCount goes back to 0 on a
        // successful prepare, on a timeline release, on a source change and on a deferred drag
        // seek. Any other error, or a second -10000, shows the dialog and stops playback; clearing
        // timeStempp keeps stopPlay from fetching the URL again, so the user picks the time anew.
        if (what == -10000) {
            if (retryCount < 1) {
                mTimelineVideoview.startPlay(mPlayUrl);
                retryCount++;
            } else {
                new AlertDialog.Builder(getContext(), R.style.base_dialog)
                        .setTitle("连接断开，请重新播放")
                        .setPositiveButton("确定", (di, i) -> {
                            di.dismiss();
                        }).show();
                timeStempp = 0;
                stopPlay();
            }
        } else {

            new AlertDialog.Builder(getContext(), R.style.base_dialog)
                    .setTitle("连接断开，请重新播放")
                    .setPositiveButton("确定", (di, i) -> {
                        di.dismiss();
                    }).show();
            timeStempp = 0;
            stopPlay();

        }

        return false;
    }

    /**
     * A prepared stream resets the retry budget and starts the heartbeat, which restarts with each
     * new stream.
     */
    private void onPlayPrepared(IMediaPlayer iMediaPlayer) {
        retryCount = 0;
        startHeartBeat();
    }

    /**
     * Target time of the latest seek; getPath requests the play URL for it.
     */
    private long timeStempp=0;
    /**
     * Heartbeat subscription, disposed by stopPlay and replaced by each call to startHeartBeat.
     */
    private Disposable mHeartBeatDisp;

    /**
     * Pausing stops playback and sets the pause mark, so the stop reply does not start a new
     * stream.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPase=1;
        stopPlay();
    }

    /**
     * Only clears the pause mark; it does not restart playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPase=0;
    }
    /**
     * Positions reported during a drag are ignored, and only the release position seeks.
     */
    private void onDrapTimeLine(long timeStemp,boolean isDraging) {
        if (isDraging)
            return;
        // During a recording, stop it and park the release position for onRecordStop; otherwise
        // clear the retries and seek at once.
        if (mIvRecord.isSelected()) {
            ((IjkMediaPlayer) mVideoView.mMediaPlayer).stopRecord();
            mIvRecord.setSelected(false);
            if (mRecordCountDownDispo != null) mRecordCountDownDispo.dispose();
            mTvRecordTime.setVisibility(View.GONE);
            mTvRecordTime.setText("00:00");
            tuodong = 1;
            timeStemps = timeStemp;

        }else {
            retryCount=0;
            getRemotePlayPath(timeStemp);
        }

    }

    /**
     * Single entry point for seeking: it refreshes the day's events, moves the timeline, cancels
     * any pending URL request, stores the target and stops the current stream.
     */
    public void getRemotePlayPath(long timeStemp) {
        LogUtil.d("获取播放地址"+System.currentTimeMillis());
        // Called first so the event list follows the target's day; for example, a seek from the
        // 8th to the 9th loads the events of the 9th.
        initEventList(timeStemp);
        mTimelineVideoview.setTimeLineCurrentTime(timeStemp);
        // Cancelling the older URL request keeps a late reply for the previous target from
        // starting the wrong stream.
        if (playPathDisposable != null && !playPathDisposable.isDisposed()) {
            playPathDisposable.dispose();
        }

        // Set before stopPlay, because the stop reply reads it in getPath.
        timeStempp=timeStemp;
        stopPlay();

    }

    /**
     * Reached from stopPushStream's callbacks, so any stopPlay() also re-requests the URL for the
     * last target time, including the stopPlay() call in the timeline error path. onPlayError
     * clears that time first.
     */
    private void getPath() {
        // The URL is requested only when the timeline has a slice for the target time; otherwise
        // the stopped player stays idle and no message is shown.
        if (mTimelineView.getTimeSliceBytimeStamp(timeStempp)!=null){
            playPathDisposable = mViewModel.getRemotePlayPath(timeStempp)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribeWith(new HttpObserver<RemotePlayBean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(RemotePlayBean response) {
                            LogUtil.d("得到播放地址"+System.currentTimeMillis());
                            // Kept in mPlayUrl for the single retry that onPlayError allows.
                            mPlayUrl = response.getPlayUrl();
                            mTimelineVideoview.startPlay(mPlayUrl);
                        }

                        @Override
                        public void onErrorMsg(int errorCode, String errorMsg) {
                            // Any error while fetching the URL is reported as having no video for
                            // that period.
                            toast("该时间段无视频");
                        }
                    });
        }

    }

    /**
     * Sends a keep-alive request at once and then every 30 seconds while a stream plays; its
     * replies and errors are not acted on.
     */
    public void startHeartBeat() {
        // Disposing the previous heartbeat first keeps a single one running across repeated
        // prepares.
        if (mHeartBeatDisp != null) mHeartBeatDisp.dispose();
        // flatMap sends one heartbeat request per tick; the chain is bound to the fragment
        // lifecycle and is also disposed in stopPlay.
        mHeartBeatDisp = Observable.interval(0, 30, TimeUnit.SECONDS)
                .flatMap(aLong -> mViewModel.remotePlayHeartBeat())
                .as(RxUtils.bindLifecycle(this))
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                });
    }

    /**
     * Each panel shows only for its status and source type: offline and sleep for source 1, no
     * data for source 2. Any other status, such as STATUS_NORMAL, hides all three.
     */
    public void setViewStatus(int status) {
        int sourceType = mViewModel.getSourceType();

        //设备离线
        mClOffLine.setVisibility(status == STATUS_OFFLINE && sourceType == 1 ? View.VISIBLE : View.GONE);
        //设备休眠
        mClSleep.setVisibility(status == STATUS_SLEEP && sourceType == 1 ? View.VISIBLE : View.GONE);
        //未上传视频
        mClNoData.setVisibility(status == STATUS_NODATA && sourceType == 2 ? View.VISIBLE : View.GONE);
    }
}
