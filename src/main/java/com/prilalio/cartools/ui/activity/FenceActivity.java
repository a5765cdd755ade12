/*
 * Lists the geofences of the current vehicle for one holdId and lets the user open, toggle or
 * delete each one. initData reads the vehicle, the logged-in user and the holdId extra, then asks
 * FenceViewModel for the list. The LiveData observers set up in initListener fill fenceList, which
 * the inner FenceAdapter reads directly. Each row action stores its row index in mPosition before
 * calling the view model. The delete, bind and remove observers then apply their result to
 * whatever index mPosition holds when the result arrives.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityFenceBinding;
import com.prilalio.cartools.mvvm.viewmodel.FenceViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.FenceBean;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;

import java.util.ArrayList;
import java.util.List;

public class FenceActivity extends BaseActivity implements View.OnClickListener {

    private FenceAdapter fenceAdapter;
    /**
     * Backing list shared by the adapter and every observer. It is cleared, refilled and edited in
     * place and never replaced, so the adapter always reads the same instance.
     */
    List<FenceBean> fenceList = new ArrayList<>();

    private FenceViewModel mViewModel;
    private ActivityFenceBinding mBinding;
    VehicleBean currentVehicle;
    /**
     * Row index of the latest delete, bind or remove request. The matching observer edits
     * fenceList at this index, so it must be set before the view model call is made.
     */
    private int mPosition = 0;

    @Override
    protected View getBindingView() {
        // mBinding is assigned here and read by initView and setFenceList, so this has to run
        // before either of them.
        mBinding = ActivityFenceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.ivFenceBack.setOnClickListener(this);
        mBinding.llFenceCreate.setOnClickListener(this);
        mBinding.tvFenceCreate.setOnClickListener(this);

        fenceAdapter = new FenceAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mBinding.rvFenceList.setLayoutManager(manager);
        mBinding.rvFenceList.setAdapter(fenceAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The view model is created here, so initListener has to run before initData, whose
        // getFence call goes through mViewModel.
        mViewModel = new ViewModelProvider(this).get(FenceViewModel.class);

        mViewModel.getLoadingLiveData().observe(this, loading -> {
            if (loading) showLoading();
            else hideLoading();
        });

        mViewModel.getErrorLiveData().observe(this, errorResponse -> {
            toast(errorResponse.getErrorMsg());
        });

        mViewModel.getFenceListLiveData().observe(this, fenceBeans -> {
            setFenceList(fenceBeans);
        });

        // On success, removes the row that deleteFence recorded. For example, deleting row 2 of
        // five leaves four rows, and the later rows shift up by one. A false result changes
        // nothing.
        mViewModel.getDelFenceLiveData().observe(this, fencePosition -> {
            if (fencePosition) {
                toast("围栏已删除");
                fenceList.remove(mPosition);
                fenceAdapter.notifyDataSetChanged();
            }
        });

        // A successful bind marks the fence as on (isRemove 0), so the redrawn row shows its
        // switch checked and its texts in the active colors.
        mViewModel.getBindFenceLiveData().observe(this, bindFencePosition -> {
            if (bindFencePosition) {
                fenceList.get(mPosition).setIsRemove(0);
                fenceAdapter.notifyDataSetChanged();
                toast("围栏已打开");
            }
        });
        // A successful removal marks the fence as off (isRemove 1), so the row redraws unchecked,
        // greyed out and with the off background.
        mViewModel.getRemoveObjectFenceLiveData().observe(this, removeObjectFencePosition -> {
            if (removeObjectFencePosition) {
                toast("围栏已关闭");
                fenceList.get(mPosition).setIsRemove(1);
                fenceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An empty result shows the create prompt in place of the list, so the prompt and the list are
     * never visible together.
     */
    private void setFenceList(List<FenceBean> fenceBeanList) {
        if (fenceBeanList.isEmpty()) {
            mBinding.llFenceCreate.setVisibility(View.VISIBLE);
            mBinding.rvFenceList.setVisibility(View.GONE);
        } else {
            mBinding.llFenceCreate.setVisibility(View.GONE);
            mBinding.rvFenceList.setVisibility(View.VISIBLE);
        }

        // 更新数据
        fenceList.clear();
        fenceList.addAll(fenceBeanList);
        fenceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // If the vehicle or the user is missing, or holdId is null or empty, nothing is requested
        // and the list stays empty. The object ID and holdId must be numeric strings, since
        // Integer.parseInt throws otherwise; for example "12" becomes 12.
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        String holdId = getIntent().getStringExtra("holdId");
        if (currentVehicle == null || GlobalUserInfo.getUserInfo() == null || TextUtils.isEmpty(holdId))
            return;
        getFence(Integer.parseInt(currentVehicle.getObjectID()), GlobalUserInfo.getUserInfo().getUserid(), Integer.parseInt(holdId));
    }

    public void getFence(int objectId, int userID, int holdId) {
        mViewModel.getFence(objectId, userID, holdId);
    }

    /**
     * Records the position before the request so the delete observer knows which row to drop.
     */
    public void deleteFence(int vehicleId, int usrId, int fenceID, int position) {
        mPosition = position;
        mViewModel.deleteFence(vehicleId, usrId, fenceID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fence_back:
                finish();
                break;
            case R.id.ll_fence_create:
            case R.id.tv_fence_create:
                // Both the empty-state prompt and the create text open AddFenceActivity, passing
                // this screen's lat, lon, address and holdId extras on unchanged.
                Intent intent = new Intent(mContext, AddFenceActivity.class);
                intent.putExtra("lat", getIntent().getStringExtra("lat"));
                intent.putExtra("lon", getIntent().getStringExtra("lon"));
                intent.putExtra("address", getIntent().getStringExtra("address"));
                intent.putExtra("holdId", getIntent().getStringExtra("holdId"));
                startActivity(intent);
                break;
        }
        // super.onClick runs after the local handling for every click, including back.
        super.onClick(v);
    }

    /**
     * Called by the row switch to turn an off fence back on. The position is recorded first for
     * the bind observer.
     */
    private void getBindFence(int fenceId, int objectId, int alarmType, int useId, int holdId, int position) {
        mPosition = position;
        mViewModel.bindFence(fenceId, objectId, alarmType, useId, holdId);
    }

    /**
     * Called by the row switch to turn an on fence off. The position is recorded first for the
     * removal observer.
     */
    private void getRemoveFence(int fenceId, int objectID, int position) {
        mPosition = position;
        mViewModel.removeObjectFence(fenceId, objectID);
    }

    /**
     * Reads the enclosing activity's fenceList directly, so every change to that list must be
     * followed by a notify call, as the observers and setFenceList do.
     */
    class FenceAdapter extends RecyclerView.Adapter<FenceAdapter.ViewHolder> {
        private FenceAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fence_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int listPosition) {
            holder.tv_fenceadapter_name.setText(fenceList.get(listPosition).getFenceName());
            // The alarm type is compared as a string. "0" shows the entry alarm label, "1" the
            // exit label, and any other value, including null, the entry-and-exit label.
            if ("0".equals(fenceList.get(listPosition).getAlarmType())) {
                Log.i("王明","围栏进");
                holder.tv_fenceadapter_alarmType.setText("进围栏报警");
                holder.tv_fenceadapter_alarmType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_fencelist_weilan_chu));
            } else if ("1".equals(fenceList.get(listPosition).getAlarmType())) {
                holder.tv_fenceadapter_alarmType.setText("出围栏报警");
                holder.tv_fenceadapter_alarmType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_fencelist_weilan_jin));
            } else {
                holder.tv_fenceadapter_alarmType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_fencelist_weilan_jinchu));
                holder.tv_fenceadapter_alarmType.setText("进出围栏报警");
            }
            holder.tv_fenceadapter_banjing.setText("半径" + fenceList.get(listPosition).getRadius() + "米");
            holder.tv_fenceadapter_address.setText(fenceList.get(listPosition).getAddress());
            // isRemove 0 means the fence is on. Any other value is drawn as off, and that also
            // replaces the alarm-type background chosen above with the off background.
            if (fenceList.get(listPosition).getIsRemove() == 0) {
                holder.switch_fenceadapter_anniu.setChecked(true);
                holder.tv_fenceadapter_name.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
                holder.tv_fenceadapter_address.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                holder.iv_fenceadapter_tupian.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.weilan));
            } else {
                holder.switch_fenceadapter_anniu.setChecked(false);
                holder.tv_fenceadapter_alarmType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_fencelist_weilan_guan));
                holder.tv_fenceadapter_name.setTextColor(ContextCompat.getColor(mContext, R.color.et_hint_color));
                holder.tv_fenceadapter_address.setTextColor(ContextCompat.getColor(mContext, R.color.et_hint_color));
                holder.iv_fenceadapter_tupian.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.weilanan));

            }
            // Tapping the row opens UpdateFenceActivity with the fence's own fields as extras.
            // fenceId and holdId come from the fence, not from this screen's intent.
            holder.content.setOnClickListener(view -> {
                Intent intent = new Intent(FenceActivity.this, UpdateFenceActivity.class);
                intent.putExtra("lat", fenceList.get(listPosition).getFenceLat());
                intent.putExtra("lon", fenceList.get(listPosition).getFenceLon());
                intent.putExtra("address", fenceList.get(listPosition).getAddress());
                intent.putExtra("holdId", fenceList.get(listPosition).getHoldId());
                intent.putExtra("banjing", fenceList.get(listPosition).getRadius());
                intent.putExtra("alarmType", fenceList.get(listPosition).getAlarmType());
                intent.putExtra("fenceName", fenceList.get(listPosition).getFenceName());
                intent.putExtra("fenceId", fenceList.get(listPosition).getFenceId());

                startActivity(intent);
            });
            holder.switch_fenceadapter_anniu.setOnClickListener(view -> {
                // An on fence is switched off. An off fence is bound again, and its alarm type
                // must then parse as an int. The switch keeps the stored state until a result
                // redraws the row.
                holder.switch_fenceadapter_anniu.setChecked(fenceList.get(listPosition).getIsRemove() == 0);
                if (fenceList.get(listPosition).getIsRemove() == 0) getRemoveFence(fenceList.get(listPosition).getFenceId(), Integer.parseInt(currentVehicle.getObjectID()), listPosition);
                else getBindFence(fenceList.get(listPosition).getFenceId(), Integer.parseInt(currentVehicle.getObjectID()), Integer.parseInt(fenceList.get(listPosition).getAlarmType()), fenceList.get(listPosition).getUserId(), fenceList.get(listPosition).getHoldId(), listPosition);

            });


            // The dialog's confirm button is labelled as cancel and does nothing. The cancel
            // button carries the delete label, so deletion runs from onCancelClickListener.
            holder.llDelete.setOnClickListener(view -> new MGWarmDialog(FenceActivity.this).setConfirmText("取消").setCancelText("删除", -65536)
                    .setContent("是否删除此条围栏？").setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                        @Override
                        public void onConfirmClickListener() {
                        }

                        @Override
                        public void onCancelClickListener() {
                            // The fence ID is read when the button is pressed, at the listPosition
                            // captured when the row was bound.
                            deleteFence(Integer.parseInt(currentVehicle.getObjectID()), GlobalUserInfo.getUserInfo().getUserid(), fenceList.get(listPosition).getFenceId(), listPosition);
                        }
                    }).show());

        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return fenceList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_fenceadapter_name;
            private TextView tv_fenceadapter_alarmType;
            private TextView tv_fenceadapter_banjing;
            private TextView tv_fenceadapter_address;
            private Switch switch_fenceadapter_anniu;
            private ImageView iv_fenceadapter_tupian;
            private LinearLayout content, llDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                this.tv_fenceadapter_name = (TextView) itemView.findViewById(R.id.tv_fenceadapter_name);
                this.tv_fenceadapter_alarmType = (TextView) itemView.findViewById(R.id.tv_fenceadapter_alarmType);
                this.tv_fenceadapter_banjing = (TextView) itemView.findViewById(R.id.tv_fenceadapter_banjing);
                this.tv_fenceadapter_address = (TextView) itemView.findViewById(R.id.tv_fenceadapter_address);
                this.switch_fenceadapter_anniu = (Switch) itemView.findViewById(R.id.switch_fenceadapter_anniu);
                this.iv_fenceadapter_tupian = (ImageView) itemView.findViewById(R.id.iv_fenceadapter_tupian);
                this.content = (LinearLayout) itemView.findViewById(R.id.content);
                this.llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);

            }
        }
    }
}
