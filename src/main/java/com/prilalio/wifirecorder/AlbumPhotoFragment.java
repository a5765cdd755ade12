/*
 * Shows the photos listed by a device at a given IP in a two-column grid grouped under date
 * headers. newInstance stores the IP in the arguments and initBundle reads it back. initListener
 * creates the AlbumViewModel and subscribes to its loading, error and photo results, and initData
 * then requests the Photo directory, so mViewModel must already exist when initData runs. Each
 * photo list is appended to sectionEntityList and shown through a fresh AlbumPhotoAdapter. Tapping
 * a photo opens PhotoPreviewActivity with request code 101, and a returned imageName removes that
 * photo's row.
 */
package com.prilalio.wifirecorder;

import android.content.Intent;
import android.os.Bundle;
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
import com.prilalio.wifirecorder.adapter.AlbumPhotoAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AlbumPhotoFragment extends BaseFragment {

    private String mIp;

    private AlbumViewModel mViewModel;
    private LinearLayout mLlEmpty;
    private RecyclerView mRecyclerView;
    private AlbumPhotoAdapter mPhotoAdapter;

    /**
     * Holds the time of the last photo appended. It persists across setPhotoList calls along with
     * sectionEntityList, so a later list continues the date grouping instead of restarting it.
     */
    private String lastDate = "0000-00-00 00:00:00";
    /**
     * FORMAT_DATE and FORMAT_DATE_TIME are static, so they are set when the class loads, before
     * these instance initializers run, even though they are declared below.
     */
    private SimpleDateFormat sdf_date = new SimpleDateFormat(FORMAT_DATE);
    private SimpleDateFormat sdf_date_time = new SimpleDateFormat(FORMAT_DATE_TIME);
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    public static String FORMAT_TIME = "HH:mm:ss";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private List<SectionEntity<SnapShotVideoListBean.EventEntity>> sectionEntityList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_photo;
    }

    public static AlbumPhotoFragment newInstance(String ip) {
        AlbumPhotoFragment fragment = new AlbumPhotoFragment();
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
        mViewModel.snapPhotoLiveData.observe(this, list -> setPhotoList(list));
    }

    @Override
    protected void initData() {
        super.initData();
        // Results of this request come back through snapPhotoLiveData into setPhotoList, and
        // failures come back through errorLiveData, which shows the empty view.
        mViewModel.getData(mIp, "dir", "Photo", "jpeg", "0", "9999", "backward");
    }

    //添加数据
    private void setPhotoList(List<SnapShotVideoListBean.EventEntity> rtstCode) {

        // A null or empty list shows the empty view and leaves the grid untouched.
        if (null == rtstCode || rtstCode.size() == 0) {
            showEmptyView();
            return;
        }

        for (int i = 0; i < rtstCode.size(); i++) {
            try {
                logD("王小明数据图片", "王小明数据" + i + rtstCode.get(i).getName());
                SnapShotVideoListBean.EventEntity entity = rtstCode.get(i);

                // A header row is inserted whenever a photo's day differs from the previous
                // photo's, as decided by TimeUtils.isSameDay. For example, photos from day A, day
                // A and day B give: header A, photo, photo, header B, photo.
                if (!TimeUtils.isSameDay(lastDate, entity.getTime(), FORMAT_DATE_TIME)) {
                    Date time = sdf_date_time.parse(entity.getTime());
                    String header = sdf_date.format(time);
                    sectionEntityList.add(new SectionEntity<SnapShotVideoListBean.EventEntity>(true, header) {
                    });
                }
                sectionEntityList.add(new SectionEntity<SnapShotVideoListBean.EventEntity>(entity) {
                });
                lastDate = entity.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // A new adapter is built on each call and given the whole accumulated list.
        mPhotoAdapter = new AlbumPhotoAdapter(mIp);
        mPhotoAdapter.setNewData(sectionEntityList);
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemClick(position);
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mPhotoAdapter);

    }

    //item点击效果
    private void itemClick(int position) {
        if (mPhotoAdapter == null || mPhotoAdapter.getData().size() == 0) {
            return;
        }
        SectionEntity<SnapShotVideoListBean.EventEntity> entity = mPhotoAdapter.getItem(position);
        // date headers carry no photo
        if (Objects.requireNonNull(entity).isHeader) {
            return;
        }
        SnapShotVideoListBean.EventEntity event = entity.t;
        PositionInfo info = new PositionInfo();
        Intent intent = new Intent(requireContext(), PhotoPreviewActivity.class);
        intent.putExtra("imageName", event.getName());
        intent.putExtra("imageTime", event.getTime());
        // The full image URL is formed by appending the entry name directly after the IP.
        intent.putExtra("image", new ImgVideoBean("http://" + mIp + event.getName(), "", "", "", event.getTime(), info, 0));
        startActivityForResult(intent, 101);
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
        if (requestCode == 101) {
            if (data != null) {
                // Only a non-empty imageName counts as a deletion. The scan keeps the last
                // matching photo row and removes just that row, so its date header stays even when
                // it was the day's only photo.
                if (data.getStringExtra("imageName") != null && !data.getStringExtra("imageName").equals("")) {
                    //delete
                    int itemPosition = -1;
                    for (int i = 0; i < sectionEntityList.size(); i++) {
                        SectionEntity<SnapShotVideoListBean.EventEntity> sectionEntity = mPhotoAdapter.getData().get(i);
                        if (!sectionEntity.isHeader) {
                            if (data.getStringExtra("imageName").equals(sectionEntity.t.getName())) {

                                itemPosition = i;
                            }
                        }
                    }

                    if (itemPosition != -1) {
                        mPhotoAdapter.remove(itemPosition);
                    }
                }
            }
        }
    }
}
