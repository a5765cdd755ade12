/*
 * Shows the user's vehicles in a pull-to-refresh list, with a button that opens the QR scanner and
 * item taps that open CarInfoActivity. Every onResume and every pull calls getCarList, and its
 * listener drives the spinner: onReqStart turns it on, and the success, failure and no-network
 * callbacks turn it off. A successful response fills the adapter, while a non-zero error code
 * swaps the list for the empty image.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityMyCarBinding;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.adapter.CarListAdapter;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private ActivityMyCarBinding mBinding;
    private CarListAdapter carListAdapter;

    @Override
    protected View getBindingView() {
        mBinding = ActivityMyCarBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("我的车辆");
        mCustomActionBar.setHomeButtonEnabled(true);

        mBinding.swiprefresh.setOnRefreshListener(this);
        mBinding.swiprefresh.setColorSchemeResources(R.color.black);

        mBinding.rvCarlist.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvCarlist.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.recycler_view_divider));

        mBinding.btAddcar.setOnClickListener(this);

        carListAdapter = new CarListAdapter(R.layout.item_carlist, 1);
        carListAdapter.setOnItemClickListener(this);
        mBinding.rvCarlist.setAdapter(carListAdapter);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen comes back, such as after returning from the
        // scanner, and the spinner shows at once instead of waiting for onReqStart.
        onRefresh();
        mBinding.swiprefresh.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addcar:
                startActivity(new Intent(mContext, ZxingScanActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        getCarList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole data list is sent along with the tapped index under "position1"; the cast
        // assumes the adapter's list is an ArrayList of Parcelable items.
        startActivity(new Intent(this, CarInfoActivity.class).putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getData()).putExtra("position1", position));
    }

    /**
     * 车辆列表
     */
    private void getCarList() {
        ApiClient.getCarList(1, 100, new BaseListener() {


            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
                if (mBinding.swiprefresh.isRefreshing()) {
                    mBinding.swiprefresh.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.show("应用异常");
                if (mBinding.swiprefresh.isRefreshing()) {
                    mBinding.swiprefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An "error" value of 0 means success; any other value, for example 3, shows
                    // the empty image, hides the list and stops the spinner.
                    int error = response.getInt("error");
                    // The value is discarded, but reading it means a response without a "reason"
                    // key throws and lands in the catch block.
                    response.getString("reason");
                    if (error == 0) {
                        mBinding.ivEmpty.setVisibility(View.GONE);
                        mBinding.rvCarlist.setVisibility(View.VISIBLE);
                        // fastjson parses the result string into a list, with the Gson TypeToken
                        // supplying the List<VehicleBean> type.
                        List<VehicleBean> vehicleList = JSON.parseObject(response.getString("result"), new TypeToken<List<VehicleBean>>() {
                        }.getType());
                        onCarListGet(vehicleList);
                    } else {
                        mBinding.ivEmpty.setVisibility(View.VISIBLE);
                        mBinding.rvCarlist.setVisibility(View.GONE);
                        mBinding.swiprefresh.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is handled like a request error: the toast appears and
                    // the spinner stops.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
                // Turned on only when not already spinning, because onResume may have started it
                // already.
                if (!mBinding.swiprefresh.isRefreshing()) {
                    mBinding.swiprefresh.setRefreshing(true);
                }
            }
        });
    }

    /**
     * A null list leaves the current items in place, but the spinner is still stopped.
     */
    private void onCarListGet(List<VehicleBean> vehicleList) {
        if (vehicleList != null) {
            carListAdapter.setNewData(vehicleList);
        }
        if (mBinding.swiprefresh.isRefreshing()) {
            mBinding.swiprefresh.setRefreshing(false);
        }
    }
}
