/*
 * Shows a cloud-storage summary for the current vehicle: today's travel figures, today's alarm
 * counts and up to three recent snapshot thumbnails, all reloaded by pull-to-refresh. The vehicle
 * is read from DataRepository when an EventBus MessageEvent arrives. After that, the refresh
 * event, onResume and onRefresh ask CloudViewModel for travel and event data, and fetch the
 * snapshot list directly through DataRepository. LiveData observers registered in initListener
 * write those results into the binding and stop the refresh spinner. The package state in the
 * event data is kept in a static field. It decides whether the upgrade banner shows and whether
 * the abnormal-reminder entry opens its screen or the upgrade dialog.
 */
package com.prilalio.cartools.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentStorageCloudBinding;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.SnapShotListBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.AbnormalRemindActivity;
import com.prilalio.cartools.ui.device.activity.SnapshotListActivity;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.ServiceUrlUtil;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：云存车辆界面
 *
 */
public class CloudStorageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only in onMessageEvent, from DataRepository. It stays null until the first event
     * arrives, so before then onResume and onRefresh request nothing.
     */
    private VehicleBean currentVehicle;
    /**
     * Static, so the last value received is shared by every instance of this fragment and is
     * readable from other classes. Here 404 and 504 are the values that show the upgrade banner
     * and send the abnormal-reminder tap to the dialog.
     */
    public static int packageState;
    /**
     * Non-null while the upgrade dialog exists. yuncunchutishidialog() returns early when it is
     * set, so only one dialog is shown at a time, and every close path sets it back to null.
     */
    private Dialog yuncunchutishidialog;
    /**
     * Holds whichever URL was last handed to Glide in the snapshot loop; each list item overwrites
     * it.
     */
    private String imageUrl;
    /**
     * While this is 1, the event observer keeps the banner hidden whatever packageState is. The
     * close icon sets it to 1 and the refresh event puts it back to 0.
     */
    private int naliqingqiu = 0;//0未拒绝请求  1是已拒绝请求
    /**
     * Static; setUserVisibleHint sets it to 1 or 0. Nothing in this class reads it.
     */
    public static int isVis = 0;
    /**
     * Assigned in getBindingView, replaced in onViewCreated and cleared in unBinder, so callbacks
     * that run after unBinder find it null.
     */
    private FragmentStorageCloudBinding mBinding;
    /**
     * Created in initListener. getObjectTravelToday and getObjectEventToday dereference it, so
     * they need initListener to have run first.
     */
    private CloudViewModel mViewModel;

    @Override
    public int getLayoutId() {
        return 0;//0 使用 getBindingView 不使用 getLayoutId
    }

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        mBinding =  FragmentStorageCloudBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentStorageCloudBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //注册事件订阅者
        EventBus.getDefault().register(this);

        // A pull gesture calls this fragment's onRefresh.
        mBinding.swiprefresh.setOnRefreshListener(this);

        // This makes all three thumbnails square, with each side equal to the first one's width.
        // For example, a first image 300px wide makes all three 300x300. The three views share one
        // params object, and the listener is never removed, so it runs on every layout pass; it
        // sets the params only when the size changed, or each pass would ask for another one.
        ViewTreeObserver vto = mBinding.ivCloudStorage1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (CloudStorageFragment.this.mBinding.ivCloudStorage1!=null){
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) CloudStorageFragment.this.mBinding.ivCloudStorage1.getLayoutParams();
                if (linearParams.width == CloudStorageFragment.this.mBinding.ivCloudStorage1.getWidth()
                        && linearParams.height == linearParams.width) {
                    return;
                }
                linearParams.height = CloudStorageFragment.this.mBinding.ivCloudStorage1.getWidth();
                linearParams.width = CloudStorageFragment.this.mBinding.ivCloudStorage1.getWidth();
                CloudStorageFragment.this.mBinding.ivCloudStorage1.setLayoutParams(linearParams);
                CloudStorageFragment.this.mBinding.ivCloudStorage2.setLayoutParams(linearParams);
                CloudStorageFragment.this.mBinding.ivCloudStorage3.setLayoutParams(linearParams);
            }
            }
        });
        // Paint.setFlags replaces the whole flag set with the underline flag instead of adding it
        // to the existing flags.
        mBinding.tvCloudStorageQushengji.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All five clickable areas share this fragment as their listener, and onClick tells them
        // apart by view id.
        mBinding.llCloudStorageYunxiangce.setOnClickListener(this);
        mBinding.llCloudStorageYichangtixing.setOnClickListener(this);
        mBinding.llCloudStorageXingcheng.setOnClickListener(this);
        mBinding.ivCloudStorageGuanbi.setOnClickListener(this);
        mBinding.rlCloudStorageShengji.setOnClickListener(this);

        mViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        // The observers are bound to the fragment's lifecycle rather than the view's. Each of the
        // three observers stops the spinner, because an error, travel data or event data may be
        // the last to arrive.
        mViewModel.getErrorLiveData().observe(this, error -> {
            mBinding.swiprefresh.setRefreshing(false);
            toast(error.getErrorMsg());
        });
        mViewModel.getTravelTodayLiveData().observe(this, travelTodayBean -> {
            mBinding.swiprefresh.setRefreshing(false);
            // Each figure is built as HTML: the value in white, enlarged twice, bold and
            // monospace, followed by its unit in the view's own style. For example, a mileage of
            // 12 shows a large white "12" followed by "km".
            mBinding.tvCloudStorageZonglicheng.setText(HtmlCompat.fromHtml("<font color='#FFFFFF'><big><big><b><tt>" + travelTodayBean.getTravelMile() + "</tt></big></b></big></font>km", HtmlCompat.FROM_HTML_MODE_COMPACT));
            mBinding.tvCloudStorageZuigaosudu.setText(HtmlCompat.fromHtml("<font color='#FFFFFF'><big><big><b><tt>" + travelTodayBean.getMaxSpeed() + "</tt></b></big></big></font>km/h", HtmlCompat.FROM_HTML_MODE_COMPACT));
            mBinding.tvCloudStorageZongshichang.setText(HtmlCompat.fromHtml("<font color='#FFFFFF'><big><big><b><tt>" + travelTodayBean.getPeriod() + "</tt></b></big></big></big></font>h", HtmlCompat.FROM_HTML_MODE_COMPACT));
            mBinding.tvCloudStoragePingjunsudu.setText(HtmlCompat.fromHtml("<font color='#FFFFFF'><big><big><b><tt>" + travelTodayBean.getAvgSpeed() + "</tt></b></big></big></font>km/h", HtmlCompat.FROM_HTML_MODE_COMPACT));
        });
        mViewModel.getEventTodayLiveData().observe(this, eventTodayBean -> {
            mBinding.swiprefresh.setRefreshing(false);
            packageState = eventTodayBean.getPackageState();
            // Example: packageState 504 with naliqingqiu 0 shows the banner. The same state after
            // the close icon was tapped (naliqingqiu 1) hides it until a refresh event resets
            // naliqingqiu.
            if (naliqingqiu == 0 && (packageState == 404 || packageState == 504)) {
                mBinding.rlCloudStorageShengji.setVisibility(View.VISIBLE);
            } else {
                mBinding.rlCloudStorageShengji.setVisibility(View.GONE);
            }
            // MessageFormat formats a numeric argument with the locale's number format, so in an
            // English locale a count of 1234 shows as "1,234".
            mBinding.tvCloudStorageTingchezhendong.setText(MessageFormat.format("{0}", eventTodayBean.getStopAlarmCount()));
            mBinding.tvCloudStorageXingcheyujing.setText(MessageFormat.format("{0}", eventTodayBean.getTravelAlarmCount()));
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_cloud_storage_shengji://跳转到订购详情界面
                if (currentVehicle == null) {
                    ToastUtils.show("尚未绑定设备，无法查看行程");
                } else {
                    // sourceType is 10 when the "com.prilalio.cartools" app id is selected,
                    // otherwise 8.
                    int sourceType = ApplicationIDUtils.isSelectAppId("com.prilalio.cartools") ? 10 : 8;
                    // The query string carries the user code, IMEI, object id, SIM and sourceType.
                    // GlobalUserInfo.getUserInfo() is dereferenced here without a null check.
                    BrowserActivity.start(mContext, NetworkUrls.MYCARINFO + "?userCode=" + GlobalUserInfo.getUserInfo().getUserCode() + "&appType=129&serviceID=53&appKey=YOUR_APP_KEY&fromapp=h5&imei=" +
                            currentVehicle.getDeviceIMEI() + "&objectId=" + currentVehicle.getObjectID() + "&iccid=" + currentVehicle.getDeviceSIM()+"&sourceType="+sourceType);
                }
                break;
            case R.id.ll_cloud_storage_yunxiangce://云存车辆跳转到云相册界面
                SnapshotListActivity.start(requireActivity(),"云相册");
                break;
            case R.id.ll_cloud_storage_yichangtixing://云存车辆跳转到异常提醒界面
                // Every package state except 404 and 504 opens the reminder screen directly. That
                // includes the default 0 held before any event data arrives.
                if (packageState != 404 && packageState != 504) {
                    Intent intent = new Intent(getContext(), AbnormalRemindActivity.class);
                    getContext().startActivity(intent);
                } else {
                    yuncunchutishidialog();
                }
                break;
            case R.id.iv_cloud_storage_guanbi://点击叉号
                // Later event data will not show the banner again until the refresh event resets
                // this flag.
                naliqingqiu = 1;
                mBinding.rlCloudStorageShengji.setVisibility(View.GONE);
                break;
            case R.id.ll_cloud_storage_xingcheng://点击行程
                if (currentVehicle == null) {
                    ToastUtils.show("尚未绑定设备，无法查看行程");
                } else if (!BaseTextUtils.isNull(currentVehicle.getObjectID())) {
                    BrowserActivity.start(mContext, NetworkUrls.H5_HOST + "/znml/H5/wxpage/obd/tripReport.html?objectId=" + currentVehicle.getObjectID(), "xingcheng");
                } else {
                    toast("尚未绑定设备，无法查看行程");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the first page of snapshots (page 1, size 10) for the channel of the first camera
     * and fills the three thumbnail slots. It returns silently when the vehicle has no camera
     * info. Callers must make sure currentVehicle is non-null, because it is dereferenced at once.
     */
    private void getSnapShotList() {
        if (currentVehicle.getCameraInfo() == null || currentVehicle.getCameraInfo().isEmpty()) return;
        // Each slot is reset to the placeholder with its play icon hidden before the request. A
        // slot that gets no item from the response therefore keeps the placeholder instead of an
        // older snapshot.
        mBinding.ivCloudStorage1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstorageyunxiangce));
        mBinding.ivCloudStorage2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstorageyunxiangce));
        mBinding.ivCloudStorage3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstorageyunxiangce));
        mBinding.ivCloudStorageBofang1.setVisibility(View.GONE);
        mBinding.ivCloudStorageBofang2.setVisibility(View.GONE);
        mBinding.ivCloudStorageBofang3.setVisibility(View.GONE);
        // This checks the repository's current vehicle, which can differ from the currentVehicle
        // field read earlier.
        if (DataRepository.getInstance().getCurrentVehicle() == null) {
            toast("无法获取车辆信息");
            return;
        }
        // On an error only the spinner stops, so the thumbnails stay as placeholders.
        DataRepository.getInstance().getSnapShotList(1, 10, currentVehicle.getCameraInfo().get(0).getChannel())
                .compose(RxUtils.handlerNetWorkResult()).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this)).subscribe(new HttpObserver<SnapShotListBean>() {
            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {
                mBinding.swiprefresh.setRefreshing(false);
            }

            @Override
            public void onNext(SnapShotListBean bean) {
                mBinding.swiprefresh.setRefreshing(false);
                LogUtil.d( new Gson().toJson(bean));
                // Only items 0 to 2 are drawn; later items are visited but reach no slot. When
                // getKey_image_url is non-null, the slot shows getKey_image. Otherwise it shows
                // getKey_thum_url and makes that slot's play icon visible. Example: items with a
                // key image URL, without one, and with one show the play icon on the second slot
                // only.
                List<SnapShotListBean.EventEntity> list = bean.getEventlist();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey_image_url() != null) {
                        imageUrl = list.get(i).getKey_image();
                        if (i == 0) {
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage1, imageUrl);
                        } else if (i == 1) {
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage2, imageUrl);
                        } else if (i == 2) {
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage3, imageUrl);
                        }
                    } else {
                        imageUrl = list.get(i).getKey_thum_url();
                        if (i == 0) {
                            mBinding.ivCloudStorageBofang1.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage1, imageUrl);
                        } else if (i == 1) {
                            mBinding.ivCloudStorageBofang2.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage2, imageUrl);
                        } else if (i == 2) {
                            mBinding.ivCloudStorageBofang3.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().showImageViewSquare(mBinding.ivCloudStorage3, imageUrl);
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs for every MessageEvent posted. For any message it re-reads currentVehicle from the
     * repository. Only "event_message_refresh_vehicle" resets naliqingqiu and reloads the data.
     * The thumbnails are skipped while the binding is null.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
         currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (currentVehicle==null){
            return;
        }
        if (messageEvent.message.equals("event_message_refresh_vehicle")) {
            naliqingqiu = 0;
            getObjectTravelToday(currentVehicle.getObjectID());
            getObjectEventToday(currentVehicle.getObjectID());
            if (mBinding != null) {
                getSnapShotList();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reloads on each resume once a vehicle is known. Travel and event data need an object id;
     * snapshots need user info.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentVehicle!=null){
            if (currentVehicle.getObjectID() != null) {
                getObjectTravelToday(currentVehicle.getObjectID());
                getObjectEventToday(currentVehicle.getObjectID());
            }

            if (GlobalUserInfo.getUserInfo() != null) {
                getSnapShotList();
            }
        }
    }

    public void getObjectTravelToday(String objectId) {
        mViewModel.getObjectTravelToday(objectId);
    }

    public void getObjectEventToday(String objectId) {
        mViewModel.getObjectEventToday(objectId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVis = 1;
        } else {
            isVis = 0;
        }
    }

    /**
     * Builds and shows the upgrade dialog unless one already exists. The button and the text both
     * close it and open the service page for the vehicle's IMEI and SIM; the close icon only
     * closes it. The content is sized to the full display width and height.
     */
    private void yuncunchutishidialog() {
        if (yuncunchutishidialog != null) {
            return;
        }
        yuncunchutishidialog = new Dialog(requireActivity(), R.style.DialogTheme);
        Window window = yuncunchutishidialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowLayout = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(windowLayout);
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        View inflate = View.inflate(mContext, R.layout.dialog_taocan_tishi, null);
        yuncunchutishidialog.setContentView(inflate, lp);
        // This sets the host activity's window, not the dialog's, to match its parent in both
        // directions.
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView image = inflate.findViewById(R.id.iv_cloud_taocandaojishi);
        image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.yuncunchutishi));
        TextView daojishi = inflate.findViewById(R.id.tv_cloud_daoji);
        Button renwu = inflate.findViewById(R.id.btn_cloud_taocan);
        renwu.setText("升级服务");
        ImageView taocanguanbi = inflate.findViewById(R.id.iv_taocantishi_close);
        daojishi.setText("升级云存储高级服务,解锁事件提醒、一键寻车、视频抓拍等更多功能");
        // The font is loaded from assets each time the dialog is built; createFromAsset throws
        // when the asset is missing.
        Typeface typeFace660 = Typeface.createFromAsset(mContext.getAssets(), "HanFont.ttf");
        daojishi.setTypeface(typeFace660);
        // Touching outside does not close the dialog, but the back key still cancels it, since the
        // Dialog stays cancelable by default.
        yuncunchutishidialog.setCanceledOnTouchOutside(false);
        yuncunchutishidialog.show();
        renwu.setOnClickListener(v -> {
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
            if (currentVehicle == null) {
                ToastUtils.show("尚未绑定设备");
                return;
            }
            BrowserActivity.start(getContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM()));
        });
        daojishi.setOnClickListener(v -> {
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
            if (currentVehicle == null) {
                ToastUtils.show("尚未绑定设备");
                return;
            }
            BrowserActivity.start(getContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM()));
        });
        taocanguanbi.setOnClickListener(v -> {
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
        });
        // Clearing the field on dismiss also covers the back key, so a later tap can build a new
        // dialog.
        yuncunchutishidialog.setOnDismissListener(v -> yuncunchutishidialog=null);
    }

    @Override
    public void onRefresh() {
        // Without a logged-in user or a known vehicle, no request is made.
        if (GlobalUserInfo.getUserInfo() != null && currentVehicle != null) {
            getSnapShotList();
            if (currentVehicle!=null){
                getObjectEventToday( currentVehicle.getObjectID());
                getObjectTravelToday(currentVehicle.getObjectID());
            }
        }
    }

    /**
     * Registration lasts from initView to onDestroy, which can outlive the view, so onMessageEvent
     * checks the binding before loading the thumbnails.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }
}
