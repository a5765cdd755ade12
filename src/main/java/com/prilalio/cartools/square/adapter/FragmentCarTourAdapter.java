/*
 * Turns a list of CarTourInfo entries into ListView rows, with one view binding per row. A
 * recycled row is reused through the binding stored as its view tag. The list is read on every
 * call, so changes appear after notifyDataSetChanged.
 */
package com.prilalio.cartools.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilalio.cartools.databinding.FragmentCarTourListItemBinding;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libnet.model.CarTourInfoBean;

import java.util.List;

/**
 * List adapter of the car tour destinations: picture, title and description of each entry.
 */
public class FragmentCarTourAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarTourInfoBean.CarTourInfo> mDatas;

    public FragmentCarTourAdapter(Context context, List<CarTourInfoBean.CarTourInfo> datas) {
        mContext = context;
        // Kept by reference: the fragment refills this list and calls notifyDataSetChanged.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentCarTour.onItemClick indexes its list with this id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentCarTourListItemBinding binding;
        // A new row stores its binding as the view tag, and a recycled row reads it back, so this
        // tag must only ever hold a FragmentCarTourListItemBinding.
        if (convertView == null) {
            binding = FragmentCarTourListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FragmentCarTourListItemBinding) convertView.getTag();
        }
        CarTourInfoBean.CarTourInfo info = mDatas.get(position);
        binding.tvTitle.setText(info.getTitle());
        binding.tvDes.setText(info.getDesc());
        // Loads the entry's adimage into ivIcon through GlideUtil.
        GlideUtil.getInstance().showImageViewWithVideoPlaceholder(binding.ivIcon, info.getAdimage());
        return convertView;
    }
}
