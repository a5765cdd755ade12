/*
 * Shows the videos listed by a device at a given IP in a two-column grid grouped under date
 * headers. The IP travels through the fragment arguments. initListener creates the AlbumViewModel
 * and observes its loading, error and video results, and initData then requests the Event
 * directory, so initListener has to run first. setVideoList appends rows and rebuilds the adapter.
 * itemClick opens PhotoAlbumVideoActivity with request code 102, and a returned videoName goes to
 * removeItemAndHeader, which deletes the video's row and, if no other video shares its day, that
 * day's header.
 */
package com.prilalio.wifirecorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.bean.SnapShotVideoListBean;
import com.prilalio.libbase.utils.TimeUtils;
import com.prilalio.wifirecorder.adapter.AlbumVideoAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AlbumVideoFragment extends BaseFragment {

    private String mIp;


    private AlbumViewModel mViewModel;
    private LinearLayout mLlEmpty;
    private RecyclerView mRecyclerView;
    private AlbumVideoAdapter mVideoAdapter;

    /**
     * Holds the time of the last video appended. Together with sectionEntityListvideo it carries
     * across setVideoList calls, so each call extends the existing grouping.
     */
    private String lastDateVideo = "0000-00-00 00:00:00";
    private SimpleDateFormat sdf_date = new SimpleDateFormat(FORMAT_DATE);
    private SimpleDateFormat sdf_date_time = new SimpleDateFormat(FORMAT_DATE_TIME);
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    public static String FORMAT_TIME = "HH:mm:ss";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private List<SectionEntity<SnapShotVideoListBean.EventEntity>> sectionEntityListvideo = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_video;
    }

    public static AlbumVideoFragment newInstance(String ip) {
        AlbumVideoFragment fragment = new AlbumVideoFragment();
        Bundle args = new Bundle();
        args.putString("IP", ip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mIp = bundle.getString("IP");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mLlEmpty = mContentView.findViewById(R.id.ll_empty);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        mViewModel.loadingLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.errorLiveData.observe(this, e -> showEmptyView());
        mViewModel.snapVideoLiveData.observe(this, list -> setVideoList(list));
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getData(mIp, "dir", "Event", "all", "0", "9999", "backward");
    }


    //添加数据
    private void setVideoList(List<SnapShotVideoListBean.EventEntity> rtstCode) {
        // rtstCode must be non-null. An empty list adds nothing and reaches the size-zero branch
        // below.
        for (int i = 0; i < rtstCode.size(); i++) {
            try {
                logD("王小明数据视频", "王小明数据" + i + rtstCode.get(i).getName());
                SnapShotVideoListBean.EventEntity entity = rtstCode.get(i);

                // A header row comes before the first video of each new day, as decided by
                // TimeUtils.isSameDay against the previous video's time. A ParseException drops
                // the video and leaves lastDateVideo unchanged.
                if (!TimeUtils.isSameDay(lastDateVideo, entity.getTime(), FORMAT_DATE_TIME)) {
                    Date time = sdf_date_time.parse(entity.getTime());
                    String header = sdf_date.format(time);
                    sectionEntityListvideo.add(new SectionEntity<SnapShotVideoListBean.EventEntity>(true, header) {
                    });
                }
                sectionEntityListvideo.add(new SectionEntity<SnapShotVideoListBean.EventEntity>(entity) {
                });
                lastDateVideo = entity.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mVideoAdapter = new AlbumVideoAdapter(mIp);
        mVideoAdapter.setNewData(sectionEntityListvideo);
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemClick(position);
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mVideoAdapter);
        // Visibility changes only when the accumulated list has zero rows or one row. A lone
        // header shows the empty view, a lone video shows the grid, and longer lists keep whatever
        // visibility the views already had.
        if (sectionEntityListvideo.size() == 0) {
            showEmptyView();
        }
        if (sectionEntityListvideo.size() == 1) {
            if (sectionEntityListvideo.get(0).isHeader) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }


    //item点击效果
    private void itemClick(int position) {
        // Header rows carry no video, so taps on them are ignored. requireNonNull throws if the
        // position has no item.
        if (Objects.requireNonNull(mVideoAdapter.getItem(position)).isHeader) {
            return;
        }
        PositionInfo info = new PositionInfo();
        SnapShotVideoListBean.EventEntity event = Objects.requireNonNull(mVideoAdapter.getItem(position)).t;
        Intent intent = new Intent(requireContext(), PhotoAlbumVideoActivity.class);
        intent.putExtra("path", "http://" + mIp + event.getName());
        intent.putExtra("videoName", event.getName());
        // The thumbnail URL inserts /thumb between the IP and the entry name, while the playback
        // URL appends the name straight after the IP.
        intent.putExtra("pathimage", "http://" + mIp + "/thumb" + event.getName());
        intent.putExtra("video", new ImgVideoBean("", "", null, "http://" + mIp + event.getName(), event.getTime(), info, 0));//给下一页传参
        startActivityForResult(intent, 102);
    }

    private void showEmptyView() {
        mLlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        mLlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102 with a non-empty videoName is treated as a deletion.
        if (requestCode == 102 && data != null && !TextUtils.isEmpty(data.getStringExtra("videoName"))) {
            removeItemAndHeader(data.getStringExtra("videoName"));
        }
    }

    // removes the deleted video and, if no other video shares its day, the day header too
    private void removeItemAndHeader(String videoName) {
        // dayTime stays null until the deleted video is found; if it is never found, the header
        // search later matches nothing.
        String dayTime = null;
        boolean isHaveSameDayTime = false;
        int removeItemIndex = -1;
        // Days of rows scanned before the match are collected only while dayTime is still empty.
        List<String> earlierDays = new ArrayList<>();
        try {
            // The scan records the matching row and its day, then stops at the first other row of
            // that same day. Rows before the match are remembered and compared when it is found.
            for (int i = 0; i < mVideoAdapter.getData().size(); i++) {
                if (!mVideoAdapter.getData().get(i).isHeader) {
                    SnapShotVideoListBean.EventEntity t = mVideoAdapter.getData().get(i).t;
                    String name = t.getName();
                    String time = t.getTime();
                    // A time that fails to parse throws out of the whole scan, so nothing is
                    // removed, not even the matching video.
                    Date mDate=sdf_date_time.parse(time);

                    // Once the match is known, rows on other days are passed over and scanning
                    // continues. Example with rows header A, v1 A, v2 A, header B, v3 B: deleting
                    // v1 reaches v2 on day A and stops with the day shared, so only v1 goes.
                    // Deleting v3 finds B absent from earlierDays [A, A] and no later row, so
                    // header B is removed too.
                    if (name.equals(videoName)) {
                        dayTime = sdf_date.format(mDate);
                        logD("wxm",dayTime);
                        removeItemIndex = i;
                        if (earlierDays.contains(dayTime)) {
                            isHaveSameDayTime = true;
                            break;
                        }
                    } else if(!TextUtils.isEmpty(dayTime)) {
                        String preDayTime = sdf_date.format(mDate);
                        if (preDayTime.equals(dayTime)) {
                            isHaveSameDayTime = true;
                            break;
                        }
                    } else {
                        earlierDays.add(sdf_date.format(mDate));
                    }
                }
            }

            // The video row is removed first, and the header search below runs on the shortened
            // data, so the index it finds is current.
            if (removeItemIndex != -1) {
                mVideoAdapter.remove(removeItemIndex);
            }
            if (!isHaveSameDayTime) {
                int headerIndex = -1;
                for (int i = 0; i <mVideoAdapter.getData().size(); i++) {
                    SectionEntity<SnapShotVideoListBean.EventEntity> item = mVideoAdapter.getData().get(i);
                    if (item.isHeader) {
                        // Only the first header whose text equals the deleted video's formatted
                        // day is taken. With dayTime null, equals never matches and no header is
                        // removed.
                        if (item.header.equals(dayTime)) {
                            headerIndex = i;
                            logD("WXM","找到对应的日期了: " + item.header);
                            break;
                        }
                    }
                }
                if (headerIndex != -1) {
                    mVideoAdapter.remove(headerIndex);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
