/*
 * Runs a cloud-recording playback page built from three linked parts: a horizontal RecyclerView
 * used as a time ruler whose ticks each stand for 20 seconds of recording, front and rear players
 * fed from ffconcat playlists, and an AMap view showing the GPS track with a marker that follows
 * the ruler's centre time. A timeline response lays the day's spans onto the ruler and requests
 * the tracks and segment list of the latest span, and the tracks response then requests video
 * labels; five request kinds each clear a flag that their response sets again. Scrolling the ruler
 * moves intermediateTimestamp, the shared centre time, which picks the segment each playlist
 * starts from. While video plays, a one-second Handler loop pushes the ruler and the map marker
 * forward from the player position. onPauseLive with a non-zero argument moves on to the next
 * segment or the next span, and calendar, package prompt, speed, fullscreen, recording and
 * screenshot features all work on the same shared fields.
 */
package com.prilalio.cartools.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.google.gson.Gson;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.TaoCanActivity;
import com.prilalio.cartools.ui.widget.DZStickyNavLayouts;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.EventTracksBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.UserPackageBean;
import com.prilalio.libnet.model.VideoBean;
import com.prilalio.libnet.model.VideoLable;
import com.prilalio.libnet.model.VideoListBean;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloud storage page: front and rear players, the day's track and label markers on the map, a
 * calendar dialog and the package lists. Loading is hidden only when all five request flags below
 * are true.
 * <p>
 * A single onClick serves the layout buttons, the calendar dialog's button and the speed popup's
 * entries.
 */
@SuppressLint("NonConstantResourceId")
public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnYearViewChangeListener,
        IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {

    private static final int DATA_X = 0;
    private static final int DATA_Y = 1;
    private static final int DATA_Z = 2;
    public static final int ORIENTATION_UNKNOWN = -1;
    private static final int S_CLICK_INTERVAL = 300;
    /**
     * Static, so every instance of this fragment shares it; isFastDoubleClick updates it only when
     * it accepts a tap, so rejected taps do not extend the wait.
     */
    private static long lastClickTime;

    private FragmentDiskCloudBinding mBinding;
    
    private CloudViewModel mViewModel;

    /**
     * Static copy of the date label taken when the calendar is opened from onClick; its first two
     * '-'-separated fields choose the month that is requested.
     */
    public static String calendar = "";

    /**
     * Written zero-padded as yyyy-MM-dd by a timeline response or a reset, but unpadded after a
     * calendar pick, because onCalendarSelect joins the raw year, month and day ints.
     */
    public static String selectShiJian = "";//选择时间
    //时间轴适配器
    private CloudAdapter mCloudAdapter;
    /**
     * Carries two kinds of message: what 1 loads a span's tracks and segment list after a delay,
     * and what 2 counts the recording stop gate; see MyHandler.
     */
    private MyHandler mHandler;
    /**
     * Created once in data() and reused afterwards; its canScrollHorizontally override also locks
     * the ruler while a recording runs.
     */
    private LinearLayoutManager manager;
    private VehicleBean currentVehicle;
    /**
     * Scheme marks for the calendar view, rebuilt by addRound from calendarBeanList and handed to
     * the view when calendarDialog builds the dialog.
     */
    private Map<String, Calendar> map;
    private CalendarView mcalendarView;
    /**
     * Year, month and day strings of the chosen date; calendarDialog fills it from the label and
     * onCalendarSelect from selectShiJian, and the dialog's dismiss listener rebuilds the label
     * from it.
     */
    private String[] riqi;
    //高亮的时间轴item范围
    private int highlightItemStart;
    /**
     * Together with highlightItemStart this forms a half-open range of adapter positions, start
     * inclusive and end exclusive, that CloudAdapter paints in the dark colour.
     */
    private int highlightItemEnd;
    /**
     * Set only by the fullscreen and exit buttons in onClick; onSensorChanged ignores every
     * reading while it is false.
     */
    private boolean isCanRotate;

    /**
     * Length of one ruler tick in milliseconds: data() divides each span's end minus start by it,
     * so a 10-minute span of 600000 ms takes 30 ticks.
     */
    private int itemTime = 20000;
    //当前通道
    private int channel = 0;
    private SimpleDateFormat simpleDateFormatnianyue = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * Day format used for the date label, selectShiJian and the expiry calculation in
     * tantaodialog.
     */
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");
    /**
     * Formats the elapsed recording time shown during a recording; a gap of 75000 ms shows as
     * 01:15.
     */
    private SimpleDateFormat simpleDateFormatfenmiao = new SimpleDateFormat("mm:ss");

    private boolean indexRequest = true;//初始化数据请求控制，true代表当前为第一次请求

    private boolean timeLineRequest = true;//timeLine报文请求控制，true代表当前已响应请求
    private boolean tracksRequest = true;//tracks报文请求控制，true代表当前已响应请求
    private boolean calendarRequest = true;//calendar报文请求控制，true代表当前已响应请求
    private boolean videoLableRequest = true;//videoLable报文请求控制，true代表当前已响应请求

    //屏幕宽度
    private int mWidth = 0;
    /**
     * mWidth and mHeight are read once in initView; each ruler tick is mWidth / 60 pixels wide,
     * and the fullscreen layout swaps the two values for landscape.
     */
    private int mHeight = 0;

    private int qianLuChuShiHeigh = 0;//前路视频初始高度
    private int isxiaochuangxianshi = 0;//控制小窗口显示。0显示，1隐藏
    //云盘视频
    private List<VideoBean> videoList = new ArrayList<>();

    private List<VideoBean> videoListHouLu = new ArrayList<>();
    /**
     * Channel argument actually sent by getCloudFileList: the requested channel, or -1 whenever
     * the current vehicle reports more than one camera.
     */
    private int isShuangLu = 0;
    //判断初始保存位置
    private int savevideoListi = 0;
    //每段时间轴的开始、结束时间
    private List<TimeLineBean.TimeLines> mTimeList = new ArrayList<>();
    //命令请求 0初始化请求 1用户请求
    private int mInitialRequest = 0;
    /**
     * Whole milliseconds of ruler movement still to apply in onScrolled; it shrinks as the walk
     * crosses from one span into the neighbouring one.
     */
    private int shengyuyaojiandemiao = 0;
    /**
     * Scroll time in milliseconds that has not yet reached the 1000 ms threshold, carried between
     * onScrolled calls and signed like the last dx.
     */
    private double yidongbuzuyimiao = 0;
    /**
     * Epoch-millisecond time under the centre of the ruler; scrolling, the playback timer,
     * onPauseLive and the span logic all read and move it.
     */
    private long intermediateTimestamp;
    /**
     * Adapter position taken as the ruler centre; positions 0 to 29 and those from quanjuitem - 30
     * on are padding with no time attached.
     */
    private int zhongjianPosition;
    
    private long recordtime;//record录像时刻

    //地图
    private AMap aMap;
    //轨迹上平滑移动的marker
    private SmoothMoveMarker smoothMarker;

    //是否重新开始倒计时
    public boolean recordshichang = true;
    /**
     * Counts MyHandler what-2 ticks; when it reaches 3 the recording stop gate recordshichang
     * reopens and the count restarts at 0.
     */
    private int recordShiChangs = 0;
    //保存之前的播放回放路劲
    private File videoListFile;

    /**
     * Time of the last accepted calendar tap, used by the 300 ms debounce in onClick.
     */
    private long mLastClickTime = 0;
    /**
     * Current playback speed; onClick compares it with exact literals to highlight a menu entry,
     * which works because only those same literals are ever assigned to it.
     */
    private double beishu = 1;

    /**
     * Step of the three-image guide: each tap moves it from 1 to 2 to 3, and the tap while on 3
     * hides the guide for good.
     */
    private int cloudYinDao = 1;

    
    /**
     * Set by onCalendarSelect when the tapped day appears in calendarBeanList, and reset to false
     * once the accepted day has been used.
     */
    private boolean isCalendar = false;//默认是日历

    //当前集合利用itemNode集合存储每段时间轴node首尾itemposition
    private List<ItemNode> mCloudList = new ArrayList<>();
    
    public boolean isPlayVideo = false;//正在正常播放时传true，带时间条的正常传false
    private double timingSecond = 0;//播放秒计时；
    private double mores = 0;//播放秒计时；
    /**
     * Recorded time per played time of the current segment, truncated to an int: 600000 ms
     * recorded over 60000 ms of playback gives 10.
     */
    private int multipleSecond = 0;
    
    private boolean isLocMine = false;//定位到自己
    
    //定时器播放
    private int yimiao = 0;
    /**
     * Last player position the timer accepted; positions less than 1000 ms past it are ignored,
     * and onStartLive resets it to 0 for a new start.
     */
    private long playtime = 0;
    
    /**
     * Millisecond remainder the timer carries between steps; once it reaches 1000, one extra
     * second is added to the step and 1000 is taken off.
     */
    private int duoyuxiangsu = 0;
    
    /**
     * Index in videoList of the segment the timer last placed the ruler on; only a change of this
     * index makes the timer re-centre the ruler.
     */
    int savevidei = 0;
    
    public static int isVis = 0;//点击全屏
    
    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and without a parent; the container argument
        // is not used.
        mBinding = FragmentDiskCloudBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds a new binding object to the view the base class attached, so every binding field
        // refers to the views on screen.
        mBinding = FragmentDiskCloudBinding.bind(view);
    }
    
    @Override
    protected void unBinder() {
        mBinding = null;
    }
    
    private void findView() {
        mBinding.tvCloudKaitongfuwu.setOnClickListener(this);
    }
    
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        findView();
        // The top bar gets the status-bar height plus 50 dp: with a 72 px status bar at density 3
        // that is 72 + 150 = 222 px.
        int statusBarHeights = CloudDiskFragment.getStatusBarHeight(requireContext());
        mWidth = getWindowWidth(requireContext());
        mHeight = getWindowHeight(requireContext());
        mBinding.rlTop.getLayoutParams().height = statusBarHeights + Dp2Px(requireContext(), 50);
        
        // Registered here and unregistered in onDestroyView, so onMessageEvent runs only while the
        // view exists.
        EventBus.getDefault().register(this);
        // MyHandler reaches the fragment through a WeakReference, so delayed span loads do not
        // keep a destroyed fragment reachable.
        mHandler = new MyHandler(this);
        mBinding.mapview.onCreate(savedInstanceState);//地图需随页面创建
        // getMap is called only after the MapView's onCreate above; the other MapView lifecycle
        // calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroyView.
        if (aMap == null) {
            aMap = mBinding.mapview.getMap();
        }
    }
    
    /**
     * 播放进度定时器：每秒同步时间条位置与轨迹点
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Position in milliseconds within the concatenated playlist, which begins at segment
            // savevideoListi because writeVideoList skips every earlier entry.
            long totalTimes = mBinding.cloudVideoView.getPlayDuration();//获取当前播放到的位置
            
            //是否播放完关闭
            if (totalTimes == -1) {
                // A position of -1 stops both players and ends the loop, because no further
                // message is posted on this path.
                mBinding.cloudVideoView.stopPlayback();
                mBinding.cloudVideoViewHoulu.stopPlayback();
                return;
            }
            
            // With less than 1000 ms of progress since the last accepted tick, the loop checks
            // again in a second without touching the ruler, so each step covers at least one
            // second of video.
            if ((totalTimes - playtime) < 1000) {
                handler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
            playtime = totalTimes;
            
            // Rounded through the '###.000' pattern back to a double; for a whole number of
            // milliseconds the value stays the same.
            double totalTimes0 = Double.parseDouble(new DecimalFormat("###.000").format(totalTimes));
            
            long vidoslayTimes = 0;//累计录像时长
            // Walks the playlist in order from savevideoListi, subtracting each played duration
            // until the remainder fits in segment i; afterwards totalTimes0 is the position inside
            // that segment. Example: played durations 60000 and 45000 with position 70000 land in
            // the second segment at 10000.
            for (int i = 0; i < videoList.size(); i++) {
                if (i >= savevideoListi) {
                    //从第一个播放完向后推移
                    if (totalTimes0 > videoList.get(i).getPlay_duration()) {
                        totalTimes0 = totalTimes0 - videoList.get(i).getPlay_duration();
                    } else {
                        // Only a change of segment re-centres the ruler; ticks inside one segment
                        // leave movement to the smooth stepping further down.
                        if (savevidei != i) {
                            savevidei = i;
                            
                            //依据当前播放时间定位
                            int items = 0;
                            //这里len不是真实时间，用于计算多余时间偏移
                            long len = vidoslayTimes;
                            // Finds the span holding the current centre, the last match winning;
                            // len then becomes the new segment's start minus that span's start,
                            // and the centre moves to items + len / itemTime. With the span
                            // starting at item 30 and an offset of 200000 ms, the centre becomes
                            // 40.
                            for (int i0 = 0; i0 < mCloudList.size(); i0++) {
                                
                                //中间位置是否落在该段内
                                if (zhongjianPosition >= mCloudList.get(i0).getStartItem()
                                        &&
                                        zhongjianPosition < mCloudList.get(i0).getEndItem()) {
                                    items = mCloudList.get(i0).getStartItem();
                                    //当前录像开始时间减去该段开始的时间
                                    len = videoList.get(i).getStart_time() - mTimeLineBean.getTimeLines().get(i0).getStart();
                                }
                            }
                            // The centre time jumps to the start of the segment that is now
                            // playing.
                            intermediateTimestamp = videoList.get(i).getStart_time();
                            zhongjianPosition = items
                                    + parseToInt(len / itemTime + "");
                            // Placing item n - 30 at the left edge puts item n in the middle,
                            // because 60 items of mWidth / 60 pixels fill the screen width.
                            CloudDiskFragment.MoveToPosition(manager, zhongjianPosition - 30);
                            mCloudAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                vidoslayTimes += (videoList.get(i).getEnd_time() - videoList.get(i).getStart_time());
            }
            
            
            //录像与实际时长倍数
            String duration = "" + (videoList.get(savevidei).getEnd_time() - videoList.get(savevidei).getStart_time());
            // Refreshes multipleSecond from the segment at savevidei: its recorded length divided
            // by its played length, truncated to an int.
            if (!TextUtils.isEmpty(duration)) {
                float f = Float.parseFloat(duration.trim());
                //取整数部分的
                multipleSecond = (int) (f / (videoList.get(savevidei).getPlay_duration()));
            }
            
            if (msg.what == 1) {
                // timingSecond is recomputed from the in-segment position, its previous value and
                // the carried remainder mores; the ruler moves only when it exceeds px2miao(), the
                // milliseconds one pixel stands for.
                timingSecond = totalTimes0 - timingSecond + mores;
                
                
                double px2miaos = px2miao();
                
                if (timingSecond > px2miaos) {
                    
                    mores = timingSecond - px2miaos;
                    mCloudAdapter.notifyDataSetChanged();
                    
                    //计算实际偏移量
                    double s = Math.abs(multipleSecond * -1) * px2miao();
                    // Worked case with multipleSecond 10 on a 1080 px screen: px2miao() is
                    // 1111.111, so s is 11111.11 and duoyuxiangsu grows by 11111 - 10000 = 1111;
                    // that reaches 1000, so s becomes 12111.11, the carry drops to 111, the
                    // children shift 12 px left and the centre time advances 12111 ms.
                    duoyuxiangsu = duoyuxiangsu + (int) s - (multipleSecond * 1000);
                    
                    //当计算之后多余部分>=1000，则认为上述计算存在误差，修正时间
                    if (duoyuxiangsu >= 1000) {
                        s += 1000;
                        duoyuxiangsu = (duoyuxiangsu - 1000);
                    }
                    // The cast binds before the division, so a step of 12111.11 moves the children
                    // 12 px; the negative sign slides later ticks towards the centre.
                    manager.offsetChildrenHorizontal(((int) s / 1000) * -1);
                    intermediateTimestamp = intermediateTimestamp + Math.round(s);
                    
                    // Places the map marker on the last track point at or before the centre time:
                    // before the first point it sits on the first one, at the last index on the
                    // last one, otherwise on point i when the time falls between points i and i +
                    // 1.
                    for (int i = 0; i < eventTracksBeanList.size(); i++) {
                        try {
                            if (intermediateTimestamp <= dateToStamp(eventTracksBeanList.get(0).getGpsTime())) {
                                //早于第一个轨迹点时停在起点
                                if (smoothMarker != null) {
                                    if (eventTracksBeanList.get(0) != null) {
                                        smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(0).getLat(), eventTracksBeanList.get(0).getLon())));
                                        smoothMarker.setRotate(eventTracksBeanList.get(0).getDirect());
                                    }
                                }
                                break;
                            }
                            
                            if (eventTracksBeanList.get(i) != null) {
                                //停顿在最后
                                if (i == eventTracksBeanList.size() - 1) {
                                    if (smoothMarker != null) {
                                        smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon())));
                                        smoothMarker.setRotate(eventTracksBeanList.get(i).getDirect());
                                    }
                                    break;
                                }
                                
                                
                                if (intermediateTimestamp >= dateToStamp(eventTracksBeanList.get(i).getGpsTime())
                                        &&
                                        intermediateTimestamp <= dateToStamp(eventTracksBeanList.get(i + 1).getGpsTime())) {
                                    if (smoothMarker != null) {
                                        smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon())));
                                        smoothMarker.setRotate(eventTracksBeanList.get(i).getDirect());
                                    }
                                    
                                    LatLng lngs = wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon()));
                                    VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                                    LatLng farLeft = visibleRegion.farLeft;
                                    LatLng farRight = visibleRegion.farRight;
                                    LatLng nearLeft = visibleRegion.nearLeft;
                                    LatLng nearRight = visibleRegion.nearRight;
                                    
                                    PolygonOptions rectOptions = new PolygonOptions();
                                    rectOptions.add(farLeft);
                                    rectOptions.add(farRight);
                                    rectOptions.add(nearLeft);
                                    rectOptions.add(nearRight);
                                    rectOptions.visible(false);
                                    // An invisible polygon built from the four corners of the
                                    // visible region exists only for the contains test and is
                                    // removed at once, so no overlay stays on the map.
                                    Polygon polygon = aMap.addPolygon(rectOptions);
                                    boolean contains = polygon.contains(lngs);
                                    polygon.remove();
                                    // When the marker's point is outside that polygon, the camera
                                    // recentres on it at zoom 19.
                                    if (!contains) {
                                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(lngs, 19.0f);
                                        aMap.moveCamera(cameraUpdate);
                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom));
                                    }
                                    break;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    
                }
                
                //一秒后再次执行
                handler.sendEmptyMessageDelayed(1, 1000);
            }
            super.handleMessage(msg);
        }
        
    };
    /**
     * 0 while the front player is the large view and 1 while the rear one is; screenshot,
     * recording, speed and fullscreen code all branch on it.
     */
    private int isqianluxiao = 0;
    //为1时切换前后路需先停止播放
    private int pase = 0;
    
    
    /**
     * While false, onSensorChanged waits for the sensor to agree with the orientation a button
     * requested before it switches orientation again.
     */
    private boolean isRotate = true;
    
    /**
     * Object id used for the last tracks request; setHistoryTrack passes it on to the label
     * request.
     */
    private int mObjectId;
    /**
     * objectid and userid are taken from the current vehicle and user in setUserVisibleHint and
     * onMessageEvent, and feed every request made by this page.
     */
    private int objectid;
    private int userid;
    //日历数据
    private List<CalendarBean> calendarBeanList = new ArrayList<>();

    private List<LatLng> points = new ArrayList<>();//保存轨迹点和标签点

    //云查询-轨迹集合两个中间都画轨迹线
    private List<LatLng> tracksList = new ArrayList<>();
    /**
     * Points of the chunk being drawn; only the drawing thread in setHistoryTrack reads and clears
     * it.
     */
    private List<LatLng> tracksListfenduan = new ArrayList<>();//当前分段的轨迹点
    private List<EventTracksBean> eventTracksBeanList = new ArrayList<>();//保存事件点的数据
    private List<VideoLable> eventBeanList = new ArrayList<>();//视频标签
    //轨迹开始时间，和结束时间
    private long tracksStartTime;
    /**
     * tracksStartTime and tracksEndTime bound the loaded track window; moveMarker does nothing
     * while the centre time lies outside it.
     */
    private long tracksEndTime;//轨迹时间戳
    private long requeststartTime;//请求时间戳
    private long requestendTime;//请求时间戳
    /**
     * Time strings of the last tracks request, reused by setHistoryTrack so the label request
     * covers the same window.
     */
    private String stime, etime;//日期
    private LatLng chezizuobiao;
    //全局item数量
    private int quanjuitem;
    //云查询-时间轴
    private TimeLineBean mTimeLineBean;
    private List<LatLng> latLngList = new ArrayList<>();//视频标签数据
    
    private String mRecordPath;//录像路径
    /**
     * Begin and end of the last segment-list request, which setVideoListBean turns into
     * smoothMarkerMoveTime.
     */
    private long mBeginTime;
    private long mEndTime;
    private Dialog dialog;//日历控件
    /**
     * Package prompt; it stays non-null while shown, which stops tiShiDialog from opening a second
     * one.
     */
    private Dialog tishidialog;
    /**
     * Speed menu, built on the first tap of the speed button and kept for later taps.
     */
    private PopupWindow mPopupWindow;
    private View popupWindowView;
    private LinearLayout ll_cloud_beishu;
    private TextView tv_beishu_0_8;
    private TextView tv_beishu_1;
    private TextView tv_beishu_1_25;
    private TextView tv_beishu_1_5;
    private TextView tv_beishu_2;
    // 标记线时间时长
    private int smoothMarkerMoveTime;
    
    
    //推送回放轨迹相关 结束
    
    final Handler threeHandler = new Handler() {
        // Counts three ticks before reopening the timeline gate: the first message arrives at once
        // and two more follow at one-second steps, so threemiao is true again about two seconds
        // after a request.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            threes++;
            if (threes == 3) {
                threes = 0;
                threemiao = true;
                threeHandler.removeMessages(1);
            } else {
                //一秒后再次执行
                threeHandler.sendEmptyMessageDelayed(1, 1000);
            }
            
        }
    };
    /**
     * Gate for the timeline request in onMessageEvent; it closes when a request is sent and
     * threeHandler reopens it.
     */
    private boolean threemiao = true;
    private int threes = 0;
    private JSONArray taocanjsonArray = new JSONArray();//流量及存储套餐
    /**
     * Emptied again right after it is posted on EventBus in setUserPackageBean, so it only holds
     * data during that call.
     */
    public JSONArray taocanjsonArrayLive = new JSONArray();//流量套餐
    
    /**
     * Subscription of the one-second recording clock; every path that stops a recording disposes
     * it.
     */
    private Disposable mRecordCountDownDispo;

    @Override
    protected void initListener() {
        super.initListener();
        // Captures the front player's first non-zero height and then removes itself;
        // isVideoFullScreen restores that height when leaving fullscreen.
        mBinding.cloudVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                qianLuChuShiHeigh = mBinding.cloudVideoView.getHeight();
                if (qianLuChuShiHeigh != 0) {
                    mBinding.cloudVideoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);//防止重复执行
                }
            }
        });
        // Returning true marks every marker tap as handled by this listener.
        aMap.setOnMarkerClickListener(marker -> {
            return true;
        });
        mBinding.cloudVideoView.setmControlLayoutBottomHide(true);
        mBinding.cloudVideoView.isLive();
        mBinding.cloudVideoViewHoulu.setmControlLayoutBottomHide(true);
        mBinding.cloudVideoViewHoulu.isLive();
        mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(false);//控制隐藏图片
        mBinding.ivCalendar.setOnClickListener(this); //打开日历
        mBinding.ivTaocan.setOnClickListener(this); //查看套餐
        mBinding.ivScreenShot.setOnClickListener(this); //前路截图
        mBinding.ivScreenShots.setOnClickListener(this); //后路截图
        mBinding.ivRecord.setOnClickListener(this); //前路录像
        mBinding.ivRecords.setOnClickListener(this); //后路录像
        mBinding.ivBeishu.setOnClickListener(this); //倍数播放
        mBinding.ivFullscreen.setOnClickListener(this); //放大
        mBinding.ivExitfullscreen.setOnClickListener(this); //退出全屏
        mBinding.llCloudShijian.setOnClickListener(this);
        mBinding.ivYindao.setOnClickListener(this);
        mBinding.llCloudDisk.setOnClickListener(this);
        mBinding.cloudVideoView.setOnOnHttpVideoListener(this);
        mBinding.cloudVideoView.setOnRecordStopListener(this::onRecordStop);
        mBinding.cloudVideoViewHoulu.setOnOnHttpVideoListener(this);
        mBinding.cloudVideoViewHoulu.setOnRecordStopListener(this::onRecordStop);
        mBinding.ivShuangluyincang.setOnClickListener(v -> {
            if (isxiaochuangxianshi == 0) {
                isxiaochuangxianshi = 1;//进行隐藏
                //判断当前是前路大屏还是后路大屏,0隐藏后路
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.removeViewHou();
                } else {
                    mBinding.cloudVideoView.setVisibility(View.GONE);
                    mBinding.cloudVideoView.removeViewQian();
                }
            } else {
                isxiaochuangxianshi = 0;//进行显示
                // When nothing is playing, both players are stopped before being shown again, and
                // pase returns to 0 since neither is paused any more.
                if (!isPlayVideo) {
                    pase = 0;
                    mBinding.cloudVideoViewHoulu.stopPlayback();
                    mBinding.cloudVideoView.stopPlayback();
                }
                //0代表前路为大屏
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
                } else {
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
                }
            }
        });
        slidingMonitor();
        initHomeLayoutListener();
        // The guide image shows until the last guide tap stores '1'; an empty stored value counts
        // the same as '0'.
        if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_FIRST")) || "".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_FIRST").trim())) {
            mBinding.ivYindao.setVisibility(View.VISIBLE);
        }
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        // Without a vehicle the page shows the bind prompt, clears the ruler and map, and sets the
        // labels to today with the whole-day range.
        if (currentVehicle == null) {
            mBinding.cloudVideoView.setVisibility(View.GONE);
            //说明当前账号下没有车，显示绑定车辆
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
            mBinding.tvCloudHms.setText("00:00-23:59");
            addRound();
        }
        //绑定LiveData
        mViewModel.getLoadingLiveData().observe(this, it -> {
                    if (it) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
        );
        // Every error ends the loading state, even when other request flags are still false.
        mViewModel.getErrorLiveData().observe(this, it -> {
            hideLoading();
            //只在可见时提示错误
            if ((isVisibleToUser || !isHidden()) && it.getErrorCode() != 103) {
                toast(it.getErrorMsg());
            }
        });
        // Each response lands in one setter below, and the setters set again the request flag
        // their request cleared.
        mViewModel.getVideoListBeanLiveData().observe(this, this::setVideoListBean);
        mViewModel.getTimeLineLiveData().observe(this, this::setTimeLine);
        mViewModel.getUserPackageBeanLiveData().observe(this, this::setUserPackageBean);
        mViewModel.getCalendarBeanLiveData().observe(this, this::setCalendarBean);
        mViewModel.getHistoryTrackLiveData().observe(this, this::setHistoryTrack);
        mViewModel.getVideoLabelLiveData().observe(this, this::setVideoLabel);

    }

    /**
     * Rebuilds the label markers: each non-null label's start point is converted from GPS to map
     * coordinates, drawn with the label icon and added to points, then the camera fits every point
     * gathered so far. Markers are added on top of what the map already holds; the aMap.clear() in
     * setHistoryTrack is what removes older ones.
     */
    private void setVideoLabel(List<VideoLable> videoLableList) {
        videoLableRequest = true;
        eventBeanList.clear();
        latLngList.clear();
        for (int i = 0; i < videoLableList.size(); i++) {
            VideoLable videoLable = videoLableList.get(i);
            if (videoLable != null) {
                eventBeanList.add(videoLable);
                LatLng wgsLatLng = wgsToGaoDe(new LatLng(videoLable.getStartLat(), videoLable.getStartLon()));
                latLngList.add(wgsLatLng);
            }
        }
        //进行添加标记
        for (int i = 0; i < latLngList.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.snippet(latLngList.get(i).latitude + "," + latLngList.get(i).longitude);   // 把maker的经纬度写入snippet
            markerOptions.position(latLngList.get(i));
            markerOptions.draggable(false);
            View layout = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
            ImageView ivshi = (ImageView) layout.findViewById(R.id.page_image);
            ivshi.setVisibility(View.VISIBLE);
            ImageView ivqi = (ImageView) layout.findViewById(R.id.page_image_qi);
            ivqi.setVisibility(View.GONE);
            ImageView ivzhong = (ImageView) layout.findViewById(R.id.page_image_zhong);
            ivzhong.setVisibility(View.GONE);
            markerOptions.icon(BitmapDescriptorFactory.fromView(layout));
            markerOptions.setFlat(false);
            aMap.addMarker(markerOptions);//标记地图的点
            points.add(latLngList.get(i));
        }
        //刷新坐标和视频轨迹
        zoomToSpan(points);
        //进行http全控制，是否进行dissmiss Loading
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
    }

    //历史轨迹定义
    private void setHistoryTrack(List<EventTracksBean> eventTracksBeanList) {
        // Clears the map and every point list before drawing the new track, so labels and markers
        // from the previous window disappear too; the label request at the end of this method
        // draws labels again for the same window.
        points.clear();//清楚所有标记，包括停车，事件点
        tracksList.clear();//清除上次轨迹
        aMap.clear();
        this.eventTracksBeanList.clear();
        tracksRequest = true;
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
        //画轨迹
        new Thread(() -> {
            // Conversion and drawing run on a worker thread; each change to fields the UI reads is
            // posted with runOnUiThread.
            int zhelijishu = 0;
            for (int i = 0; i < eventTracksBeanList.size(); i++) {
                EventTracksBean eventTrackBean = eventTracksBeanList.get(i);
                if (eventTrackBean != null) {
                    try {
                        LatLng wgsLatLng = wgsToGaoDe(new LatLng(eventTrackBean.getLat(), eventTrackBean.getLon()));
                        // Posted rather than added here, so these lists change only on the main
                        // thread; a point whose conversion throws is skipped and not counted.
                        requireActivity().runOnUiThread(() -> {
                            this.eventTracksBeanList.add(eventTrackBean);
                            points.add(wgsLatLng);
                            tracksList.add(wgsLatLng);
                        });
                        //每2000个点进行分段，绘制后sleep 2秒
                        zhelijishu++;
                        tracksListfenduan.add(wgsLatLng);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A chunk is drawn every 2000 points and at the last point, and a copy is
                    // handed to the UI thread because tracksListfenduan is cleared right after.
                    // Example: 4500 points draw chunks of 2000, 2000 and 500, with a 2 s pause
                    // after each full chunk.
                    if (zhelijishu == 2000 || i == eventTracksBeanList.size() - 1) {
                        try {
                            //画轨迹
                            List<LatLng> fenduan = new ArrayList<>(tracksListfenduan);
                            requireActivity().runOnUiThread(() -> aMap.addPolyline(new PolylineOptions().addAll(fenduan).width(40).setUseTexture(true).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guijixian))));
                            tracksListfenduan.clear();
                            if (zhelijishu == 2000) {
                                Thread.sleep(2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        zhelijishu = 0;
                    }
                }
            }
            //进行轨迹绘制
            requireActivity().runOnUiThread(() -> {
            // Posts from one thread run in order on the main thread, so every list addition above
            // has happened before this block reads tracksList.
            if (tracksList != null && !tracksList.isEmpty() && tracksList.get(0) != null) {
                // These camera bounds use only the first and last track points; zoomToSpan below
                // then refits the camera to all of points.
                LatLngBounds bounds = new LatLngBounds(this.tracksList.get(0), this.tracksList.get(this.tracksList.size() - 1));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                // A new SmoothMoveMarker is made for each track and replaces the previous one in
                // smoothMarker.
                smoothMarker = new SmoothMoveMarker(aMap);
                // 设置滑动的图标
                smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.qiche));
                // The car icon starts turned to the first track point's direction.
                smoothMarker.setRotate(this.eventTracksBeanList.get(0).getDirect());
                //添加起点标记
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.snippet(this.tracksList.get(0).latitude + "," + points.get(0).longitude);   // 把maker的经纬度写入snippet
                markerOptions.position(this.tracksList.get(0));
                markerOptions.draggable(false);
                View layout = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
                ImageView ivshi = (ImageView) layout.findViewById(R.id.page_image);
                ivshi.setVisibility(View.GONE);
                ImageView ivqi = (ImageView) layout.findViewById(R.id.page_image_qi);
                ivqi.setVisibility(View.VISIBLE);
                ImageView ivzhong = (ImageView) layout.findViewById(R.id.page_image_zhong);
                ivzhong.setVisibility(View.GONE);
                markerOptions.icon(BitmapDescriptorFactory.fromView(layout));
                markerOptions.setFlat(true);
                aMap.addMarker(markerOptions);
                //添加终点标记
                MarkerOptions markerOptions1 = new MarkerOptions();
                markerOptions1.snippet(this.tracksList.get(this.tracksList.size() - 1).latitude + "," + points.get(points.size() - 1).longitude);   // 把maker的经纬度写入snippet
                markerOptions1.position(this.tracksList.get(this.tracksList.size() - 1));
                markerOptions1.draggable(false);
                View layout1 = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
                ImageView ivshi1 = (ImageView) layout1.findViewById(R.id.page_image);
                ivshi1.setVisibility(View.GONE);
                ImageView ivqi1 = (ImageView) layout1.findViewById(R.id.page_image_qi);
                ivqi1.setVisibility(View.GONE);
                ImageView ivzhong1 = (ImageView) layout1.findViewById(R.id.page_image_zhong);
                ivzhong1.setVisibility(View.VISIBLE);
                markerOptions1.icon(BitmapDescriptorFactory.fromView(layout1));
                markerOptions1.setFlat(true);
                aMap.addMarker(markerOptions1);
                //刷新坐标和视频轨迹
                zoomToSpan(points);
                // Places the marker for the current centre time at once, without waiting for
                // playback.
                moveMarker(mBinding.rvCloudShijianzhou);
            }
            });
        }).start();
        // stime, etime and mObjectId were stored by getTracks, so the labels cover the same window
        // as this track, and mInitialRequest carries the caller's response flag along.
        getVideoLabel(stime, etime, mObjectId, 3, mInitialRequest);
    }

    /**
     * calendarBeanList was cleared in getCalendar, so adding here keeps only this month's days;
     * the dialog opens here when none is showing, which is how a calendar tap leads to the dialog.
     */
    private void setCalendarBean(List<CalendarBean> calendarBeans) {
        calendarRequest = true;
        calendarBeanList.addAll(calendarBeans);
        addRound();
        if (mcalendarView != null)
            mcalendarView.update();
        if (dialog == null) {
            calendarDialog();
        }
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
    }

    /**
     * Splits packages into storage packages, which have a cloud recorder package, and live
     * packages, which do not, after emptying both arrays from the end. The storage array feeds
     * tantaodialog; the live array is posted as a string on EventBus and then emptied.
     */
    private void setUserPackageBean(List<UserPackageBean> userPackageBeans) {
        for (int i = taocanjsonArray.length() - 1; i >= 0; i--) {
            taocanjsonArray.remove(i);
        }
        for (int i = taocanjsonArrayLive.length() - 1; i >= 0; i--) {
            taocanjsonArrayLive.remove(i);
        }
        for (int i = 0; i < userPackageBeans.size(); i++) {
            UserPackageBean userPackageBean = userPackageBeans.get(i);
            // Kept as the JSON the server sent: the prompts read them with getJSONObject.
            JSONObject packageJson;
            try {
                packageJson = new JSONObject(new Gson().toJson(userPackageBean));
            } catch (JSONException e) {
                continue;
            }
            if (userPackageBean.getCloudRecorderPackage() == null) {
                //当前为直播套餐
                taocanjsonArrayLive.put(packageJson);
            } else {
                taocanjsonArray.put(packageJson);//存储套餐
            }
        }
        // The prompt only opens while the activity's position is 1 and the guide image is hidden.
        if (((MainActivity3) requireActivity()).position == 1 && mBinding.ivYindao.getVisibility() != View.VISIBLE) {
            tantaodialog();
        }
        EventBus.getDefault().post(new MessageEvent("event_message_taocan_live", taocanjsonArrayLive.toString()));
        for (int i = taocanjsonArrayLive.length() - 1; i >= 0; i--) {
            taocanjsonArrayLive.remove(i);
        }
    }

    /**
     * Resets the page and fills the ruler from the response; get(size - 1) needs at least one
     * timeline entry, and an empty list throws here.
     */
    private void setTimeLine(TimeLineBean timeLineBean) {
        timeLineRequest = true;
        if (mInitialRequest == 0) {
            initDate();
        }
        initDate();
        mBinding.cloudVideoView.setVisibility(View.VISIBLE);
        if (currentVehicle != null && currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1) {
            mBinding.cloudVideoView.setVisibility(View.VISIBLE);
            mBinding.ivShuangluyincang.setVisibility(View.VISIBLE);//双路显示
        }
        mBinding.llCloudBangdinghoushiyong.setVisibility(View.GONE);
        mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
        mBinding.ivScreenShot.setVisibility(View.VISIBLE);
        mBinding.ivRecord.setVisibility(View.VISIBLE);
        mBinding.ivRecords.setVisibility(View.VISIBLE);
        mBinding.ivScreenShots.setVisibility(View.VISIBLE);
        List<TimeLineBean.TimeLines> tablist = timeLineBean.getTimeLines();
        // mTimeList was cleared by initDate just above, so it holds only this response's entries.
        mTimeList.addAll(tablist);
        mBinding.tvCloudYmd.setText(stampToDate(timeLineBean.getBeginTime() + "", simpleDateFormatnianyueri));
        selectShiJian = stampToDate(timeLineBean.getBeginTime() + "", simpleDateFormatnianyueri);
        // The range label shows the last span, which is the one data() centres on and loads.
        mBinding.tvCloudHms.setText(stampToDate(mTimeList.get(mTimeList.size() - 1).getStart() + "", simpleDateFormatshifen) + "-" + stampToDate(mTimeList.get(mTimeList.size() - 1).getEnd() + "", simpleDateFormatshifen));
        // data() runs before mTimeLineBean is replaced, but it reads only its argument.
        data(timeLineBean, mInitialRequest);
        mTimeLineBean = timeLineBean;
    }

    /**
     * @param videoListBean 历史或播放视频集合
     */
    private void setVideoListBean(VideoListBean videoListBean) {
        // Channel 0 goes to videoList and every other channel to videoListHouLu; both players stop
        // first, so whatever played before is replaced.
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
            if (videoBean.getChannle() == 0) {
                videoList.add(videoBean);
            } else {
                videoListHouLu.add(videoBean);
            }
        }

        // Only the segment holding the centre time is loaded: its cover, its speed ratio and a
        // playlist from it to the end. Without such a segment no playlist is written and both
        // players stay stopped.
        for (int i = 0; i < videoList.size(); i++) {
            if (intermediateTimestamp >= videoList.get(i).getStart_time()
                    && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                mBinding.cloudVideoView.cover(videoList.get(i).getThumb_url());
                String totalTime = (videoList.get(i).getEnd_time() - videoList.get(i).getStart_time()) + "";
                if (!TextUtils.isEmpty(totalTime)) {
                    multipleSecond = (int) (Float.parseFloat(totalTime.trim()) / videoList.get(i).getPlay_duration());
                }
                writeVideoList(videoList, i);

                if (null != videoListHouLu && videoListHouLu.size() != 0) {
                    // The rear list is indexed like the front list, so segment i of each is loaded
                    // together.
                    writeVideoListHouLu(videoListHouLu, i);
                    mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(i).getThumb_url());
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
                    // With no rear segments the rear view is hidden, and if it was the large view
                    // the front view is swapped back to full size.
                    mBinding.ivShuangluyincang.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.removeViewHou();

                    if (isqianluxiao == 1) {
                        qiehuanDianjiQianLu();
                        mBinding.cloudVideoView.isBoFangTuPianVis(true);
                        mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(false);
                        isqianluxiao = 0;
                    }
                }
            }
            videoList.get(i).getPlay_duration();
            if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
                CloudDiskFragment.this.hideLoading();
            }
        }
        // Seconds between the bounds of the last segment-list request; a 600000 ms span gives 600.
        smoothMarkerMoveTime = getTimeTracks(mBeginTime, mEndTime);
    }


    /**
     * Returns 0 for null or empty text; other text must be a plain int, or Integer.parseInt throws
     * NumberFormatException.
     */
    private int parseToInt(String num) {
        if (!TextUtils.isEmpty(num)) {
            return Integer.parseInt(num.trim());
        }
        return 0;
    }


    //初始化DZStickyNav回调监听
    private void initHomeLayoutListener() {
        // Both pull callbacks stop playback, the timer and the marker, then request the timeline
        // again with the current bounds and response 1; they differ only in the types argument, 1
        // or 0. Both read mTimeLineBean's bounds.
        mBinding.headHomeLayout.setOnStartActivity(new DZStickyNavLayouts.OnStartActivityListener() {
            @Override
            public void onStart() {
                mBinding.cloudVideoView.stopAnim();
                mBinding.cloudVideoView.stopPlayback();
                mBinding.cloudVideoViewHoulu.stopAnim();
                mBinding.cloudVideoViewHoulu.stopPlayback();
                handler.removeMessages(1);
                if (smoothMarker != null) {
                    smoothMarker.stopMove();
                }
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


    /**
     * Requests the segment list for one span and keeps its bounds in mBeginTime and mEndTime. An
     * active recording is stopped and its clock cleared first, because the response stops both
     * players.
     */
    private void getCloudFileList(int objectID, int channel, long begin_time, long end_time, int response) {
        isShuangLu = channel;
        mBeginTime = begin_time;
        mEndTime = end_time;
        if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1) {
            isShuangLu = -1;
        }
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            if (mBinding.cloudVideoView != null && mBinding.cloudVideoView.mMediaPlayer != null) {
                stopRecordingPlayer();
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
        indexRequest = false;
        mViewModel.getCloudFileList(userid, objectID, isShuangLu, begin_time, end_time, response != 0);
    }

    /**
     * Writes an ffconcat playlist of the segments from savevideoListis to the end and hands it to
     * the front player; savevideoListi is set first, since the timer treats that index as playlist
     * position 0. Each entry plays the URL through the ijkio cache with its duration in seconds,
     * 60000 ms giving 60.0, and names a cache file in the Movies directory after the URL's last
     * path part.
     */
    private void writeVideoList(List<VideoBean> videoList, int savevideoListis) {
        savevideoListi = savevideoListis;
        videoListFile = new File(CartoolsApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "videoList.ffcat");
        // The writer below opens in append mode, so deleting the old file is what keeps entries of
        // the previous list out.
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

                    // The map file keeps the text before the first dot: a last path part
                    // 'clip.mp4' gives cache file 'clip.mp4' and map file 'clip.map'.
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
        // setVideoPath and setURL both receive the playlist path, not a segment URL.
        mBinding.cloudVideoView.setVideoPath(videoListFile.getPath());
        mBinding.cloudVideoView.setURL(videoListFile.getPath());

    }

    /**
     * Same playlist format for the rear player in its own file; it also sets savevideoListi and
     * videoListFile, and callers pass the same index they passed for the front list.
     */
    private void writeVideoListHouLu(List<VideoBean> videoList, int savevideoListis) {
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
        // Stores response as mInitialRequest, which later requests reuse, and clears the timeline
        // flag until setTimeLine runs.
        mInitialRequest = response;
        timeLineRequest = false;
        mViewModel.getCloudTimeLine(userid, objectID, channel, date, begin_time, end_time, types, response != 0);
    }

    private void slidingMonitor() {
        // Drives the centre time from user scrolling: onScrolled moves intermediateTimestamp
        // across spans while the ruler moves, and onScrollStateChanged loads the matching segment
        // once the ruler stops.
        mBinding.rvCloudShijianzhou.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //此方法只适合RecyclerView的LayoutManager为LinearLayoutManager的情况
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                //最后一个可见的itemPosition
                int lastItemPosition = linearManager.findLastVisibleItemPosition();
                //第一个可见itemPosition
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                // Centre as the average of the first and last visible positions, rounded down; it
                // is recomputed on every state change.
                zhongjianPosition = (lastItemPosition + firstItemPosition) / 2;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是当前layoutManager是否为LinearLayoutManager
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Without spans or timeline entries there is nothing to load, so both
                        // players stop.
                        if (mCloudList.size() == 0 || mTimeLineBean.getTimeLines().size() == 0) {
                            mBinding.cloudVideoView.stopPlayback();
                            mBinding.cloudVideoViewHoulu.stopPlayback();

                            return;
                        }
                        // Position 29 is the last padding tick and is treated as the first real
                        // tick, 30.
                        if (zhongjianPosition == 29) {
                            zhongjianPosition = 30;
                        }
                        if (zhongjianPosition == mCloudList.size() - 30) {
                            intermediateTimestamp = mTimeLineBean.getTimeLines().get(mTimeLineBean
                                    .getTimeLines().size() - 1).getEnd();
                            mBinding.tvTimeShijianzhou.setText(stampToDate(intermediateTimestamp +
                                    "", simpleDateFormatshifen)
                                    + "");
                        } else if (zhongjianPosition == 29) {

                            intermediateTimestamp = mTimeLineBean.getTimeLines().get(0)
                                    .getStart();
                            requeststartTime = mTimeLineBean.getTimeLines().get(0)
                                    .getStart();
                            requestendTime = mTimeLineBean.getTimeLines().get(0)
                                    .getEnd();

                            Bundle bundle = new Bundle();
                            bundle.putLong("startTime", requeststartTime);
                            bundle.putLong("endTime", requestendTime);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.setData(bundle);
                            mHandler.sendMessageDelayed(message, 1000);


                            mBinding.tvTimeShijianzhou.setText(stampToDate(intermediateTimestamp +
                                    "", simpleDateFormatshifen)
                                    + "");
                        } else {
                            // Finds the span under the centre and the tick offset miao inside it.
                            for (int i = 0; i < mCloudList.size(); i++) {
                                if (zhongjianPosition >= mCloudList.get(i).getStartItem() &&
                                        zhongjianPosition < mCloudList.get(i).getEndItem()) {
                                    int miao = (zhongjianPosition - mCloudList.get(i)
                                            .getStartItem());
                                    if (i >= mTimeLineBean.getTimeLines().size()) {
                                        return;
                                    }
                                    long timeLines1 = mTimeLineBean.getTimeLines().get(i).getStart
                                            () + itemTime * miao;
                                    // The centre time is re-snapped only when the ruler and
                                    // intermediateTimestamp disagree by more than one tick, and
                                    // the snapped value is one tick past the tick start. Example:
                                    // span start S, miao 5 and a current time of S + 40000 differ
                                    // by 60000, more than 20000, so the time becomes S + 120000.
                                    if (Math.abs(intermediateTimestamp - timeLines1) > itemTime) {
                                        highlightItemStart = mCloudList.get(i).getStartItem();
                                        highlightItemEnd = mCloudList.get(i).getEndItem();
                                        intermediateTimestamp = mTimeLineBean.getTimeLines().get(i)
                                                .getStart() + miao * itemTime;
                                        intermediateTimestamp = intermediateTimestamp + itemTime;
                                        mBinding.tvTimeShijianzhou.setText(stampToDate(intermediateTimestamp +
                                                "", simpleDateFormatshifen)
                                                + "");
                                    }
                                    //停止当前的播放
                                    mBinding.cloudVideoView.stopPlayback();
                                    mBinding.cloudVideoViewHoulu.stopPlayback();
                                    handler.removeMessages(1);
                                    // Looks for a front segment holding the new time; if found,
                                    // both playlists restart from it, and playback resumes when
                                    // something was playing before the drag.
                                    boolean isExiest = false;
                                    for (int j = 0; j < videoList.size(); j++) {
                                        if (intermediateTimestamp >= videoList.get(j)
                                                .getStart_time() && intermediateTimestamp <=
                                                videoList.get(j).getEnd_time()) {
                                            isExiest = true;

                                            mBinding.cloudVideoView.cover(videoList.get(j)
                                                    .getThumb_url());
                                            writeVideoList(videoList, j);
                                            writeVideoListHouLu(videoListHouLu, j);
                                            if (videoListHouLu.size() != 0) {
                                                mBinding.cloudVideoViewHoulu.cover(videoListHouLu
                                                        .get
                                                                (j)
                                                        .getThumb_url());
                                            }
                                            String videolong = videoList.get(j).getEnd_time() -
                                                    videoList.get(j)
                                                            .getStart_time() + "";
                                            if (!TextUtils.isEmpty(videolong)) {
                                                float trim = Float.parseFloat(videolong.trim());
                                                multipleSecond = (int) (trim / videoList.get(j)
                                                        .getPlay_duration());
                                            }

                                            if (CloudDiskFragment.this.isPlayVideo) {
                                                mBinding.cloudVideoView.liveBoFang();
                                                if (currentVehicle.getCameraInfo() != null &&
                                                        currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                                                    mBinding.cloudVideoViewHoulu.liveBoFang();
                                                }
                                            }
                                        }
                                    }
                                    // When no loaded segment covers the time, the span's tracks
                                    // and segments are loaded through MyHandler after 1 s;
                                    // onScrolled removes that message, so another drag within the
                                    // second cancels the load.
                                    if (isExiest) {
                                        isExiest = false;
                                    } else {
                                        requeststartTime = mTimeLineBean.getTimeLines().get(i)
                                                .getStart();
                                        requestendTime = mTimeLineBean.getTimeLines().get(i)
                                                .getEnd();
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("startTime", requeststartTime);
                                        bundle.putLong("endTime", requestendTime);
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        message.setData(bundle);
                                        mHandler.sendMessageDelayed(message, 1000);
                                        mBinding.tvCloudHms.setText(MessageFormat.format("{0}-{1}",
                                                stampToDate(requeststartTime + "",
                                                        simpleDateFormatshifen), stampToDate
                                                        (requestendTime + "", simpleDateFormatshifen)));
                                    }
                                }
                            }
                        }
                    }
                    // Re-enables the player's drag flag that onScrolled cleared.
                    mBinding.cloudVideoView.setIsTuoDong(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Calls without horizontal movement change nothing.
                if (dx == 0) {
                     return ;
                 }
                mBinding.cloudVideoView.setIsTuoDong(false);
               mHandler.removeMessages(1);
                mBinding.tvTimeShijianzhou.setVisibility(View.VISIBLE);
                // The centre-time label fades out over 3 s and then becomes invisible; every
                // scroll restarts the fade.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(3000);
                mBinding.tvTimeShijianzhou.setAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBinding.tvTimeShijianzhou.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBinding.tvTimeShijianzhou.startAnimation(alphaAnimation);

                // Converts pixels to milliseconds at px2miao() per pixel and sums them; nothing
                // moves until 1000 ms have built up. Example on a 1080 px screen: dx 2 gives
                // 2222.222 ms, so 2222 ms are applied and 0.222 ms carries, signed like dx.
                double miao = dx * px2miao();
                BigDecimal bd = new BigDecimal(miao);
                bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                double v = Double.parseDouble(bd.toString());
                yidongbuzuyimiao = v + yidongbuzuyimiao;
                if (Math.abs(yidongbuzuyimiao) < 1000) {
                    return;
                }
                yidongbuzuyimiao = Math.abs(yidongbuzuyimiao);
                shengyuyaojiandemiao = (int) yidongbuzuyimiao;
                yidongbuzuyimiao = yidongbuzuyimiao - shengyuyaojiandemiao;
                if (dx < 0) {
                    yidongbuzuyimiao = 0 - yidongbuzuyimiao;
                }
                //处理滑动逻辑
                if (dx < 0) {
                    // Backward walk from the last span down: find the span holding the time; if
                    // its start is far enough away, step back inside it, otherwise use up the part
                    // down to the start and jump to the previous span's end, where the next lower
                    // j takes the rest. In the first span the time stops at its start.
                    for(int j=mTimeLineBean.getTimeLines().size()-1; j>=0; j--){
                        if (intermediateTimestamp >=
                                mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <=
                                mTimeLineBean.getTimeLines().get(j).getEnd()) {
                            long start = mTimeLineBean.getTimeLines().get(j).getStart();
                            if (intermediateTimestamp - start >= shengyuyaojiandemiao) {

                                intermediateTimestamp = intermediateTimestamp -
                                        shengyuyaojiandemiao;

                                mBinding.tvTimeShijianzhou.
                                        setText(MessageFormat.format("{0}", stampToDate
                                                (intermediateTimestamp + "", simpleDateFormatshifen)));

                                if (intermediateTimestamp >=
                                        mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <
                                        mTimeLineBean.getTimeLines().get(j).getEnd()) {
                                    highlightItemStart = mCloudList.get(j).getStartItem();
                                    highlightItemEnd = mCloudList.get(j).getEndItem();
                                }
                                mCloudAdapter.notifyDataSetChanged();
                                moveMarker(recyclerView);
                                return;
                            } else {
                                if (j - 1 < 0) {
                                    intermediateTimestamp = mTimeLineBean
                                            .getTimeLines().get(j).getStart();
                                    mBinding.tvTimeShijianzhou.
                                            setText(MessageFormat.format("{0}", stampToDate
                                                    (intermediateTimestamp + "", simpleDateFormatshifen)));
                                    return;
                                }
                                long l = intermediateTimestamp - mTimeLineBean
                                        .getTimeLines().get(j).getStart();
                                shengyuyaojiandemiao = (int) (shengyuyaojiandemiao - l);
                                intermediateTimestamp = mTimeLineBean.getTimeLines().get(j - 1)
                                        .getEnd();
                            }
                        }
                     }

                } else if (dx > 0) {
                    // Forward mirror: step inside the span when its end is far enough away,
                    // otherwise use up the part to the end and jump to the next span's start; in
                    // the last span the time stops at its end.
                    for (int j = 0; j < mTimeLineBean.getTimeLines().size(); j++) {
                         if (intermediateTimestamp >=
                                mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <=
                                mTimeLineBean.getTimeLines().get(j).getEnd()) {
                             long end = mTimeLineBean.getTimeLines().get(j).getEnd();
                            if (end - intermediateTimestamp >= shengyuyaojiandemiao) {

                                intermediateTimestamp = intermediateTimestamp +
                                        shengyuyaojiandemiao;

                                mBinding.tvTimeShijianzhou.
                                        setText(MessageFormat.format("{0}", stampToDate
                                                (intermediateTimestamp + "", simpleDateFormatshifen)));

                                if (intermediateTimestamp >=
                                        mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <
                                        mTimeLineBean.getTimeLines().get(j).getEnd()) {
                                    highlightItemStart = mCloudList.get(j).getStartItem();
                                    highlightItemEnd = mCloudList.get(j).getEndItem();
                                }
                                moveMarker(recyclerView);
                                mCloudAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                if (j + 1 >= mTimeLineBean.getTimeLines().size()) {
                                    intermediateTimestamp = mTimeLineBean
                                            .getTimeLines().get(mTimeLineBean
                                                    .getTimeLines().size() - 1).getEnd();
                                    mBinding.tvTimeShijianzhou.
                                            setText(MessageFormat.format("{0}", stampToDate
                                                    (intermediateTimestamp + "", simpleDateFormatshifen)));
                                    return;
                                }
                                long l = mTimeLineBean
                                        .getTimeLines().get(j).getEnd() - intermediateTimestamp;
                                shengyuyaojiandemiao = (int) (shengyuyaojiandemiao - l);
                                intermediateTimestamp = mTimeLineBean.getTimeLines().get(j + 1)
                                        .getStart();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 移动marker
     */
    private void moveMarker(RecyclerView recyclerView) {
        // Does nothing while the centre time lies outside the loaded track window.
        if (intermediateTimestamp < tracksStartTime || intermediateTimestamp > tracksEndTime) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Here the centre rounds up: first 10 and last 69 sum to 79, giving position 40.
        int middle = (lastItemPosition + firstItemPosition);
        if (middle % 2 == 0) {
            zhongjianPosition = middle / 2;
        } else {
            zhongjianPosition = (middle / 2 + 1);
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        // Marker placement follows the same rule as the playback timer: first point before the
        // track starts, last point at the end, otherwise the last point at or before the centre
        // time, with the camera recentred when that point is off screen.
        if (tracksList.size() != 0) {
            //获取中间时间是否在两段轨迹点时间之间
            for (int i = 0; i < eventTracksBeanList.size(); i++) {
                try {
                    //判断时间戳是否在集合范围之内 在开始时间交点之前
                    if (intermediateTimestamp <= dateToStamp(eventTracksBeanList.get(0).getGpsTime())) {

                        if (smoothMarker != null) {
                            smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(0).getLat(), eventTracksBeanList.get(0).getLon())));
                            smoothMarker.setRotate(eventTracksBeanList.get(0).getDirect());
                        }
                        break;
                    }
                    //在交点第后集合
                    else if (i == eventTracksBeanList.size() - 1) {
                        if (smoothMarker != null) {
                            smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon())));
                            smoothMarker.setRotate(eventTracksBeanList.get(i).getDirect());
                        }
                        break;
                    }
                    //集合中间
                    else if (intermediateTimestamp >= dateToStamp(eventTracksBeanList.get(i).getGpsTime()) && intermediateTimestamp <= dateToStamp(eventTracksBeanList.get(i + 1).getGpsTime())) {
                        if (smoothMarker != null) {
                            smoothMarker.setPosition(wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon())));
                            smoothMarker.setRotate(eventTracksBeanList.get(i).getDirect());
                        }
                        //当前marker点
                        LatLng midLatLng = wgsToGaoDe(new LatLng(eventTracksBeanList.get(i).getLat(), eventTracksBeanList.get(i).getLon()));
                        //地图可视化中间的marker移动过程中是否在可视范围
                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();

                        LatLng farLeft = visibleRegion.farLeft;
                        LatLng farRight = visibleRegion.farRight;
                        LatLng nearLeft = visibleRegion.nearLeft;
                        LatLng nearRight = visibleRegion.nearRight;
                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.add(farLeft);
                        polygonOptions.add(farRight);
                        polygonOptions.add(nearLeft);
                        polygonOptions.add(nearRight);
                        polygonOptions.visible(false);
                        Polygon polygon = aMap.addPolygon(polygonOptions);
                        boolean contains = polygon.contains(midLatLng);
                        polygon.remove();
                        if (!contains) {
                            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(midLatLng, 19f);
                            aMap.moveCamera(cameraupdate);
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom));
                        }
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //视频时间获取
            int zongDuration = 0;
            int start = 0;
            // Total played length from the segment holding the centre time to the end of the list;
            // the last containing segment wins, and with none the start stays 0 so the whole list
            // counts. Example: remaining play lengths of 60000 and 45000 ms give 105 s for the
            // marker.
            for (int i = 0; i < videoList.size(); i++) {
                if (intermediateTimestamp >= videoList.get(i).getStart_time() && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                    start = i;
                }
            }
            for (int i = start; i < videoList.size(); i++) {
                zongDuration = zongDuration + (int) videoList.get(i).getPlay_duration();
            }
            if (smoothMarker != null) {
                smoothMarker.setTotalDuration(zongDuration / 1000);
            }
        }
    }

    /**
     * Lays the spans onto the ruler: 30 padding ticks, then each span at one tick per itemTime ms
     * packed without gaps, then 30 more padding ticks. Example: spans of 600000 and 200000 ms take
     * items [30, 60) and [60, 70), so quanjuitem is 100.
     */
    private void data(TimeLineBean timeLineBean, int defaultLable) {
        int i1 = 30;
        int t;
        for (int i = 0; i < timeLineBean.getTimeLines().size(); i++) {
            ItemNode itemNode = new ItemNode();
            long start = timeLineBean.getTimeLines().get(i).getStart();
            long end = timeLineBean.getTimeLines().get(i).getEnd();
            long s = end - start;
            // Integer division drops a partial tick, so a 610000 ms span also gets 30 ticks.
            t = parseToInt(s + "") / itemTime;
            itemNode.setStartItem(i1);
            itemNode.setEndItem(i1 + t);
            i1 += t;
            mCloudList.add(itemNode);
        }
        quanjuitem = (i1 + 30);
        //时间轴Adapter
        if (mCloudAdapter == null) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < quanjuitem; i++) {
                list.add(i);
            }
            // Adapter and layout manager are created once; later calls reuse them, and setAdapter
            // below makes the RecyclerView bind again with the new quanjuitem.
            mCloudAdapter = new CloudAdapter();

            // Horizontal scrolling is refused while either record button is selected, so the ruler
            // cannot move during a recording.
            manager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected() ? false : true;
                }
            };
            mBinding.rvCloudShijianzhou.setLayoutManager(manager);
        }
        mBinding.rvCloudShijianzhou.setAdapter(mCloudAdapter);

        // The view opens on the last span: the centre time goes to its start, the highlight to its
        // ticks, and its tracks and segment list are requested with defaultLable as the response
        // flag.
        intermediateTimestamp = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart();

        //默认当前时间全局position
        highlightItemStart = mCloudList.get(mCloudList.size() - 1).getStartItem();
        highlightItemEnd = mCloudList.get(mCloudList.size() - 1).getEndItem();
        //得到中间时间,显示时间转化成时分秒
        mBinding.tvTimeShijianzhou.setText(stampToDate(timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart() + "", simpleDateFormatshifen));
        //把返回的最新时间,这一天最后一段设置为中点,写死数字移动到中间
        zhongjianPosition = mCloudList.get(mCloudList.size() - 1).getStartItem();
        MoveToPosition(manager, zhongjianPosition - 30);

        //设置点中的轨迹围绕聚焦当前时间轴点,getTrack拿到点中时间轴段开始到结束的轨迹信息点
        tracksStartTime = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart();
        tracksEndTime = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getEnd();
        getTracks(simpleDateFormat.format(tracksStartTime), simpleDateFormat.format(tracksEndTime), objectid, 0, 0, defaultLable);
        //具体时间轴的视频文件
        getCloudFileList(objectid, channel, timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart(), timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getEnd(), defaultLable);
    }

    /**
     * Clears the label flag until setVideoLabel runs; an initialRequest of 0 is sent as false.
     */
    public void getVideoLabel(String stime, String etime, int objectId, int sourceType, int initialRequest) {
        videoLableRequest = false;
        mViewModel.getVideoLabel(stime, etime, objectId, sourceType, initialRequest != 0);
    }

    /**
     * Returns the page to an empty day: ruler spans, centre and highlight, track window, player
     * sources and cover, point lists and every map overlay. mTimeLineBean becomes an empty bean
     * rather than null.
     */
    private void initDate() {
        mCloudList.clear();
        mTimeList.clear();
        shengyuyaojiandemiao = 0;
        yidongbuzuyimiao = 0;
        mTimeLineBean = new TimeLineBean();
        intermediateTimestamp = 0;
        highlightItemStart = 0;
        highlightItemEnd = 0;
        quanjuitem = 0;
        tracksStartTime = 0;
        tracksEndTime = 0;
        if (mCloudAdapter != null) {
            mCloudAdapter.notifyDataSetChanged();
        }

        mBinding.cloudVideoView.setLiveUrl("");
        mBinding.cloudVideoView.setURL("");
        mBinding.cloudVideoView.cover("");

        points.clear();
        tracksList.clear();
        aMap.clear();
    }

    /**
     * Parses s as epoch milliseconds and formats it with the given formatter; text that is not a
     * long throws NumberFormatException. A negative gap formats with a year before 1970, which
     * tantaodialog checks.
     */
    public static String stampToDate(String s, SimpleDateFormat simpleDateFormat) {
        String res;
        long lt = Long.parseLong(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将字符串转为时间戳
     */
    public long dateToStamp(String time) throws ParseException {
        // A new formatter is built on each call; text that does not match throws ParseException,
        // which every caller catches.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * Milliseconds of recording per ruler pixel, one tick being a sixtieth of the screen width: on
     * a 1080 px screen a tick is 18 px, so 20000 / 18 gives 1111.111 after the '###.000' rounding.
     */
    public double px2miao() {
        return Double.parseDouble(new DecimalFormat("###.000").format(itemTime / ((float) getWindowWidth(requireContext()) / 60)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapview.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapview.onPause();
    }

    /**
     * Adds bottom and left alignment rules to both parameter sets; neither set is applied to a
     * view here.
     */
    private void layout(RelativeLayout.LayoutParams paramsQianLu, RelativeLayout.LayoutParams paramsHouLu) {
        paramsQianLu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsQianLu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        paramsHouLu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsHouLu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, truncated to 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Size of the default display as getMetrics reports it; mWidth and mHeight keep the values
     * read in initView.
     */
    public int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Makes the rear view the large one: the front view takes the rear's current size and
     * position, the rear view spans the screen width at the front's height from the origin, and
     * the front view is raised on top. A paused pair is stopped first.
     */
    private void qiehuanDianjiHouLu() {
        if (pase == 1) {
            mBinding.cloudVideoViewHoulu.stopPlayback();
            mBinding.cloudVideoView.stopPlayback();
            pase = 0;
        }
        //还原布局
        FrameLayout.LayoutParams paramsQianLu = (FrameLayout.LayoutParams) mBinding.cloudVideoView.getLayoutParams();
        FrameLayout.LayoutParams paramsHouLu = (FrameLayout.LayoutParams) mBinding.cloudVideoViewHoulu.getLayoutParams();

        // Sizes below come from the current layout; the layout pass requested here has not run yet
        // when they are read.
        mBinding.cloudVideoView.requestLayout();
        mBinding.cloudVideoViewHoulu.requestLayout();

        //后路窗口当前的尺寸和位置
        int bigWidth = mBinding.cloudVideoViewHoulu.getWidth();
        int bigHeight = mBinding.cloudVideoViewHoulu.getHeight();
        int bigMarginTop = mBinding.cloudVideoViewHoulu.getTop();
        int bigMarginLeft = mBinding.cloudVideoViewHoulu.getLeft();
        //铺满的窗口：屏幕宽度，前路窗口高度
        int smallWidth = mWidth;
        int smallHeight = mBinding.cloudVideoView.getHeight();
        int smallMarginTop = 0;
        int smallMarginLeft = 0;
        //前路移到小窗口
        paramsQianLu.width = bigWidth;
        paramsQianLu.height = bigHeight;
        paramsQianLu.topMargin = bigMarginTop;
        paramsQianLu.leftMargin = bigMarginLeft;

        //后路铺满
        paramsHouLu.width = smallWidth;
        paramsHouLu.height = smallHeight;
        paramsHouLu.topMargin = smallMarginTop;
        paramsHouLu.leftMargin = smallMarginLeft;

        // 更新布局
        mBinding.cloudVideoView.setLayoutParams(paramsQianLu);
        mBinding.cloudVideoViewHoulu.setLayoutParams(paramsHouLu);
        mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
        mBinding.cloudVideoView.setgaibianqianhoulushangceng();
        mBinding.cloudVideoView.bringToFront();
    }

    /**
     * Reverse swap: the rear view takes the front's current size and position, the front view
     * spans the screen width at the rear's height from the origin, and the rear view is raised on
     * top.
     */
    private void qiehuanDianjiQianLu() {
        if (pase == 1) {
            mBinding.cloudVideoViewHoulu.stopPlayback();
            mBinding.cloudVideoView.stopPlayback();
            pase = 0;
        }
        //还原布局
        FrameLayout.LayoutParams paramsQianLu = (FrameLayout.LayoutParams) mBinding.cloudVideoView.getLayoutParams();
        FrameLayout.LayoutParams paramsHouLu = (FrameLayout.LayoutParams) mBinding.cloudVideoViewHoulu.getLayoutParams();
        mBinding.cloudVideoView.requestLayout();
        mBinding.cloudVideoViewHoulu.requestLayout();

        //小窗口
        int smallWidth = mBinding.cloudVideoView.getWidth();
        int smallHeight = mBinding.cloudVideoView.getHeight();
        int smallMarginTop = mBinding.cloudVideoView.getTop();
        int smallMarginLeft = mBinding.cloudVideoView.getLeft();
        //大窗口全屏
        int bigWidth = mWidth;
        int bigHeight = mBinding.cloudVideoViewHoulu.getHeight();
        int bigMarginTop = 0;
        int bigMarginLeft = 0;
        //大窗口
        paramsQianLu.width = bigWidth;
        paramsQianLu.height = bigHeight;
        paramsQianLu.topMargin = bigMarginTop;
        paramsQianLu.leftMargin = bigMarginLeft;

        //小窗口
        paramsHouLu.width = smallWidth;
        paramsHouLu.height = smallHeight;
        paramsHouLu.topMargin = smallMarginTop;
        paramsHouLu.leftMargin = smallMarginLeft;
        // 更新布局
        mBinding.cloudVideoView.setLayoutParams(paramsQianLu);
        mBinding.cloudVideoViewHoulu.setLayoutParams(paramsHouLu);
        mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
        mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
        mBinding.cloudVideoViewHoulu.bringToFront();
    }

    @Override
    public void onClick(View v) {
        // Recording gate: while recording, only the record buttons work, and stopping needs
        // recordshichang, which MyHandler sets again about two seconds after the start tap. A
        // start tap closes the gate and starts that count.
        if (!(v.getId() == R.id.iv_record || v.getId() == R.id.iv_records)) {
            if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
                ToastUtils.show("您正在进行视频录制,请停止录制后在继续操作");
                return;
            }
        } else if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            if (!recordshichang) {
                ToastUtils.show("录制视频的时长需要大于2秒钟");
                return;
            }
        } else {
            if (recordshichang) {
                recordshichang = false;
                mHandler.sendEmptyMessage(2);
            }/*录制视频计时*/
        }

        switch (v.getId()) {
            case R.id.iv_yindao:
                // Guide steps through three images; the third tap stores '1' so the guide stays
                // hidden on later visits, then the package prompt may open.
                if (cloudYinDao == 1) {
                    cloudYinDao = 2;
                    mBinding.ivYindao.setImageResource(R.drawable.cloudyindaoer);
                } else if (cloudYinDao == 2) {
                    cloudYinDao = 3;
                    mBinding.ivYindao.setImageResource(R.drawable.cloudyindaosan);
                } else if (cloudYinDao == 3) {
                    QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_FIRST", "1");
                    mBinding.ivYindao.setVisibility(View.GONE);
                    tantaodialog();
                }
                break;
            case R.id.iv_calendar: // 点击显示日历
            case R.id.ll_cloud_shijian:
                // 防止快速重复点击
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // The label text taken here picks the month to request; when the disk preference
                // is '0' the dialog opens straight away, otherwise it opens when setCalendarBean
                // receives the month.
                calendar = mBinding.tvCloudYmd.getText().toString();
                if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                    if (dialog == null) {
                        calendarDialog();
                    }
                } else {
                    if (TextUtils.isEmpty(calendar)) {
                        Date date = new Date();
                        // An empty label requests the current month instead.
                        getCalendar(userid, objectid, simpleDateFormatnianyue.format(date.getTime()), 1);
                    } else {
                        String[] split = calendar.split("-");
                        getCalendar(userid, objectid, split[0] + "-" + split[1], 1);
                    }
                }

                break;
            case R.id.iv_record: // 视频录制
            case R.id.iv_records: // 视频录制

                // Recording needs running playback and storage permissions; videoRecord runs only
                // when the permission result is true.
                if (!isPlayVideo) {
                    ToastUtils.show("请先播放视频在进行录制");
                    return;
                } else {
                    //录制视频
                    checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .as(RxUtils.bindLifecycle(this))
                            .subscribe(aBoolean -> {
                                if (aBoolean) videoRecord(v);
                            });
                }
                break;
            case R.id.iv_screen_shot: //视频截图
            case R.id.iv_screen_shots: //视频截图
                screenShot();
                break;
            case R.id.iv_fullscreen:// 点击全屏
                // View.GONE means entering fullscreen; isRotate false makes the sensor wait for
                // the new orientation before switching again, and isCanRotate turns the sensor
                // handling on.
                isVideoFullScreen(View.GONE);
                isRotate = false;
                isCanRotate = true;// 点击自动旋转屏幕
                break;
            case R.id.ivExitfullscreen: // 退出全屏
                // Leaving fullscreen turns sensor handling off again.
                isVideoFullScreen(View.VISIBLE);
                isRotate = false;
                isCanRotate = false;// 退出全屏幕 不转屏幕
                break;
            case R.id.iv_taocan:
                startActivity(new Intent(requireContext(), TaoCanActivity.class));
                break;
            case R.id.iv_beishu:
                // Built on the first tap only; its speed entries call back into this same onClick.
                if (mPopupWindow == null) {
                    //加载布局（通过inflater加载）
                    popupWindowView = LayoutInflater.from(requireContext()).inflate(R.layout.cloud_storage_window, null);
                    //第一个参数：加载的popup的布局
                    //第二个参数：宽
                    //第三个参数：高
                    mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //找到需要点击的控件
                    ll_cloud_beishu = popupWindowView.findViewById(R.id.ll_cloud_beishu);

                    tv_beishu_0_8 = popupWindowView.findViewById(R.id.tv_beishu_0_8);
                    tv_beishu_1 = popupWindowView.findViewById(R.id.tv_beishu_1);
                    tv_beishu_1_25 = popupWindowView.findViewById(R.id.tv_beishu_1_25);
                    tv_beishu_1_5 = popupWindowView.findViewById(R.id.tv_beishu_1_5);
                    tv_beishu_2 = popupWindowView.findViewById(R.id.tv_beishu_2);

                    tv_beishu_0_8.setOnClickListener(this);
                    tv_beishu_1.setOnClickListener(this);
                    tv_beishu_1_25.setOnClickListener(this);
                    tv_beishu_1_5.setOnClickListener(this);
                    tv_beishu_2.setOnClickListener(this);

                    mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    // 可触摸
                    mPopupWindow.setTouchable(true);
                    // 设置允许在外点击消失
                    mPopupWindow.setOutsideTouchable(true);
                    // 获得焦点
                    mPopupWindow.setFocusable(true);
                }
                // Shown under rlTops; the entry for the current speed is then highlighted and all
                // others reset to white text without background.
                mPopupWindow.showAsDropDown(mBinding.rlTops, -1, 0);
                // 高亮当前倍速
                if (beishu == 0.8) {
                    tv_beishu_0_8.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    tv_beishu_0_8.setTextColor(ContextCompat.getColor(mContext, R.color.seekBarColor));

                    tv_beishu_1.setBackground(null);
                    tv_beishu_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_25.setBackground(null);
                    tv_beishu_1_25.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_5.setBackground(null);
                    tv_beishu_1_5.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_2.setBackground(null);
                    tv_beishu_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                } else if (beishu == 1) {
                    tv_beishu_1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    tv_beishu_1.setTextColor(ContextCompat.getColor(mContext, R.color.seekBarColor));

                    tv_beishu_0_8.setBackground(null);
                    tv_beishu_0_8.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_25.setBackground(null);
                    tv_beishu_1_25.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_5.setBackground(null);
                    tv_beishu_1_5.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_2.setBackground(null);
                    tv_beishu_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));


                } else if (beishu == 1.25) {
                    tv_beishu_1_25.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    tv_beishu_1_25.setTextColor(ContextCompat.getColor(mContext, R.color.seekBarColor));

                    tv_beishu_0_8.setBackground(null);
                    tv_beishu_0_8.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1.setBackground(null);
                    tv_beishu_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_5.setBackground(null);
                    tv_beishu_1_5.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_2.setBackground(null);
                    tv_beishu_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                } else if (beishu == 1.5) {
                    tv_beishu_1_5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    tv_beishu_1_5.setTextColor(ContextCompat.getColor(mContext, R.color.seekBarColor));

                    tv_beishu_0_8.setBackground(null);
                    tv_beishu_0_8.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1.setBackground(null);
                    tv_beishu_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_25.setBackground(null);
                    tv_beishu_1_25.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_2.setBackground(null);
                    tv_beishu_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                } else if (beishu == 2) {
                    tv_beishu_2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_cloud_beishu));
                    tv_beishu_2.setTextColor(ContextCompat.getColor(mContext, R.color.seekBarColor));

                    tv_beishu_0_8.setBackground(null);
                    tv_beishu_0_8.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1.setBackground(null);
                    tv_beishu_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_25.setBackground(null);
                    tv_beishu_1_25.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tv_beishu_1_5.setBackground(null);
                    tv_beishu_1_5.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

                break;
            case R.id.btn_taocan:
                startActivity(new Intent(requireContext(), TaoCanActivity.class));

                break;
            case R.id.tv_beishu_0_8:// 0.8倍
                // Speed always applies to the front player, and to the rear player only when the
                // vehicle has more than one camera, rear segments exist and the front view is the
                // large one.
                beishu = 0.8;
                mBinding.cloudVideoView.setMultiple((float) 0.8);
                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0) {
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoViewHoulu.setMultiple((float) 0.8);
                    }
                }
                mBinding.ivBeishu.setText("0.8x");
                mPopupWindow.dismiss();

                break;
            case R.id.tv_beishu_1: //1倍
                // 我的云盘视频播放
                beishu = 1;
                mBinding.cloudVideoView.setMultiple(1);
                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0) {
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoViewHoulu.setMultiple((float) 1);
                    }
                }
                mBinding.ivBeishu.setText("1x");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_beishu_1_25:
                // 我的云盘视频播放
                beishu = 1.25;
                mBinding.cloudVideoView.setMultiple((float) 1.25);

                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0) {
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoViewHoulu.setMultiple((float) 1.25);
                    }
                }

                mBinding.ivBeishu.setText("1.25x");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_beishu_1_5: // 1.5 倍
                // 我的云盘视频播放
                beishu = 1.5;
                mBinding.cloudVideoView.setMultiple((float) 1.5);

                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0) {
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoViewHoulu.setMultiple((float) 1.5);
                    }
                }

                mBinding.ivBeishu.setText("1.5x");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_beishu_2: // 2倍
                // 我的云盘视频播放
                beishu = 2;
                mBinding.cloudVideoView.setMultiple(2);

                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0) {
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoViewHoulu.setMultiple((float) 2);
                    }
                }

                mBinding.ivBeishu.setText("2x");
                mPopupWindow.dismiss();

                break;
            // Opens the service page for the current vehicle's SIM and IMEI in the in-app browser.
            case R.id.tv_cloud_kaitongfuwu: //  我的云盘购买服务
                //当前的指定车辆的流量包服务充值查询地址
                String url_flux = getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM());
                //构造webview的启动页面url
                BrowserActivity.start(requireContext(), url_flux);
                break;
        }
    }

    //套餐信息页面地址
    private String getOpenServiceUrl(String deviceIMEI, String deviceSIM) {
        // The last two format arguments are fixed numbers, the second chosen by whether the
        // running application id matches; NetworkUrls.OPENSERVICE decides where each argument
        // lands.
        int flag = ApplicationIDUtils.isSelectAppId("com.prilalio.cartools") ? 10 : 8;
        return String.format(NetworkUrls.OPENSERVICE, GlobalUserInfo.getUserInfo().getUserCode(), deviceSIM, deviceIMEI, 53, flag);
    }

    private void calendarDialog() {

        // Builds the calendar dialog at the top of the window, full width, without dimming and
        // pushed down by rlTops' height. The date label shows only year and month while it is
        // open, and the range label is hidden until dismissal.
        dialog = new Dialog(requireActivity(), R.style.DialogTheme);
        View view = View.inflate(requireContext(), R.layout.dialog_calendar, null);
        dialog.setContentView(view);
        mcalendarView = view.findViewById(R.id.calendarView);
        Button btn_taocan = view.findViewById(R.id.btn_taocan);
        mcalendarView.setOnCalendarSelectListener(this);
        mcalendarView.setOnMonthChangeListener(this);
        btn_taocan.setOnClickListener(this);

        mcalendarView.setSchemeDate(map);
        //获取dialog对话框设置
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);//设置窗口弹出的位置
        window.setDimAmount(0f);//背景不变暗
        WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//铺满屏幕宽度
        params.x = -1;
        params.y = mBinding.rlTops.getHeight();

        window.setAttributes(params);

        String date = mBinding.tvCloudYmd.getText().toString();
        if ("".equals(date.trim())) {
            Date toDate = new Date();
            mBinding.tvCloudYmd.setText(stampToDate(toDate.getTime() + "", simpleDateFormatnianyue));
        } else {
            // A non-empty label is expected to hold year, month and day, since riqi[2] is read to
            // scroll the month view to that day.
            riqi = date.split("-");
            mcalendarView.getMonthViewPager().scrollToCalendar(parseToInt(riqi[0]), parseToInt(riqi[1]), parseToInt(riqi[2]), true, true);
            mBinding.tvCloudYmd.setText(MessageFormat.format("{0}-{1}", riqi[0], riqi[1]));
        }

        mBinding.tvCloudHms.setVisibility(View.GONE);
        dialog.show();
        // This holds the label text from before the dialog changed it. On dismiss, an empty
        // original becomes today's "yyyy-MM-dd" in both the label and selectShiJian. Otherwise the
        // label is rebuilt from riqi, which onCalendarSelect sets to a picked day.
        String finalDate = date;
        dialog.setOnDismissListener(dialog1 -> {
            if ("".equals(finalDate.trim())) {
                mBinding.tvCloudYmd.setText(stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri));
                selectShiJian = stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri);
            } else {
                mBinding.tvCloudYmd.setText(MessageFormat.format("{0}-{1}-{2}", riqi[0], riqi[1], riqi[2]));
            }
            mBinding.tvCloudHms.setVisibility(View.VISIBLE);
            dialog = null;
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 根据手机的分辨率从 dp（虚拟像素） 的单位转换 成为 px(像素)
     */
    public int Dp2Px(Context context, float dpValue) {
        // Same rounding as dip2px through the application context's density: 50 dp at density 3
        // gives 150.
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转成为 dp
     */
    public int Px2Dp(Context context, float pxValue) {
        // Inverse with rounding: 151 px at density 3 gives 50.33 + 0.5, truncated to 50.
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The filter keeps the chain going only while the front player is playing; the picture comes
     * from the large view and, on success, is added to the gallery with a toast.
     */
    private void screenShot() {
        //检查当前正在播放视频以防止用户停止播放了
        if (!mBinding.cloudVideoView.isPlaying() && !mBinding.cloudVideoViewHoulu.isPlaying()) {
            toast("请先播放视频，在截图");
            return;
        }
        checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(aBoolean -> mBinding.cloudVideoView.isPlaying())//过滤掉已经停止播放视频队列
                .map(aBoolean -> {
                    //生成本地的jpg图片路径
                    File file = MediaFileUtils.genJpgCacheFile();
                    if (isqianluxiao == 0) {
                        mBinding.cloudVideoView.screenShot(file);
                    } else {
                        mBinding.cloudVideoViewHoulu.screenShot(file);
                    }
                    return file;
                })
                .as(RxUtils.bindLifecycle(this))
                .subscribe(generateJpg -> {
                    MediaFileUtils.insertImage2Gallery(mContext, generateJpg);
                    toast("截屏成功，可在手机相册中查看");
                }, throwable -> {
                    toast("截屏失败");
                });
    }

    /**
     * Stops the rear recording when the rear player reports one, otherwise the front; the front
     * flag is reset by the callers, which call setIsRecord(false) on the front view.
     */
    private void stopRecordingPlayer() {
        if (mBinding.cloudVideoViewHoulu.getIsRecord()) {
            mBinding.cloudVideoViewHoulu.mMediaPlayer.stopRecord();
            mBinding.cloudVideoViewHoulu.setIsRecord(false);
        } else {
            mBinding.cloudVideoView.mMediaPlayer.stopRecord();
        }
    }

    /**
     * True while a recording runs, since both record buttons are selected together.
     */
    public boolean getRecord() {
        return mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected();
    }

    /**
     * 录制一段视频
     */
    public void videoRecord(View v) {
        //当前直播未开启，提示
        if (mBinding.cloudVideoView.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        // Both checks look at the front player, even when the rear view is the large one.
        if (!mBinding.cloudVideoView.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        // An unselected button starts recording into the Movies directory, the file named by the
        // current second in yyyyMMddHHmmss form with '.mp4', taken from the large view.
        if (!v.isSelected()) {
            // 请求录制
            mRecordPath = MessageFormat.format("{0}{1}{2}.mp4", CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(), File.separator, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            if (isqianluxiao == 0) {
                mBinding.cloudVideoView.mMediaPlayer.startRecord(mRecordPath, 0, 0);
                mBinding.cloudVideoView.setIsRecord(true);
                mBinding.cloudVideoView.setHorizontalScrollBarEnabled(false);
            } else {
                mBinding.cloudVideoViewHoulu.mMediaPlayer.startRecord(mRecordPath, 0, 0);
                mBinding.cloudVideoViewHoulu.setIsRecord(true);
                mBinding.cloudVideoViewHoulu.setHorizontalScrollBarEnabled(false);
            }

            // Both buttons are selected so that either one stops the recording.
            mBinding.ivRecord.setSelected(true);
            mBinding.ivRecords.setSelected(true);
            showCenterToast("开始录制");
            recordtime = new Date().getTime();
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);

            // Ticks every second on the schedulers set by RxUtils.rxScheduler and shows the time
            // since recordtime as mm:ss; it is bound to the fragment lifecycle and disposed when
            // recording stops.
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        String s = simpleDateFormatfenmiao.format(new Date(new Date().getTime() - recordtime));
                        mBinding.tvRecordTime.setText(s);
                    }, Throwable::printStackTrace);
        } else {
            // Stopping checks the front player first, then the rear, and resets buttons, clock and
            // label.
            if (mBinding.cloudVideoView.getIsRecord()) {
                mBinding.cloudVideoView.mMediaPlayer.stopRecord();
                mBinding.cloudVideoView.setIsRecord(false);
            } else if (mBinding.cloudVideoViewHoulu.getIsRecord()) {
                mBinding.cloudVideoViewHoulu.mMediaPlayer.stopRecord();
                mBinding.cloudVideoViewHoulu.setIsRecord(false);
            }
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
    }

    /**
     * Called by either player when a recording ends; fewer than 3 frames counts as failure and
     * deletes the file, otherwise the file is added to the gallery and a toast reports the result.
     * It reads mRecordPath, which videoRecord sets at the start.
     */
    private void onRecordStop(int frameNumber) {
        File srcFile = new File(mRecordPath);
        LogUtil.d("save_record", "源文件" + srcFile.getAbsolutePath() + "  size" + srcFile.length());
        if (frameNumber < 3) {
            showCenterToast("录制失败,请重试");
            srcFile.delete();
            return;
        }
        if (MediaFileUtils.inserVideo2Gallery(mContext, srcFile)) {
            showCenterToast("录制视频成功，请在手机相册中查看");
        } else {
            showCenterToast("录制失败,请重试");
        }
    }


    public void showCenterToast(String msg) {
        //判断是否点击过快
        if (BaseClickUtils.isFastClick(207)) {
            return;
        }

        if (BaseTextUtils.isNull(msg)) {
            return;
        }

        ToastUtils.show(msg);
    }

    /**
     * 设置视频全屏
     */
    public void isVideoFullScreen(int isVideoScreen) {
        // View.GONE enters fullscreen and any other value leaves it; nothing happens until the
        // ruler has spans. Entering asks for landscape, hides the status bar, top bar and side
        // panel, and hides the small player; leaving restores portrait, the chrome, margins and
        // the small player when rear segments exist.
        if (mCloudList == null || mCloudList.size() == 0) {
        } else {
            if (isVideoScreen == View.GONE) {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                //隐藏系统顶部状态栏
                Tools.hideStatusBar(requireActivity());
                //显示当前视频界面自定义全屏Title
                mBinding.llFullLeft.setVisibility(View.VISIBLE);
                mBinding.llFullRight.setVisibility(View.VISIBLE);
                mBinding.rlTop.setVisibility(View.GONE);
                mBinding.llCloudRight.setVisibility(View.GONE);
            } else {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //显示系统顶部状态栏
                Tools.showStatusBar(requireActivity());
                //隐藏当前视频界面自定义全屏Title
                mBinding.llFullLeft.setVisibility(View.GONE);
                mBinding.llFullRight.setVisibility(View.GONE);
                mBinding.rlTop.setVisibility(View.VISIBLE);
                mBinding.llCloudRight.setVisibility(View.VISIBLE);
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.clVideo.getLayoutParams();
            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) mBinding.llVideo.getLayoutParams();
            int margin = Tools.dip2px(mContext, 5f);
            if (isVideoScreen == View.GONE) {
                lp.setMargins(0, 0, 0, 0);
                //LayoutParams 里面封装了 layout_margin 相关的属性,所以用这种方式在代码中修改属性
                lp1.height = Tools.getFullScreenHeight(mContext);
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.removeViewHou();
                    mBinding.ivShuangluyincang.setVisibility(View.GONE);
                } else {
                    mBinding.cloudVideoView.setVisibility(View.GONE);
                    mBinding.cloudVideoView.removeViewQian();
                    mBinding.ivShuangluyincang.setVisibility(View.GONE);
                }
                // Width and height are swapped because landscape has just been requested.
                FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(mHeight, mWidth);
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoView.setLayoutParams(pl);
                } else {
                    mBinding.cloudVideoViewHoulu.setLayoutParams(pl);
                }
            } else {
                lp.setMargins(margin, margin, margin, margin);
                // Portrait video area height is the shorter screen side times 9 / 16: 1080 gives
                // 9720 / 16 = 607.
                lp1.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;//竖屏占全屏高度的16:9
                //未开始播放时停止前后路播放
                if (!isPlayVideo) {
                    pase = 0;
                    mBinding.cloudVideoViewHoulu.stopPlayback();
                    mBinding.cloudVideoView.stopPlayback();
                }
                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0 && isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.ivShuangluyincang.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
                } else if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0 && isqianluxiao == 1) {
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    mBinding.ivShuangluyincang.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
                }
                // Back to full width and the front player's first measured height.
                FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(mWidth, qianLuChuShiHeigh);
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoView.setLayoutParams(pl);
                } else {
                    mBinding.cloudVideoViewHoulu.setLayoutParams(pl);
                }
            }
            mBinding.clVideo.setLayoutParams(lp);
            mBinding.llVideo.setLayoutParams(lp1);

            //通知上一界面全屏/半全屏切换其LinearLayout对象：左侧菜油栏
            ((MainActivity3) requireActivity()).isVideoFullScreen(isVideoScreen);

            // Re-centres the ruler on intermediateTimestamp: the centre is clamped to the last
            // span's end, the containing span (end inclusive, last match wins) supplies its start
            // tick, and the time offset adds whole ticks.
            long time = 0;

            //全屏根据实时流时间戳定位位置
            if (zhongjianPosition > mCloudList.get(mCloudList.size() - 1).getEndItem()) {
                zhongjianPosition = mCloudList.get(mCloudList.size() - 1).getEndItem();
            }
            int a = 0;
            for (int i = 0; i < mCloudList.size(); i++) {
                if (zhongjianPosition >= mCloudList.get(i).getStartItem() && zhongjianPosition <= mCloudList.get(i).getEndItem()) {
                    a = mCloudList.get(i).getStartItem();
                    time = intermediateTimestamp - mTimeLineBean.getTimeLines().get(i).getStart();
                }
            }
            zhongjianPosition = a + parseToInt("" + (time / itemTime));
            MoveToPosition(manager, zhongjianPosition - 30);
            mCloudAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取月份变化事件
     *
     * @param year  年份
     * @param month 月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        // The month is zero-padded to two digits, so month 3 gives '-03'; that month's calendar is
        // requested unless the disk preference is '0'.
        if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
            if (("" + month).length() == 1) {
                mBinding.tvCloudYmd.setText(year + "-0" + month);
            } else {
                mBinding.tvCloudYmd.setText(year + "-" + month);
            }
        } else {
            if (("" + month).length() == 1) {
                mBinding.tvCloudYmd.setText(year + "-0" + month);
                getCalendar(userid, objectid, year + "-0" + month, 1);
            } else {
                mBinding.tvCloudYmd.setText(year + "-" + month);
                getCalendar(userid, objectid, year + "-" + month, 1);
            }

        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only taps count, and a day is accepted only if the month's calendar data lists it. The
        // label and selectShiJian get unpadded numbers while the timeline request gets a
        // zero-padded date, so day 7 of month 3 is sent ending in '-03-07'.
        if (isClick) {
            for (int i = 0; i < calendarBeanList.size(); i++) {
                String[] date = calendarBeanList.get(i).getDate().split("-");
                int year = parseToInt(date[0]);
                int month = parseToInt(date[1]);
                int day = parseToInt(date[2]);
                if (calendar.getYear() == year && calendar.getMonth() == month && calendar.getDay() == day) {
                    isCalendar = true;
                }
            }
            if (isCalendar) {
                mBinding.tvCloudYmd.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                selectShiJian = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                isCalendar = false;
                String month1 = "" + calendar.getMonth();
                String day1 = "" + calendar.getDay();

                if (month1.toString().length() == 1) {
                    month1 = "0" + calendar.getMonth();
                } else {
                    month1 = "" + calendar.getMonth();
                }
                if (day1.toString().length() == 1) {
                    day1 = "0" + calendar.getDay();

                } else {
                    day1 = "" + calendar.getDay();

                }
                getTimeLine(objectid, channel, calendar.getYear() + "-" + month1 + "-" + day1, 0, 0, 0, 1);
                // riqi is set before dismiss so the dismiss listener rebuilds the label from the
                // picked day.
                riqi = selectShiJian.split("-");
                dialog.dismiss();
                dialog = null;
            } else {
                ToastUtils.show("您选的该天没有视频，请重新选择");
            }
        }
    }

    /**
     * 添加圆点
     */
    private void addRound() {
        // Rebuilds the scheme map from calendarBeanList: days that are not enabled get '失效',
        // enabled days with events get '紧急', and the rest get '有', all marked in red.
        if (map != null) {
            map.clear();
        } else {

            map = new HashMap<>();
        }
        for (int i = 0; i < calendarBeanList.size(); i++) {
            String[] date = calendarBeanList.get(i).getDate().split("-");
            int year = parseToInt(date[0]);
            int month = parseToInt(date[1]);
            int day = parseToInt(date[2]);
            if (!calendarBeanList.get(i).isIs_enable()) {
                map.put(getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "失效").toString(), getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "失效"));
            } else {
                if (calendarBeanList.get(i).getEvent_count() > 0) {
                    map.put(getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "紧急").toString(), getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "紧急"));
                } else {
                    map.put(getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "有").toString(), getSchemeCalendar(year, month, day, ContextCompat.getColor(requireContext(), R.color.red), "有"));
                }
            }
        }


    }

    /**
     * 根据日期 返回自定义Calendar
     *
     * @param year  日期年
     * @param month 日期月
     * @param day   日期天
     * @param color 日期标记颜色
     * @param text  日期标记文本
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    //前路开始播放
    @Override
    public void onStartLive(String state) {
        // With spans loaded this raises the other view, resumes the rear player after a pause when
        // rear segments exist and the front is large, snaps the centre time to the start of its
        // segment, re-centres the ruler and restarts the one-second timer.
        if (mCloudList == null || mCloudList.size() == 0) {
        } else {
            //开始播放后将另一路视频置于上层
            if (isqianluxiao == 0) {
                mBinding.cloudVideoViewHoulu.bringToFront();
            } else {
                mBinding.cloudVideoView.bringToFront();
            }
            //暂停播放后点击播放，前路和后路同时播放
            if (("zhantinghoubofang").equals(state) && currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0 && isqianluxiao == 0) {
                mBinding.cloudVideoViewHoulu.Plays();
            }
            long time = 0;
            // Resetting playtime lets the timer's first step count from the new playback start.
            playtime = 0;
            //中间时间戳对齐到所在视频段的开始时间
            for (int i = 0; i < videoList.size(); i++) {
                if (intermediateTimestamp >= videoList.get(i).getStart_time() && intermediateTimestamp < videoList.get(i).getEnd_time()) {
                    intermediateTimestamp = videoList.get(i).getStart_time();
                }
            }

            //开始播放自动定位进度条位置
            if (zhongjianPosition > mCloudList.get(mCloudList.size() - 1).getEndItem()) {
                zhongjianPosition = mCloudList.get(mCloudList.size() - 1).getEndItem();
            }
            int a = 0;
            for (int i = 0; i < mCloudList.size(); i++) {
                if (zhongjianPosition >= mCloudList.get(i).getStartItem() && zhongjianPosition <= mCloudList.get(i).getEndItem()) {
                    a = mCloudList.get(i).getStartItem();
                    time = intermediateTimestamp - mTimeLineBean.getTimeLines().get(i).getStart();
                }
            }
            // Example: a span starting at item 30 and a time 130000 ms after the span start give
            // 30 + 6 = 36, so item 6 goes to the left edge.
            zhongjianPosition = a + parseToInt("" + (time / itemTime));
            MoveToPosition(manager, zhongjianPosition - 30);
            mCloudAdapter.notifyDataSetChanged();
            // Removing pending messages first keeps a single timer loop running.
            handler.removeMessages(1);
            isPlayVideo = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 点击播放：前路播放，有后路时后路一起播放
     */
    @Override
    public void onDianJiBoFang() {
        mBinding.cloudVideoView.liveBoFang();
        if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
            mBinding.cloudVideoViewHoulu.liveBoFang();
            mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
            mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
            mBinding.cloudVideoViewHoulu.bringToFront();
        }
    }

    @Override
    public void onQieHuan() {
        // Swaps are limited to one every 2 s by isFastDoubleClick; the flag flips before the
        // layout swap, which reads the current sizes.
        if (isFastDoubleClick()) {
            return;
        }
        if (isqianluxiao == 0) {
            isqianluxiao = 1;
            qiehuanDianjiHouLu();
            mBinding.cloudVideoView.isBoFangTuPianVis(false);
            mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(true);
        } else {
            isqianluxiao = 0;
            qiehuanDianjiQianLu();
            mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(false);
            mBinding.cloudVideoView.isBoFangTuPianVis(true);
        }
    }

    //防止快速点击
    public static boolean isFastDoubleClick() {
        // Uses the uptime clock, so wall-clock changes do not affect it; a rejected tap leaves
        // lastClickTime alone, so the 2 s window counts from the last accepted tap.
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000) {     //判断两次点击的时间间隔（单位毫秒）
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onTuoDongYiDong(int left, int top, int right, int bottom) {
        // Moves the front view by the given deltas only if its new bounds stay inside the rear
        // view; the new position is stored as margins so a later layout pass keeps it.
        if (mBinding.cloudVideoView.getLeft() + left >= mBinding.cloudVideoViewHoulu.getLeft() && mBinding.cloudVideoView.getTop() + top >= mBinding.cloudVideoViewHoulu.getTop() &&
                mBinding.cloudVideoView.getRight() + right <= mBinding.cloudVideoViewHoulu.getRight() && mBinding.cloudVideoView.getBottom() + bottom <= mBinding.cloudVideoViewHoulu.getBottom()) {
            mBinding.cloudVideoView.layout(mBinding.cloudVideoView.getLeft() + left, mBinding.cloudVideoView.getTop() + top,
                    mBinding.cloudVideoView.getRight() + right, mBinding.cloudVideoView.getBottom() + bottom);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.cloudVideoView.getLayoutParams();
            mBinding.cloudVideoView.requestLayout();
            params.leftMargin = mBinding.cloudVideoView.getLeft() + left;
            params.topMargin = mBinding.cloudVideoView.getTop() + top;
            mBinding.cloudVideoView.setLayoutParams(params);
            mBinding.cloudVideoView.setMoveXianShi(left, top);
        }


    }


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
            // A fresh parameter object keeps the current size; only its margins carry the new
            // position.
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
        // Lays the rear view out at the given bounds without changing its layout parameters.
        mBinding.cloudVideoViewHoulu.layout(left, top, right, bottom);
    }


    /**
     * 当前手机移动数据是否连接，不管是2G 3G 4G
     */
    public static boolean isMobileDataEnable(Context context) {
        // Connected and connecting both count; a null network info, returned when the device lacks
        // that network type, counts as off.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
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

    public void stop() {
        // Marks playback stopped and stops both players and the timer; pase is left unchanged.
        isPlayVideo = false;
        mBinding.cloudVideoView.stopPlayback();
        mBinding.cloudVideoViewHoulu.stopPlayback();

        handler.removeMessages(1);

    }

    @Override
    public void onPauseLive(int pase) {
        // Any pause also ends a running recording and stops the timer.
        isPlayVideo = false;
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            stopRecordingPlayer();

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
        // The argument shadows the pase field; 0 means a plain pause, where the rear player pauses
        // too, the field marks the pair as paused, and nothing advances.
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
        /**spanFinished为true时表示当前时间跨度已播放完，需要切换到下一段时间跨度*/
        boolean spanFinished = false;
        // Adds up the durations of segments up to the one holding intermediateTimestamp. The next
        // segment is always the one at i + 1, so list order is playback order. An empty list
        // leaves spanFinished false.
        for (int i = 0; i < videoList.size(); i++) {
            if (intermediateTimestamp >= videoList.get(i).getStart_time()
                    && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                if (i == videoList.size() - 1) {
                    spanFinished = true;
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
                        // Without mobile data or Wi-Fi the method ends here with both players
                        // stopped and the ruler unchanged.
                        ToastUtils.show("请检查网络是否打开");
                        return;
                    }
                    /**这里计算的是时间长度*/
                    times += videoList.get(i).getEnd_time() - videoList.get(i).getStart_time();
                    /**当前时间戳赋值下一段视频的开始时间*/
                    intermediateTimestamp = videoList.get(i + 1).getStart_time();
                    /**显示下一段视频的封面*/
                    mBinding.cloudVideoView.cover(videoList.get(i + 1).getThumb_url());
                    String s1 = (videoList.get(i + 1).getEnd_time() - videoList.get(i + 1).getStart_time()) + ""; //s1表示下一段小视频的时间长度
                    if (!TextUtils.isEmpty(s1)) {
                        /*实际时长与播放时长的倍数*/
                        multipleSecond = (int) (Float.parseFloat(s1.trim()) / videoList.get(i + 1).getPlay_duration());
                    }
                    // Both playlists restart at the next segment, the rear one at the same index.
                    writeVideoList(videoList, i + 1);
                    writeVideoListHouLu(videoListHouLu, i + 1);
                    if (videoListHouLu != null && videoListHouLu.size() != 0) {
                        mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(i + 1).getThumb_url());
                    }
                    break;
                }
            } else {
                // A segment that does not hold the centre time adds its recorded length; when the
                // time is already past the last segment's end, the span counts as finished.
                times += videoList.get(i).getEnd_time() - videoList.get(i).getStart_time();
                /**当前时间已超出最后一段视频*/
                if (intermediateTimestamp > videoList.get(videoList.size() - 1).getEnd_time()) {
                    spanFinished = true;
                    intermediateTimestamp = videoList.get(i).getStart_time();
                    break;
                }
            }
        }
        int spanStartItem = 0;
        //获取中间位置所在时间跨度的起始刻度
        for (int i = 0; i < mCloudList.size(); i++) {
            // There is no break, so the last span containing the tick wins. The end tick is
            // excluded here but included in the spanFinished loop below.
            if (zhongjianPosition >= mCloudList.get(i).getStartItem() && zhongjianPosition < mCloudList.get(i).getEndItem()) {
                spanStartItem = mCloudList.get(i).getStartItem();
            }
        }
        /**指示器逻辑，这里时间跨度，具体代表的视频在中间的视频*/
        int timeciSize = -1;
        // A finished span moves the centre to the next span's first tick and queues its data
        // further down; on the last span the centre stays at its end and only the last covers are
        // shown.
        if (spanFinished) {
            for (int i = 0; i < mCloudList.size(); i++) {
                if (zhongjianPosition >= mCloudList.get(i).getStartItem()
                        && zhongjianPosition <= mCloudList.get(i).getEndItem()) {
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
            zhongjianPosition = spanStartItem + parseToInt(times / itemTime + "");
        }
        // Example for the unfinished case: spanStartItem 30 and 180000 ms counted give 30 + 9 =
        // 39, so item 9 goes to the left edge.
        MoveToPosition(manager, zhongjianPosition - 30);
        mCloudAdapter.notifyDataSetChanged();
        // With a next segment in the same span, both players start again on the new playlists.
        if (!spanFinished) {
            mBinding.cloudVideoView.liveBoFang();
            //如果有后录视频才进行播放
            if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                mBinding.cloudVideoViewHoulu.liveBoFang();
            }
        } else {
            if (timeciSize == -1) {
                if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                    /**显示最后一段视频的封面*/
                    mBinding.cloudVideoViewHoulu.cover(videoListHouLu.get(videoListHouLu.size() - 1).getThumb_url());
                    mBinding.cloudVideoView.cover(videoList.get(videoList.size() - 1).getThumb_url());
                }
            } else {
                // The next span's range goes into the label, and its segments and tracks are
                // requested with response 1.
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
        // scrollToPositionWithOffset with offset 0 puts item n at the left edge; callers pass the
        // centre minus 30 so the centre lands mid-screen.
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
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
            // Sensor handling runs only after the fullscreen button has been pressed.
            return;
        }

        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // Squared length of the two in-screen components; the angle is used only when this is at
        // least a quarter of z squared, so a device lying flat changes nothing.
        float magnitude = x * x + y * y;//手机二维坐标系的向量(手机垂直于地面时)
        // Don't trust the angle if the magnitude is small compared to the y value
        if (magnitude * 4 >= z * z) {//手机不是平放时才计算角度
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;//反正切算出当前角度
            // Worked values: angle −150 gives 240, which is landscape; angle 120 gives −30, which
            // wraps to 330, portrait. The bounds 45, 225 and 315 themselves
            // change nothing.
            int sensorOri = 90 - Math.round(angle);//以Y轴为基准
            int sensorOriRound = ((sensorOri) % 360 + 360) % 360;
            // With isRotate true, 225 to 315 enters fullscreen (8 is View.GONE) when a vehicle is
            // set, and readings just either side of 0 leave it (0 is View.VISIBLE). With isRotate
            // false, the reading must first match the orientation a button requested, which then
            // turns automatic switching back on.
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
                if (sensorOriRound > 225 && sensorOriRound < 315 && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isRotate = true;
                } else if (((sensorOriRound > 315 && sensorOriRound < 360) || (sensorOriRound > 0 && sensorOriRound < 45)) && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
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
        // Rear-player pause: ends any recording and stops the timer; with argument 0 the front
        // player pauses too and the pair counts as paused.
        isPlayVideo = false;
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            stopRecordingPlayer();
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
        // After a pause the front player resumes as well; the front player is started in every
        // case.
        if ("zhantinghoubofang".equals(string)) {
            mBinding.cloudVideoView.Plays();
        }
        isPlayVideo = true;
        mBinding.cloudVideoView.start();

    }

    @Override
    public void onDianJiLiveHouLu() {
        // Unlike onDianJiBoFang, the front view ends up on the upper layer and in front.
        mBinding.cloudVideoView.liveBoFang();
        if (currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
            mBinding.cloudVideoViewHoulu.liveBoFang();
        }
        mBinding.cloudVideoView.setgaibianqianhoulushangceng();
        mBinding.cloudVideoView.bringToFront();
    }

    public void getCalendar(int userid, int objectid, String date, int ininfo) {
        // Cleared before the request so the addAll in setCalendarBean holds one month only; an
        // ininfo of 0 is sent as false.
        calendarBeanList.clear();
        calendarRequest = false;
        mViewModel.getCloudCalender(userid, objectid, date, ininfo == 0 ? false : true);
    }

    private int getTimeTracks(long staetTime, long endTime) {
        // Whole seconds between two epoch-millisecond values, truncated toward zero.
        return (int) ((endTime - staetTime) / 1000L);
    }

    /**
     * 请求轨迹
     */
    public void getTracks(String stime, String etime, int objectid, int carno, int exact, int as) {
        // Stores the window and object id for the label request and sets mInitialRequest from as,
        // which setHistoryTrack passes on.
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
        // Null or empty lists leave the camera alone; otherwise the camera jumps, without
        // animation, to fit every point with 50 px padding.
        if (latLngs != null && latLngs.size() > 0) {
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(latLngs);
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
        // Every event reloads the current vehicle first. A vehicle refresh empties the storage
        // packages and requests them again when a user and object id exist, then shows either the
        // unbound state, for disk preference '0', or the normal controls, with at most one
        // timeline request per threeHandler cycle.
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (event.message.equals("event_message_refresh_vehicle")) {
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
                // Controls show only while an object id is stored in preferences.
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
            // A main-pager refresh only clears the page state.
            initDate();
        }
    }

    /**
     * Converts a GPS (WGS-84) coordinate to the map's coordinate system with a new
     * CoordinateConverter per call; every track and label point passes through it. It uses
     * requireContext, so the fragment must be attached, also when called from the drawing thread.
     */
    private LatLng wgsToGaoDe(LatLng source) {


        //定义一个坐标转换对象
        CoordinateConverter converter = new CoordinateConverter(requireContext());
        //设置要转换的坐标系类型
        converter.from(CoordinateConverter.CoordType.GPS);
        //设置需要转换的源坐标
        converter.coord(source);
        //返回转换后的高德坐标
        return converter.convert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only on tab position 1 and only if onStop or a pause left pase at 1;
        // the timer restarts after 1 s.
        mBinding.mapview.onResume();
        int position = ((MainActivity3) requireActivity()).position;

        if (position == 1) {
            if (pase == 1) {
                isPlayVideo = true;
                mBinding.cloudVideoView.start();
                mBinding.cloudVideoViewHoulu.start();
                handler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting pase to 1 lets onResume restart playback; a recording always stops, the front
        // player pauses and the timer stops.
        if (isPlayVideo) {
            pase = 1;
        }
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            stopRecordingPlayer();
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        mBinding.cloudVideoView.pause();
        handler.removeMessages(1);
    }

    private void tiShiDialog(int state, int shengyulicheng, int shengyutianshu) {

        // One prompt at a time: the field stays set until dismissal clears it.
        if (tishidialog != null) {
            return;
        }
        tishidialog = new Dialog(requireActivity(), R.style.DialogTheme);
        Window window = tishidialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams window_manager_params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(window_manager_params);

        Display d = requireActivity().getWindowManager().getDefaultDisplay();
        int wight = d.getWidth();
        int height = d.getHeight();
        ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(wight, height);
        View inflate = View.inflate(mContext, R.layout.dialog_taocan_tishi, null);
        tishidialog.setContentView(inflate, layout_params);

        requireActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv_cloud_taocandaojishi = (ImageView) inflate.findViewById(R.id.iv_cloud_taocandaojishi);
        TextView tv_cloud_daoji = (TextView) inflate.findViewById(R.id.tv_cloud_daoji);
        Button btn_cloud_taocan = (Button) inflate.findViewById(R.id.btn_cloud_taocan);
        ImageView iv_taocantishi_close = (ImageView) inflate.findViewById(R.id.iv_taocantishi_close);
        tv_cloud_daoji.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "HanFont.ttf"));
        // State 2 always shows the expired text. In state 1, mileage of 1 to 100 with more than
        // one day left shows the mileage, otherwise a day count where 0 days shows as 1; mileage
        // of 0 or less, or over 100 with 3 or more days (such as the 999 default) or fewer than 0,
        // shows the expired text.
        if (state == 2) {
            iv_cloud_taocandaojishi.setImageResource(R.drawable.taocanshengji);
            tv_cloud_daoji.setText("您的云盘套餐已失效\n将无法继续存储行车的重要视频");
        } else if (state == 1) {
            if (shengyulicheng <= 100 && shengyulicheng > 0) {
                if (shengyutianshu > 1) {
                    iv_cloud_taocandaojishi.setImageResource(R.drawable.taocandaojishi);
                    tv_cloud_daoji.setText(HtmlCompat.fromHtml("您的云盘套餐仅剩<font color='#1a7cff'><big><b><tt>" + shengyulicheng + "公里</tt></b></big></font> <br>将无法继续存储行车的重要视频<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else if (shengyutianshu == 0) {
                    iv_cloud_taocandaojishi.setImageResource(R.drawable.taocandaojishi);
                    tv_cloud_daoji.setText(HtmlCompat.fromHtml("您的云盘套餐不足<font color='#1a7cff'><big><b><tt>" + (shengyutianshu + 1) + "天</tt></b></big></font> <br>将无法继续存储行车的重要视频<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else {
                    iv_cloud_taocandaojishi.setImageResource(R.drawable.taocandaojishi);
                    tv_cloud_daoji.setText(HtmlCompat.fromHtml("您的云盘套餐不足<font color='#1a7cff'><big><b><tt>" + (shengyutianshu) + "天</tt></b></big></font> <br>将无法继续存储行车的重要视频<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                }
            } else if (shengyulicheng <= 0) {
                iv_cloud_taocandaojishi.setImageResource(R.drawable.taocanshengji);
                tv_cloud_daoji.setText("您的云盘套餐已失效\n将无法继续存储行车的重要视频");
            } else if (shengyutianshu < 3 && shengyutianshu >= 1) {
                iv_cloud_taocandaojishi.setImageResource(R.drawable.taocandaojishi);
                tv_cloud_daoji.setText(HtmlCompat.fromHtml("您的云盘套餐不足<font color='#1a7cff'><big><b><tt>" + shengyutianshu + "天</tt></b></big></font><br>将无法继续存储行车的重要视频<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else if (shengyutianshu == 0) {
                iv_cloud_taocandaojishi.setImageResource(R.drawable.taocandaojishi);
                tv_cloud_daoji.setText(HtmlCompat.fromHtml("您的云盘套餐不足<font color='#1a7cff'><big><b><tt>" + (shengyutianshu + 1) + "天</tt></b></big></font> <br>将无法继续存储行车的重要视频<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                iv_cloud_taocandaojishi.setImageResource(R.drawable.taocanshengji);
                tv_cloud_daoji.setText("您的云盘套餐已失效\n将无法继续存储行车的重要视频");
            }
        }
        // Touching outside does not close it; each control dismisses it, and two of them also open
        // the service page.
        tishidialog.setCanceledOnTouchOutside(false);
        tishidialog.show();
        btn_cloud_taocan.setOnClickListener(tv -> startBrowserActivity(true));
        tv_cloud_daoji.setOnClickListener(tv -> startBrowserActivity(true));
        iv_taocantishi_close.setOnClickListener(tv -> startBrowserActivity(false));

        tishidialog.setOnDismissListener(dialogInterface -> tishidialog = null);
    }

    private void startBrowserActivity(boolean flag) {
        // Closes the prompt and, when flag is true, opens the service page for the current
        // vehicle.
        tishidialog.dismiss();
        tishidialog = null;

        // 关闭弹框后，按需打开开通服务页面
        if (flag) {
            String openServiceUrl = getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM());
            BrowserActivity.start(requireContext(), openServiceUrl);
        }
    }

    private void tantaodialog() {
        // Looks at the first storage package only when no package has state 0, and then empties
        // the array, so one package response leads to at most one prompt.
        try {
            int state = 0;
            int shengyulicheng;
            int shengyutianshu;
            for (int v = 0; v < taocanjsonArray.length(); v++) {
                if (taocanjsonArray.getJSONObject(v).getInt("state") == 0) {
                    state += 1;
                }
            }

            if (taocanjsonArray != null && taocanjsonArray.length() != 0) {


                if (state < 1) {
                    int millicheng = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getInt("total_mileage");
                    int used_mileage = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getInt("used_mileage");
                    // Remaining mileage in thousands plus one: a total of 500000 and 420000 used
                    // give 80 + 1 = 81.
                    shengyulicheng = (millicheng - used_mileage) / 1000 + 1;
                    String expired_time = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getString("expired_time");
                    shengyutianshu = 999;
                    int shengyunian = 2020;
                    if (expired_time != null && !"".equals(expired_time.trim())) {
                        // The time left is formatted as a date counted from the epoch: a gap below
                        // 7 days shows year 1970, month 01 and a day field d, giving d - 1 days,
                        // so in UTC a gap of 2.5 days reads day 3 and gives 2. Longer gaps keep
                        // 999, and a gap far enough in the past formats with a year before 1970.
                        String shengyutiami = "" + (dateToStamp(expired_time) - System.currentTimeMillis());
                        String[] split = stampToDate(shengyutiami, simpleDateFormatnianyueri).split("-");
                        if ("1970".equals(split[0]) && "01".equals(split[1]) && parseToInt(split[2]) <= 7) {
                            shengyutianshu = parseToInt(split[2]) - 1;
                        }
                        shengyunian = parseToInt(split[0]);
                    }
                    // State 1 prompts at 100 or less remaining, at 3 days or fewer, or when the
                    // expiry year is before 1970; state 2 calls tiShiDialog in every case.
                    if (taocanjsonArray.getJSONObject(0).getInt("state") == 1) {
                        if (shengyulicheng <= 100) {
                            tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                        } else {
                            if (shengyutianshu <= 3) {
                                tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                            } else {
                                if (shengyunian < 1970) {
                                    tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                                }
                            }
                        }
                    } else if (taocanjsonArray.getJSONObject(0).getInt("state") == 2) {
                        tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                    }

                    for (int k = taocanjsonArray.length() - 1; k >= 0; k--) {
                        taocanjsonArray.remove(k);
                    }
                } else if (state >= 1) {
                    for (int c = taocanjsonArray.length() - 1; c >= 0; c--) {
                        taocanjsonArray.remove(c);
                    }
                }

            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // On becoming visible: the package prompt when the guide is hidden, then a timeline
        // request for the current vehicle; GlobalUserInfo.getUserInfo() is read without a null
        // check whenever a vehicle is set.
        if (isVisibleToUser) {
            isVis = 1;

            // 引导图未显示时才弹出套餐提示
            boolean visible = mBinding.ivYindao.getVisibility() == View.VISIBLE;
            if (!visible) {
                tantaodialog();
            }
            mBinding.cloudVideoView.setmControlLayoutBottomHide(true);

            if (currentVehicle != null) {
                userid = GlobalUserInfo.getUserInfo().getUserid();
                String objectID = currentVehicle.getObjectID();
                if (!TextUtils.isEmpty(objectID)) {
                    objectid = parseToInt(objectID);
                }

                //请求可用时间轴
                getTimeLine(objectid, channel, "", 0, 0, 0, 0);
            }
        } else {
            isVis = 0;
        }
    }

    private void getUserPackageInfo(final String objectID, final int userid) {
        mViewModel.getUserPackageInfo(objectID, userid);
    }

    @Override
    public void onDestroyView() {

        // Drops pending timer messages before the MapView is destroyed; EventBus is unregistered
        // to match initView.
        handler.removeCallbacksAndMessages(null);

        mBinding.mapview.onDestroy();

        EventBus.getDefault().unregister(this); //注销事件

        super.onDestroyView();
    }

    public void clearData() {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every date be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    /**
     * Draws the ruler: one item per tick, quanjuitem in all, each a sixtieth of the screen wide,
     * so 18 px on a 1080 px screen.
     */
    private class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(requireContext(), R.layout.storage_cloud_adapter, null);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every fifth item, positions 4, 9, 14 and so on, shows the long mark, the rest the
            // short one.
            if ((position + 1) % 5 == 0) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chang.setVisibility(View.GONE);
                holder.tv_duan.setVisibility(View.VISIBLE);
            }


            // Padding items at both ends show no mark.
            if (position >= 0 && position <= 29) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.INVISIBLE);
            }

            if (position >= (quanjuitem - 30)) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.INVISIBLE);
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mWidth / 60, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_a.setLayoutParams(layoutParams);

            // Real ticks get the light colour, and the highlighted span overrides it with the dark
            // one.
            if (position > 29 && position < (quanjuitem - 30)) {
                holder.ll_a.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cloudqianhlan));
            }
            if (position >= highlightItemStart && position < highlightItemEnd) {
                holder.ll_a.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cloudshenlan));
            }
        }

        @Override
        public int getItemCount() {
            return quanjuitem;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so holders are never shared between positions.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_duan;
            TextView tv_chang;
            LinearLayout ll_a;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_duan = itemView.findViewById(R.id.tv_duan);
                tv_chang = itemView.findViewById(R.id.tv_chang);
                ll_a = itemView.findViewById(R.id.ll_a);
            }
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<CloudDiskFragment> mReference;

        public MyHandler(CloudDiskFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CloudDiskFragment fragment = mReference.get();
            // Messages are dropped once the fragment is collected or detached.
            if (fragment != null && !fragment.isDetached()) {
                // what 1 makes the bundle's span the track window, then loads its tracks and
                // segment list with response 1.
                if (msg.what == 1) {
                    Bundle data = msg.getData();
                    fragment.tracksStartTime = data.getLong("startTime");
                    fragment.tracksEndTime = data.getLong("endTime");

                    //获取历史轨迹
                    fragment.getTracks(fragment.simpleDateFormat.format(fragment.tracksStartTime),
                            fragment.simpleDateFormat.format(fragment.tracksEndTime), fragment.objectid, 0, 0, 1);

                    //获取选定日期视频列表
                    fragment.getCloudFileList(fragment.objectid, fragment.channel, fragment.tracksStartTime, fragment.tracksEndTime, 1);
                } else if (msg.what == 2) {
                    // what 2 is the recording gate count; the first message arrives at once, so
                    // recordshichang turns true on the third, about 2 s after the start tap.
                    fragment.recordShiChangs++;
                    if (fragment.recordShiChangs == 3) {
                        fragment.recordShiChangs = 0;
                        fragment.recordshichang = true;
                        removeMessages(2);
                    } else {
                        sendEmptyMessageDelayed(2, 1000);
                    }
                }
            }
        }
    }

    @Override
    public void onTuoDongTaiQi(int firstRow, int lastRow, int mYInSrceen, int mYInScrollView) {

    }

    @Override
    public void onTuoDongDianJi() {

    }

    @Override
    public void onTuoDongDianJiHouLu() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
