package com.prilalio.cartools.ui.fragment;

import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 云盘的fragment
 */

public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView
        .OnCalendarSelectListener, CalendarView
        .OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView
        .OnYearChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener, CalendarView
        .OnYearViewChangeListener,IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener,
        DialogInterface.OnClickListener, SensorEventListener
 {

    private VehicleBean currentVehicle;
    private int highlightItemEnd;
    private int highlightItemStart;
    /**
     * Timestamp under the timeline's middle marker. onScrolled moves it in whole steps, and it is
     * derived again from the item position when scrolling stops.
     */
    private long intermediateTimestamp;
     private FragmentDiskCloudBinding mBinding;
    private CloudAdapter mCloudAdapter;
    private MyHandler mHandler;
    private TimeLineBean mTimeLineBean;
    private LinearLayoutManager manager;
    private long requestendTime;
    private long requeststartTime;
    /**
     * Adapter position halfway between the first and last visible items, used as the marker
     * position.
     */
    private int zhongjianPosition;

    /**
     * Timeline span that one item stands for, in the same units as segment start and end values.
     * An offset of n items from a segment's first item adds n * itemTime.
     */
    private int itemTime = 20000;
    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");
    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoBean> videoListHouLu = new ArrayList<>();
    /**
     * Whole part of the accumulated scroll amount that onScrolled still has to move the timestamp
     * by. It shrinks as the move crosses segment ends.
     */
    private int shengyuyaojiandemiao = 0;
    /**
     * Scroll amount not yet applied to the timestamp. After a whole step it keeps only the
     * fraction, signed by the last scroll direction.
     */
    private double yidongbuzuyimiao = 0;
    private List<ItemNode> mCloudList = new ArrayList<>();
    public boolean isPlayVideo = false;
    /**
     * Clip span divided by its play duration, truncated to int.
     */
    private int multipleSecond = 0;

    /**
     * Registers the scroll listener that ties the timeline list to the marker timestamp and to
     * both players. It relies on rvCloudShijianzhou using a LinearLayoutManager, because the cast
     * comes before the instanceof check.
     */
    private void slidingMonitor() {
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
                // Integer average, e.g. first 10 and last 51 give 30.
                zhongjianPosition = (lastItemPosition + firstItemPosition) / 2;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是当前layoutManager是否为LinearLayoutManager
                    if (layoutManager instanceof LinearLayoutManager) {
                        // With no nodes or no segments there is nothing to seek to, so both
                        // players are stopped and the stop handling ends here.
                        if (mCloudList.size() == 0 || mTimeLineBean.getTimeLines().size() == 0) {
                            mBinding.cloudVideoView.stopPlayback();
                            mBinding.cloudVideoViewHoulu.stopPlayback();

                            return;
                        }
                        // Position 29 is handled as 30 from here on.
                        if (zhongjianPosition == 29) {
                            zhongjianPosition = 30;
                        }
                        // A middle position of size - 30 pins the timestamp to the end of the last
                        // segment and leaves the players alone.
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
                            // Finds the node whose [startItem, endItem) holds the middle position.
                            // Nodes and segments share the index i.
                            for (int i = 0; i < mCloudList.size(); i++) {
                                if (zhongjianPosition >= mCloudList.get(i).getStartItem() &&
                                        zhongjianPosition < mCloudList.get(i).getEndItem()) {
                                    int miao = (zhongjianPosition - mCloudList.get(i)
                                            .getStartItem());
                                    // mCloudList can hold more entries than the segment list, and
                                    // a node without a segment ends the handling.
                                    if (i >= mTimeLineBean.getTimeLines().size()) {
                                        return;
                                    }
                                    long timeLines1 = mTimeLineBean.getTimeLines().get(i).getStart
                                            () + itemTime * miao;
                                    // Only a jump of more than one item resets the timestamp, so a
                                    // finer value built up in onScrolled survives a stop close to
                                    // it. The reset lands one item past the item's start: start
                                    // 1000000, offset 3 and itemTime 20000 give 1060000, then
                                    // 1080000.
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
                                    boolean isExiest = false;
                                    for (int j = 0; j < videoList.size(); j++) {
                                        // Both clip ends are inclusive, and every matching clip is
                                        // handled because the loop does not stop at the first.
                                        if (intermediateTimestamp >= videoList.get(j)
                                                .getStart_time() && intermediateTimestamp <=
                                                videoList.get(j).getEnd_time()) {
                                            isExiest = true;

                                            mBinding.cloudVideoView.cover(videoList.get(j)
                                                    .getThumb_url());
                                            writeVideoList(videoList, j);
                                            // The rear list is read at the same index j as the
                                            // front list, so both lists must keep clips in
                                            // matching order.
                                            writeVideoListHouLu(videoListHouLu, j);
                                            if (videoListHouLu.size() != 0) {
                                                mBinding.cloudVideoViewHoulu.cover(videoListHouLu
                                                        .get
                                                                (j)
                                                        .getThumb_url());
                                            }
                                            // Clip span as text. E.g. end 60000, start 0 and
                                            // play_duration 6000 give multipleSecond 10.
                                            String videolong = videoList.get(j).getEnd_time() -
                                                    videoList.get(j)
                                                            .getStart_time() + "";
                                            if (!TextUtils.isEmpty(videolong)) {
                                                float trim = Float.parseFloat(videolong.trim());
                                                multipleSecond = (int) (trim / videoList.get(j)
                                                        .getPlay_duration());
                                            }

                                            // Players restart only if playback was on; otherwise
                                            // only the covers change.
                                            if (CloudDiskFragment.this.isPlayVideo) {
                                                mBinding.cloudVideoView.liveBoFang();
                                                // The rear player starts only when the vehicle has
                                                // more than one camera and rear clips exist.
                                                if (currentVehicle.getCameraInfo() != null &&
                                                        currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() != 0) {
                                                    mBinding.cloudVideoViewHoulu.liveBoFang();
                                                }
                                            }
                                        }
                                    }
                                    if (isExiest) {
                                        isExiest = false;
                                    } else {
                                        // No loaded clip covers the timestamp, so the whole of
                                        // segment i is requested.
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
                                        // Sent after 1000 so that a new scroll, which removes
                                        // message 1 in onScrolled, drops the request before it is
                                        // handled.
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
                    // Set back to true on every idle state; onScrolled clears it on each
                    // horizontal move.
                    mBinding.cloudVideoView.setIsTuoDong(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A move with no horizontal part changes nothing on the timeline.
                if (dx == 0) {
                     return ;
                 }
                mBinding.cloudVideoView.setIsTuoDong(false);
               // Drops any delayed segment request still pending from the last stop.
               mHandler.removeMessages(1);
                mBinding.tvTimeShijianzhou.setVisibility(View.VISIBLE);
                // The time label is shown, fades out over 3000, and then becomes INVISIBLE.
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

                // Scroll distance scaled by px2miao() and rounded half-up to three decimals, e.g.
                // 12.34567 becomes 12.346.
                double miao = dx * px2miao();
                BigDecimal bd = new BigDecimal(miao);
                bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
                double v = Double.parseDouble(bd.toString());
                yidongbuzuyimiao = v + yidongbuzuyimiao;
                // Below 1000 the amount is only accumulated; the timestamp moves once the total
                // reaches 1000.
                if (Math.abs(yidongbuzuyimiao) < 1000) {
                    return;
                }
                // E.g. a total of -1234.5 gives a step of 1234 and keeps -0.5 when scrolling left.
                yidongbuzuyimiao = Math.abs(yidongbuzuyimiao);
                shengyuyaojiandemiao = (int) yidongbuzuyimiao;
                yidongbuzuyimiao = yidongbuzuyimiao - shengyuyaojiandemiao;
                if (dx < 0) {
                    yidongbuzuyimiao = 0 - yidongbuzuyimiao;
                }
                //处理滑动逻辑
                if (dx < 0) {
                    // Scrolling left walks the segments from the last one back and subtracts the
                    // step. Gaps between segments are skipped.
                    for(int j=mTimeLineBean.getTimeLines().size()-1; j>=0; j--){
                        if (intermediateTimestamp >=
                                mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <=
                                mTimeLineBean.getTimeLines().get(j).getEnd()) {
                            long start = mTimeLineBean.getTimeLines().get(j).getStart();
                            // The whole step fits inside this segment.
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
                                // Reaching the first segment's start clamps the timestamp there
                                // and drops the rest of the step.
                                if (j - 1 < 0) {
                                    intermediateTimestamp = mTimeLineBean
                                            .getTimeLines().get(j).getStart();
                                    mBinding.tvTimeShijianzhou.
                                            setText(MessageFormat.format("{0}", stampToDate
                                                    (intermediateTimestamp + "", simpleDateFormatshifen)));
                                    return;
                                }
                                // The part of the step used up to this segment's start is taken
                                // off. The walk then continues from the previous segment's end,
                                // which the next iteration matches because ends are inclusive.
                                long l = intermediateTimestamp - mTimeLineBean
                                        .getTimeLines().get(j).getStart();
                                shengyuyaojiandemiao = (int) (shengyuyaojiandemiao - l);
                                intermediateTimestamp = mTimeLineBean.getTimeLines().get(j - 1)
                                        .getEnd();
                            }
                        }
                     }

                } else if (dx > 0) {
                    // Scrolling right walks the segments forward and adds the step, skipping gaps
                    // the same way.
                    for (int j = 0; j < mTimeLineBean.getTimeLines().size(); j++) {
                         if (intermediateTimestamp >=
                                mTimeLineBean.getTimeLines().get(j).getStart() && intermediateTimestamp <=
                                mTimeLineBean.getTimeLines().get(j).getEnd()) {
                             long end = mTimeLineBean.getTimeLines().get(j).getEnd();
                            // The whole step fits before this segment's end.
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
                                // Reaching the last segment's end clamps the timestamp there and
                                // drops the rest of the step.
                                if (j + 1 >= mTimeLineBean.getTimeLines().size()) {
                                    intermediateTimestamp = mTimeLineBean
                                            .getTimeLines().get(mTimeLineBean
                                                    .getTimeLines().size() - 1).getEnd();
                                    mBinding.tvTimeShijianzhou.
                                            setText(MessageFormat.format("{0}", stampToDate
                                                    (intermediateTimestamp + "", simpleDateFormatshifen)));
                                    return;
                                }
                                // The part of the step used up to this segment's end is taken off,
                                // and the walk continues from the next segment's start.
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


}
