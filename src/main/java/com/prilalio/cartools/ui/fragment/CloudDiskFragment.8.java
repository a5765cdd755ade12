package com.prilalio.cartools.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {

    private FragmentDiskCloudBinding mBinding;
    private CloudViewModel mViewModel;
    private AMap aMap;
    private VehicleBean currentVehicle;
    private CloudAdapter mCloudAdapter;
    private LinearLayoutManager manager;
    private TimeLineBean mTimeLineBean;
    private Disposable mRecordCountDownDispo;

    private int channel = 0;
    private long intermediateTimestamp;
    /**
     * Static, so the selected date is shared by every instance.
     */
    public static String selectShiJian = "";
    private int objectid;
    private int userid;
    private int zhongjianPosition;
    private int highlightItemStart;
    private int highlightItemEnd;
    /**
     * Milliseconds represented by one timeline tick.
     */
    private int itemTime = 20000;

    private String stime;
    private String etime;
    private int mObjectId;
    private int mInitialRequest = 0;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");

    private boolean tracksRequest = true;
    private boolean calendarRequest = true;

    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoBean> videoListHouLu = new ArrayList<>();

    private List<ItemNode> mCloudList = new ArrayList<>();

    public boolean isPlayVideo = false;
    private SmoothMoveMarker smoothMarker;
    private double timingSecond = 0.0;
    private int multipleSecond = 0;
    private int pase = 0;
    private boolean isCanRotate;
    private boolean isRotate = true;

    private List<CalendarBean> calendarBeanList = new ArrayList<>();

    private boolean threemiao = true;
    private JSONArray taocanjsonArray = new JSONArray();


    @Override
    public void onTuoDongYiDongHouLu(int left, int top, int right, int bottom) {
        /**后摄画面移动后仍在前摄画面范围内才允许移动*/
        if (mBinding.cloudVideoViewHoulu.getLeft() + left >= mBinding.cloudVideoView.getLeft()
                && (mBinding.cloudVideoViewHoulu.getTop() + top) >= mBinding.cloudVideoView.getTop()
                && mBinding.cloudVideoViewHoulu.getRight() + right <= mBinding.cloudVideoView.getRight()
                && mBinding.cloudVideoViewHoulu.getBottom() + bottom <= mBinding.cloudVideoView.getBottom()) {
            /**按偏移量重新布局*/
            mBinding.cloudVideoViewHoulu.layout(mBinding.cloudVideoViewHoulu.getLeft() + left,
                    mBinding.cloudVideoViewHoulu.getTop() + top,
                    mBinding.cloudVideoViewHoulu.getRight() + right,
                    mBinding.cloudVideoViewHoulu.getBottom() + bottom);
            // layout() alone can be undone by the next layout pass. Storing the position as
            // margins keeps the dragged position.
            FrameLayout.LayoutParams cpar = new FrameLayout.LayoutParams(mBinding.cloudVideoViewHoulu.getWidth(), mBinding.cloudVideoViewHoulu.getHeight());
            mBinding.cloudVideoViewHoulu.requestLayout();
            cpar.leftMargin = mBinding.cloudVideoViewHoulu.getLeft() + left;
            cpar.topMargin = mBinding.cloudVideoViewHoulu.getTop() + top;
            mBinding.cloudVideoViewHoulu.setLayoutParams(cpar);
            mBinding.cloudVideoViewHoulu.setMoveXianShi(left,top);
        }
    }


    @Override
    public void onTuoDongTaiQiHouLu(int left, int top, int right, int bottom) {
        // This sets bounds directly with no LayoutParams, so a later layout pass can reset them.
        mBinding.cloudVideoViewHoulu.layout(left, top, right, bottom);
    }


    /**
     * 当前手机移动数据是否连接，不管是2G 3G 4G
     */
    public static boolean isMobileDataEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network that is still connecting counts as enabled. A missing network info gives
        // false.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 当前 wifi 是否可连接
     */
    public static boolean isWifiDataEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Clears the playing flag first, then stops both views and drops message 1.
     */
    public void stop() {
        isPlayVideo = false;
        mBinding.cloudVideoView.stopPlayback();
        mBinding.cloudVideoViewHoulu.stopPlayback();

        handler.removeMessages(1);

    }

    @Override
    public void onPauseLive(int pase) {
        isPlayVideo = false;
        // Recording is stopped before any pause or stop so that the record buttons, the timer and
        // the player do not disagree.
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            IjkMediaPlayer player = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            player.stopRecord();

            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        // Drops any queued message 1 before playback state changes.
        handler.removeMessages(1);
        // pase == 0 only pauses: the rear view and the marker stop and the field is set to 1. Any
        // other value stops both players and advances.
        if (pase == 0) {
            this.pase = 1;
            mBinding.cloudVideoViewHoulu.pausePlay();
            if (smoothMarker != null) {
                smoothMarker.stopMove();
            }
            return;
        }
        this.pase = 0;
        mBinding.cloudVideoView.stopPlayback();
        mBinding.cloudVideoViewHoulu.stopPlayback();
        timingSecond = 0;
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        long times = 0;
        /**olt为true时表示当前时间跨度已播放完，需要切换到下一段时间跨度*/
        boolean olt = false;
        // Adds up the durations of segments up to the one holding intermediateTimestamp. The next
        // segment is always the one at i + 1, so list order is playback order. An empty list
        // leaves olt false.
        for (int i = 0; i < videoList.size(); i++) {
            if (intermediateTimestamp >= videoList.get(i).getStart_time()
                    && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                // The last segment has finished, so rewind to its start and let the span logic
                // move on.
                if (i == videoList.size() - 1) {
                    olt = true;
                    times += videoList.get(i).getEnd_time() - videoList.get(i).getStart_time();
                    intermediateTimestamp = videoList.get(i).getStart_time();
                    break;
                } else {
                    /**判断是否打开数据*/
                    boolean mobileEnable = isMobileDataEnable(requireContext());
                    /**判断是否连接了wifi*/
                    boolean wifiDataEnable = isWifiDataEnable(requireContext());
                    /**打开了数据或连接了wifi才可以进行播放*/
                    if (!(mobileEnable || wifiDataEnable)) {
                        ToastUtils.show("请检查网络是否打开");
                        return;
                    }
                    /**这里计算的是时间长度*/
                    times += videoList.get(i).getEnd_time() - videoList.get(i).getStart_time();
                    /**当前时间戳赋值下一段视频的开始时间*/
                    intermediateTimestamp = videoList.get(i + 1).getStart_time();
                    /**显示下一段视频的封面*/
                    mBinding.cloudVideoView.cover(videoList.get(i + 1).getThumb_url());
                    // s1 is the next segment's real span. The float division by getPlay_duration()
                    // is cast to int, so 7.9 becomes 7. A zero play duration gives Infinity, which
                    // casts to Integer.MAX_VALUE.
                    String s1 = (videoList.get(i + 1).getEnd_time() - videoList.get(i + 1).getStart_time()) + ""; //s1表示下一段小视频的时间长度
                    if (!TextUtils.isEmpty(s1)) {
                        /*实际时长与播放时长的倍数*/
                        multipleSecond = (int) (Float.parseFloat(s1.trim()) / videoList.get(i + 1).getPlay_duration());
                    }
                    writeVideoList(videoList, i + 1);
                    writeVideoListHouLu(videoListHouLu, i + 1);
                    // Indexes the rear list with i + 1, so it must line up with the front list
                    // entry for entry.
                    if (videoListHouLu != null && videoListHouLu.size() != 0) {
                        mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(i + 1).getThumb_url());
                    }
                    break;
                }
            } else {
                times += videoList.get(i).getEnd_time() - videoList.get(i).getStart_time();
                /**当前时间已超出最后一段视频*/
                if (intermediateTimestamp > videoList.get(videoList.size() - 1).getEnd_time()) {
                    olt = true;
                    intermediateTimestamp = videoList.get(i).getStart_time();
                    break;
                }
            }
        }
        int sizsss = 0;
        //获取中间位置所在时间跨度的起始刻度
        for (int i = 0; i < mCloudList.size(); i++) {
            // There is no break, so the last span containing the tick wins. The end tick is
            // excluded here but included in the olt loop below.
            if (zhongjianPosition >= mCloudList.get(i).getStartItem() && zhongjianPosition < mCloudList.get(i).getEndItem()) {
                sizsss = mCloudList.get(i).getStartItem();
            }
        }
        /**指示器逻辑，这里时间跨度，具体代表的视频在中间的视频*/
        int timeciSize = -1;
        // Without a span switch, the tick is the span start plus played time / itemTime. For
        // example, 65000 ms / 20000 gives 3 ticks, and long division drops the remainder.
        if (olt) {
            for (int i = 0; i < mCloudList.size(); i++) {
                if (zhongjianPosition >= mCloudList.get(i).getStartItem()
                        && zhongjianPosition <= mCloudList.get(i).getEndItem()) {
                    // If this is not the last span, jump to the next span's start and highlight
                    // it. On the last span, park at its end and leave timeciSize at −1.
                    if (i != mCloudList.size() - 1) {
                        timeciSize = i + 1;
                        zhongjianPosition = mCloudList.get(i + 1).getStartItem();
                        highlightItemStart = mCloudList.get(i + 1).getStartItem();
                        highlightItemEnd = mCloudList.get(i + 1).getEndItem();
                        /**这个是把多段视频流畅播放的中间点*/
                        intermediateTimestamp = mTimeLineBean.getTimeLines().get(i + 1).getStart();
                        break;
                    } else {
                        zhongjianPosition = mCloudList.get(i).getEndItem();
                        highlightItemStart = mCloudList.get(i).getStartItem();
                        highlightItemEnd = mCloudList.get(i).getEndItem();
                        /**这个是把多段视频流畅播放的中间点*/
                        intermediateTimestamp = mTimeLineBean.getTimeLines().get(i).getEnd();
                    }
                }
            }
        } else {
            /**按已播放的时长换算成刻度位置*/
            zhongjianPosition = sizsss + parseToInt(times / itemTime + "");
        }
        MoveToPosition(manager, zhongjianPosition - 30);
        mCloudAdapter.notifyDataSetChanged();
        if (!olt) {
            mBinding.cloudVideoView.liveBoFang();
            //如果有后录视频才进行播放
            if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                mBinding.cloudVideoViewHoulu.liveBoFang();
            }
        } else {
            // −1 means playback ended in the last span, so only the final covers are shown and
            // nothing is requested.
            if (timeciSize == -1) {
                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                    /**显示最后一段视频的封面*/
                    mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(videoListHouLu.size() - 1).getThumb_url());
                    mBinding.cloudVideoView.cover(videoList.get(videoList.size() - 1).getThumb_url());
                }
            } else {
                // Moving to a new span reloads its time label, file list and tracks, with 1 passed
                // as the last argument to both requests.
                mBinding.tvCloudHms.setText(stampToDate(mTimeLineBean.getTimeLines().get(timeciSize).getStart() + "", simpleDateFormatshifen) + "-" + stampToDate(mTimeLineBean.getTimeLines().get(timeciSize).getEnd() + "", simpleDateFormatshifen));
                /**根据时间跨度刷新指示器视频*/
                getCloudFileList(objectid, channel, mTimeLineBean.getTimeLines().get(timeciSize).getStart(), mTimeLineBean.getTimeLines().get(timeciSize).getEnd(), 1);
                /**同时获取到跨度里面的轨迹*/
                getTracks(simpleDateFormat.format(mTimeLineBean.getTimeLines().get(timeciSize).getStart()), simpleDateFormat.format(mTimeLineBean.getTimeLines().get(timeciSize).getEnd()), objectid, 0, 0, 1);
            }
        }

    }

    /**
     * 滑动到指定位置
     */
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, int n) {
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
        // Stack-from-end is set after the scroll, so it takes effect on the next layout.
        mLinearLayoutManager.setStackFromEnd(true);

    }

    /**
     * 根据传感器角度判断视频方向
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        //当传感器获取的值发生了改变，就会进入此方法
        //event.values[0]方向上的加速度值
        //event.values[1]上下方向上的加速度值
        //event.values[2]垂直方向上的加速度值
        if (!isCanRotate) {
            return;
        }

        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        float magnitude = x * x + y * y;//手机二维坐标系的向量(手机垂直于地面时)
        // Don't trust the angle if the magnitude is small compared to the y value
        if (magnitude * 4 >= z * z) {//手机不是平放时才计算角度
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;//反正切算出当前角度
            // Worked values: angle −150 gives 240, which is landscape; angle 120 gives −30, and
            // abs(−30 % 360) is 30, which is portrait. The bounds 45, 225 and 315 themselves
            // change nothing.
            int sensorOri = 90 - Math.round(angle);//以Y轴为基准
            int sensorOriRound = Math.abs((sensorOri) % 360);
            if (isRotate) {
                //横屏角度范围
                if (sensorOriRound > 225 && sensorOriRound < 315) {
                    if (currentVehicle != null) {
                        isVideoFullScreen(8);
                    }
                } else if ((sensorOriRound > 315 && sensorOriRound < 360)
                        || sensorOriRound > 0 && sensorOriRound < 45) {
                    /**当屏幕发生转向时调用转向方法*/
                    isVideoFullScreen(0);
                }
            } else {
                // While rotation is disarmed, it re-arms only once the physical angle agrees with
                // the requested orientation.
                if (sensorOriRound > 225 && sensorOriRound < 315 && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isRotate = true;
                } else if ((sensorOriRound > 315 && sensorOriRound < 360) || sensorOriRound > 0 && sensorOriRound < 45 && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isRotate = true;
                }
            }
        }
    }

    /**
     * 后摄频道暂停
     */
    @Override
    public void onPaseLiveHouLu(int pase) {
        // This mirrors the pause branch of onPauseLive but pauses the front view. A non-zero pase
        // does nothing beyond stopping recording and message 1.
        isPlayVideo = false;
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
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
        handler.removeMessages(1);
        if (pase == 0) {
            this.pase = 1;
            mBinding.cloudVideoView.pausePlay();
            if (smoothMarker != null) {
                smoothMarker.stopMove();
            }
            return;
        }
    }

    @Override
    public void onStartLiveHouLu(String string) {
        // This string resumes the front view before it starts; any other value only starts it.
        if ("zhantinghoubofang".equals(string)) {
            mBinding.cloudVideoView.Plays();
        }
        isPlayVideo = true;
        mBinding.cloudVideoView.start();

    }

    @Override
    public void onDianJiLiveHouLu() {
        mBinding.cloudVideoView.liveBoFang();
        if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
            mBinding.cloudVideoViewHoulu.liveBoFang();
        }
        mBinding.cloudVideoView.setgaibianqianhoulushangceng();
        // Raised last so the front view is drawn over the rear one.
        mBinding.cloudVideoView.bringToFront();
    }

    public void getCalendar(int userid, int objectid, String date, int ininfo) {
        calendarBeanList.clear();
        // The list and flag are reset before the request, so stale days are not kept if the
        // request fails.
        calendarRequest = false;
        mViewModel.getCloudCalender(userid, objectid, date, ininfo == 0 ? false : true);
    }

    /**
     * Whole seconds between two millisecond stamps; for example, 90500 ms gives 90.
     */
    private int getTimeTracks(long staetTime, long endTime) {
        return (int) ((endTime - staetTime) / 1000L);
    }

    /**
     * 请求轨迹
     */
    public void getTracks(String stime, String etime, int objectid, int carno, int exact, int as) {
        // These values are kept so the result of the request can be matched to them later. A
        // non-zero as is sent as true.
        this.stime = stime;
        this.etime = etime;
        mObjectId = objectid;
        mInitialRequest = as;
        tracksRequest = false;
        mViewModel.getHistoryTracks(stime, etime, objectid, carno, exact, (as == 0 ? false : true));
    }

    /**
     * 移动地图使全部轨迹完整显示
     */
    public void zoomToSpan(List<LatLng> latLngs) {
        // A null or empty list is a no-op, so the bounds builder is never built without points.
        if (latLngs != null && latLngs.size() > 0) {
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(latLngs);
            // 50 is the padding in pixels around the track bounds.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * 轨迹范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        return builder.build();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // The current vehicle is re-read on every event, not just on refresh.
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (event.message.equals("event_message_refresh_vehicle")) {
            // Removing from the end keeps the remaining indices valid while the array is emptied
            // in place.
            for (int i = taocanjsonArray.length() - 1; i >= 0; i--) {
                taocanjsonArray.remove(i);
            }
            if (GlobalUserInfo.getUserInfo() != null) {
                if (currentVehicle != null && !("".equals(currentVehicle.getObjectID()))) {
                    userid = GlobalUserInfo.getUserInfo().getUserid();
                    objectid = parseToInt(currentVehicle.getObjectID());
                    getUserPackageInfo(objectid + "", userid);
                }
            }
            // "0" selects the unsupported layout. The text says either no device is bound or the
            // device lacks cloud storage.
            if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                //绑定后使用
                mBinding.cloudVideoView.setVisibility(View.GONE);
                if (currentVehicle == null) {
                    mBinding.tvCloudBangdinghoushiyong.setText("请绑定云存储设备后使用");
                } else {
                    mBinding.tvCloudBangdinghoushiyong.setText("当前设备不支持云存储服务功能");
                }
                mBinding.llCloudBangdinghoushiyong.setVisibility(View.VISIBLE);
                mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
                mBinding.ivScreenShot.setVisibility(View.GONE);
                mBinding.ivRecord.setVisibility(View.GONE);
                mBinding.ivRecords.setVisibility(View.GONE);
                mBinding.ivScreenShots.setVisibility(View.GONE);


                initDate();
                calendarBeanList.clear();
                mBinding.tvCloudYmd.setText(stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri));
                selectShiJian = stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri);
                mBinding.tvCloudHms.setText("00:00" + "-" + "23:59");
                addRound();

            } else {
                //绑定后且使用云磁盘
                if (threemiao) {
                    threemiao = false;
                    if (currentVehicle != null && GlobalUserInfo.getUserInfo() != null) {
                        getTimeLine(objectid, channel, "", 0, 0, 0, 0);
                    }
                    threeHandler.sendEmptyMessage(1);
                }
                if (!TextUtils.isEmpty(QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID"))) {
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1) {
                        mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                        mBinding.ivShuangluyincang.setVisibility(View.VISIBLE);
                    }
                    //绑定后不可使用
                    mBinding.llCloudBangdinghoushiyong.setVisibility(View.GONE);
                    //未开通服务
                    mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
                    mBinding.ivScreenShot.setVisibility(View.VISIBLE);
                    mBinding.ivScreenShots.setVisibility(View.VISIBLE);

                    mBinding.ivRecord.setVisibility(View.VISIBLE);
                    mBinding.ivRecords.setVisibility(View.VISIBLE);


                } else {
                    mBinding.cloudVideoView.setVisibility(View.GONE);
                    //绑定后使用
                    mBinding.llCloudBangdinghoushiyong.setVisibility(View.VISIBLE);
                    //未开通服务
                    mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
                    mBinding.ivScreenShot.setVisibility(View.GONE);
                    mBinding.ivScreenShots.setVisibility(View.GONE);
                    mBinding.ivRecord.setVisibility(View.GONE);
                    mBinding.ivRecords.setVisibility(View.GONE);
                }
            }


        } else if (event.message.equals("event_message_refresh_main_pagers")) {
            initDate();
        }
    }

}
