/*
 * Shows the user's driving scores as a list with load-more turned off, filled from the driving
 * analysis request. requestPageData ignores its paging arguments and sends the request each time.
 * A good response is parsed into DriveScoreBean and its result list goes to onListGetSuccess.
 * Network, server or parse errors go to onListGetFailed. Tapping an entry opens
 * DriveScoreRankActivity with that entry's rank details.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.MGBaseLibrary.BaseRecyclerActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.DriveScoreBean;
import com.prilalio.cartools.ui.adapter.DriveScoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：驾驶评分
 */
public class DriveScoreActivity extends BaseRecyclerActivity<DriveScoreAdapter> {

    /**
     * Starts as the empty list given to the adapter. It is replaced by the parsed result on each
     * successful response.
     */
    private List<DriveScoreBean.ResultBean> data;

    @Override
    public int setEmptyViewLayout() {
        return R.layout.empty_no_drive;  //无驾车日志空页面
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        //是否允许加载更多
        setLoadMore(false);
    }

    @Override
    protected void initData() {
        initTitleBar("驾驶评分");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The rank details go under "data", the key DriveScoreRankActivity reads. At runtime the
        // list must really be an ArrayList for this cast to pass.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) ((DriveScoreAdapter) adapter).getData().get(position).getRankDetail());
        startActivity(DriveScoreRankActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public DriveScoreAdapter setBaseQuickAdapter() {
        data = new ArrayList<>();
        return new DriveScoreAdapter(R.layout.item_drivescore, data);

    }

    @Override
    public void requestPageData(int pageSize, int pageIndex) {
        //请求数据
        getObjectStop();

    }

    private void getObjectStop() {
        ApiClient.getDrivinganalysis(new BaseListener() {

            @Override
            public void onReqStart() {

            }

            @Override
            public void onNoNetWork() {
                onListGetFailed("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onListGetFailed("应用异常");
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int error = jsonObject.getInt("error");
                    // "reason" is read before error is checked, so a response without it throws
                    // and lands in the catch even when error is 0.
                    String reason = jsonObject.getString("reason");
                    if (error == 0) {
                        // The whole response is parsed again with fastjson, and only a zero error
                        // code reaches this point.
                        DriveScoreBean scoreBean = JSON.parseObject(jsonObject.toString(), DriveScoreBean.class);
                        data = scoreBean.getResult();
                        onListGetSuccess(data);
                    } else {
                        onListGetFailed(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Failure is first reported with no message, then onErrorResponse reports it
                    // again with the general error text.
                    onListGetFailed(null);
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }
        });
    }

}
