/*
 * Feeds a list of OilRechargeInfo items into a grid view, with one inflated cell per item that
 * shows two formatted prices and a selected state. getView reuses cells through a ViewHolder kept
 * in each cell's tag. setSelectStatus copies the item's selected flag onto the cell. updateView
 * refreshes only that selected state for one position without rebinding the grid. It reads the
 * same list the adapter was built with, so callers change isSelected on the items first and then
 * call it.
 */
package com.prilalio.cartools.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilalio.cartools.R;
import com.prilalio.cartools.car.bean.OilRechargeInfo;
import com.prilalio.cartools.ui.widget.MGGridViewForScrollView;
import com.prilalio.cartools.ui.widget.MGRelativeLayoutCustomHeightWidthRatio;

import java.util.List;

public class OilRechargeAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next getView or
     * updateView.
     */
    private List<OilRechargeInfo> mOilRechargeInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    private MGGridViewForScrollView mGridView;

    public OilRechargeAdapter(List<OilRechargeInfo> oilRechargeInfos, Context context, MGGridViewForScrollView gridview) {
        mOilRechargeInfos = oilRechargeInfos;
        mContext = context;
        mGridView = gridview;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mOilRechargeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mOilRechargeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A null convertView means no recycled cell is available. The new cell stores its holder
        // in its tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.oilrecharge_gridview_item_layout, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OilRechargeInfo info = mOilRechargeInfos.get(position);
        // Stores the position on the select container, so code that reads the tag can tell which
        // item the view belongs to.
        viewHolder.select.setTag(position);
        setSelectStatus(viewHolder, info);

        // Each price is passed as a String. The format resources therefore need a string
        // placeholder such as %s, because a numeric one like %d would throw at runtime.
        viewHolder.markprice.setText(String.format(mContext.getString(R.string.now_price), "" + info.getNowprice()));
        viewHolder.realprice.setText(String.format(mContext.getString(R.string.price), "" + info.getTotalprice()));

        return convertView;
    }

    /**
     * The container and the first price label always get the same state, so any selected-state
     * styling on the two switches together.
     */
    private void setSelectStatus(ViewHolder holder, OilRechargeInfo info) {
        if (info.isSelected()) {
            holder.select.setSelected(true);
            holder.markprice.setSelected(true);
        } else {
            holder.select.setSelected(false);
            holder.markprice.setSelected(false);
        }
    }

    /**
     * Only positions inside the grid's visible range are touched. Other positions pick up the new
     * state from getView when they are bound.
     */
    public void updateView(int position) {
        int visibleFirstPosi = mGridView.getFirstVisiblePosition();
        int visibleLastPosi = mGridView.getLastVisiblePosition();

        if (position >= visibleFirstPosi && position <= visibleLastPosi) {
            View view = mGridView.getChildAt(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            OilRechargeInfo info = mOilRechargeInfos.get(position);
            setSelectStatus(holder, info);
        }
    }

    /**
     * Caches the three child views of one cell, so they are looked up once per inflated cell.
     */
    private class ViewHolder {
        public MGRelativeLayoutCustomHeightWidthRatio select;
        public TextView markprice;
        public TextView realprice;

        public ViewHolder(View convertview) {
            this.select = (MGRelativeLayoutCustomHeightWidthRatio) convertview.findViewById(R.id.oil_select);
            this.markprice = (TextView) convertview.findViewById(R.id.tv_mark_price);
            this.realprice = (TextView) convertview.findViewById(R.id.tv_real_price);
        }
    }
}
