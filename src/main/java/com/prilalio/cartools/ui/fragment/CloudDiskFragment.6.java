package com.prilalio.cartools.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.ui.activity.TaoCanActivity;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.model.VideoBean;
import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cloud disk playback screen. A single onClick serves the layout buttons, the calendar dialog's
 * button and the speed popup's entries.
 */
@SuppressLint("NonConstantResourceId")
public class CloudDiskFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {

    /**
     * Static, so the value is shared by every instance of this fragment. It holds the date label's
     * text from the last calendar tap.
     */
    public static String calendar = "";
    public static String selectShiJian = "";
    private VehicleBean currentVehicle;
    private Dialog dialog;
    private LinearLayout ll_cloud_beishu;
    private CalendarView mcalendarView;
    private FragmentDiskCloudBinding mBinding;
    private MyHandler mHandler;
    private View popupWindowView;
    private PopupWindow mPopupWindow;
    private Map<String, Calendar> map;
    private int objectid;
    private String[] riqi;
    private TextView tv_beishu_0_8;
    private TextView tv_beishu_1;
    private TextView tv_beishu_1_25;
    private TextView tv_beishu_1_5;
    private TextView tv_beishu_2;
    private int userid;
    /**
     * SimpleDateFormat is not thread-safe, so keep both formatters on one thread.
     */
    private SimpleDateFormat simpleDateFormatnianyue = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private List<VideoBean> videoListHouLu = new ArrayList<>();
    public boolean recordshichang = true;
    /**
     * Keep this at one of 0.8, 1, 1.25, 1.5 or 2. The highlight code compares it exactly against
     * those values.
     */
    private double beishu = 1;

    /**
     * Guide step, from 1 to 3. It stays at 3 after the guide is hidden.
     */
    private int cloudYinDao = 1;

    private long mLastClickTime = 0;
    public boolean isPlayVideo = false;// 是否正在播放视频
    /**
     * 0 takes screenshots from cloudVideoView and lets speed changes reach cloudVideoViewHoulu.
     * Any other value takes screenshots from cloudVideoViewHoulu.
     */
    private int isqianluxiao = 0;
    private boolean isRotate = true;
    private boolean isCanRotate;

    @Override
    public void onClick(View v) {
        // While either record button is selected, every other click, including the speed entries,
        // is refused.
        if (!(v.getId() == R.id.iv_record || v.getId() == R.id.iv_records)) {
            if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
                ToastUtils.show("您正在进行视频录制,请停止录制后在继续操作");
                return;
            }
        } else if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            // A record click during recording is refused until recordshichang is true again, so
            // recordings can't end too soon.
            if (!recordshichang) {
                ToastUtils.show("录制视频的时长需要大于2秒钟");
                return;
            }
        } else {
            // A record click while idle clears recordshichang and sends message 2. This happens
            // before the isPlayVideo check below.
            if (recordshichang) {
                recordshichang = false;
                mHandler.sendEmptyMessage(2);
            }/*录制视频计时*/
        }

        switch (v.getId()) {
            case R.id.iv_yindao:
                // Each tap moves the guide one step. The third tap stores "1", hides the guide and
                // opens the follow-up dialog.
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
                calendar = mBinding.tvCloudYmd.getText().toString();
                // With "0" stored, the local calendar dialog opens, but only if none is open. On
                // dismiss the dialog is set back to null.
                if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                    if (dialog == null) {
                        calendarDialog();
                    }
                } else {
                    if (TextUtils.isEmpty(calendar)) {
                        Date date = new Date();
                        getCalendar(userid, objectid, simpleDateFormatnianyue.format(date.getTime()), 1);
                    } else {
                        // Needs at least two '-' parts. A "yyyy-MM-dd" label becomes "yyyy-MM".
                        // Text without '-' throws ArrayIndexOutOfBoundsException.
                        String[] split = calendar.split("-");
                        getCalendar(userid, objectid, split[0] + "-" + split[1], 1);
                    }
                }

                break;
            case R.id.iv_record: // 视频录制
            case R.id.iv_records: // 视频录制

                if (!isPlayVideo) {
                    ToastUtils.show("请先播放视频在进行录制");
                    return;
                } else {
                    //录制视频
                    checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .as(RxUtils.bindLifecycle(this))
                            .subscribe(aBoolean -> {
                                // videoRecord runs only when permission is granted. A denial does
                                // nothing here.
                                if (aBoolean) videoRecord(v);
                            });
                }
                break;
            case R.id.iv_screen_shot: //视频截图
            case R.id.iv_screen_shots: //视频截图
                screenShot();
                break;
            case R.id.iv_fullscreen:// 点击全屏
                isVideoFullScreen(View.GONE);
                isRotate = false;
                isCanRotate = true;// 点击自动旋转屏幕
                break;
            case R.id.ivExitfullscreen: // 退出全屏
                isVideoFullScreen(View.VISIBLE);
                isRotate = false;
                isCanRotate = false;// 退出全屏幕 不转屏幕
                break;
            case R.id.iv_taocan:
                startActivity(new Intent(requireContext(), TaoCanActivity.class));
                break;
            case R.id.iv_beishu:
                // The popup is built once and then reused. Its entries send their clicks back into
                // this method.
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
                // Shown below rlTops, shifted 1 px to the left.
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
            // The rear view's speed follows only when there is more than one camera, the rear list
            // is not empty and isqianluxiao is 0. currentVehicle must be non-null here.
            case R.id.tv_beishu_0_8:// 0.8倍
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
        // The flag is 10 when the app id matches and 8 otherwise. It is passed together with the
        // fixed 53.
        int flag = ApplicationIDUtils.isSelectAppId("com.prilalio.cartools") ? 10 : 8;
        return String.format(NetworkUrls.OPENSERVICE, GlobalUserInfo.getUserInfo().getUserCode(), deviceSIM, deviceIMEI, 53, flag);
    }

    /**
     * Opens the calendar as a top-anchored dialog with no dimming. The y offset is rlTops' height,
     * so the dialog sits just under the top bar. That height is 0 if rlTops has not been laid out
     * yet.
     */
    private void calendarDialog() {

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

        // An empty label is set to the current "yyyy-MM". Otherwise the label must split into
        // three parts (yyyy-MM-dd), or the riqi[2] access below throws.
        String date = mBinding.tvCloudYmd.getText().toString();
        if ("".equals(date.trim())) {
            Date toDate = new Date();
            mBinding.tvCloudYmd.setText(stampToDate(toDate.getTime() + "", simpleDateFormatnianyue));
        } else {
            // Kept in a field so the dismiss listener can put back the full date.
            riqi = date.split("-");
            mcalendarView.getMonthViewPager().scrollToCalendar(parseToInt(riqi[0]), parseToInt(riqi[1]), parseToInt(riqi[2]), true, true);
            // While the dialog is open, only the year and month are shown.
            mBinding.tvCloudYmd.setText(MessageFormat.format("{0}-{1}", riqi[0], riqi[1]));
        }

        mBinding.tvCloudHms.setVisibility(View.GONE);
        dialog.show();
        // This holds the label text from before the dialog changed it. On dismiss, an empty
        // original becomes today's "yyyy-MM-dd" in both the label and selectShiJian. Otherwise the
        // label is rebuilt from riqi.
        String finalDate = date;
        dialog.setOnDismissListener(dialog1 -> {
            if ("".equals(finalDate.trim())) {
                // stampToDate takes the millisecond timestamp as a decimal string.
                mBinding.tvCloudYmd.setText(stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri));
                selectShiJian = stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri);
            } else {
                mBinding.tvCloudYmd.setText(MessageFormat.format("{0}-{1}-{2}", riqi[0], riqi[1], riqi[2]));
            }
            mBinding.tvCloudHms.setVisibility(View.VISIBLE);
            // Clearing the field lets the next calendar tap build a new dialog.
            dialog = null;
        });
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the name is not found. getDimensionPixelSize(0) then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 根据手机的分辨率从 dp（虚拟像素） 的单位转换 成为 px(像素)
     */
    public int Dp2Px(Context context, float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28. Negative inputs are truncated toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转成为 dp
     */
    public int Px2Dp(Context context, float pxValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33 + 0.5, which becomes 33.
        return (int) (pxValue / scale + 0.5f);
    }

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
                    // Any exception from taking the shot or saving it to the gallery ends in the
                    // failure toast.
                    MediaFileUtils.insertImage2Gallery(mContext, generateJpg);
                    toast("截屏成功，可在手机相册中查看");
                }, throwable -> {
                    toast("截屏失败");
                });
    }

    /**
     * This is the same test the click gate uses to detect an active recording.
     */
    public boolean getRecord() {
        return mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected();
    }

}
