/*
 * Thumbnail list where the user can pick one video. convert reflects each item's select flag on
 * the ivSelect view and wires select and play taps to the host. setSelected keeps selectedPositon
 * and the items' flags in step, then redraws every row.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

public class VideoSelectAdapter extends BaseQuickAdapter<ImgVideoBean,BaseViewHolder> {

    /**
     * -1 means no item is selected.
     */
    private int selectedPositon = -1;

    public VideoSelectAdapter(int layoutResId, List<ImgVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgVideoBean item) {
        helper.addOnClickListener(R.id.ivSelect)
                .addOnClickListener(R.id.ivPlay);
        GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivThumb), item.getImgurl());
        helper.getView(R.id.ivSelect).setSelected(item.isSelect());
    }

    public int getSelected() {
        return selectedPositon;
    }

    public void setSelected(int gPosition,boolean isSelected) {
        // Example: with 2 selected, choosing 5 clears item 2 and selects 5. Choosing 5 again sets
        // its flag to the inverse of isSelected and resets the position to -1.
        if (selectedPositon!= gPosition){
            if (selectedPositon!=-1){
                mData.get(selectedPositon).setSelect(false);
            }
            selectedPositon = gPosition;
            mData.get(selectedPositon).setSelect(true);
        }else {
            //如果相同直接设置相反的数值就行
            mData.get(selectedPositon).setSelect(!isSelected);
            // 选择相同的直接设置 -1
            selectedPositon =-1;
        }
        notifyDataSetChanged();
    }
}
