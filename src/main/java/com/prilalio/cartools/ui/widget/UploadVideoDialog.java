/*
 * Dialog for picking a time window of video to upload and for showing status panels. mStatus
 * selects one of four panels (select range, sleep, has task, uploading) and the window dim.
 * showStatus works before or after onCreate, because onCreate reapplies mStatus. In the
 * select-range panel the user picks a start minute inside the bounds from setSelectTimeRange and a
 * duration from a fixed list; once both exist, upload hands start and end dates to
 * OnSelectTimeRangeListener. The has-task and uploading statuses close themselves after 2 s, and
 * any dismiss clears that pending close.
 */
package com.prilalio.cartools.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.prilalio.cartools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 视频上传弹窗
 */

public class UploadVideoDialog extends Dialog {
    public static final String TAG = "UploadVideoDialog";
    /**
     * Status codes are only compared with each other. Any int not listed here hides all four
     * panels and uses the 0.6 dim.
     */
    public static final int STATUS_SELECT_RANGE = 618;
    public static final int STATUS_SLEPP = 367;
    public static final int STATUS_HAS_TASK = 891;
    public static final int STATUS_UPLOADING = 650;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_video_tips)
    TextView tvNoVideoTips;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.cl_sleep_status)
    ConstraintLayout clSleepStatus;
    @BindView(R.id.cl_has_task)
    ConstraintLayout clHasTask;
    @BindView(R.id.cl_uploading)
    ConstraintLayout clUploading;
    @BindView(R.id.cl_select_video_range)
    ConstraintLayout clSelectVideoRange;
    /**
     * Called from the upload button without a null check, so it must be set before the user can
     * press upload.
     */
    private OnSelectTimeRangeListener onSelectTimeRangeListener;
    private SimpleDateFormat sdf;
    private OptionsPickerView mDurationPickerDialog;
    /**
     * Chosen start time, null until the time picker is confirmed. Together with mVideoDuration it
     * decides whether the upload button is enabled.
     */
    private Date mStartDate;
    private VideoDuration mVideoDuration;
    /**
     * Created on the thread that builds the dialog; it carries the 2 s auto-dismiss that
     * showStatus posts.
     */
    private Handler mHandler = new Handler();
    /**
     * Bounds for the time picker in epoch milliseconds, taken from setSelectTimeRange; both stay 0
     * if it was never called.
     */
    private long mTimeLineStartTime;

    private long mTimeLineEndTime;

    /**
     * Applied in onCreate, so a status set before the first show still takes effect.
     */
    private int mStatus = STATUS_SELECT_RANGE;


    public UploadVideoDialog(Context context) {
        super(context);
        initPickerDialog();
    }

    private void initPickerDialog() {
        sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        // Each entry's type is its length in minutes, which is added to the start time on upload.
        final List<VideoDuration> durationList = new ArrayList<>();
        durationList.add(new VideoDuration("5分钟", 5));
        durationList.add(new VideoDuration("10分钟", 10));
        durationList.add(new VideoDuration("15分钟", 15));
        durationList.add(new VideoDuration("20分钟", 20));
        durationList.add(new VideoDuration("25分钟", 25));
        durationList.add(new VideoDuration("30分钟", 30));
        // The confirm callback stores the entry at the chosen index and rechecks the upload
        // button, while cancelling leaves mVideoDuration as it was. setSelectOptions(1, 1, 1) puts
        // the wheel on the second entry (10 minutes), but mVideoDuration stays null until the user
        // confirms.
        mDurationPickerDialog = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mVideoDuration = durationList.get(options1);
            checkUploadButtonEnable();
            tvDuration.setText("视频时长 " + durationList.get(options1).getPickerViewText());
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("时间选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.deep_blue))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.deep_blue))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.status_color))//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(true)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        mDurationPickerDialog.setPicker(durationList);//添加数据源

        // Any dismiss drops the pending auto-dismiss and everything else posted to mHandler, so a
        // stale close cannot hit a later show.
        setOnDismissListener(dialogInterface -> mHandler.removeCallbacksAndMessages(null));
    }

    /**
     * 检查上传按钮是否可以点击
     */
    private void checkUploadButtonEnable() {
        // Also hides the no-video tip, so changing either choice clears an earlier warning.
        btnUpload.setEnabled(mVideoDuration != null && mStartDate != null);
        tvNoVideoTips.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_upload_video);
        ButterKnife.bind(this);
        // The view fields exist only from here on, and setViewStatus needs them.
        setViewStatus(mStatus);
    }

    @OnClick({R.id.iv_close, R.id.tv_start_date, R.id.tv_duration, R.id.btn_upload, R.id.btn_cancel, R.id.btn_wake_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_start_date:
                // A new picker is built on each tap. It shows month, day, hour and minute, is
                // limited to the setSelectTimeRange bounds and opens at the end bound. Confirming
                // stores the date, shows it in the sdf format and rechecks the upload button.
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(mTimeLineStartTime);
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(mTimeLineEndTime);

                TimePickerBuilder builder = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
                    mStartDate = date;
                    tvStartDate.setText(sdf.format(date));
                    checkUploadButtonEnable();
                });
                //时间选择器
                TimePickerView pickerView = builder.setType(new boolean[]{false, true, true, true, true, false})
                        //分别对应年月日时分秒的显示控制(true:显示，false:隐藏)
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(16)
                        .setTitleText("时间选择")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(0xFF000000)//标题文字颜色
                        .setSubmitColor(ContextCompat.getColor(getContext(), R.color.deep_blue))//确定按钮文字颜色
                        .setCancelColor(ContextCompat.getColor(getContext(), R.color.deep_blue))//取消按钮文字颜色
                        .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.status_color))//标题背景颜色
                        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                        .setDate(endDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .setGravity(Gravity.CENTER)
                        .build();

                pickerView.show();
                break;
            case R.id.tv_duration:
                //选择上传时间长度
                mDurationPickerDialog.show();
                break;
            case R.id.btn_upload:
                // Returns without calling the listener when either choice is missing.
                if (mStartDate == null || mVideoDuration == null) {
                    return;
                }
                //开始日期 这个开始日期 从开始时间00秒时间开始
                Calendar temp = Calendar.getInstance();
                // Example: a start of 08:15:42 with 10 minutes becomes 08:15:00 to 08:25:00;
                // mStartDate itself is overwritten with the value that has seconds set to 0.
                temp.setTime(mStartDate);
                temp.set(Calendar.SECOND, 0);
                mStartDate = temp.getTime();

                Calendar endTime = Calendar.getInstance();
                endTime.setTime(temp.getTime());
                // type is in minutes, and Calendar.add rolls over hours and days, so 23:55 plus 10
                // gives 00:05 on the next day.
                endTime.add(Calendar.MINUTE, mVideoDuration.type);
                Date endDateTime = endTime.getTime();
                // The dialog is not dismissed here; the caller decides what follows, for example
                // through showStatus.
                onSelectTimeRangeListener.onTimeSelected(mStartDate, endDateTime);
                break;
            case R.id.btn_wake_up:

                // Hides the three status panels and shows the range panel; mStatus stays unchanged.
                clSleepStatus.setVisibility(View.GONE);
                clHasTask.setVisibility(View.GONE);
                clUploading.setVisibility(View.GONE);
                clSelectVideoRange.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnSelectTimeRangeListener(OnSelectTimeRangeListener onSelectTimeRangeListener) {
        this.onSelectTimeRangeListener = onSelectTimeRangeListener;
    }

    public void showStatus(int status) {
        mStatus = status;
        // clSleepStatus is null until onCreate binds the views; in that case onCreate applies
        // mStatus instead.
        if (clSleepStatus != null) {
            setViewStatus(status);
        }
        // Each call posts another 2 s dismiss, and earlier ones stay queued until a dismiss clears
        // the handler.
        if (status == STATUS_HAS_TASK || status == STATUS_UPLOADING) {
            //如果状态是上传中或者任务已经存在在显示后2s自动消失
            mHandler.postDelayed(() -> {
                dismiss();
            }, 2000);
        }
        // On a first show this runs onCreate, which applies the status set above.
        show();
    }

    private void setViewStatus(int status) {
        clSleepStatus.setVisibility(status == STATUS_SLEPP ? View.VISIBLE : View.GONE);
        clHasTask.setVisibility(status == STATUS_HAS_TASK ? View.VISIBLE : View.GONE);
        clUploading.setVisibility(status == STATUS_UPLOADING ? View.VISIBLE : View.GONE);
        clSelectVideoRange.setVisibility(status == STATUS_SELECT_RANGE ? View.VISIBLE : View.GONE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The uploading and has-task panels leave the background undimmed; every other status dims
        // it to 0.6.
        if (status == STATUS_UPLOADING || status == STATUS_HAS_TASK) {
            layoutParams.dimAmount = 0.0f;
        } else {
            layoutParams.dimAmount = 0.6f;
        }
        window.setAttributes(layoutParams);
        // Every status change hides the no-video tip.
        tvNoVideoTips.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示在这个车机时间段内没有视频
     */
    public void showNoVideoTips(String msg) {
        tvNoVideoTips.setText(msg);
        tvNoVideoTips.setVisibility(View.VISIBLE);
    }

    /**
     * Both times are in epoch milliseconds. They are read only when the start-date picker opens,
     * so a later call affects the next picker.
     */
    public void setSelectTimeRange(long timeLineStartTime, long timelineEndTime) {
        mTimeLineStartTime = timeLineStartTime;
        mTimeLineEndTime = timelineEndTime;
    }

    /**
     * One entry in the duration wheel: title is the text shown, and type holds the minutes.
     */
    public class VideoDuration implements IPickerViewData {

        String title;
        int type;

        public VideoDuration(String title, int type) {
            this.title = title;
            this.type = type;
        }

        @Override
        public String getPickerViewText() {
            return title;
        }
    }

    public interface OnSelectTimeRangeListener {
        //获取时间
        void onTimeSelected(Date startTime, Date endTime);
    }

}
