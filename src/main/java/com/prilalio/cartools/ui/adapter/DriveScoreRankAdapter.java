/*
 * Binds the entries of a drive-score leaderboard, showing avatar, rank, name and score. It colours
 * the score and its tvFen label differently when the entry's user ID matches the logged-in user
 * from GlobalUserInfo.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.DriveScoreBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.List;

public class DriveScoreRankAdapter extends BaseQuickAdapter<DriveScoreBean.ResultBean.RankDetailBean, BaseViewHolder> {

    public DriveScoreRankAdapter(int layoutResId, List<DriveScoreBean.ResultBean.RankDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriveScoreBean.ResultBean.RankDetailBean item) {
        GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.ivAvatar), item.getUserAvatar());
        // The score is cast to int before formatting, which truncates toward zero, so for example
        // 87.9 displays as 87.
        helper.setText(R.id.tvRank, String.valueOf(item.getRank()))
                .setText(R.id.tvDriveScore, String.valueOf((int) item.getScore()))
                .setText(R.id.tvUserName, item.getUserName());
        // Both branches set the colours, so a recycled row never keeps another row's colouring.
        // 0xFFFDB252 marks the user's own row and 0xFF43BEFE every other row, both fully opaque
        // ARGB.
        if (item.getUserID() == GlobalUserInfo.getUserInfo().getUserid()) {//同一个人
            helper.setTextColor(R.id.tvDriveScore,0xFFFDB252)
                    .setTextColor(R.id.tvFen,0xFFFDB252);
        }else{
            helper.setTextColor(R.id.tvDriveScore,0xFF43BEFE)
                    .setTextColor(R.id.tvFen,0xFF43BEFE);
        }
    }
}
