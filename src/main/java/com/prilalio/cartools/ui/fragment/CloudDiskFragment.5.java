package com.prilalio.cartools.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libnet.model.EventTracksBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <H2>设备主页-云盘</H2>
 */
public class CloudDiskFragment extends BaseFragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener,
        IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener,
        DialogInterface.OnClickListener, SensorEventListener {

    private FragmentDiskCloudBinding mBinding;
    private CloudViewModel mViewModel;

    //地图
    private AMap aMap;
    //轨迹上平滑移动的marker
    private SmoothMoveMarker smoothMarker;

    //当前集合利用itemNode集合存储每段时间轴node首尾itemposition
    private List<ItemNode> mCloudList = new ArrayList<>();
    //每段时间轴的开始、结束时间
    private List<TimeLineBean.TimeLines> mTimeList = new ArrayList<>();
    //剩余要减的秒
    private int shengyuyaojiandemiao = 0;
    //剩余要移动的秒
    private double yidongbuzuyimiao = 0;
    //每个item代表的时间(毫秒)
    private int itemTime = 20 * 1000;
    //全局item数量
    private int quanjuitem;
    //云盘视频
    private List<VideoBean> videoList = new ArrayList<>();
    //为1时切换前后路需先停止播放
    private int pase = 0;
    //云查询-时间轴
    private TimeLineBean mTimeLineBean;
    //中间的position,对应的时间数字
    private int zhongjianPosition;
    //当前通道
    private int channel = 0;
    private int objectid;
    //线上轨迹的中间时间戳
    private long intermediateTimestamp;
    //轨迹开始时间，和结束时间
    private long tracksStartTime;
    private long tracksEndTime;
    //高亮的时间轴item范围
    private int highlightItemStart;
    private int highlightItemEnd;
    private LinearLayoutManager manager;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");

    //是否需要请求标签
    private boolean videoLableRequest = true;

    //屏幕宽度
    private int mWidth = 0;
    //时间轴适配器
    private CloudAdapter mCloudAdapter;
    private List<LatLng> points = new ArrayList<>();

    //云查询-轨迹集合两个中间都画轨迹线
    private List<LatLng> tracksList = new ArrayList<>();

    private List<EventTracksBean> eventTracksBeanList = new ArrayList<>();

    /**
     * 移动marker
     */
    private void moveMarker(RecyclerView recyclerView) {
        // The marker only moves while the centre time lies inside the loaded track's start and end
        // times, both inclusive. Outside that span the marker and camera are left as they are.
        if (intermediateTimestamp < tracksStartTime || intermediateTimestamp > tracksEndTime) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Middle of the visible range: the sum of first and last visible positions, halved and
        // rounded up when odd. First 10 and last 71 give 81, so 41; first 10 and last 70 give 40.
        int middle = (lastItemPosition + firstItemPosition);
        if (middle % 2 == 0) {
            zhongjianPosition = middle / 2;
        } else {
            zhongjianPosition = (middle / 2 + 1);
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        // With no track points, nothing is updated, including the marker's total duration.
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
                        // The invisible polygon is built from the four visible-region corners only
                        // to test whether the marker point is on screen.
                        Polygon polygon = aMap.addPolygon(polygonOptions);
                        if (!polygon.contains(midLatLng)) {
                            // The camera only recentres, at zoom 19, when the marker point has
                            // left the visible area.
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
            // No break, so the last video whose range holds the centre time wins. If none holds
            // it, start stays 0 and every video is summed.
            for (int i = 0; i < videoList.size(); i++) {
                if (intermediateTimestamp >= videoList.get(i).getStart_time() && intermediateTimestamp <= videoList.get(i).getEnd_time()) {
                    start = i;
                }
            }
            for (int i = start; i < videoList.size(); i++) {
                zongDuration = zongDuration + videoList.get(i).getPlay_duration();
            }
            if (smoothMarker != null) {
                // Summed play durations are divided by 1000 with integer division, so 95500
                // becomes 95.
                smoothMarker.setTotalDuration(zongDuration / 1000);
            }
        }
    }

    /**
     * Lays out one node per time-line segment after 30 leading padding items, with 30 more at the
     * end. A 60000 ms segment at 20000 ms per item spans 3 items, [30, 33]. The next node starts
     * on that end item, and a segment under 20 s gets zero width. The time-line list must not be
     * empty, since the last entry is read below.
     */
    private void data(TimeLineBean timeLineBean, int defaultLable) {
        int i1 = 30;
        int t;
        for (int i = 0; i < timeLineBean.getTimeLines().size(); i++) {
            ItemNode itemNode = new ItemNode();
            long start = timeLineBean.getTimeLines().get(i).getStart();
            long end = timeLineBean.getTimeLines().get(i).getEnd();
            long s = end - start;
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
            mCloudAdapter = new CloudAdapter();

            manager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    // Horizontal scrolling is off while either record button is selected.
                    return mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected() ? false : true;
                }
            };
            mBinding.rvCloudShijianzhou.setLayoutManager(manager);
        }
        mBinding.rvCloudShijianzhou.setAdapter(mCloudAdapter);

        // The initial focus is the start of the last segment, which also bounds the track and file
        // requests below.
        intermediateTimestamp = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart();

        //默认当前时间全局position
        highlightItemStart = mCloudList.get(mCloudList.size() - 1).getStartItem();
        highlightItemEnd = mCloudList.get(mCloudList.size() - 1).getEndItem();
        //得到中间时间,显示时间转化成时分秒
        mBinding.tvTimeShijianzhou.setText(stampToDate(timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart() + "", simpleDateFormatshifen));
        //把返回的最新时间,这一天最后一段设置为中点,写死数字移动到中间
        zhongjianPosition = mCloudList.get(mCloudList.size() - 1).getStartItem();
        // The offset of 30 matches the count of leading padding items.
        MoveToPosition(manager, zhongjianPosition - 30);

        //设置点中的轨迹围绕聚焦当前时间轴点,getTrack拿到点中时间轴段开始到结束的轨迹信息点
        tracksStartTime = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart();
        tracksEndTime = timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getEnd();
        // Track times are sent as yyyy-MM-dd HH:mm:ss in the device's default time zone.
        getTracks(simpleDateFormat.format(tracksStartTime), simpleDateFormat.format(tracksEndTime), objectid, 0, 0, defaultLable);
        //具体时间轴的视频文件
        getCloudFileList(objectid, channel, timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getStart(), timeLineBean.getTimeLines().get(timeLineBean.getTimeLines().size() - 1).getEnd(), defaultLable);
    }

    public void getVideoLabel(String stime, String etime, int objectId, int sourceType, int initialRequest) {
        videoLableRequest = false;
        // Any non-zero initialRequest is passed as true.
        mViewModel.getVideoLabel(stime, etime, objectId, sourceType, initialRequest != 0);
    }

    /**
     * Clears the time-line, track and player state before new data is loaded. The adapter and
     * layout manager objects are kept and only notified.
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
        // Removes every overlay drawn on the map.
        aMap.clear();
    }

    /**
     * s must be epoch milliseconds as a decimal string; Long.parseLong throws on anything else.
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
        // A new formatter is made per call and parses in the default time zone. Text not in this
        // pattern throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * Milliseconds of time line per screen pixel, taking 60 items to span the window width. A 1080
     * px width gives 18 px per item, so 20000 / 18 = 1111.111.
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

    private void layout(RelativeLayout.LayoutParams paramsQianLu, RelativeLayout.LayoutParams paramsHouLu) {
        paramsQianLu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsQianLu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        paramsHouLu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsHouLu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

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

    private void qiehuanDianjiHouLu() {
        // When pase is 1, both players are stopped before the windows swap.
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
        // The layer calls and bringToFront keep the small window drawn above the full one.
        mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
        mBinding.cloudVideoView.setgaibianqianhoulushangceng();
        mBinding.cloudVideoView.bringToFront();
    }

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

}
