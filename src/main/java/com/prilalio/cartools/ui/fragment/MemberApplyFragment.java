/*
 * Shows one list that combines the invitations the current user has sent and the applications the
 * user has received, and lets the user cancel an invitation or accept or reject an application.
 * GetApplyOrInviteLsit builds the rows on every onResume and on every pull-to-refresh.
 * onItemChildClick sends each tap by row type to DeleteInvite or AuditApply, and each of those
 * changes only the tapped row when the server answers with error 0. Every load, whether it
 * succeeds or fails, ends by calling setRefresh(false) on the host activity, so the fragment must
 * live inside MemberManagerActivity or the cast throws.
 */
package com.prilalio.cartools.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.OldBaseFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.adapter.MemberApplyListAdapter;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.bean.MemberApplyListBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading is driven by onResume and onRefresh; doBusiness is left empty.
 */
public class MemberApplyFragment extends OldBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView rvMemberlist;

    private MemberApplyListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_apply_list;
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        rvMemberlist = mFindViewById(R.id.recyclerView);
        rvMemberlist.setLayoutManager(new LinearLayoutManager(mContext));
        rvMemberlist.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayout.HORIZONTAL, R.drawable.recycler_view_divider));

        // The adapter starts with no rows. It is bound to the RecyclerView before setEmptyView so
        // that the empty layout has a parent to inflate into.
        adapter = new MemberApplyListAdapter(R.layout.item_memberapplylist, new ArrayList<MemberApplyListBean.InviteListBean>());
        adapter.bindToRecyclerView(rvMemberlist);
        rvMemberlist.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_no_data);
    }

    @Override
    public void setListener() {
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public boolean setLazyLoaded() {
        return false;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means the list is rebuilt every time the fragment comes back to the
        // foreground, not only on first display.
        GetApplyOrInviteLsit();
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap is dropped when BaseClickUtils reports a repeated click.
        if (BaseClickUtils.isFastClick(301)){
            return;
        }
        // The row is read from the adapter's current data by position, so it includes the two
        // header rows built in GetApplyOrInviteLsit.
        MemberApplyListBean.InviteListBean listBean=(MemberApplyListBean.InviteListBean)adapter.getData().get(position);
        // Type 0 rows are invitations. Rows from the apply list are set to type 1 during the load.
        if (listBean.getType()==0){    //0:邀请列表
            if (view.getId() == R.id.tvBind) {   //取消邀请
                DeleteInvite(listBean.getRecordCode(),position);
                // The "msgtype" value is written right after the request is issued, before any
                // response, so it is set even when the cancel later fails.
                QuickShPref.putValueObject("msgtype",-1);
            }
        }else {    //1:申请列表
            switch (view.getId()) {
                case R.id.tvBind:    //同意接受
                    // The state "1" accepts and "2" rejects. The user code is the current user's
                    // code and the record code is the tapped row's, not the applicant's.
                    AuditApply("1", GlobalUserInfo.getUserInfo().getUserCode(), listBean.getRecordCode(),position);
                    QuickShPref.putValueObject("msgtype",-1);
                    break;
                case R.id.tvunBind:    //不同意接受
                    AuditApply("2", GlobalUserInfo.getUserInfo().getUserCode(), listBean.getRecordCode(),position);
                    QuickShPref.putValueObject("msgtype",-1);
                    break;
            }
        }
    }


    /**
     * The rows are built as: a header, then the invitations, then a second header, then the
     * applications. For example, 2 invites and 3 applies give 7 rows, with the applications at
     * positions 4 to 6.
     */
    private void GetApplyOrInviteLsit() {
        DataRepository.getInstance().getApplyOrInviteLsit().compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<MemberApplyListBean>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // On error the rows are replaced with an empty list, so the empty-data
                        // layout shows instead of stale rows.
                        showToast(errorMsg);
                        adapter.setNewData(new ArrayList<>());
                        ((MemberManagerActivity) getActivity()).setRefresh(false);

                    }

                    @Override
                    public void onNext(MemberApplyListBean listBeans) {

                        List<MemberApplyListBean.InviteListBean> memberList = new ArrayList<>();
                        memberList.add(new MemberApplyListBean.InviteListBean("我邀请的"));
                        // Invitation rows keep the type the server sent, while application rows
                        // are forced to type 1 below; onItemChildClick relies on this split.
                        memberList.addAll(listBeans.getInviteList());
                        memberList.add(new MemberApplyListBean.InviteListBean("新的申请"));
                        for (MemberApplyListBean.InviteListBean listBean:listBeans.getApplyList()){
                            listBean.setType(1);
                        }
                        memberList.addAll(listBeans.getApplyList());
                        adapter.setNewData(memberList);
                        ((MemberManagerActivity) getActivity()).setRefresh(false);
                    }
                });
    }

    /**
     * 同意/拒绝绑定
     * @param state 1：同意
     * @param userCode  用户code
     * @param recordCode 申请记录code
     */
    private void AuditApply(final String state, String userCode, String recordCode,final int position) {
        // The loading dialog is shown in onReqStart and closed by both onResponse and
        // onErrorResponse. onNoNetWork only shows a toast.
        ApiClient.Auditapply(state, userCode, recordCode, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                ToastUtils.show("应用异常");
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadDialog();
                try {
                    // The response must carry an int "error" and a string "reason". A missing key
                    // throws JSONException, which is routed to onErrorResponse, so the "应用异常"
                    // toast shows and the dialog closes.
                    int error = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (error != 0) {
                        showToast(reason);
                    } else {
                        MemberApplyListBean.InviteListBean listBean= adapter.getData().get(position);
                        // The row stays in the list and only its state changes: "1" gives 1, and
                        // any other state gives 2. notifyDataSetChanged then redraws every row.
                        listBean.setState("1".equals(state)?1:2);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
                showLoadDialog("处理中");
            }
        });
    }

    // 取消邀请
    private void DeleteInvite(String ID, final int position) {
        // No loading dialog is used here, so onReqStart is empty. A failure only shows a toast.
        ApiClient.DeleteInvite(ID, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.show("应用异常");
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int error = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (error != 0) {
                        showToast(reason);
                    } else {
                        // Removing the row shifts every later row up by one, including the second
                        // header and the application rows.
                        adapter.remove(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full load as onResume.
        GetApplyOrInviteLsit();
    }

    /**
     * This turns off the host activity's refresh indicator; the same cast applies as in the load
     * callbacks.
     */
    public void stopRefresh() {
        ((MemberManagerActivity) getActivity()).setRefresh(false);

    }
}
