/*
 * Shows either the users the current user follows or the user's fans, with a search box, paging
 * and a follow button on each row. The list mode comes from the "type" bundle value.
 * BaseRecyclerActivity requests pages through requestPageData, and typed text triggers a fresh
 * first page; both go through getAttentionList, which turns the server's error code into
 * onListGetSuccess or onListGetFailed. Row button clicks reach toggleFocus, which on success
 * updates the row's focus state and the logged-in user's follow count.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.MGBaseLibrary.BaseRecyclerActivity;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.RecyclerDialogFragment;
import com.prilalio.cartools.MGBaseLibrary.StringAdapter;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.FocusBean;
import com.prilalio.cartools.ui.adapter.FoucusAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusActivity extends BaseRecyclerActivity<FoucusAdapter> {
    /**
     * Read once in initBundle. It picks the title, the search hint, the empty layout and which
     * list is requested.
     */
    private int type = 0;//0 我的关注 1 我的粉丝
    /**
     * Unfollow confirmation dialog, kept in a field so toggleFocus can dismiss it after a
     * successful response.
     */
    private RecyclerDialogFragment dialog;
    private BaseEditText etSearch;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle the mode stays 0.
        if (bundle != null)
            type = bundle.getInt("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, even deleting one character, requests page 1 of 10 items for
                // the new text and shows both the refresh indicator and a loading message. Typing
                // "ab" therefore sends two requests.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                getAttentionList(10, 1, type, etSearch.getText().toString());
                showLoading("搜索中");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having set etSearch, since fan mode changes its hint.
        if (type == 0)
            initTitleBar("我的关注");
        else {
            initTitleBar("我的粉丝");
            etSearch.setHint("搜索全部粉丝");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter madapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter madapter, View view, final int position1) {
        switch (view.getId()) {
            case R.id.ivAvatar: {
                // Does nothing when no user is logged in. A user ID of 0 only shows a toast
                // instead of opening DynamicActivity.
                if (GlobalUserInfo.islogin()) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("userid", getAdapter().getData().get(position1).getUserID());
                    if (getAdapter().getData().get(position1).getUserID() == 0) toast("他的个人主页无法访问");
                    else mContext.startActivity(intent);
                }
            }
            break;
            case R.id.tvSelect:
                FoucusAdapter adapter = (FoucusAdapter) madapter;
                // Focus state 0 sends a follow request (action 1). States 1 and 2 first ask for
                // confirmation and then send an unfollow request (action 2). Any other state does
                // nothing.
                int focusState = adapter.getData().get(position1).getFocusState();
                switch (focusState) {
                    case 0:
                        toggleFocus(position1, adapter.getData().get(position1).getUserID(), 1);
                        showLoading("关注中");
                        break;
                    case 1:
                    case 2:
                        dialog = RecyclerDialogFragment.newInstance(mContext, true);
                        // The dialog has a single entry, so a click on it unfollows the row at
                        // position1 and ignores the dialog's own position.
                        dialog.initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("不再关注")), new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                toggleFocus(position1, ((FoucusAdapter) madapter).getData().get(position1).getUserID(), 2);
                                showLoading("解除关注中");
                            }
                        }).setTitle("确定不再关注此人？");
                        dialog.show(getSupportFragmentManager(), "1");
                        break;
                }
                break;
        }
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public FoucusAdapter setBaseQuickAdapter() {
        return new FoucusAdapter(R.layout.item_focus, new ArrayList<>());
    }

    @Override
    public int setEmptyViewLayout() {
        // The empty view matches the list mode: one layout for no follows, another for no fans.
        return type == 0 ? R.layout.empty_no_foucus : R.layout.empty_no_fans;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void requestPageData(int pagesize, int pagenum) {
        // Paging and refresh send the current search text, so they stay within the current search
        // results.
        getAttentionList(pagesize, pagenum, type, etSearch.getText().toString());
    }

    /**
     * Reports results to the base class. Error 0 parses "result" as a FocusBean and passes its
     * record list, error 1 means no data and passes an empty list, and any other code fails with
     * the server's reason.
     */
    private void getAttentionList(int pagesize, int pagenum, int type, final String keyword) {
        ApiClient.getFocusList(type, pagesize, pagenum, keyword, new BaseListener() {
            @Override
            public void onNoNetWork() {
                onListGetFailed("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onListGetFailed("应用异常");
            }

            @Override
            public void onReqStart() {
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int i = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    // Loading is hidden before the code is checked, for every reply whose fields
                    // parsed.
                    hideLoading();
                    switch (i) {
                        case 0:
                            FocusBean bean = JSON.parseObject(jsonObject.getString("result"), FocusBean.class);
                            onListGetSuccess(bean.getRecordList());
                            break;
                        case 1:
                            // 无数据
                            if (!BaseTextUtils.isNull(keyword)) {
                                onListGetSuccess(new ArrayList<>());
                                toast("搜索无结果");
                            } else {
                                onListGetSuccess(new ArrayList<>());
                            }
                            break;
                        default:
                            onListGetFailed(reason);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is treated as a request failure and reported through
                    // onErrorResponse above.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }

            }

        });
    }

    /**
     * Here type is the action (1 follow, 2 unfollow) and shadows the list-mode field. The request
     * sends the logged-in user's ID, the target ID, a constant 1 and that action, so
     * GlobalUserInfo must hold a user.
     */
    private void toggleFocus(final int position, int userID, final int type) {
        ApiClient.ToggleFocus(GlobalUserInfo.getUserInfo().getUserid(), userID, 1, type, new BaseListener() {
            @Override
            public void onNoNetWork() {
                toast("网络异常");
                hideLoading();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                toast("应用异常");
                hideLoading();
            }

            @Override
            public void onReqStart() {
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                hideLoading();
                try {
                    int i = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    switch (i) {
                        case 0:
                            // On success the row and the global count change together. Following
                            // sets state 1 and raises the count, say from 5 to 6. Unfollowing sets
                            // state 0 and lowers the count by one.
                            if (type == 1) {
                                getAdapter().getData().get(position).setFocusState(1);
                                GlobalUserInfo.getUserInfo().setFocusCount(GlobalUserInfo.getUserInfo().getFocusCount() + 1);
                            } else {
                                getAdapter().getData().get(position).setFocusState(0);
                                GlobalUserInfo.getUserInfo().setFocusCount(GlobalUserInfo.getUserInfo().getFocusCount() - 1);
                            }
                            getAdapter().notifyDataSetChanged();
                            // Dismisses the confirmation dialog only while it is showing. A follow
                            // request has no dialog to dismiss.
                            if (dialog != null && dialog.isVisible())
                                dialog.dismiss();
                            break;
                        default:
                            toast(reason);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }

            }

        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_focus;
    }
}
