/*
 * Lists the current user's saved videos in a two-column grid and returns one chosen video to the
 * caller. requestPageData reads every row for the user whose type column is 1 and gives each a
 * PositionInfo. onListGetSuccess then shows them. Tapping an item's play icon opens
 * VideoShowActivity, and its select icon marks that item. The title-bar right button then returns
 * the marked item. If there are no rows or the query fails, the screen shows a toast and closes.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseRecyclerActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.ui.adapter.VideoSelectAdapter;
import com.prilalio.dao.ImgVideoDao;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends BaseRecyclerActivity<VideoSelectAdapter> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The whole list comes from one unpaged query in requestPageData, so load-more and
        // pull-to-refresh are switched off.
        setLoadMore(false);
        setRefresh(false);
    }

    @Override
    protected void initData() {
        initTitleBar("视频选择");
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void barRightClick(View v) {
        Intent intent = new Intent();
        // getSelected returns -1 when nothing is marked. The chosen bean goes back under key
        // "data" with result code 1, not RESULT_OK (-1), so the caller must check for 1.
        intent.putExtra("data", mAdapter.getItem(mAdapter.getSelected()));
        setResult(1, intent);
        finish();
    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ImgVideoBean item = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivPlay:
                Intent intent = new Intent(mContext, VideoShowActivity.class);
                // Uses the pos that requestPageData built for each bean, so the preview screen
                // receives a position along with time, type and URLs.
                intent.putExtra("info", new EventInfo(item.getGpstime(), item.getEventtype(), item.getImgurl(), item.getVideourl(), item.getPos()));
                mContext.startActivity(intent);

                break;
            case R.id.ivSelect:
                // Passes the icon's current selected state to the adapter. Afterwards getSelected
                // gives the marked index, or -1 when none, and the right button reads "完成" only
                // while something is marked.
                mAdapter.setSelected(position, view.isSelected());
                if (mAdapter.getSelected() != -1) {
                    tvBarRight.setText("完成");
                } else {
                    tvBarRight.setText("");
                }
                break;
        }
    }

    @Override
    public VideoSelectAdapter setBaseQuickAdapter() {
        return new VideoSelectAdapter(R.layout.item_video_select, new ArrayList<>());
    }

    @Override
    public int setEmptyViewLayout() {
        return R.layout.empty_no_data;
    }

    @Override
    public void requestPageData(int pagesize, int pagenum) {
        Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
        try {
            // Filters on two columns: userid must equal the logged-in user's id and type must
            // equal 1.
            List<ImgVideoBean> list = dao.queryBuilder().where().eq("userid", GlobalUserInfo.getUserInfo().getUserid()).and().eq("type", 1).query();
            for (ImgVideoBean bean : list) {
                // Builds the position from the row's own gpstime, lat and lng so each bean carries
                // it into EventInfo.
                bean.setPos(new PositionInfo(bean.getGpstime(), bean.getLat(), bean.getLng()));
            }
            // With no matching rows there is nothing to pick, so the user is told to save a video
            // first and the screen closes.
            if (list != null && list.size() > 0) {
                onListGetSuccess(list);
            } else {
                toast("尚未保存视频到相册,无法发布动态");
                finish();
            }
        } catch (SQLException e) {
            // A database failure is logged, reported with a toast, and also closes the screen.
            e.printStackTrace();
            toast("视频库异常");
            finish();
        }
    }
}
