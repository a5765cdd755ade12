package com.prilalio.cartools.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 云盘
 *
 */
public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener,
        IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {

    public static int isVis;
    private CloudViewModel mViewModel;
    private FragmentDiskCloudBinding mBinding;

    private int userid;
    private int objectid;
    private VehicleBean currentVehicle;
    private int channel = 0;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private int highlightItemStart;
    private int highlightItemEnd;
    private int quanjuitem;
    private int mWidth = 0;
    private Disposable mRecordCountDownDispo;
    public boolean recordshichang = true;
    private int recordShiChangs = 0;
    public boolean isPlayVideo = false;
    private int pase = 0;
    private Dialog tishidialog;

    private long tracksStartTime;
    private long tracksEndTime;

    private JSONArray taocanjsonArray = new JSONArray();

    /**
     * Converts a GPS (WGS-84) coordinate to the AMap coordinate system so it lines up on the map
     * view.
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
        mBinding.mapview.onResume();
        int position = ((MainActivity3) requireActivity()).position;

        if (position == 1) {
            // Playback resumes only if it was playing when the fragment stopped and this
            // fragment's tab (position 1) is current.
            if (pase == 1) {
                isPlayVideo = true;
                mBinding.cloudVideoView.start();
                mBinding.cloudVideoViewHoulu.start();
                // Restarts the delayed track and file-list load that onStop cancelled.
                handler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isPlayVideo) {
            // Remembers that video was playing so onResume can restart it.
            pase = 1;
        }
        // An active recording is stopped and its countdown disposed. The timer text is reset so a
        // stale time does not reappear.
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
        mBinding.cloudVideoView.pause();
        // Cancels a pending track and file-list load while the fragment is not visible.
        handler.removeMessages(1);
    }

    /**
     * Only one prompt at a time: returns while one exists. The dismiss listener clears the field
     * so a later call can build a new one.
     */
    private void tiShiDialog(int state, int shengyulicheng, int shengyutianshu) {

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
        // The dialog content is sized to the whole display.
        ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(wight, height);
        View inflate = View.inflate(mContext, R.layout.dialog_taocan_tishi, null);
        tishidialog.setContentView(inflate, layout_params);

        requireActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv_cloud_taocandaojishi = (ImageView) inflate.findViewById(R.id.iv_cloud_taocandaojishi);
        TextView tv_cloud_daoji = (TextView) inflate.findViewById(R.id.tv_cloud_daoji);
        Button btn_cloud_taocan = (Button) inflate.findViewById(R.id.btn_cloud_taocan);
        ImageView iv_taocantishi_close = (ImageView) inflate.findViewById(R.id.iv_taocantishi_close);
        tv_cloud_daoji.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "HanFont.ttf"));
        if (state == 2) {
            iv_cloud_taocandaojishi.setImageResource(R.drawable.taocanshengji);
            tv_cloud_daoji.setText("您的云盘套餐已失效\n将无法继续存储行车的重要视频");
        } else if (state == 1) {
            // With 1 to 100 units left and more than one day, mileage is the limiting figure
            // shown. With one day or less, the days are shown instead.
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
        tishidialog.setCanceledOnTouchOutside(false);
        tishidialog.show();
        btn_cloud_taocan.setOnClickListener(tv -> startBrowserActivity(true));
        tv_cloud_daoji.setOnClickListener(tv -> startBrowserActivity(true));
        iv_taocantishi_close.setOnClickListener(tv -> startBrowserActivity(false));

        // Covers dismissal by back key as well as the buttons.
        tishidialog.setOnDismissListener(dialogInterface -> tishidialog = null);
    }

    /**
     * true opens the service page for the current vehicle, so currentVehicle must be set. false
     * just closes the prompt.
     */
    private void startBrowserActivity(boolean flag) {
        tishidialog.dismiss();
        tishidialog = null;

        // 关闭弹框后，按需打开开通服务页面
        if (flag) {
            String openServiceUrl = getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM());
            BrowserActivity.start(requireContext(), openServiceUrl);
        }
    }

    private void tantaodialog() {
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


                // Any package with state 0 suppresses the prompt entirely; otherwise only the
                // first package decides it.
                if (state < 1) {
                    int millicheng = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getInt("total_mileage");
                    int used_mileage = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getInt("used_mileage");
                    // Integer division by 1000 plus one, so any remainder counts as a started
                    // unit. Example: total 200000, used 150500 gives 49500 / 1000 + 1 = 50; an
                    // exact 100000 left gives 101.
                    shengyulicheng = (millicheng - used_mileage) / 1000 + 1;
                    String expired_time = taocanjsonArray.getJSONObject(0).getJSONObject("cloud_recorder_package").getString("expired_time");
                    // 999 means no usable expiry date, so the day checks never trigger. Default
                    // year 2020 likewise keeps the "before 1970" check false.
                    shengyutianshu = 999;
                    int shengyunian = 2020;
                    if (expired_time != null && !"".equals(expired_time.trim())) {
                        // The time left is rendered as a date. Under a week it lands on 1970-01-01
                        // to 1970-01-07, so day minus one is whole days left. Example: about 2.5
                        // days gives 1970-01-03, so 2 days. An expiry already passed gives a year
                        // before 1970.
                        String shengyutiami = "" + (dateToStamp(expired_time) - System.currentTimeMillis());
                        String[] split = stampToDate(shengyutiami, simpleDateFormatnianyueri).split("-");
                        if ("1970".equals(split[0]) && "01".equals(split[1]) && parseToInt(split[2]) <= 7) {
                            shengyutianshu = parseToInt(split[2]) - 1;
                        }
                        shengyunian = parseToInt(split[0]);
                    }
                    if (taocanjsonArray.getJSONObject(0).getInt("state") == 1) {
                        if (shengyulicheng <= 100) {
                            tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                        } else {
                            if (shengyutianshu <= 3) {
                                tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                            } else {
                                // Reached only with more than 100 units and more than 3 days. The
                                // dialog still shows if the expiry time has already passed.
                                if (shengyunian < 1970) {
                                    tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                                }
                            }
                        }
                    } else if (taocanjsonArray.getJSONObject(0).getInt("state") == 2) {
                        tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), shengyulicheng, shengyutianshu);
                    }

                    // The array is emptied after every check, so the prompt appears at most once
                    // per loaded package list. Removing from the end keeps the remaining indices
                    // valid while shrinking.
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

        if (isVisibleToUser) {
            // Static, so it reflects the visibility of the most recently notified instance.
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
                // An empty objectID leaves the previous objectid in use.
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

        // Pending messages are removed before the map and bindings are torn down, so no handler
        // callback touches a destroyed view.
        handler.removeCallbacksAndMessages(null);

        mBinding.mapview.onDestroy();

        // Paired with registration elsewhere; without it the bus keeps a reference to this
        // fragment.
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
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    private class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(requireContext(), R.layout.storage_cloud_adapter, null);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every fifth item shows the long tick, others the short one.
            if ((position + 1) % 5 == 0) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chang.setVisibility(View.GONE);
                holder.tv_duan.setVisibility(View.VISIBLE);
            }


            // The first 30 and last 30 items are padding with no tick marks. At mWidth / 60 each,
            // 30 items fill half the width.
            if (position >= 0 && position <= 29) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.INVISIBLE);
            }

            if (position >= (quanjuitem - 30)) {
                holder.tv_duan.setVisibility(View.GONE);
                holder.tv_chang.setVisibility(View.INVISIBLE);
            }

            // Sixty items span the full width. Example: mWidth 1080 gives 18 px per item.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mWidth / 60, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_a.setLayoutParams(layoutParams);

            if (position > 29 && position < (quanjuitem - 30)) {
                holder.ll_a.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cloudqianhlan));
            }
            // The selected range [highlightItemStart, highlightItemEnd) overrides the light colour
            // set for the inner range.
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
            // Each position gets its own view type, so RecyclerView never recycles a holder across
            // positions. That is why backgrounds below are only set, never reset.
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

    /**
     * Holds the fragment weakly so pending delayed messages do not keep a destroyed fragment
     * alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<CloudDiskFragment> mReference;

        public MyHandler(CloudDiskFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CloudDiskFragment fragment = mReference.get();
            // Messages arriving after the fragment is gone or detached are dropped.
            if (fragment != null && !fragment.isDetached()) {
                // what 1 loads tracks and the cloud file list for the window carried in the
                // message data. An empty message makes both times 0.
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
                    // Each what 2 tick is one second. On the third, recordshichang is set back to
                    // true and the ticking stops.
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
