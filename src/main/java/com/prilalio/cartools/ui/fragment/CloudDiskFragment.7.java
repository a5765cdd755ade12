package com.prilalio.cartools.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEventListener;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.ui.widget.scale.ItemNode;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：云存储
 */
public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener,
        CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener
        , IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {

    private Disposable mRecordCountDownDispo;

    private static long lastClickTime;
    private TimeLineBean mTimeLineBean;
    private FragmentDiskCloudBinding mBinding;
    private int userid, objectid;
    private int itemTime = 20 * 1000;
    private Dialog dialog;
    private int channel = 0;
   public static String selectShiJian = "";
    private long intermediateTimestamp;//中间时间戳

    private SimpleDateFormat simpleDateFormatfenmiao = new SimpleDateFormat("mm:ss");

    private CloudAdapter mCloudAdapter;
    private LinearLayoutManager manager;

    private int mWidth = 0, mHeight = 0, qianLuChuShiHeigh = 0; //获取视频横竖屏宽高
    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoBean> videoListHouLu = new ArrayList<>();
    private VehicleBean currentVehicle;
    private boolean isCalendar = false;

    private List<ItemNode> mCloudList = new ArrayList<>();

    private int zhongjianPosition;//计算中间位置
    public boolean isPlayVideo = false;//是否已经开始播放视频
    private long playtime = 0;

    private String mRecordPath;
    private long recordtime;

    /**
     * 录制一段视频
     */
    public void videoRecord(View v) {
        //当前直播未开启，提示
        if (mBinding.cloudVideoView.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!mBinding.cloudVideoView.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        // An unselected button starts a recording; a selected one stops it.
        if (!v.isSelected()) {
            // 请求录制
            mRecordPath = MessageFormat.format("{0}{1}{2}.mp4", CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(), File.separator, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            // When isqianluxiao is 0, cloudVideoView records; otherwise cloudVideoViewHoulu
            // records.
            if (isqianluxiao == 0) {
                mBinding.cloudVideoView.mMediaPlayer.startRecord(mRecordPath, 0, 0);
                mBinding.cloudVideoView.setIsRecord(true);
                mBinding.cloudVideoView.setHorizontalScrollBarEnabled(false);
            } else {
                mBinding.cloudVideoViewHoulu.mMediaPlayer.startRecord(mRecordPath, 0, 0);
                mBinding.cloudVideoViewHoulu.setIsRecord(true);
                mBinding.cloudVideoViewHoulu.setHorizontalScrollBarEnabled(false);
            }

            // Both record buttons are marked selected, so either one can stop the recording.
            mBinding.ivRecord.setSelected(true);
            mBinding.ivRecords.setSelected(true);
            showCenterToast("开始录制");
            recordtime = new Date().getTime();
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);

            // The first tick fires immediately and then once per second. The subscription is tied
            // to the fragment lifecycle.
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        // The "mm:ss" pattern shows minutes within the hour. For example, 61 s
                        // shows as 01:01.
                        String s = simpleDateFormatfenmiao.format(new Date(new Date().getTime() - recordtime));
                        mBinding.tvRecordTime.setText(s);
                    }, Throwable::printStackTrace);
        } else {
            // Whichever view reports an active recording is stopped; cloudVideoView is checked
            // first.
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

    private void onRecordStop(int frameNumber) {
        File srcFile = new File(mRecordPath);
        LogUtil.d("save_record", "源文件" + srcFile.getAbsolutePath() + "  size" + srcFile.length());
        // A recording with fewer than 3 frames counts as failed, and its file is deleted.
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
        // With no timeline items nothing is changed. This empty check also guards the get(size -
        // 1) calls further down.
        if (mCloudList == null || mCloudList.size() == 0) {
        } else {
            // Only View.GONE switches to landscape full screen; any other value restores the
            // portrait layout.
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
                // Width and height are passed swapped (mHeight, mWidth) because the screen has
                // just been turned to landscape.
                FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(mHeight, mWidth);
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoView.setLayoutParams(pl);
                } else {
                    mBinding.cloudVideoViewHoulu.setLayoutParams(pl);
                }
            } else {
                lp.setMargins(margin, margin, margin, margin);
                // The portrait player height is 9/16 of the shorter screen side. For example, a
                // 1080 x 2340 screen gives 1080 * 9 / 16 = 607.
                lp1.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;//竖屏占全屏高度的16:9
                //未开始播放时停止前后路播放
                if (!isPlayVideo) {
                    pase = 0;
                    mBinding.cloudVideoViewHoulu.stopPlayback();
                    mBinding.cloudVideoView.stopPlayback();
                }
                // The view that is not selected is shown as an overlay only when the vehicle has
                // more than one camera and cloudVideoViewHoulu has clips.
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

            long time = 0;

            //全屏根据实时流时间戳定位位置
            if (zhongjianPosition > mCloudList.get(mCloudList.size() - 1).getEndItem()) {
                zhongjianPosition = mCloudList.get(mCloudList.size() - 1).getEndItem();
            }
            int a = 0;
            // mCloudList and mTimeLineBean.getTimeLines() are indexed in step, so both lists must
            // hold the same segments in the same order. If no segment contains the position, a and
            // time stay 0 and the result is item 0. When two segments share a boundary item, the
            // later one wins.
            for (int i = 0; i < mCloudList.size(); i++) {
                if (zhongjianPosition >= mCloudList.get(i).getStartItem() && zhongjianPosition <= mCloudList.get(i).getEndItem()) {
                    a = mCloudList.get(i).getStartItem();
                    time = intermediateTimestamp - mTimeLineBean.getTimeLines().get(i).getStart();
                }
            }
            // Each list item stands for itemTime (20 000) units of time, so the offset is counted
            // in whole items. For example, a segment starting at item 100 with an offset of 65 000
            // gives item 100 + 3 = 103.
            zhongjianPosition = a + parseToInt("" + (time / itemTime));
            // The list is scrolled to an index 30 items before the computed position, not to the
            // position itself.
            MoveToPosition(manager, zhongjianPosition - 30);
            mCloudAdapter.notifyDataSetChanged();
        }
    }

    private Map<String, Calendar> map;

    /**
     * 获取月份变化事件
     *
     * @param year  年份
     * @param month 月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        // A stored value of "0" only updates the label and does not fetch calendar data.
        if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
            // Single-digit months get a leading zero, so month 3 becomes "-03".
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
        if (isClick) {
            // A tap is accepted only if the day appears in calendarBeanList. Dates are split on
            // "-" and must have year, month and day parts.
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
                // The label and selectShiJian use unpadded numbers (year-3-5), while the request
                // below uses zero-padded ones (year-03-05).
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
                // The dialog is dismissed and dropped only after a valid day is chosen; on a day
                // without video it stays open.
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
        // The map is reused, and its entries are rebuilt from calendarBeanList on each call.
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
            // Keys are the Calendar's toString, so a day listed twice keeps only its last entry.
            // For each entry, "失效" (disabled) takes priority over "紧急" (events present), which
            // takes priority over "有".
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
        if (mCloudList == null || mCloudList.size() == 0) {
        } else {
            //开始播放后将另一路视频置于上层
            if (isqianluxiao == 0) {
                // The view that is not selected is raised so it stays drawn over the playing one.
                mBinding.cloudVideoViewHoulu.bringToFront();
            } else {
                mBinding.cloudVideoView.bringToFront();
            }
            //暂停播放后点击播放，前路和后路同时播放
            if (("zhantinghoubofang").equals(state) && currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1 && videoListHouLu.size() > 0 && isqianluxiao == 0) {
                mBinding.cloudVideoViewHoulu.Plays();
            }
            long time = 0;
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
            zhongjianPosition = a + parseToInt("" + (time / itemTime));
            MoveToPosition(manager, zhongjianPosition - 30);
            mCloudAdapter.notifyDataSetChanged();
            // Any pending message 1 is removed before a new one is sent, so only one update chain
            // runs at a time.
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

    private int isqianluxiao = 0;

    @Override
    public void onQieHuan() {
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
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        // A click counts only if 2000 ms have passed since the last accepted click. Rejected
        // clicks do not restart the window. lastClickTime is static, so all instances share the
        // window.
        if (timeD < 2000) {     //判断两次点击的时间间隔（单位毫秒）
            return true;
        }
        lastClickTime = time;
        return false;
    }
    private int pase = 0;
    private List<CalendarBean> calendarBeanList = new ArrayList<>();

    @Override
    public void onTuoDongYiDong(int left, int top, int right, int bottom) {
        // The drag is applied only if the moved bounds of cloudVideoView stay inside
        // cloudVideoViewHoulu; otherwise the move is ignored.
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

}
