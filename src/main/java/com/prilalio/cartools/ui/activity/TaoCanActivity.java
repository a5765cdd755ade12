/*
 * Lists the cloud-storage packages of the vehicle that DataRepository reports as current, and
 * opens a browser page to buy one. The vehicle and user id are read once when the views are set
 * up. Each onResume asks CloudViewModel for the packages, and its package LiveData feeds
 * setUserPackageInfo, which refills the list the adapter also holds and then attaches the adapter.
 * The adapter turns each package's state, expiry time and mileage into a status line, a progress
 * bar and a detail dialog opened by tapping the row. It passes a remaining-day count through the
 * activity field shengyutianshu.
 */
package com.prilalio.cartools.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityTaocanBinding;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.ServiceUrlUtil;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libnet.model.UserPackageBean;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own click listener for the back icon and the buy button.
 */
public class TaoCanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the same current vehicle as currentVehicle, both read in initView; this one only fills
     * the header logo and name.
     */
    private VehicleBean vehicleBean;
    private LinearLayoutManager manager;
    private VehicleBean currentVehicle;
    private TaoCanAdapter taoCanAdapter;

    /**
     * The same list instance is handed to TaoCanAdapter, so clearing and refilling it here changes
     * the adapter's rows directly.
     */
    private List<UserPackageBean> taoCanList = new ArrayList<>();
    private int userid;
    /**
     * Days left before a package expires, written and read by the adapter. 999 means a week or
     * more, an expiry already past, or no usable expiry time; otherwise onBindViewHolder sets it
     * from 0 to 6.
     */
    private int shengyutianshu = 999;
    private ActivityTaocanBinding mBinding;
    private CloudViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        // initView and the other methods reach every view through mBinding, so it has to be
        // inflated here before they use it.
        mBinding = ActivityTaocanBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The vehicle is captured once, so a vehicle changed elsewhere while this screen stays
        // open is not picked up by onResume.
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();

        userid = GlobalUserInfo.getUserInfo().getUserid();
        vehicleBean = DataRepository.getInstance().getCurrentVehicle();
        mBinding.ivTaocan.setOnClickListener(this);
        if (vehicleBean != null) {
            GlideUtil.getInstance().showImageView(mBinding.ivTaocanChelogo, vehicleBean.getLogoURL());
            mBinding.tvTaocanChepai.setText(vehicleBean.getObjectName());
        }
        mBinding.btnTaocan.setOnClickListener(this);
        // The adapter is created here but only attached to the RecyclerView in setUserPackageInfo,
        // so the list shows nothing until the first result arrives.
        taoCanAdapter = new TaoCanAdapter(taoCanList);
        manager = new LinearLayoutManager(this);
        mBinding.rvTaocanTaocan.setLayoutManager(manager);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // getUserPackageInfo dereferences mViewModel, so this has to run before the first onResume
        // makes a request.
        mViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, error -> {
            toast(error.getErrorMsg());
        });
        // Each package list the ViewModel posts replaces the rows through setUserPackageInfo.
        mViewModel.getUserPackageBeanLiveData().observe(this, this::setUserPackageInfo);
    }

    /**
     * When a package carries a nested cloud recorder package, its period, times and mileage are
     * copied onto the outer bean, which is what the adapter reads. Beans without one keep their
     * own values. Setting the adapter again makes the RecyclerView bind every row afresh. A null
     * list would throw at size().
     */
    private void setUserPackageInfo(List<UserPackageBean> userPackageBeans) {
        // Clearing first means a repeated result replaces the rows instead of appending
        // duplicates.
        taoCanList.clear();

        for (int i = 0; i < userPackageBeans.size(); i++) {
            UserPackageBean bean = userPackageBeans.get(i);
            if (bean.getCloudRecorderPackage() != null) {
                bean.setPeriod(bean.getCloudRecorderPackage().getPeriod());
                bean.setActive_time(bean.getCloudRecorderPackage().getActiveTime());
                bean.setEffect_time(bean.getCloudRecorderPackage().getEffectTime());
                bean.setExpired_time(bean.getCloudRecorderPackage().getExpiredTime());
                bean.setTotal_mileage(bean.getCloudRecorderPackage().getTotalMileage());
                bean.setUsed_mileage(bean.getCloudRecorderPackage().getUsedMileage());
                bean.setTotal_play_duration(bean.getCloudRecorderPackage().getTotalPlayDuration());
            }
        }

        taoCanList.addAll(userPackageBeans);
        mBinding.rvTaocanTaocan.setAdapter(taoCanAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentVehicle != null) {
            // The list is fetched again each time the screen comes back into view, for example
            // after returning from the purchase page. Nothing is requested when there is no
            // current vehicle.
            getUserPackageInfo(currentVehicle.getObjectID(), userid);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_taocan) {
            finish();
        } else if (id == R.id.btn_taocan) {
            if (currentVehicle == null) {
                toast("请先添加设备，再购买套餐");
                return;
            } else {
                // Only a stored value of exactly "0" blocks the purchase; any other value, null
                // included, opens the browser.
                if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                    toast("该设备不支持云存储服务功能，请重新选择设备");
                } else {
                    // The purchase URL is built from the current vehicle's device IMEI and SIM.
                    BrowserActivity.start(this, ServiceUrlUtil.INSTANCE.getOpenServiceUrl(currentVehicle.getDeviceIMEI(), currentVehicle.getDeviceSIM()));
                }
            }
        }

    }


    /**
     * 获取用户套餐信息
     *
     * @param objectID 车辆对象id
     * @param userid   用户id
     */
    private void getUserPackageInfo(String objectID, int userid) {
        mViewModel.getUserPackageInfo(objectID, userid);
    }

    /**
     * Binds one row per package, reading the activity's list by reference, and writes the
     * activity's shengyutianshu on every bind.
     */
    private class TaoCanAdapter extends RecyclerView.Adapter<TaoCanAdapter.ViewHolder> {

        private List<UserPackageBean> taoCanList;
        /**
         * Set to UTC in the constructor, so a duration in milliseconds formats as 1970-01-(days+1)
         * with no time-zone shift; onBindViewHolder relies on this.
         */
        private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
        private Dialog dialog;

        public TaoCanAdapter(List<UserPackageBean> taoCanLists) {
            taoCanList = taoCanLists;
            simpleDateFormatnianyueri.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // Inflated without a parent, so the layout_ attributes on the row's root are not
            // applied against the RecyclerView.
            View view = View.inflate(TaoCanActivity.this, R.layout.taocan_taocan_adapter, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Reset on every bind so a day count left by the previous row cannot carry into this
            // one.
            shengyutianshu = 999;

            // Only the first row shows this hint; getItemViewType keeps the holders of different
            // positions apart, so the view is never shown on another row.
            if (position == 0) {
                holder.tv_taocantishi_kong.setVisibility(View.VISIBLE);
            }


            String sf = taoCanList.get(position).getExpired_time();

            // A null or blank expiry skips the calculation and leaves 999.
            if (sf != null && !"".equals(sf.trim())) {
                try {
                    //时间戳转为天数
                    String shijianchuo = String.valueOf(dateToStamp(sf) - System.currentTimeMillis());

                    // The remaining milliseconds are formatted as a UTC date. With 2.5 days left,
                    // 216,000,000 ms prints 1970-01-03, and day field 3 gives 2 days. Under one
                    // day prints 1970-01-01 and gives 0. Seven days or more prints day 8 or later,
                    // and an expiry already past prints a 1969 date; both fail the check and keep
                    // 999.
                    String[] s = stampToDate(shijianchuo, simpleDateFormatnianyueri).split("-");
                    if ("1970".equals(s[0]) && "01".equals(s[1]) && Integer.parseInt(s[2]) <= 7) {
                        shengyutianshu = Integer.parseInt(s[2]) - 1;
                    }

                } catch (ParseException e) {
                    // An expiry string that does not parse only loses the day count; the row is
                    // still bound.
                    e.printStackTrace();
                }
            }


            holder.tv_taocan_title.setText(taoCanList.get(position).getPackageTitle());

            String daoqi = taoCanList.get(position).getExpired_time();
            //套餐有三种状态  0未使用    1使用中     2已失效
            //未使用
            if (taoCanList.get(position).getState() == 0) {

                holder.tv_taocan_daoqi.setText("未使用");
                holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                // Mileage values are divided by 1000 with integer division before "km" is added,
                // so 2500 used shows as 2km.
                holder.tv_taocan_mileage.setText(HtmlCompat.fromHtml("已使用" + "<font color='#f7bd2b'><middle>" + (taoCanList.get(position).getUsed_mileage() / 1000) + "km"
                        + "</middle></font>" + "/" + (taoCanList.get(position).getTotal_mileage()) / 1000 + "km", HtmlCompat.FROM_HTML_MODE_COMPACT));

            } else if (taoCanList.get(position).getState() == 1) {     //使用中
                try {

                    // dateToStamp reads the expiry in the device's default time zone and compares
                    // it with the current time.
                    if (dateToStamp(sf) > System.currentTimeMillis()) {
                        // Only the text before the first space is shown, which is the date part of
                        // the yyyy-MM-dd HH:mm:ss value.
                        holder.tv_taocan_daoqi.setText(MessageFormat.format("到期日期：{0}", daoqi.split(" ")[0]));
                        holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.taocanhuang));

                        // Integer percentage on metres. For example, 2500 m used of
                        // 10000 m gives 2500 * 100 / 10000 = 25. A zero total counts as full.
                        int zongLicheng = taoCanList.get(position).getTotal_mileage();
                        // Multiplying by 100L widens to long, so a used distance above about
                        // 21,474,836 cannot overflow int before the division.
                        int jindu = zongLicheng > 0 ? (int) (taoCanList.get(position).getUsed_mileage() * 100L / zongLicheng) : 100;
                        holder.pb_taocan_jindu.setProgress(jindu);
                        holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bg));

                        holder.tv_taocan_mileage.setText(HtmlCompat.fromHtml("已使用" + "<font color='#f7bd2b'><middle>" + (taoCanList.get(position).getUsed_mileage()) / 1000 + "km"
                                + "</middle></font>" + "/" + (taoCanList.get(position).getTotal_mileage()) / 1000 + "km", HtmlCompat.FROM_HTML_MODE_COMPACT));
                    } else {
                        // An in-use package whose expiry has passed is shown the same way as a
                        // state 2 package.
                        holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bghui));
                        holder.tv_taocan_mileage.setText("购买云守护后自动开启保护");
                        holder.tv_taocan_mileage.setTextColor(ContextCompat.getColor(mContext, R.color.taocanhuang));
                        holder.tv_taocan_daoqi.setText("已到期");
                        holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // These checks run after the expiry branch and overwrite its drawable and text.
                // Full mileage takes priority over the day warnings and hides the expiry line; a
                // zero total with zero used also counts as full. With the 999 day count none of
                // them apply, and the expiry branch's output stays.
                if (taoCanList.get(position).getUsed_mileage() >= taoCanList.get(position).getTotal_mileage()) {
                    holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bghong));
                    holder.tv_taocan_mileage.setText("保护存储已满，请续费");
                    holder.tv_taocan_mileage.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                    holder.tv_taocan_daoqi.setVisibility(View.GONE);
                } else if (shengyutianshu == 0) {
                    holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bg));
                    holder.tv_taocan_mileage.setText(HtmlCompat.fromHtml("已使用" + "<font color='#f7bd2b'><middle>" + (taoCanList.get(position).getUsed_mileage()) / 1000 + "km"
                            + "</middle></font>" + "/" + (taoCanList.get(position).getTotal_mileage()) / 1000 + "km", HtmlCompat.FROM_HTML_MODE_COMPACT));

                    // A count of 0 means less than one day is left, so it is shown as under 1 day.
                    holder.tv_taocan_daoqi.setText("到期日期：不足" + (shengyutianshu + 1) + "天");
                    holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else if (shengyutianshu <= 7 && shengyutianshu > 0) {
                    holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bg));

                    holder.tv_taocan_mileage.setText(HtmlCompat.fromHtml("已使用" + "<font color='#f7bd2b'><middle>" + (taoCanList.get(position).getUsed_mileage()) / 1000 + "km"
                            + "</middle></font>" + "/" + (taoCanList.get(position).getTotal_mileage()) / 1000 + "km", HtmlCompat.FROM_HTML_MODE_COMPACT));

                    holder.tv_taocan_daoqi.setText("到期日期：剩余" + shengyutianshu + "天");
                    holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }


            } else if (taoCanList.get(position).getState() == 2) {    //已失效
                // Expired packages get the grey bar and the renewal prompt instead of any mileage
                // figures.
                holder.pb_taocan_jindu.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_bghui));
                holder.tv_taocan_mileage.setText("购买云守护后自动开启保护");
                holder.tv_taocan_mileage.setTextColor(ContextCompat.getColor(mContext, R.color.taocanhuang));
                holder.tv_taocan_daoqi.setText("已到期");
                holder.tv_taocan_daoqi.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            }

            // The listener is rebuilt on each bind; it keeps this row's day count and reads the
            // row's other values when it is clicked.
            int tianshu = shengyutianshu;
            holder.ll_taocan_quanbu.setOnClickListener(view -> {
                dialog(taoCanList.get(position).getState(), tianshu, taoCanList.get(position).getPackageDesc(), taoCanList.get(position).getPackageTitle(), taoCanList.get(position).getUsed_mileage(), taoCanList.get(position).getTotal_mileage());
            });
        }

        /**
         * Reads s as a decimal millisecond count and formats it with the given formatter. A
         * non-numeric s throws NumberFormatException.
         */
        public String stampToDate(String s, SimpleDateFormat simpleDateFormat) {
            String res;
            long time = new Long(s);
            Date date = new Date(time);
            res = simpleDateFormat.format(date);
            return res;
        }

        /**
         * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone into epoch
         * milliseconds. Text that does not match the pattern throws ParseException. A fresh
         * formatter on each call keeps this separate from the adapter's UTC day formatter.
         */
        public long dateToStamp(String s) throws ParseException {
            long res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            res = date.getTime();
            return res;
        }

        /**
         * 套餐描述  dialog
         *
         * @param state
         * @param shengyutianshu
         */
        private void dialog(int state, int shengyutianshu, String miaoshu, String taocanname, int used_mileage, int total_mileage) {
            // A new Dialog is built on every tap and kept in the field so the close button's
            // listener can dismiss it. The field always refers to the most recent one.
            dialog = new Dialog(TaoCanActivity.this, R.style.DialogTheme);
            View view = View.inflate(TaoCanActivity.this, R.layout.dialog_tao_can, null);
            dialog.setContentView(view);

            TextView tv_dialog_taocanname = (TextView) view.findViewById(R.id.tv_dialog_taocanname);
            TextView tv_dialog_taocanmiaoshu = (TextView) view.findViewById(R.id.tv_dialog_taocanmiaoshu);
            TextView tv_dialog_daoqi = (TextView) view.findViewById(R.id.tv_dialog_daoqi);
            Button btn_dialog_taocan = (Button) view.findViewById(R.id.btn_dialog_taocan);
            btn_dialog_taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            // State 1 reads as the package in use and 2 as expired; any other state, 0 included,
            // reads as the package about to take effect.
            if (state == 1) {
                tv_dialog_taocanname.setText("当前使用套餐:" + taocanname);
            } else if (state == 2) {
                tv_dialog_taocanname.setText("当前使用套餐已失效");
            } else {
                tv_dialog_taocanname.setText("即将生效套餐:" + taocanname);
            }


            // Uses the same order as the row: full mileage first, then a day warning for counts up
            // to 7. The 999 count hides the line.
            if (used_mileage >= total_mileage) {
                tv_dialog_daoqi.setVisibility(View.VISIBLE);
                tv_dialog_daoqi.setText("保护存储已满，请续费");
            } else if (shengyutianshu <= 7) {
                tv_dialog_daoqi.setVisibility(View.VISIBLE);
                if (shengyutianshu == 0) {
                    tv_dialog_daoqi.setText("到期日期：不足" + (shengyutianshu + 1) + "天");
                } else {
                    tv_dialog_daoqi.setText("到期日期：剩余" + shengyutianshu + "天");
                }
            } else {
                tv_dialog_daoqi.setVisibility(View.GONE);
            }

            tv_dialog_taocanmiaoshu.setText(miaoshu);
            dialog.show();

        }


        @Override
        public int getItemCount() {
            return taoCanList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView keeps a separate holder pool per
            // row and only rebinds a holder at the position it was created for.
            return position;
        }

        /**
         * Looks up the row's views once when the holder is created, so binds do not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_taocan_title;
            private TextView tv_taocan_daoqi;
            private ProgressBar pb_taocan_jindu;
            private TextView tv_taocan_mileage;
            private LinearLayout ll_taocan_quanbu;
            private TextView tv_taocantishi_kong;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_taocan_title = (TextView) itemView.findViewById(R.id.tv_taocan_title);
                tv_taocan_daoqi = (TextView) itemView.findViewById(R.id.tv_taocan_daoqi);
                tv_taocan_mileage = (TextView) itemView.findViewById(R.id.tv_taocan_mileage);

                ll_taocan_quanbu = (LinearLayout) itemView.findViewById(R.id.ll_taocan_quanbu);
                pb_taocan_jindu = (ProgressBar) itemView.findViewById(R.id.pb_taocan_jindu);
                tv_taocantishi_kong = (TextView) itemView.findViewById(R.id.tv_taocantishi_kong);
            }
        }
    }


}
