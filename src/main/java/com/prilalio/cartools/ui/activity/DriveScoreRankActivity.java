/*
 * Displays a driving score ranking passed in by the previous screen, with a header card that
 * highlights the signed-in user's entry. initView takes the list from the "data" extra and turns
 * off load-more and refresh. initData builds the header and searches the list for the current
 * user's id. requestPageData hands the same list to the base class and fetches nothing.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseRecyclerActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.DriveScoreBean;
import com.prilalio.cartools.ui.adapter.DriveScoreRankAdapter;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DriveScoreRankActivity extends BaseRecyclerActivity<DriveScoreRankAdapter> {

    /**
     * Replaced in initView by the list from the intent. The caller must put it under "data",
     * because a missing extra yields null and the loop in initData would throw.
     */
    private List<DriveScoreBean.ResultBean.RankDetailBean> data = new ArrayList<>();
    private ImageView ivBg;
    private TextView tvRank;
    private TextView tvFen;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvDriveScore;
    private DriveScoreBean.ResultBean.RankDetailBean bean;
    private LinearLayout llDriveScore;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //是否允许加载更多
        setLoadMore(false);
        setRefresh(false);
        data = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void initData() {
        initTitleBar("排行榜");
        // The header is inflated here, before the loop, because the loop writes into the views
        // that getHeaderView stores in fields.
        getAdapter().setHeaderView(getHeaderView());
        getRecyclerView().addItemDecoration(new RecycleViewDivider(mContext, 0));

        for (DriveScoreBean.ResultBean.RankDetailBean bean : data) {
            // A matching entry overwrites the header, so if the user id appears twice the later
            // entry wins. If it never appears, the score row stays hidden.
            if (bean.getUserID() == GlobalUserInfo.getUserInfo().getUserid()) {
                this.bean = bean;
                tvRank.setText(String.valueOf(bean.getRank()));
                tvDriveScore.setTextColor(0xFFFDB252);
                tvFen.setTextColor(0xFFFDB252);
                // The same avatar URL feeds both the background and the avatar image.
                GlideUtil.getInstance().showImageView(ivBg, bean.getUserAvatar());
                // The cast drops any fraction, so a score of 87.9 would show as 87.
                tvDriveScore.setText(String.valueOf((int) bean.getScore()));
                GlideUtil.getInstance().showImageView(ivAvatar, bean.getUserAvatar());
                tvUserName.setText(bean.getUserName());
                llDriveScore.setVisibility(View.VISIBLE);
            }
        }
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_drivescore, null);
        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        tvRank = (TextView) view.findViewById(R.id.tvRank);
        tvFen = (TextView) view.findViewById(R.id.tvFen);
        ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvDriveScore = (TextView) view.findViewById(R.id.tvDriveScore);
        llDriveScore = (LinearLayout) view.findViewById(R.id.llDriveScore);
        // Hidden by default, so the header shows no score unless initData finds the user.
        llDriveScore.setVisibility(View.GONE);
        return view;
    }

    @Override
    public int setEmptyViewLayout() {
        return R.layout.empty_no_drive;  //无驾车日志空页面
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public DriveScoreRankAdapter setBaseQuickAdapter() {
        return new DriveScoreRankAdapter(R.layout.item_drivescorerank, data);

    }

    /**
     * No network call is made: the ranking arrives complete with the intent, so each request just
     * passes it on again.
     */
    @Override
    public void requestPageData(int pageSize, int pageIndex) {
        //请求数据
        onListGetSuccess(data);
    }

}
