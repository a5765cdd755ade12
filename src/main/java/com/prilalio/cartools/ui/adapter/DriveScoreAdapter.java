/*
 * Binds drive-score result rows, each showing the rank, score and date, plus the avatar and name
 * of the first entry in that result's rank detail list.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.DriveScoreBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

public class DriveScoreAdapter extends BaseQuickAdapter<DriveScoreBean.ResultBean, BaseViewHolder> {

    public DriveScoreAdapter(int layoutResId, List<DriveScoreBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriveScoreBean.ResultBean item) {
        // The avatar here and the name below both come from rank detail index 0, so each result
        // needs a non-empty list, or List.get throws IndexOutOfBoundsException.
        GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivAvatar), item.getRankDetail().get(0).getUserAvatar());
        // Rank and score go through String.valueOf so setText receives text, not an int it would
        // treat as a resource ID.
        helper.setText(R.id.tvRanking, String.valueOf(item.getRank()))
                .setText(R.id.tvScore, String.valueOf(item.getScore()))
                .setText(R.id.tvTime, item.getCurDate())
                .setText(R.id.tvFirst, item.getRankDetail().get(0).getUserName() + "获得驾驶评分冠军");
    }
}
