/*
 * Lists the users bound to the current vehicle and offers two entry rows that open the
 * phone-invite and QR-code-invite screens. getMemberList fills the adapter once in doBusiness and
 * again on each pull-to-refresh, and both outcomes end by calling setRefresh(false) on
 * MemberManagerActivity. Tapping a child view in a row opens a confirmation dialog. Confirming
 * calls Car_CancelBind with the current vehicle's IMEI, the row's user code and the signed-in
 * user's code, and a delivered response removes that row.
 */
package com.prilalio.cartools.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.MGBaseLibrary.OldBaseFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.InvitePhoneActivity;
import com.prilalio.cartools.ui.activity.InviteQrcodeActivity;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.adapter.MemberListAdapter;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import java.util.ArrayList;
import java.util.List;

public class MemberListFragment extends OldBaseFragment  implements SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout llphone, llqrcode;
    private RecyclerView rvMemberlist;
    private MemberListAdapter adapter;

    private CommonDialogFragment mCommonDialogFragment;


    @Override
    public int bindLayout() {
        return R.layout.fragment_member_list;
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // This instance is used only as a factory through newInstance; each tap builds a fresh
        // dialog from it.
        mCommonDialogFragment = new CommonDialogFragment();
        llphone = mFindViewById(R.id.llPhone);
        llqrcode = mFindViewById(R.id.llqrcode);
        rvMemberlist = mFindViewById(R.id.rvMemberlist);
        rvMemberlist.setLayoutManager(new LinearLayoutManager(mContext));
        rvMemberlist.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayout.HORIZONTAL, R.drawable.recycler_view_divider));

        adapter = new MemberListAdapter(R.layout.item_memberlist, new ArrayList<>());
        rvMemberlist.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The ids llPhone and llqrcode are the ones viewClick switches on.
        llphone.setOnClickListener(this);
        llqrcode.setOnClickListener(this);

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (BaseClickUtils.isFastClick(302)) {
                return;
            }
            CommonDialogFragment dialogFragment = mCommonDialogFragment.newInstance(mContext, false);
            String des = adapter.getData().get(position).getUserName();
            // An 11-digit run in the name is masked down to its first three and last four digits,
            // so "13812345678" becomes "138****5678". Names without such a run pass through
            // unchanged.
            des = des.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            dialogFragment.setText(R.id.tvContent, "确定解除" + des + "的绑定关系吗？");
            dialogFragment.addItemClickListener(R.id.tvCancel, (v) -> dialogFragment.dismiss());
            dialogFragment.addItemClickListener(R.id.llSure, (v) -> {
                // The position is captured when the dialog opens, and the row's user code is read
                // from the adapter only when the user confirms.
                Car_CancelBind(DataRepository.getInstance().getCurrentVehicle().getDeviceIMEI(), adapter.getData().get(position).getUserCode(), GlobalUserInfo.getUserInfo().getUserCode(),position);
                dialogFragment.dismiss();
            });
            // The dialog is attached to the child fragment manager under the tag "1".
            dialogFragment.show(getChildFragmentManager(), "1");
        });
    }

    @Override
    public boolean setLazyLoaded() {
        return false;
    }

    @Override
    public void doBusiness(Context mContext) {
        // This is the first load. onResume does not reload, so later changes appear only after a
        // pull-to-refresh.
        getMemberList();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.llPhone:
                startActivity(InvitePhoneActivity.class);
                break;
            case R.id.llqrcode:
                startActivity(InviteQrcodeActivity.class);
                break;

        }
    }


    private void getMemberList() {
        DataRepository.getInstance().getBindUserList().compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<MemberListBean>>() {


                    @Override
                    public void onNext(List<MemberListBean> memberListBeans) {
                        // A null or empty result leaves the adapter's current rows in place; only
                        // a non-empty list replaces them.
                        if (memberListBeans != null && memberListBeans.size() > 0) {
                            adapter.setNewData(memberListBeans);
                        }
                        ((MemberManagerActivity) requireActivity()).setRefresh(false);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                        ((MemberManagerActivity) getActivity()).setRefresh(false);
                    }
                });
    }


    /**
     * 解除绑定关系
     *
     * @param deviceIMEI 设备IMEI
     * @param userCode   绑定的用户code
     */
    private void Car_CancelBind(final String deviceIMEI, final String userCode, final String sBindUser, final int position) {
        // Unlike the list load, this chain skips RxUtils.handlerNetWorkResult, so onNext receives
        // the BaseResponse itself and removes the row without reading it.
        DataRepository.getInstance().unBindUser(deviceIMEI, userCode, sBindUser).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
            @Override
            protected void onStart() {
                // The "正在解除绑定" loading dialog opens when the request starts and is closed in both
                // onNext and onErrorMsg.
                showLoadDialog("正在解除绑定");
            }

            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {
                showToast(errorMsg);
                dismissLoadDialog();
            }

            @Override
            public void onNext(BaseResponse result) {
                // Removing the row by the position captured at tap time shifts every later member
                // up by one.
                adapter.remove(position);
                dismissLoadDialog();
            }
        });
    }


    @Override
    public void onRefresh() {
        getMemberList();
    }
}
