/*
 * Shows a horizontal timeline of recorded files with a date strip above it, and a center line that
 * picks which item plays. setFileList adds a "live" item after the last file and an "empty" item
 * before the first, gives each item a size in minute-grids, and builds both RecyclerViews. Hand
 * scrolling, date taps and timed posts on mHandler all lead back to the item under the center
 * line. For that item, the progress text is updated and the matching OnTimeBarCallBack play method
 * is called. The two bars share the current-position fields, so each move updates both positions.
 */
package com.prilalio.wifirecorder.timebar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.prilalio.wifirecorder.R;
import com.prilalio.wifirecorder.timebar.FileItem.FileBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 时间进度条显示view
 */
public class TimeBarView extends ConstraintLayout {

    private static final String TAG = "TimeBarView";
    private RecyclerView mTimeBarRcView;
    private RecyclerView mDateBarRcView;
    private ImageView mCenterLineView;
    private TextView mCurrentVideoTimeTv;
    private TimeBarAdapter mTimeBarAdapter;
    private DateBarAdapter mDateBarAdapter;
    private OnTimeBarCallBack onTimeBarCallBack;
    /**
     * True from the start of a drag until the scroll goes idle, so only hand-driven scrolls re-run
     * the center-line lookup.
     */
    private boolean isHandMove = false;
    /**
     * Holds the last deviceType passed to setFileList. It selects how the date bar is centered and
     * what happens past the last date.
     */
    private int mDeviceType = 0;
    public static final int TYPE_X5_DEVICE = 1;//x5设备
    public static final int TYPE_LIAN_YONG_DEVICE = 2;//莲勇测试设备
    public static final int TYPE_NORMAL_DEVICE = 0;//普通设备
    private LinearLayoutManager mDateBarLinearLayoutManager;
    private LinearLayoutManager mTimeBarLinearLayoutManager;
    private String liveUrl;


    public void setOnTimeBarCallBack(OnTimeBarCallBack onTimeBarCallBack) {
        this.onTimeBarCallBack = onTimeBarCallBack;
    }

    public TimeBarView(Context context) {
        super(context);
        initViews(context);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Applies playback progress reported from outside to the time-bar item at position. For type 0
     * the formatted play time is shown, and for any other type the tip is cleared.
     */
    public void onPlayPositionChange(int position, FileItem.FileBean fileItem) {
        mTimeBarAdapter.getItem(position).onProgressChange(fileItem.getProgress());
        if (fileItem.getType() == 0) {
            mCurrentVideoTimeTv.setText(TimeUtil.playPositonDate(fileItem.getProgressTime()));
        } else if (fileItem.getType() == 1) {
            mCurrentVideoTimeTv.setText("");
        } else {
            mCurrentVideoTimeTv.setText("");
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_timebar, this);
        mTimeBarRcView = findViewById(R.id.timeBarRcView);
        mDateBarRcView = findViewById(R.id.dateBarRcView);
        mCurrentVideoTimeTv = findViewById(R.id.tv_currentVideoTime);
        mCenterLineView = findViewById(R.id.centerLineView);
        // The field initializers for alp and mHandler run right after super() and before the
        // constructor body, so alp already exists here. The fade goes from alpha 1 to 0 over 3 s.
        alp.setDuration(3000);
        mCurrentVideoTimeTv.setAnimation(alp);
        alp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the time tip once the fade ends. startAnimation restarts it on each drag
                // and idle.
                mCurrentVideoTimeTv.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Index of the time-bar item at the center line, shared by the scroll, date-tap and play
     * paths.
     */
    private int mCurrentTimeBarItemPosition = 0;
    /**
     * Index of the selected date-bar item. setFileList does not reset it, so it keeps its old
     * value when no date matches.
     */
    private int mCurrentDateBarItemPosition = 0;
    private final AlphaAnimation alp = new AlphaAnimation(1, 0);
    /**
     * Label of the selected date. It is set while the date bar is built and read afterwards to
     * choose the first time-bar item for non-normal devices.
     */
    private String mCurrentDateStr;

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Does nothing for a null or empty list. The list passed in is changed in place: times are
     * initialised, it is sorted, and the two padding items are appended.
     */
    public void setFileList(List<FileItem.FileBean> fileBeanList, int deviceType) {
        mDeviceType = deviceType;
        mCurrentTimeBarItemPosition = 0;
        if (fileBeanList != null && fileBeanList.size() != 0) {
            for (FileItem.FileBean item : fileBeanList) {
                item.initTimeMillis(item.getName(), item.getTime(), 0, deviceType);
            }
            Collections.sort(fileBeanList, new FileBean.StartTimeComparator());
            List<FileBean> temp = new ArrayList<>();
            long startTime = 0;
            long endStartTime = 0;
            if (fileBeanList.size() > 0) {
                endStartTime = fileBeanList.get(fileBeanList.size() - 1).getEndTime();
                startTime = fileBeanList.get(0).getStartTime();
            }
            FileItem.FileBean liveItem = new FileItem.FileBean();
            // The live item starts at the last file's end time E and lasts 1000 ms. Its play URL
            // is whatever setLiveUrl stored before this call.
            liveItem.initTimeMillis(endStartTime, endStartTime + 1000, 1);
            liveItem.setPlayUrl(liveUrl);
            liveItem.setName("live");
            temp.add(liveItem);
            FileItem.FileBean fileBean = new FileItem.FileBean();
            // The empty item spans the 1000 ms just before the first start time S, so it starts
            // ahead of every file.
            fileBean.initTimeMillis(startTime - 1000, startTime, 2);
            fileBean.setName("empty");
            temp.add(fileBean);
            fileBeanList.addAll(temp);
            Collections.sort(fileBeanList, new FileBean.StartTimeComparator());
            long cumulantGridCount = 0;
            for (FileItem.FileBean item : fileBeanList) {
                // getItemTime is divided by 1000, so it is in milliseconds. For items of 1 s, 90 s
                // and 120 s the grids are 1, 2, 2 and the running counts are 0, 1, 3.
                long videoItemGrid = computVideoItemGrid(item.getItemTime() / 1000);
                item.setCumulantGridCount(cumulantGridCount);
                item.setItemGridCount(videoItemGrid);
                cumulantGridCount += videoItemGrid;
            }
            // The date bar must be built first because createTimeBarRecyclerView matches items
            // against mCurrentDateStr, which is set here.
            createDateBarAndSelected(fileBeanList, deviceType);
            createTimeBarRecyclerView(fileBeanList, deviceType);
            if(deviceType==0){
                // Normal devices start playing right away by resolving the item under the center
                // line after 200 ms. Other devices start from moveTimeBarItem2Center.
                updateTimeBar(200);
            }
            mTimeBarRcView.clearOnScrollListeners();
            mTimeBarRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE: {
                            if (isHandMove) {
                                // One more lookup when the hand-driven scroll stops, so fling
                                // motion after the finger lifts still settles on the right item.
                                updateTimeBar(200);
                            }
                            isHandMove = false;
                            mCurrentVideoTimeTv.startAnimation(alp);
                            break;
                        }
                        case RecyclerView.SCROLL_STATE_DRAGGING: {
                            mCurrentVideoTimeTv.startAnimation(alp);
                            isHandMove = true;
                            break;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isHandMove) {
                        updateTimeBar(200);
                    }
                }
            });
        }
    }

    /**
     * 创建时间条
     */
    private void createTimeBarRecyclerView(List<FileItem.FileBean> fileItemList, int deviceType) {
        mTimeBarLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        mTimeBarRcView.setLayoutManager(mTimeBarLinearLayoutManager);
        mTimeBarAdapter = new TimeBarAdapter(getContext(), fileItemList);
        mTimeBarAdapter.setHasStableIds(true);
        mTimeBarRcView.setAdapter(mTimeBarAdapter);
        ((SimpleItemAnimator) mTimeBarRcView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mTimeBarRcView.getItemAnimator()).setChangeDuration(0);
        // Defaults to the last item, which after sorting is the one with the latest start time.
        mCurrentTimeBarItemPosition = mTimeBarAdapter.getItemCount() - 1;
        if (deviceType != TYPE_NORMAL_DEVICE) {
            for (int i = 0; i < mTimeBarAdapter.getItemCount(); i++) {
                String date = mTimeBarAdapter.getItem(i).getSimpleDate();
                String playUrl = mTimeBarAdapter.getItem(i).getPlayUrl();
                // Picks the first item on the selected date that has a play URL, so the empty item
                // is skipped.
                if (date.equals(mCurrentDateStr) && !TextUtils.isEmpty(playUrl)) {
                    mCurrentTimeBarItemPosition = i;
                    mTimeBarRcView.scrollToPosition(i);
                    break;
                }
            }
            moveDataBarItem2Center(mCurrentDateBarItemPosition);
            moveTimeBarItem2Center(mCurrentTimeBarItemPosition);
        } else {
            // Normal devices just scroll to the end of the timeline and rely on the 200 ms update
            // to pick the item.
            mTimeBarRcView.scrollToPosition(mTimeBarAdapter.getItemCount() - 1);
        }
    }

    /**
     * 创建日期条和选中日期动作
     */
    private void createDateBarAndSelected(List<FileItem.FileBean> fileItemList, int deviceType) {
        // Each DateItem stores the time-bar index of the first file with that label, and
        // onDateChange uses that index to jump.
        ArrayList<DateItem> dateList = getDateList(fileItemList, deviceType);
        mDateBarLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        mDateBarRcView.setLayoutManager(mDateBarLinearLayoutManager);
        mDateBarAdapter = new DateBarAdapter(getContext(), dateList);
        mDateBarRcView.setAdapter(mDateBarAdapter);
        mDateBarAdapter.setOnDateChangeListener(mOnDateBarChangeListener);

        if (deviceType != TYPE_NORMAL_DEVICE) {
            // Non-normal devices select the newest real date by scanning from the end and skipping
            // blank labels and the live label.
            for (int i = mDateBarAdapter.getItemCount() - 1; i >= 0; i--) {
                String date = mDateBarAdapter.getItem(i).getDate();
                if (!TextUtils.isEmpty(date) && !date.equals("实时")) {
                    mCurrentDateStr = date;
                    mCurrentDateBarItemPosition = i;
                    mDateBarRcView.scrollToPosition(i);
                    mDateBarAdapter.setDeviceType(deviceType);
                    mDateBarAdapter.setSelectedPosition(i);
                    break;
                }

            }
        } else {
            // Normal devices select the first item labeled as live, the label getDateList gives to
            // type 1 items.
            for (int i = 0; i < mDateBarAdapter.getItemCount(); i++) {
                String date = mDateBarAdapter.getItem(i).getDate();
                if (!TextUtils.isEmpty(date) && date.equals("实时")) {
                    mCurrentDateStr = date;
                    mCurrentDateBarItemPosition = i;
                    mDateBarRcView.scrollToPosition(i);
                    mDateBarAdapter.setDeviceType(deviceType);
                    mDateBarAdapter.setSelectedPosition(i);
                    break;
                }

            }
        }
        mDateBarRcView.scrollToPosition(mCurrentDateBarItemPosition);
    }

    private int computVideoItemGrid(long senconds) {
        // Rounds seconds up to whole minutes: 90 s gives 1.5, then 2 grids, and 0 s gives 0.
        return (int) Math.ceil(senconds * 1.0f / 60f * 1.0f);
    }

    private final DateBarAdapter.OnDateBarChangeListener mOnDateBarChangeListener = new DateBarAdapter.OnDateBarChangeListener() {
        @Override
        public void onDateChange(String date, int position, int dateBarPosition) {
            // Accepts a tap only when the date item maps to a real time-bar index, the date
            // changed, and the target has a play URL. Otherwise the highlight is put back on the
            // current date.
            if (position != -1 && position < mTimeBarAdapter.getItemCount()) {
                if (dateBarPosition != mCurrentDateBarItemPosition && !TextUtils.isEmpty(mTimeBarAdapter.getItem(position).getPlayUrl())) {
                    mCurrentDateBarItemPosition = dateBarPosition;
                    mCurrentTimeBarItemPosition = position;
                    moveTimeBarItem2Center(mCurrentTimeBarItemPosition);
                    moveDataBarItem2Center(mCurrentDateBarItemPosition);
                } else {
                    mDateBarAdapter.setSelectedPosition(mCurrentDateBarItemPosition);
                }
            }

        }
    };


    /***
     * 根据当前item position获取位于中心线处item距离左边的距离
     *
     * @param position 索引值
     * @return x坐标，相对屏幕
     */
    private int getItemX(RecyclerView recyclerView, int position) {
        // Stays {0,0} when the item has no bound view holder, so callers get x = 0 for off-screen
        // items.
        int[] leftLocation = new int[2];
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            itemView.getLocationOnScreen(leftLocation);
        }
        return leftLocation[0];
    }


    private int getItemWidth(RecyclerView recyclerView, int position) {
        int width = 0;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            width = itemView.getWidth();
        }
        return width;
    }

    private int getCenterLineX() {
        int[] centerLocation = new int[2];
        mCenterLineView.getLocationOnScreen(centerLocation);
        // Screen x of the center line's middle: its left edge plus half its width.
        int centerX = centerLocation[0] + mCenterLineView.getWidth() / 2;
        return centerX;
    }


    private int getCurrentItemPosition() {
        int centerX = getCenterLineX();
        // Fallback when no visible item contains the center line: the one before the last visible
        // item.
        int currentItemPosition = mTimeBarLinearLayoutManager.findLastVisibleItemPosition() - 1;
        int lastCompletelyItemPosition = mTimeBarLinearLayoutManager.findLastVisibleItemPosition();
        int firstCompletelyItemPosition = mTimeBarLinearLayoutManager.findFirstVisibleItemPosition();
        for (int i = firstCompletelyItemPosition; i <= lastCompletelyItemPosition; i++) {
            int startX = getItemX(mTimeBarRcView, i);
            int width = getItemWidth(mTimeBarRcView, i);
            int endX = startX + width;
            // Uses a half-open range [startX, endX), so a center at 600 belongs to an item
            // starting at 600, not to one ending there. For example, an item at 400 with width 200
            // contains a center at 540.
            if (centerX >= startX && centerX < endX) {
                currentItemPosition = i;
            }
        }
        return currentItemPosition;
    }

    private float getItemMoveProgress() {
        int centerLineX = getCenterLineX();
        int currentXPosition = getItemX(mTimeBarRcView, mCurrentTimeBarItemPosition);
        int itemWidth = getItemWidth(mTimeBarRcView, mCurrentTimeBarItemPosition);
        // Fraction of the current item already past the center line. A center at 540 and an item
        // at 400 with width 200 give 0.7.
        float itemMovedProgress = ((centerLineX - currentXPosition) * 1.0f / itemWidth);
        return itemMovedProgress;
    }

    /**
     * 更新当下滑动的位置
     */
    public void updateItemPosition() {
        // Steps both bars forward by one when a next index exists, for example to continue after a
        // file ends.
        int nextItemPos = mCurrentTimeBarItemPosition + 1;
        int nextDatePos = mCurrentDateBarItemPosition + 1;
        if (nextItemPos <= mTimeBarAdapter.getItemCount() - 1) {
            moveTimeBarItem2Center(nextItemPos);
        }
        if (nextDatePos <= mDateBarAdapter.getItemCount() - 1) {
            moveDataBarItem2Center(nextDatePos);
        }
    }


    private final Handler mHandler = new MyHandler(this);

    private void toPlay() {
        if (onTimeBarCallBack != null) {
            // Type 1 goes to onLivePlay and type 0 to onVideoPlay with its stored progress. The
            // empty type 2 item triggers no callback.
            FileBean itemData = mTimeBarAdapter.getItemData(mCurrentTimeBarItemPosition);
            if (itemData.getType() == 1) {
                onTimeBarCallBack.onLivePlay(mCurrentTimeBarItemPosition, itemData);
            } else if (itemData.getType() == 0) {
                onTimeBarCallBack.onVideoPlay(mCurrentTimeBarItemPosition, itemData, itemData.getProgress(), itemData.getProgressTime());
            }
        }
    }

    private void moveDataBarItem2Center(int dateBarItemPosition) {
        if (mDeviceType != TYPE_NORMAL_DEVICE) {
            String date = mDateBarAdapter.getItem(dateBarItemPosition).getDate();
            // Only real dates are selected. Reaching the live label or a blank trailing item
            // reports playback complete.
            if (!TextUtils.isEmpty(date) && !date.equals("实时")) {
                mCurrentDateStr = date;
                mCurrentDateBarItemPosition = dateBarItemPosition;
                mDateBarRcView.scrollToPosition(dateBarItemPosition);
                mDateBarAdapter.setSelectedPosition(dateBarItemPosition);
            } else {
                onTimeBarCallBack.onVideoPlayComplete();
            }
        } else {
            long delayMillis = 100;
            // An item out of view is scrolled into view first, and the delay grows to 300 ms so
            // layout can bind its view holder before it is measured.
            boolean target = dateBarItemPosition < mDateBarLinearLayoutManager.findFirstCompletelyVisibleItemPosition() || dateBarItemPosition > mDateBarLinearLayoutManager.findLastVisibleItemPosition();
            if (target) {
                mDateBarRcView.scrollToPosition(dateBarItemPosition);
                mCurrentDateBarItemPosition = dateBarItemPosition;
                delayMillis = 300;
            }
            mHandler.postDelayed(() -> {
                RecyclerView.ViewHolder lastHolder = mDateBarRcView.findViewHolderForAdapterPosition(dateBarItemPosition);
                if (lastHolder == null) {
                    return;
                }
                int centerX = getCenterLineX();
                int[] location = new int[2];
                lastHolder.itemView.getLocationOnScreen(location);
                // Puts the item's left edge 75 px left of the center line. A center at 540 and an
                // item at 300 give an offset of 165.
                int lastDeltaX = centerX - 75 - location[0];
                mDateBarRcView.offsetChildrenHorizontal(lastDeltaX);
                mDateBarAdapter.setSelectedPosition(dateBarItemPosition);
            }, delayMillis);

        }

    }

    private void moveDateBarItem2Center() {
        RecyclerView.ViewHolder timeBarViewHoler = mTimeBarRcView.findViewHolderForAdapterPosition(mCurrentTimeBarItemPosition);
        if (timeBarViewHoler != null) {
            // The root view's tag is read as the FileBean bound to this row, and its simple date
            // is matched to a date-bar label.
            Object tag = ((TimeBarViewHoler) timeBarViewHoler).rootView.getTag();
            if (tag != null) {
                String dateStr = ((FileBean) tag).getSimpleDate();
                for (int i = 0; i < mDateBarAdapter.getItemCount(); i++) {
                    if (mDateBarAdapter.getItemData(i).getDate().equals(dateStr)) {
                        moveDataBarItem2Center(i);
                        break;
                    }
                }
            }
        }

    }


    private final Runnable updateDateBarPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Only a change of the centered item moves the date bar, but the tip and play callback
            // run on every update.
            int currentItemPosition = getCurrentItemPosition();
            if (mCurrentTimeBarItemPosition != currentItemPosition) {
                mCurrentTimeBarItemPosition = currentItemPosition;
                moveDateBarItem2Center();
            }
            updateCurrentTimeTip();
            toPlay();
        }
    };

    private void updateTimeBar(long delayMillis) {
        // The same runnable is posted on every hand-scroll tick, so several runs can be queued.
        // Each run re-reads the live layout.
        mHandler.postDelayed(updateDateBarPlayRunnable, delayMillis);
    }


    private static class MyHandler extends Handler {

        private final WeakReference<TimeBarView> mView;

        private MyHandler(TimeBarView timeBarView) {
            this.mView = new WeakReference<>(timeBarView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /***
     * 将滑动的item移到中心线处
     *
     * @param timeBarItemPosition item索引值
     */
    private void moveTimeBarItem2Center(int timeBarItemPosition) {
        long delayMillis = 100;
        boolean target = timeBarItemPosition < mTimeBarLinearLayoutManager.findFirstCompletelyVisibleItemPosition() || timeBarItemPosition > mTimeBarLinearLayoutManager.findLastVisibleItemPosition();
        if (target) {
            mTimeBarRcView.scrollToPosition(timeBarItemPosition);
            // Stored before the delayed move, so code running during the delay already sees the
            // target index.
            mCurrentTimeBarItemPosition = timeBarItemPosition;
            delayMillis = 300;
        }
        mHandler.postDelayed(() -> {
            RecyclerView.ViewHolder lastHolder = mTimeBarRcView.findViewHolderForAdapterPosition(timeBarItemPosition);
            if (lastHolder == null) {
                return;
            }
            mCurrentTimeBarItemPosition = timeBarItemPosition;
            int centerX = getCenterLineX();
            int[] location = new int[2];
            lastHolder.itemView.getLocationOnScreen(location);
            // Aligns the item's left edge, the start of its time span, with the center line. The
            // progress computed afterwards is therefore near 0.
            int lastDeltaX = centerX - location[0];
            mTimeBarRcView.offsetChildrenHorizontal(lastDeltaX);
            updateCurrentTimeTip();
            // Rebinds every row so the items redraw after the move.
            mTimeBarAdapter.notifyDataSetChanged();
            toPlay();
        }, delayMillis);
    }


    /**
     * Re-scrolls both bars to the stored indices. Unlike the move methods, it does not align to
     * the center line.
     */
    public void restoreTimeBarPosition() {
        mDateBarRcView.scrollToPosition(mCurrentDateBarItemPosition);
        mTimeBarRcView.scrollToPosition(mCurrentTimeBarItemPosition);
    }

    /**
     * 更新当前播放时间
     */
    private void updateCurrentTimeTip() {
        FileBean itemData = mTimeBarAdapter.getItemData(mCurrentTimeBarItemPosition);
        // Progress is the centered fraction times the item length in milliseconds: 0.7 of a 60000
        // ms item gives 42000.
        itemData.onProgressChange((int) (getItemMoveProgress() * itemData.getItemTime()));
        if (itemData.getType() == 0) {
            mCurrentVideoTimeTv.setText(TimeUtil.playPositonDate(itemData.getProgressTime()));
        } else if (itemData.getType() == 1) {
            mCurrentVideoTimeTv.setText("");
        } else {
            mCurrentVideoTimeTv.setText("");
        }
    }

    private void buildEmptyItem(List<FileBean> fileBeanList) {
        List<FileBean> temp = new ArrayList<>();
        long endStartTime = 0;
        for (FileBean item : fileBeanList) {
            if (endStartTime != 0) {
                if (item.getStartTime() - endStartTime >= 1000) {
                    FileBean fileBean = new FileBean();
                    fileBean.initTimeMillis(endStartTime, item.getStartTime(), 2);
                    fileBean.setName("empty");
                    temp.add(fileBean);
                }
            }
            endStartTime = item.getEndTime();
        }
    }


    private ArrayList<DateItem> getDateList(List<FileBean> fileBeanList, int deviceType) {
        ArrayList<DateItem> dateList = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        int position = 0;
        for (FileBean item : fileBeanList) {
            String date = null;
            // Type 1 gets the live label, type 0 its start day, and type 2 an empty label. Only
            // the first file with each label adds a DateItem.
            if (item.getType() == 1) {
                date = "实时";
            } else if (item.getType() == 0) {
                date = TimeUtil.simpleDate(item.getStartTime());
            } else if (item.getType() == 2) {
                date = "";
            }
            if (date != null) {
                if (!dates.contains(date)) {
                    dates.add(date);
                    dateList.add(new DateItem(date, item.getStartTime(), position));
                }
            }
            position++;
        }
        // Sorting reorders the labels, but each keeps its time-bar index and the start time of its
        // first file.
        Collections.sort(dateList, new DateItem.DateComparator());
        long endTime = 0;
        int currentPosition = -1;
        if (dateList.size() > 0) {
            // A trailing blank item always closes the bar, 1000 ms after the last sorted item and
            // pointing at the last file. An empty list gets time 0 and index -1.
            endTime = dateList.get(dateList.size() - 1).getTime() + 1000;
            currentPosition = fileBeanList.size() - 1;
        }
        dateList.add(new DateItem("", endTime, currentPosition));
        for (int i = 0; i < dateList.size(); i++) {
            // Date-bar indices are assigned after sorting so they match adapter positions.
            dateList.get(i).setDateBarPosition(i);
        }
        return dateList;
    }
}
