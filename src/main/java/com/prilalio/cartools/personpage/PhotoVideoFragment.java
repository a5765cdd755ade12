/*
 * Shows a date-grouped list of photos or videos chosen by `type`: 0 and 1 load pages through
 * `EventPresenter` for the current vehicle, while 2 and 3 read records saved for the current user
 * from the ORMLite DAO once storage permission is granted. Results arrive through the
 * `EventImageView` callbacks (`onImageGet`, `onVideoGet` and their failure forms), which the local
 * branches also call directly. These callbacks swap the placeholder `EmptyViewAdapter` for a
 * `ListImgModuleAdapter` inside a vlayout `DelegateAdapter`. For the remote types, a scroll
 * listener asks for the next page at the bottom of the list, using the page counters and the
 * `isrequst` flag to avoid duplicate requests. EventBus messages call `onRefresh`, which resets
 * that paging state, and `onDelete` removes a local file and rebuilds the list or falls back to
 * the empty view.
 */
package com.prilalio.cartools.personpage;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.interf.RefreshComplete;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.adapter.EmptyViewAdapter;
import com.prilalio.cartools.personpage.adapter.ListImgModuleAdapter;
import com.prilalio.cartools.personpage.bean.CustomBean;
import com.prilalio.cartools.personpage.presenter.EventPresenter;
import com.prilalio.cartools.personpage.view.EventImageView;
import com.prilalio.cartools.ui.activity.AlbumActivity;
import com.prilalio.dao.ImgVideoDao;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.utils.RxUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片视频列表
 */
public class PhotoVideoFragment extends BaseFragment
        implements ViewPagerChangedListener, EventImageView, SwipeRefreshLayout.OnRefreshListener,
        ListImgModuleAdapter.onDeleteClickListener {

    /**
     * Page size sent with every remote request; it is also the divisor in the last-page test of
     * `onImageGet` and `onVideoGet`.
     */
    private static final int PSIZE = 10;//每页数量
    /**
     * Next image page to request, starting at 1. A response is applied only when its page equals
     * this value, after which the value becomes that page + 1. `onRefresh` sets it back to 1.
     */
    private int pIndexImage = 1;
    private List<CustomBean> imageList = new ArrayList<>();
    /**
     * Next video page, kept the same way as `pIndexImage` but in `onVideoGet`.
     */
    private int pIndexVideo = 1;
    private List<CustomBean> videoList = new ArrayList<>();

    /**
     * True while a load-more request sent by the scroll listener is unanswered, so further scroll
     * events at the bottom send nothing. It is cleared by a matching `onImageGet`/`onVideoGet` and
     * by `onRefresh`.
     */
    private boolean isrequst = false;
    /**
     * Picks which loader the scroll listener calls and whether incoming image or video pages are
     * pushed into the adapter; `initData` and `onRefresh` set it from `type`.
     */
    private boolean isShowImgList = true;

    private RecyclerView mRecyclerView;
    private RelativeLayout rlEmpty;
    private ImageView ivEmpty;
    private ListImgModuleAdapter listModuleAdapter;
    private EmptyViewAdapter empty;
    protected CustomActionBar mCustomActionBar;
    /**
     * Read back from the arguments in `initBundle`, so the value survives the fragment being
     * recreated by the system. Values up to 1 are remote lists with paging; 2 and 3 are local
     * lists loaded in one go.
     */
    private int type = 0;
    private EventPresenter eventPresenter;
    private CommonDialogFragment mCommonDialogFragment;
    /**
     * Remembered so that a list adapter created later in `addList` starts with the same
     * delete-button state.
     */
    private boolean isShowDelete = false;
    private RxPermissions mRxPermissions;

    /**
     * Local records whose file still exists on disk, rebuilt by every local query.
     */
    private ArrayList<ImgVideoBean> dataList;

    /**
     * Sub-adapters shown by `mDelagateAdapter`: the empty adapter before data arrives, or the list
     * adapter afterwards. After any change, `setAdapters` must be called again for it to take
     * effect.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelagateAdapter;
    private VirtualLayoutManager layoutManager;

    /**
     * type   0 照片   1视频   2本地图片  3本地视频
     */
    public static PhotoVideoFragment newInstance(int type) {
        // `type` is set on the field and also stored in the argument bundle, so `initBundle` can
        // restore it after recreation.
        PhotoVideoFragment fragment = new PhotoVideoFragment();
        fragment.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (getArguments() != null) {
            // The current field value is only the fallback when the key is absent.
            type = getArguments().getInt("type", type);
        }
        // Paired with the unregister in `onDestroy`; from here on, `onMessageEvent` receives
        // refresh messages.
        EventBus.getDefault().register(this);
    }


    public Observable<Boolean> checkPermissions() {
        // Created lazily and reused, so repeated calls share one `RxPermissions` instance bound to
        // this fragment.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        // `request` emits a single combined result for both storage permissions. A denial shows
        // the settings dialog, and the filter then drops false, so subscribers in `initData` run
        // only when both permissions are granted.
        return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        DialogTemplate.showPermisstionDialog(requireActivity(), "读取文件失败", "请打开读写外置存储权限");
                    }
                })
                .filter(aBoolean -> aBoolean);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment = new CommonDialogFragment();
        // Created before `initVlayout` because the scroll listener registered there calls this
        // presenter.
        eventPresenter = new EventPresenter(this);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        rlEmpty = mContentView.findViewById(R.id.rlEmpty);
        ivEmpty = mContentView.findViewById(R.id.ivEmpty);

        initVlayout();
    }



    /**
     * 将集合整合然后创建分类item bean
     */
    private List<CustomBean> getCustomBeanList(List<ImgVideoBean> datainfos) {

        // Turns a flat list into rows: one header row per new `getSaveDay` value, followed by item
        // rows holding at most two items each. For example, days A,A,A,B give [header A], [a0,a1],
        // [a2], [header B], [b3]. Grouping follows runs of adjacent items only, so records sharing
        // a day must already be next to each other. An empty input gives an empty result.
        List<CustomBean> list = new ArrayList<>();
        List<ImgVideoBean> list1 = new ArrayList<>();
        // Day of the previous item; a mismatch starts a new group.
        String timeIndex = "0";
        for (int i = 0; i < datainfos.size(); i++) {

            // Both slots hold the same day; they fill the two string arguments of the header bean
            // built below.
            String[] times = new String[]{datainfos.get(i).getSaveDay(),datainfos.get(i).getSaveDay()};

            if (!times[0].equals(timeIndex)) {
                // An odd item left from the previous day is flushed as a row of one before the new
                // header.
                if (list1.size() != 0) {
                    CustomBean customBean2 = new CustomBean(list1);
                    list.add(customBean2);
                    list1 = new ArrayList<>();
                }
                // Header row: a bean with no first argument carrying only the day.
                list1.add(new ImgVideoBean(null, times[0], times[1]));
                CustomBean customBean1 = new CustomBean(list1);
                list.add(customBean1);
                list1 = new ArrayList<>();
                list1.add(datainfos.get(i));
            } else if (list1.size() == 0) {
                list1.add(datainfos.get(i));
            } else {
                // Second item of a pair completes a two-item row and starts a fresh buffer.
                list1.add(datainfos.get(i));
                CustomBean customBean2 = new CustomBean(list1);
                list.add(customBean2);
                list1 = new ArrayList<>();
            }
            timeIndex = times[0];
        }

        // Flushes a final unpaired item, such as b3 in the example above.
        if (list1.size() != 0) {
            CustomBean customBean2 = new CustomBean(list1);
            list.add(customBean2);
        }
        return list;

    }

    private void initVlayout() {
        layoutManager = new VirtualLayoutManager(requireActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mDelagateAdapter = new DelegateAdapter(layoutManager, false);
        mAdapters = new ArrayList<>();

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        empty = new EmptyViewAdapter(requireActivity(), singleLayoutHelper, type);

        // Until the first data callback, only the empty placeholder is shown; `addList` later
        // removes it.
        mAdapters.add(empty);
        mDelagateAdapter.setAdapters(mAdapters);

        mRecyclerView.setAdapter(mDelagateAdapter);

        // Only the remote types page on scroll; local lists are loaded completely in `initData`.
        if (type <= 1) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (isShowImgList) {
                        // `canScrollVertically(1)` is false only when the list cannot move further
                        // down, i.e. at the bottom. A request also needs a current vehicle, an
                        // existing list adapter, the adapter still reporting more pages, and no
                        // request already pending.
                        if (!recyclerView.canScrollVertically(1) && DataRepository.getInstance().getCurrentVehicle() != null
                                && listModuleAdapter != null && listModuleAdapter.getLoadMoreImage() && !isrequst) {
                            eventPresenter.getEventImg(listModuleAdapter.getData(), DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexImage, getChannel());
                            // Set right after sending, so the next scroll-state change before the
                            // response sends nothing.
                            isrequst = true;
                        }
                    } else {
                        if (!recyclerView.canScrollVertically(1) && DataRepository.getInstance().getCurrentVehicle() != null
                                && listModuleAdapter != null && listModuleAdapter.getLoadMoreVideo() && !isrequst) {
                            // Video paging sends the user id as well, plus the rows already shown,
                            // the page size and the next video page.
                            eventPresenter.getEventVideo(listModuleAdapter.getData(),String.valueOf(GlobalUserInfo.getUserInfo().getUserid()) ,DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexVideo, getChannel());
                            isrequst = true;
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initData() {
        // Without user info nothing loads, in any mode.
        if (GlobalUserInfo.getUserInfo() == null)return;
        switch (type) {
            case 0:
                if (DataRepository.getInstance().getCurrentVehicle() == null) {
                    return;
                }
                isShowImgList = true;
                // The first page starts from an empty row list; later pages pass the adapter's
                // current rows instead.
                eventPresenter.getEventImg(new ArrayList<>(), DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexImage, getChannel());
                break;
            case 1:
                if (DataRepository.getInstance().getCurrentVehicle() == null) {
                    return;
                }
                isShowImgList = false;
                eventPresenter.getEventVideo(new ArrayList<>(),String.valueOf(GlobalUserInfo.getUserInfo().getUserid()), DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexVideo, getChannel());
                break;
            case 2:
                checkPermissions()
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(aBoolean -> {
                            Dao<ImgVideoBean, Integer> returnGoodsBindDao1 = ImgVideoDao.getInstance().getDao();
                            try {
                                // Newest first (id descending), limited to this user's records of
                                // kind 0, the saved images.
                                List<ImgVideoBean> savedList = returnGoodsBindDao1.queryBuilder()
                                        .orderBy("id", false)
                                        .where()
                                        .eq("userid", GlobalUserInfo.getUserInfo().getUserid())
                                        .and()
                                        .eq("type", 0)
                                        .query();
                                dataList = new ArrayList<>();
                                for (ImgVideoBean imgVideoBean : savedList) {
                                    // Records whose file is gone are deleted from the table, so it
                                    // prunes itself on each load.
                                    if (new File(imgVideoBean.getImgurl()).exists()) {
                                        dataList.add(imgVideoBean);
                                    } else {
                                        returnGoodsBindDao1.delete(imgVideoBean);
                                    }
                                }
                                if (dataList != null && dataList.size() > 0) {
                                    // Reuses the remote callback as page 1 of total 1.
                                    // `pIndexImage` is still 1, so the page is applied, and 1/10 =
                                    // 0 < 1 then turns off load-more.
                                    onImageGet(getCustomBeanList(dataList), 1, 1);
                                } else {
                                    onImageFailed("尚未保存图片到相册");
                                }
                            } catch (SQLException e) {
                                // On a database error the list is left as it was and no failure
                                // callback runs.
                                e.printStackTrace();
                            }
                        }, Throwable::printStackTrace);
                break;
            case 3:
                checkPermissions()
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(aBoolean -> {
                            Dao<ImgVideoBean, Integer> returnGoodsBindDao1 = ImgVideoDao.getInstance().getDao();
                            try {
                                List<ImgVideoBean> savedList = returnGoodsBindDao1.queryBuilder()
                                        .orderBy("id", false)
                                        .where()
                                        .eq("userid", GlobalUserInfo.getUserInfo().getUserid())
                                        .and()
                                        .eq("type", 1)
                                        .query();
                                dataList = new ArrayList<>();
                                for (ImgVideoBean imgVideoBean : savedList) {
                                    // Video records get a position built from their GPS time and
                                    // coordinates before they are displayed.
                                    imgVideoBean.setPos(new PositionInfo(imgVideoBean.getGpstime(),imgVideoBean.getLat(),imgVideoBean.getLng()));
                                    if (new File(imgVideoBean.getVideourl()).exists()) {
                                        dataList.add(imgVideoBean);
                                    } else {
                                        returnGoodsBindDao1.delete(imgVideoBean);
                                    }
                                }
                                if (dataList != null && dataList.size() > 0) {
                                    // Shown as page 1 of total 1, so `onVideoGet` applies it and
                                    // turns off video load-more.
                                    onVideoGet(getCustomBeanList(dataList), 1, 1);
                                } else {
                                    onVideoFailed("尚未保存视频到相册");
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }, Throwable::printStackTrace);
                break;
        }
    }


    @Override
    public void onViewPagerChangedListener(int currentposition) {

    }

    @Override
    public void onRefresh() {
        // All paging state is reset before the vehicle check, so it is cleared even when no reload
        // follows.
        pIndexImage = 1;
        pIndexVideo = 1;
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        // For types 2 and 3, a refresh only resets state and sends no query.
        isShowImgList = (type == 0);
        eventPresenter.reset();
        isrequst = false;
        if (DataRepository.getInstance().getCurrentVehicle() == null) {
            return;
        }
        switch (type) {
            case 0:
                eventPresenter.getEventImg(new ArrayList<>(), DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexImage, getChannel());
                break;
            case 1:
                eventPresenter.getEventVideo(new ArrayList<>(),String.valueOf(GlobalUserInfo.getUserInfo().getUserid()), DataRepository.getInstance().getCurrentVehicle().getObjectID(), PSIZE, pIndexVideo, getChannel());
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "event_message_refresh_main_pagers":
            case "event_message_refresh_person_pages":
                onRefresh();
                break;
            case "event_message_refresh_userinfo":
                onRefresh();
                break;
        }
    }

    @Override
    public void onImageGet(List<CustomBean> list, int pIndex, int total) {
        // Responses for a page other than the expected one are ignored, which drops stale replies
        // after a refresh.
        if (pIndexImage == pIndex) {
            isrequst = false;
            if (requireActivity() != null) {
                ((RefreshComplete) requireActivity()).refreshComplete(null);
            }
            pIndexImage = pIndex + 1;
            imageList = list;
            if (listModuleAdapter == null) {
                // The first result creates the list adapter via `addList`; later results replace
                // its data, in mode 1 for images.
                addList(list);
            } else {
                if (isShowImgList) {
                    listModuleAdapter.setNewData(list, 1);
                }
            }
            // Stops load-more once the pages received cover the total. For example, with total 25:
            // 25/10 = 2, so pages 1 and 2 keep going and page 3 gives 2 < 3 and stops.
            if (total / PSIZE < pIndex) {
                listModuleAdapter.setLoadMoreImage(false);
            }
        }
    }

    @Override
    public void onImageFailed(String s) {
        // The failure message is passed on for the host to show.
        if (requireActivity() != null) {
            ((RefreshComplete) requireActivity()).refreshComplete(s);
        }
        // Only a failed first page of a remote list empties the rows; a failed later page keeps
        // what is already shown.
        if ((pIndexImage == 1 && type == 0) || (pIndexVideo == 1 && type == 1)) {
            //清空列表
            if (listModuleAdapter != null) {
                listModuleAdapter.getData().clear();
                listModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onVideoGet(List<CustomBean> list, int pIndex, int total) {
        // Same page guard as `onImageGet`, for video pages.
        if (pIndexVideo == pIndex) {
            isrequst = false;
            ((RefreshComplete) requireActivity()).refreshComplete(null);
            pIndexVideo = pIndex + 1;
            videoList = list;
            if (listModuleAdapter == null) {
                addList(list);
            } else {
                if (!isShowImgList) {
                    // Mode 0 marks video data, as opposed to 1 for images.
                    listModuleAdapter.setNewData(list, 0);
                }
            }
            if (total / PSIZE < pIndex) {
                listModuleAdapter.setLoadMoreVideo(false);
            }
        }
    }

    @Override
    public void onVideoFailed(String s) {
        ((RefreshComplete) requireActivity()).refreshComplete(s);
    }

    private void addList(List<CustomBean> list) {
        // The empty placeholder and the list never appear together.
        if (mAdapters.contains(empty)) {
            mAdapters.remove(empty);
        }
        if (mAdapters.contains(listModuleAdapter)) {
            // Reuses the existing adapter and keeps its current mode. When `listModuleAdapter` is
            // null or was removed by `addEmpty`, `contains` is false and a new adapter is built
            // instead.
            listModuleAdapter.setNewData(list, listModuleAdapter.getType());
        } else {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            listModuleAdapter = new ListImgModuleAdapter(requireActivity(), linearLayoutHelper, list);
            listModuleAdapter.setOnDeleteClickListener(this);
            listModuleAdapter.setShowDelete(isShowDelete);
            mAdapters.add(listModuleAdapter);
            // The list is re-registered so `DelegateAdapter` lays out the newly added sub-adapter.
            mDelagateAdapter.setAdapters(mAdapters);
        }
        mDelagateAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces whatever is shown with a fresh empty adapter. The old list adapter stays in the
     * field but out of `mAdapters`, so a later `addList` builds a new one.
     */
    private void addEmpty() {
        if (mAdapters.contains(empty)) {
            mAdapters.remove(empty);
        }
        if (mAdapters.contains(listModuleAdapter)) {
            mAdapters.remove(listModuleAdapter);
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        empty = new EmptyViewAdapter(requireActivity(), singleLayoutHelper, 0);
        mAdapters.add(empty);
        mDelagateAdapter.setAdapters(mAdapters);
        mDelagateAdapter.notifyDataSetChanged();
        // The background follows the current mode: 0 for images, 1 for videos.
        if (isShowImgList) {
            empty.setEmptyBackgroud(0);
        } else {
            empty.setEmptyBackgroud(1);
        }
    }

    @Override
    public void onDelete(List<ImgVideoBean> list, int position, int index) {

        // The dialog is built first and its text and click handlers are attached per type before
        // it is shown.
        CommonDialogFragment dialog = mCommonDialogFragment.newInstance(mContext, true);
        switch (type) {
            case 2:
                dialog.setText(R.id.tvContent, "是否从相册中删除该图片？");
                dialog.addItemClickListener(R.id.llSure, v -> {
                    // `index` selects the item inside the tapped row's list. Its file is deleted
                    // first, so the re-query below finds it missing and deletes its record through
                    // the same pruning loop.
                    new File(list.get(index).getImgurl()).delete();
                    Dao<ImgVideoBean, Integer> returnGoodsBindDao = ImgVideoDao.getInstance().getDao();
                    try {
                        List<ImgVideoBean> savedList = returnGoodsBindDao.queryBuilder()
                                .orderBy("id", false)
                                .where()
                                .eq("userid", GlobalUserInfo.getUserInfo().getUserid())
                                .and()
                                .eq("type", 0)
                                .query();
                        dataList = new ArrayList<>();
                        for (ImgVideoBean imgVideoBean : savedList) {
                            if (new File(imgVideoBean.getImgurl()).exists()) {
                                dataList.add(imgVideoBean);
                            } else {
                                returnGoodsBindDao.delete(imgVideoBean);
                            }
                        }
                        if (dataList != null && dataList.size() > 0) {
                            // Remaining local images are regrouped and pushed in mode 1; if none
                            // are left, the empty view replaces the list.
                            listModuleAdapter.setNewData(getCustomBeanList(dataList), 1);
                        } else {
                            addEmpty();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }).addItemClickListener(R.id.tvCancel, v -> dialog.dismiss());
                break;
            case 3:
                dialog.setText(R.id.tvContent, "是否从相册中删除该视频？");
                dialog.addItemClickListener(R.id.llSure, v -> {
                    // Same steps as the image case, but for the video file, video records of kind
                    // 1, and mode 0.
                    new File(list.get(index).getVideourl()).delete();
                    Dao<ImgVideoBean, Integer> returnGoodsBindDao = ImgVideoDao.getInstance().getDao();
                    try {
                        List<ImgVideoBean> savedList = returnGoodsBindDao.queryBuilder()
                                .orderBy("id", false)
                                .where()
                                .eq("userid", GlobalUserInfo.getUserInfo().getUserid())
                                .and()
                                .eq("type", 1)
                                .query();
                        dataList = new ArrayList<>();
                        for (ImgVideoBean imgVideoBean : savedList) {
                            imgVideoBean.setPos(new PositionInfo(imgVideoBean.getGpstime(),imgVideoBean.getLat(),imgVideoBean.getLng()));
                            if (new File(imgVideoBean.getVideourl()).exists()) {
                                dataList.add(imgVideoBean);
                            } else {
                                returnGoodsBindDao.delete(imgVideoBean);
                            }
                        }
                        if (dataList != null && dataList.size() > 0) {
                            listModuleAdapter.setNewData(getCustomBeanList(dataList), 0);
                        } else {
                            addEmpty();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }).addItemClickListener(R.id.tvCancel, v -> dialog.dismiss());
                break;
        }
        // The dialog is attached to the activity's fragment manager under the tag "1".
        dialog.show(requireActivity().getSupportFragmentManager(), "1");
    }

    public void isShowDelete(boolean isShowDelete) {
        // Stored so adapters created later pick it up; an existing adapter is updated and redrawn
        // right away.
        this.isShowDelete = isShowDelete;
        if (listModuleAdapter != null) {
            listModuleAdapter.setShowDelete(isShowDelete);
            listModuleAdapter.notifyDataSetChanged();
        }
    }

    public String getChannel() {
        // The channel comes from the hosting `AlbumActivity`; under any other host the presenter
        // receives null.
        if (requireActivity() instanceof AlbumActivity) {
            return ((AlbumActivity) requireActivity()).getChannel();
        }
        return null;
    }
}
