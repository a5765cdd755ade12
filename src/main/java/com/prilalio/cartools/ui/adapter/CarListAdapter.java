/*
 * Binds VehicleBean rows for a vehicle list. Each row shows the brand logo and vehicle number,
 * plus a selection mark on the vehicle matching the repository's current vehicle. Taps on the
 * delete and change buttons go to the adapter's item-child click listener.
 */
package com.prilalio.cartools.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.GlideUtil;

public class CarListAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {
    private int type = 0;//非 0 时隐藏删除按钮

    /**
     * The type is set only here, so every row bound by one adapter gets the same delete-button
     * treatment.
     */
    public CarListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleBean item) {
        // Loads the logo URL into brand_logo, with car_logo_empty passed as the placeholder.
        GlideUtil.getInstance().showImageViewWithPlaceholder((ImageView) helper.getView(R.id.brand_logo), item.getLogoURL(), R.drawable.car_logo_empty);

        // With no current vehicle, ivSelect is hidden, so a recycled row does not keep the
        // state from its previous binding.
        if (DataRepository.getInstance().getCurrentVehicle() != null) {
            // Matching is by objectID, so a row is marked even when its VehicleBean is a different
            // instance from the repository's current vehicle.
            if (item.getObjectID().equals(DataRepository.getInstance().getCurrentVehicle().getObjectID())) {
                helper.getView(R.id.ivSelect).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivSelect).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.ivSelect).setVisibility(View.INVISIBLE);
        }


        // Child clicks on ivDelete and ivChange are reported through the adapter's item-child
        // click callback rather than handled here.
        helper.setText(R.id.vehicleNum, item.getVehicleNum())
                .addOnClickListener(R.id.ivDelete)
                .addOnClickListener(R.id.ivChange);
        // There is no else branch because type never changes after construction: an adapter hides
        // the button on every row or on none.
        if (type != 0) {
            helper.setVisible(R.id.ivDelete, false);
        }
    }


}
