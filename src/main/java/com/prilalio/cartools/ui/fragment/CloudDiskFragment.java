package com.prilalio.cartools.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.EventTracksBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;
import com.prilalio.libnet.model.VideoLable;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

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
    private static long lastClickTime;

    private FragmentDiskCloudBinding mBinding;
    
    private CloudViewModel mViewModel;
    /**
     * Static, so the value is shared by every instance and outlives the fragment.
     */
    public static String calendar = "";
    public static String selectShiJian = "";
    private CloudAdapter mCloudAdapter;
    private MyHandler mHandler;
    private LinearLayoutManager manager;
    private VehicleBean currentVehicle;
    private Map<String, Calendar> map;
    private CalendarView mcalendarView;
    private String[] riqi;
    private int highlightItemStart;
    private int highlightItemEnd;
    private boolean isCanRotate;
    
    /**
     * Used as the divisor that converts milliseconds to timeline cells.
     */
    private int itemTime = 20 * 1000;// 时间条每一格对应的毫秒数
    private int channel = 0;
    private SimpleDateFormat simpleDateFormatnianyue = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat simpleDateFormatfenmiao = new SimpleDateFormat("mm:ss");
    
    private boolean indexRequest = true;//是否是网络请求
    private boolean timeLineRequest = true;//是否是网络请求
    private boolean tracksRequest = true;//是否是网络请求
    private boolean calendarRequest = true;//是否是网络请求
    private boolean videoLableRequest = true;//是否是网络请求

    private int mWidth = 0;
    private int mHeight = 0;

    private int qianLuChuShiHeigh = 0;//按比例
    private int isxiaochuangxianshi = 0;//是否是小窗口模式
    private List<VideoBean> videoList = new ArrayList<>();

    private List<VideoBean> videoListHouLu = new ArrayList<>();
    private int isShuangLu = 0;

    private int savevideoListi = 0;
    private List<TimeLineBean.TimeLines> mTimeList = new ArrayList<>();
    private int mInitialRequest = 0;
    private int shengyuyaojiandemiao = 0;
    private double yidongbuzuyimiao = 0;
    private long intermediateTimestamp;//云控中间时间戳
    private int zhongjianPosition;//云控中间Position
    
    private long recordtime;//record录像时刻
    
    private AMap aMap;
    //推送回放轨迹相关
    private SmoothMoveMarker smoothMarker;

    //是否重新开始倒计时
    public boolean recordshichang = true;
    private int recordShiChangs = 0;

    private File videoListFile;

    private long mLastClickTime = 0;
    private double beishu = 1;//播放速度点击
    private int cloudYinDao = 1;

    
    private boolean isCalendar = false;//默认是日历
    
    private List<ItemNode> mCloudList = new ArrayList<>();
    
    public boolean isPlayVideo = false;//正在正常播放时传true，带时间条的正常传false
    private double timingSecond = 0;//播放秒计时；
    private double mores = 0;//播放秒计时；
    private int multipleSecond = 0;//多倍秒计时；
    
    private boolean isLocMine = false;//定位到自己
    
    //定时器播放
    private int yimiao = 0;
    private long playtime = 0;
    
    private int duoyuxiangsu = 0;
    
    int savevidei = 0;
    
    public static int isVis = 0;//点击全屏
    
    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentDiskCloudBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        int statusBarHeights = CloudDiskFragment.getStatusBarHeight(requireContext());
        mWidth = getWindowWidth(requireContext());
        mHeight = getWindowHeight(requireContext());
        // The top bar height is the status bar height plus 50 dp.
        mBinding.rlTop.getLayoutParams().height = statusBarHeights + Dp2Px(requireContext(), 50);
        
        // EventBus throws if the same subscriber is registered twice, so each registration here
        // must be undone before initView runs again.
        EventBus.getDefault().register(this);
        mHandler = new MyHandler(this);
        // The map view receives the saved state before getMap is called.
        mBinding.mapview.onCreate(savedInstanceState);//地图需随页面创建
        if (aMap == null) {
            aMap = mBinding.mapview.getMap();
        }
    }
    
    /**
     * 播放进度定时器：每秒同步时间条位置与轨迹点
     */
    final Handler handler = new Handler() {
        // Runs on the looper of the thread that constructs the fragment. It uses mBinding,
        // videoList and mCloudAdapter without null checks, so it relies on messages arriving only
        // while the view is bound and videoList is non-empty.
        @Override
        public void handleMessage(Message msg) {
            long totalTimes = mBinding.cloudVideoView.getPlayDuration();//获取当前播放到的位置
            
            //是否播放完关闭
            if (totalTimes == -1) {
                // A position of -1 stops both players and ends the loop, because no further
                // message is queued.
                mBinding.cloudVideoView.stopPlayback();
                mBinding.cloudVideoViewHoulu.stopPlayback();
                return;
            }
            
            // Less than one second of progress since the last handled tick just re-queues. For
            // example, with playtime 3000 a position of 3800 waits and 4100 proceeds. Only after
            // this check is playtime advanced.
            if ((totalTimes - playtime) < 1000) {
                handler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
            playtime = totalTimes;
            
            // Rounding a long to three decimals leaves its value unchanged. The loop below turns
            // totalTimes0 into the offset left after earlier segments are subtracted.
            double totalTimes0 = Double.parseDouble(new DecimalFormat("###.000").format(totalTimes));
            
            long vidoslayTimes = 0;//累计录像时长
            // Segments from savevideoListi onward are consumed by play_duration until the
            // remainder fits. For example, durations 5000 and 5000 with position 7000 pick index 1
            // with 2000 left. vidoslayTimes sums the recorded spans (end minus start) of every
            // earlier segment, including those before savevideoListi.
            for (int i = 0; i < videoList.size(); i++) {
                if (i >= savevideoListi) {
                    //从第一个播放完向后推移
                    if (totalTimes0 > videoList.get(i).getPlay_duration()) {
                        totalTimes0 = totalTimes0 - videoList.get(i).getPlay_duration();
                    } else {
                        // The timeline is repositioned only when the playing segment changes.
                        if (savevidei != i) {
                            savevidei = i;
                            
                            //依据当前播放时间定位
                            int items = 0;
                            //这里len不是真实时间，用于计算多余时间偏移
                            long len = vidoslayTimes;
                            // mCloudList and mTimeLineBean.getTimeLines() are read with the same
                            // index, so they must keep the same length and order. If no node
                            // contains zhongjianPosition, items stays 0 and len keeps the summed
                            // recorded time.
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
                            intermediateTimestamp = videoList.get(i).getStart_time();
                            // One cell covers itemTime milliseconds. For example, len 65000 adds 3
                            // cells, and long division drops the remainder.
                            zhongjianPosition = items
                                    + parseToInt(len / itemTime + "");
                            // Scrolls to 30 items before the computed middle position.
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
            // Integer ratio of recorded time to played time. For example, 60000 ms recorded over
            // 6000 ms played gives 10. A play_duration of 0 makes the float division infinite,
            // which casts to Integer.MAX_VALUE.
            if (!TextUtils.isEmpty(duration)) {
                float f = Float.parseFloat(duration.trim());
                //取整数部分的
                multipleSecond = (int) (f / (videoList.get(savevidei).getPlay_duration()));
            }
            
            if (msg.what == 1) {
                timingSecond = totalTimes0 - timingSecond + mores;
                
                
                double px2miaos = px2miao();
                
                // Above the threshold, the excess is kept in mores and carried into the next tick.
                if (timingSecond > px2miaos) {
                    
                    mores = timingSecond - px2miaos;
                    mCloudAdapter.notifyDataSetChanged();
                    
                    //计算实际偏移量
                    double s = Math.abs(multipleSecond * -1) * px2miao();
                    // duoyuxiangsu accumulates what s holds beyond multipleSecond whole seconds.
                    // Once it reaches 1000, one extra 1000 is folded into s, so the truncation
                    // does not build up.
                    duoyuxiangsu = duoyuxiangsu + (int) s - (multipleSecond * 1000);
                    
                    //当计算之后多余部分>=1000，则认为上述计算存在误差，修正时间
                    if (duoyuxiangsu >= 1000) {
                        s += 1000;
                        duoyuxiangsu = (duoyuxiangsu - 1000);
                    }
                    // s is divided by 1000 before shifting, and the negative offset moves the
                    // timeline cells left. intermediateTimestamp still advances by the full
                    // rounded s.
                    manager.offsetChildrenHorizontal((int) ((int) s / 1000) * -1);
                    intermediateTimestamp = intermediateTimestamp + Math.round(s);
                    
                    // The marker stays on the first point before the track starts and on the last
                    // point after it ends. Otherwise it sits on point i when the timestamp lies
                    // between the times of points i and i+1.
                    for (int i = 0; i < eventTracksBeanList.size(); i++) {
                        try {
                            // A ParseException skips only the current point, and the loop goes on.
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
                                    
                                    // The hidden polygon over the four visible corners is used
                                    // only for the contains test. A point off screen recentres the
                                    // camera on it at zoom 19.
                                    PolygonOptions rectOptions = new PolygonOptions();
                                    rectOptions.add(farLeft);
                                    rectOptions.add(farRight);
                                    rectOptions.add(nearLeft);
                                    rectOptions.add(nearRight);
                                    rectOptions.visible(false);
                                    Polygon polygon = aMap.addPolygon(rectOptions);
                                    boolean contains = polygon.contains(lngs);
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
            // Only what == 1 re-queues itself, so any other message code runs once.
            super.handleMessage(msg);
        }
        
    };
    
    private int isqianluxiao = 0;
    private int pase = 0;
    
    
    private boolean isRotate = true;
    
    private int mObjectId;
    private int objectid;
    private int userid;
    //日历数据
    private List<CalendarBean> calendarBeanList = new ArrayList<>();
    //点位数据
    private List<LatLng> points = new ArrayList<>();
    //轨迹数据
    private List<LatLng> tracksList = new ArrayList<>();
    private List<LatLng> tracksListfenduan = new ArrayList<>();
    private List<EventTracksBean> eventTracksBeanList = new ArrayList<>();
    private List<VideoLable> eventBeanList = new ArrayList<>();
    private long tracksStartTime;//轨迹时间戳
    private long tracksEndTime;//轨迹时间戳
    private long requeststartTime;//请求时间戳
    private long requestendTime;//请求时间戳
    private String stime, etime;//日期
    private LatLng chezizuobiao;
    private int quanjuitem;//全局列表位置
    
    private TimeLineBean mTimeLineBean;//轨迹时间条
    
    
    private List<LatLng> latLngList = new ArrayList<>();
    
    private String mRecordPath;//录像路径
    private long mBeginTime;
    private long mEndTime;
    private Dialog dialog;
    private Dialog tishidialog;
    private PopupWindow mPopupWindow;
    private View popupWindowView;
    private LinearLayout ll_cloud_beishu;
    private TextView tv_beishu_0_8;
    private TextView tv_beishu_1;
    private TextView tv_beishu_1_25;
    private TextView tv_beishu_1_5;
    private TextView tv_beishu_2;
    private int smoothMarkerMoveTime;
    
    
    //推送回放轨迹相关 结束
    
    final Handler threeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts three one-second ticks, then resets threes, sets threemiao and stops. The
            // first message has to be sent from elsewhere.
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
    private boolean threemiao = true;
    private int threes = 0;
    private JSONArray taocanjsonArray = new JSONArray();
    public JSONArray taocanjsonArrayLive = new JSONArray();
    
    private Disposable mRecordCountDownDispo;
}
