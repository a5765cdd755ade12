/*
 * Shows a full-width popup listing vehicles. Each row has a brand logo loaded through Glide, a
 * formatted plate number, and delete and change buttons. The caller fills it with setNewData and
 * handles row taps and button taps through the two listener setters. While binding rows, the
 * adapter marks the vehicle whose object ID matches the one stored in QuickShPref and records that
 * row's position for getSelectPosition. The remaining methods read, remove or clear the adapter's
 * data directly.
 */
package com.prilalio.cartools.common.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

/**
 * 车辆选择菜单
 */
public class PopVehicleListMenu extends PopupWindow {


    public PopVehicleListMenu(Context context) {
        super(context);
        initView(context);
    }

    private RecyclerView recyclerView;
    private BaseQuickAdapter<VehicleBean, BaseViewHolder> adapter;
    /**
     * Layout position of the row most recently bound with the check mark. It starts at 0 and
     * changes only when such a row is bound, so it reflects only rows that have been drawn so far.
     */
    private int mSelectPosition;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_vehicle_list_menu, null, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BaseQuickAdapter<VehicleBean, BaseViewHolder>(R.layout.item_carlist) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean item) {
                // The car_logo_empty drawable is the placeholder shown in place of the logo from
                // getLogoURL until the image loads.
                GlideUtil.getInstance().showImageViewWithPlaceholder((ImageView) helper.getView(R.id.brand_logo), item.getLogoURL(), R.drawable.car_logo_empty);
                // The check mark is shown only when a current vehicle exists and the item has an
                // ID. It marks the item whose ID matches the one saved under
                // KEY_SELECTED_VEHICLE_OBJECT_ID.
                if (DataRepository.getInstance().getCurrentVehicle() != null && item.getObjectID() != null) {
                    if (item.getObjectID().equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID"))) {//选中标记
                        helper.getView(R.id.ivSelect).setVisibility(View.VISIBLE);
                        mSelectPosition=helper.getLayoutPosition();
                    } else {
                        helper.getView(R.id.ivSelect).setVisibility(View.INVISIBLE);
                    }

                } else {
                    helper.getView(R.id.ivSelect).setVisibility(View.INVISIBLE);
                }
                String vehicleNum = item.getVehicleNum();
                // Adds a space after the first two characters, e.g. "AB12345" becomes "AB 12345".
                // An empty or shorter number is shown as it is.
                if (!TextUtils.isEmpty(vehicleNum) && vehicleNum.length() >= 2) {
                    helper.setText(R.id.vehicleNum, vehicleNum.substring(0, 2) + " " + vehicleNum.substring(2));
                } else {
                    helper.setText(R.id.vehicleNum, vehicleNum);
                }
                // Registering these child IDs sends taps on the delete and change icons to the
                // OnItemChildClickListener, not to the item click listener.
                helper.addOnClickListener(R.id.ivDelete)
                        .addOnClickListener(R.id.ivChange);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, R.drawable.recycler_view_divider));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);


    }

    /**
     * Replaces the whole list. mSelectPosition is updated only as the new rows are bound.
     */
    public void setNewData(List<VehicleBean> list) {
        adapter.setNewData(list);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    public VehicleBean getVeicleitem(int position) {
        return adapter.getItem(position);
    }

    /**
     * BaseQuickAdapter.remove notifies the list of the removal itself, so no extra
     * notifyDataSetChanged call is needed.
     */
    public void removeVehicle(int position) {
        adapter.remove(position);
    }

    public int getVeicleCount() {
        return adapter.getItemCount();
    }

    /**
     * Returns the adapter's own list. Edits made to it appear on screen only after
     * notifyDataSetChanged.
     */
    public List<VehicleBean> getData() {
        return adapter.getData();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Empties the adapter's list in place and redraws. mSelectPosition keeps its last value.
     */
    public void clearVehicleList(){
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }
}
