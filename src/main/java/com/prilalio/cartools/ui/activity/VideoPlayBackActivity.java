/*
 * Shows the video files stored on a vehicle's device as a paged list with date headers, fetched
 * over the device's local HTTP service, and lets the user open, delete or filter them. initData
 * and onRefresh call requestPageData, which sends pageNum, pageSize, lockType and cannel to
 * ApiClient.getDeviceLocalDir. A successful response is parsed into VideoPlayback and grouped by
 * castToSectionData, then onListGetSuccess either replaces or appends the adapter data. The camera
 * and file-type tabs in onClick reset pageNum and lastDay and set isClick before asking for page 1
 * again. A single IjkVideoViewListFullScreen is moved between a row's frame and an activity-level
 * frame as the orientation changes.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.dialog.PopListMenu;
import com.prilalio.cartools.media.widget.media.IjkVideoViewListFullScreen;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.bean.VideoPlayback;
import com.prilalio.cartools.personpage.VideoShowNoMapActivity;
import com.prilalio.cartools.personpage.VideoShowNoMapRtspActivity;
import com.prilalio.cartools.ui.adapter.VideoPlayBackAdapter;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.LogUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频回放页
 */
public class VideoPlayBackActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        IjkVideoViewListFullScreen.FullScreenListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener , View.OnClickListener {
    /**
     * When false, no load-more listener is attached, onLoadMoreRequested does nothing, and
     * onListGetSuccess always replaces the list instead of appending.
     */
    public boolean isLoadMore = true;
    /**
     * When false, swipe-to-refresh is disabled in initView and onListGetSuccess always replaces
     * the list.
     */
    public boolean isRefresh = true;

    /**
     * Date of the last header added by castToSectionData, kept across pages so that a page
     * continuing the same day adds no second header; it must be set back to "" whenever the list
     * restarts from page 1.
     */
    String lastDay = "";
    /**
     * One-based page index; onLoadMoreRequested increments it before each request and
     * onListGetFailed decrements it after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * Counts files only: date header rows are not counted against it when deciding whether more
     * pages exist.
     */
    private int pageSize = 10;

    private CommonDialogFragment mCommonDialogFragment;
    /**
     * Kept in a field so the callbacks in localFileModify can dismiss it; only the fl_delete
     * branch assigns it.
     */
    private BaseDialogFragment deleteDialogFragment;


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Every request reads the device IP, port, IMEI and hotspot name from this bean, so the
        // launching bundle must carry it under "VEHICLE".
        vehicle = bundle.getParcelable("VEHICLE");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_playback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment = new CommonDialogFragment();
        // Writes a fixed marker into the shared static Constant.wiFiLiveOrDevicesXiangce before
        // any request is made.
        Constant.wiFiLiveOrDevicesXiangce = "DevicesXiangce";
        fullScreenLayout = findViewById(R.id.fl_videoview_full_screen_layout);
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.black);
        recyclerView = findViewById(R.id.recyclerView);
        //初始化多选的控件
        ll_video_playback_chenei = findViewById(R.id.ll_video_playback_chenei);
        ll_video_playback_chenei.setOnClickListener(this);
        ll_video_playback_cheqian = findViewById(R.id.ll_video_playback_cheqian);
        ll_video_playback_cheqian.setOnClickListener(this);
        tv_video_playback_lock = findViewById(R.id.tv_video_playback_lock);
        tv_video_playback_lock.setOnClickListener(this);
        tv_video_playback_ordinary = findViewById(R.id.tv_video_playback_ordinary);
        tv_video_playback_ordinary.setOnClickListener(this);
        tv_video_playback_chenei = findViewById(R.id.tv_video_playback_chenei);
        tv_video_playback_cheqian = findViewById(R.id.tv_video_playback_cheqian);
        tv_video_playback_cheqian_xian = findViewById(R.id.tv_video_playback_cheqian_xian);
        tv_video_playback_chenei_xian = findViewById(R.id.tv_video_playback_chenei_xian);
        iv_video_playback_back = findViewById(R.id.iv_video_playback_back);
        iv_video_playback_back.setOnClickListener(this);
        ll_video_playback_wenjian = findViewById(R.id.ll_video_playback_wenjian);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoPlayBackAdapter();
        // The adapter is bound to the RecyclerView before setEmptyView(int), because
        // BaseQuickAdapter inflates the empty layout inside the bound RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_no_data);
        if (!isRefresh) {
            refreshLayout.setEnabled(false);
        }
        recyclerView.setAdapter(mAdapter);
        mVideoView = new IjkVideoViewListFullScreen(this);
        // Shows the spinner for the first request and disables load-more so a scroll cannot start
        // a second page before page 1 arrives; onListGetSuccess and onListGetFailed turn load-more
        // back on.
        if (refreshLayout != null && isRefresh) {
            refreshLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        if (isLoadMore) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        mAdapter.initScrollListener();
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On each scroll state change, compares mPlayingPosition with the visible range;
                // for example, playing row 2 while rows 5 to 12 are visible stops playback. A
                // value of -1 means nothing is playing.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //如果正在播放视频,并且已经滑出播放范围,就停止播放
                if (mPlayingPosition != -1
                        && (mPlayingPosition < layoutManager.findFirstVisibleItemPosition() || mPlayingPosition > layoutManager.findLastVisibleItemPosition())) {
                    stopPlay();
                }
            }
        });
        // onExpend and onShrik receive the player's full-screen and exit requests.
        mVideoView.setFullScreenListener(this);
    }

    @Override
    protected void initData() {
        showStatusBarSpace(R.color.status_color);
        setDarkStatusIcon(true);

        // An intent extra isDeviceAlbumLock of 1 means the device has no lock folder: the
        // file-type switch is hidden and lockType is forced to 2. isSupportLockFile keeps this in
        // force for later refreshes and tab taps.
        if(getIntent().getIntExtra("isDeviceAlbumLock",0)==1){
            //不支持加锁文件夹
            isSupportLockFile = false;
            ll_video_playback_wenjian.setVisibility(View.GONE);
            lockType = 2;
        }

        // First request uses the defaults: page 1, 10 files, lockType 1 (or 2 as set above) and
        // cannel 0.
        requestPageData(pageSize, pageNum ,lockType,cannel);

    }

    @Override
    public void barRightClick(View v) {
        // Does nothing until initMultiCameraMeun has created the menu.
        if (popListMenu != null) {
            popListMenu.showAsDropDown(tvBarRight);
        }
    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    @Override
    public void viewClick(View v) {
    }

    /**
     * True only when the vehicle lists more than one camera; a null camera list counts as none.
     */
    public boolean hasMultiCamera() {
        return vehicle.getCameraInfo() != null && vehicle.getCameraInfo().size() > 1;
    }

    /**
     * Menu position 0 is the "全部" entry and positions 1 onward follow the camera list in order, so
     * position p maps to cameraInfo.get(p - 1).
     */
    public void initMultiCameraMeun() {
        popListMenu = new PopListMenu(this);
        popListMenu.addItem(new PopListMenu.Item("全部"));
        List<VehicleBean.CameraInfo> cameraInfo = vehicle.getCameraInfo();
        for (VehicleBean.CameraInfo info : cameraInfo) {
            popListMenu.addItem(new PopListMenu.Item(info.getName()));
        }
        // A selection sets mCurrentCamera (null for the first entry), updates the bar label and
        // reloads from page 1 through onRefresh.
        popListMenu.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                mCurrentCamera = null;
            } else {
                mCurrentCamera = cameraInfo.get(position - 1);
            }
            tvBarRight.setText((mCurrentCamera == null ? "全部" : mCurrentCamera.getName()));
            onRefresh();
            popListMenu.dismiss();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.cv_item:
                // The same fixed coordinates and time are attached to every file opened from this
                // list; they are not read from the file.
                PositionInfo myPosition = new PositionInfo();
                myPosition.setLng(113.926292);
                myPosition.setLat(22.545055);
                myPosition.setGpstime("2019-03-08 11:44:46");
                VideoPlayback.IndexsBean indexsBean = mAdapter.getItem(position).t;
                Intent intent;
                // A live URL containing "http" opens VideoShowNoMapActivity; any other URL opens
                // VideoShowNoMapRtspActivity, which also receives the duration under "shijian".
                if (indexsBean.getLiveUrl().contains("http")) {
                    intent = new Intent(mContext, VideoShowNoMapActivity.class);
                } else {
                    intent = new Intent(mContext, VideoShowNoMapRtspActivity.class);
                    intent.putExtra("shijian", indexsBean.getDuration());

                }
                intent.putExtra("playMode",indexsBean.getPlayMode());
                intent.putExtra("lockType",lockType);
                intent.putExtra("isShare",false);

                // Both beans carry the file's thumbnail and live URL; ImgVideoBean receives the
                // fixed gps time in both of its time arguments.
                intent.putExtra("info", new EventInfo(indexsBean.getFileModifyTime(),indexsBean.getEventType(),indexsBean.getThumbUrl(),indexsBean.getLiveUrl(),myPosition));
                intent.putExtra("video",new ImgVideoBean(indexsBean.getThumbUrl(), myPosition.getGpstime(), null, indexsBean.getLiveUrl(), myPosition.getGpstime(), myPosition,indexsBean.getEventType()));
                intent.putExtra("local_file_path", indexsBean.getLocalFilePath());
                intent.putExtra("duration", indexsBean.getDuration());
                mContext.startActivity(intent);
                break;
            case R.id.fl_delete: //删除
                // The dialog is full width and anchored at the bottom. Confirm calls
                // localFileModify with optFlag 0 and leaves the dialog open; the request callbacks
                // dismiss it.
                deleteDialogFragment = mCommonDialogFragment.newInstance(mContext, true, R.layout.dialog_snapshot_delete)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setGravity(Gravity.BOTTOM)
                        .setDialogAnimation(R.style.showPopupAnimation)
                        .addItemClickListener(R.id.tv_dialog_cancel, view1 -> {
                            deleteDialogFragment.dismiss();
                        })
                        .addItemClickListener(R.id.tv_dialog_confirm, view1 -> {
                            // 删除视频
                            localFileModify(mAdapter.getItem(position).t, 0);
                        });
                deleteDialogFragment.show(getSupportFragmentManager(), "1");

                break;
        }
    }

    /**
     * Setting isClick makes onListGetSuccess replace the list rather than append a page when the
     * result arrives through its load-more path.
     */
    public void localFileModify(VideoPlayback.IndexsBean indexsBean, int optFlag) {
        isClick = true;
        // The request is sent only while the phone is on the vehicle's hotspot; otherwise
        // ConnectDeviceWifiActivity is started with the vehicle and nothing is sent.
        if (WifiUtils.isConnectToTagetDevice(vehicle.getHotspotName())) {
            ApiClient.localFileModify(vehicle.getWifiHotPotLocalIP(), vehicle.getLocalHttpPort() + "", vehicle.getDeviceIMEI(),
                    indexsBean.getLocalFileName(), indexsBean.getLocalFilePath(), optFlag, indexsBean.getEventType(), new BaseListener() {
                @Override
                public void onNoNetWork() {
                    // Every callback except onReqStart dismisses the delete dialog.
                    deleteDialogFragment.dismiss();
                    onListGetFailed("网络异常");
                }

                @Override
                public void onReqStart() {
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    deleteDialogFragment.dismiss();
                    isClick = false;
                    error.printStackTrace();
                    if (error.networkResponse != null) {
                        LogUtil.d("statusCode", error.networkResponse.statusCode + "");
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    deleteDialogFragment.dismiss();
                    // A non-zero error shows the device's reason; zero reloads page 1 through
                    // onRefresh so the deleted file leaves the list.
                    if (response.optInt("error") != 0) {
                        String reason = response.optString("reason");
                        toast(reason);
                    } else {
                        onRefresh();
                    }
                }
            });
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("VEHICLE", vehicle);
            startActivity(mIntent.setClass(mContext, ConnectDeviceWifiActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshLayout != null) {
            mVideoView.isPlaying();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player whenever the activity leaves the foreground.
        mVideoView.pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and detaches it from whichever frame hosts it.
        stopPlay();
        LogUtil.d("onDestroy");
    }


    /**
     * One player instance shared by all rows; it is moved between frames and never recreated.
     */
    private IjkVideoViewListFullScreen mVideoView;
    /**
     * Adapter position of the row whose frame hosts the player, or -1; read by the scroll listener
     * and by the portrait branch of onConfigurationChanged.
     */
    private int mPlayingPosition = -1;


    @Override
    public void onRefresh() {
        // Same spinner and load-more lock as initView, so a refresh and a load-more never overlap.
        if (refreshLayout != null && isRefresh) {
            refreshLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
        }
        pageNum = 1;

        // Without lock-folder support the file-type switch stays hidden and every reload uses
        // lockType 2.
        if (!isSupportLockFile){
            ll_video_playback_wenjian.setVisibility(View.GONE);
            lockType = 2;
        }

        requestPageData(pageSize, pageNum ,lockType,cannel);
        // lastDay is cleared after the request is issued; this relies on the response arriving
        // after the method returns, so that the reloaded page 1 starts with a header.
        lastDay = "";
    }

    /**
     * 播放视频
     *
     * @param position
     */
    private void playVideo(int position) {
        // Stops any current playback before reusing the single player.
        if (mVideoView.isPlaying()) {
            stopPlay();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // findViewByPosition returns null for rows that are not laid out, so position must be a
        // row currently on screen.
        FrameLayout frameLayout = layoutManager.findViewByPosition(position).findViewById(R.id.fl_videoview_layout);
        // A View can have only one parent, so the frame of another row is emptied and hidden
        // before the player is added here.
        if (mVideoView.getParent() != null && mVideoView.getParent() != frameLayout) {
            ViewGroup holder = (ViewGroup) mVideoView.getParent();
            holder.removeAllViews();
            holder.setVisibility(View.GONE);
        }
        // Loads the file's thumbnail into the player while the stream starts.
        GlideUtil.getInstance().showImageView(mVideoView.thumbImageView, mAdapter.getItem(position).t.getThumbUrl());
        frameLayout.setVisibility(View.VISIBLE);
        layoutManager.findViewByPosition(position);
        frameLayout.addView(mVideoView);
        mVideoView.setVideoPath(mAdapter.getItem(position).t.getLiveUrl());
        mVideoView.Play();
        // Recorded for the scroll listener and for moving the player back after leaving landscape.
        mPlayingPosition = position;
    }


    /**
     * Stops and releases the player, then empties and hides its host frame; when the player has no
     * parent only the player calls run.
     */
    private void stopPlay() {
        mVideoView.stopPlayback();
        mVideoView.release(true);
        mVideoView.stopBackgroundPlay();
        ViewGroup holder = (ViewGroup) mVideoView.getParent();
        if (holder != null) {
            holder.removeAllViews();
            holder.setVisibility(View.GONE);

        }
    }
    /**
     * Activity-level frame that hosts the player while in landscape.
     */
    private FrameLayout fullScreenLayout;

    /**
     * Hides the system bars in immersive mode and requests landscape; moving the player into
     * fullScreenLayout happens in onConfigurationChanged once the new orientation is reported.
     */
    @Override
    public void onExpend() {
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        fullScreenLayout.setSystemUiVisibility(uiOptions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }

    /**
     * Restores layout-only flags and requests portrait; onConfigurationChanged moves the player
     * back into its row.
     */
    @Override
    public void onShrik() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        fullScreenLayout.setSystemUiVisibility(uiOptions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setShowNaviBar(false);
            // Detaches the player from its row frame and attaches it to fullScreenLayout.
            ViewGroup holder = (ViewGroup) mVideoView.getParent();
            holder.removeView(mVideoView);
            fullScreenLayout.addView(mVideoView);
            fullScreenLayout.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The frame height is the display height minus the status bar; for example a 1080 px
            // tall landscape display with a 63 px status bar gives 1017. If the dimen is not found
            // the id is 0 and nothing is subtracted.
            int statusBarHeight = 0;
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            ViewGroup.LayoutParams layoutParams = fullScreenLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = dm.heightPixels - statusBarHeight;
            mVideoView.setFullScreen(true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setShowNaviBar(true);
            // Moves the player from the full-screen frame back into the frame of the row at
            // mPlayingPosition, which must still be laid out.
            FrameLayout frameLayout = findViewById(R.id.fl_videoview_full_screen_layout);
            frameLayout.removeView(mVideoView);
            FrameLayout frameLayout1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(mPlayingPosition).findViewById(R.id.fl_videoview_layout);
            frameLayout1.addView(mVideoView);
            frameLayout.setVisibility(View.GONE);
            mVideoView.setFullScreen(false);
            LogUtil.d("width" + mVideoView.getWidth() + "    height" + mVideoView.getHeight());
        }
    }

    @Override
    public void onBackPressed() {
        // Back while full screen returns to portrait instead of leaving the activity.
        if (mVideoView != null && mVideoView.isFullScreen()) {
            onShrik();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The lockType and cannel parameters shadow the fields of the same names; the device address,
     * port and IMEI come from vehicle.
     */
    public void requestPageData(int pagesize,int pagenum,int lockType,int cannel) {
          ApiClient.getDeviceLocalDir(vehicle.getWifiHotPotLocalIP(), vehicle.getLocalHttpPort(), vehicle.getDeviceIMEI(),cannel,pagenum,pagesize,lockType, new BaseListener() {
            @Override
            public void onNoNetWork() {
                // Each failure path stops the spinner and goes through onListGetFailed, which also
                // rolls back a failed load-more page.
                onListGetFailed("网络异常");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReqStart() {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                error.printStackTrace();
                if (error.networkResponse != null) {
                    int code = error.networkResponse.statusCode;
                    LogUtil.d("statusCode", code + "");
                } else {
                    // A NoConnectionError without a response gets its own toast and passes null to
                    // onListGetFailed, so no second message is shown.
                    if (error instanceof NoConnectionError) {
                        toast("设备连接失败, 请重新选择设备");
                    }
                }
                onListGetFailed(error instanceof NoConnectionError ? null : "请求失败，请重试！");
            }

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d(response.toString());
                try {
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // turns that into a plain VolleyError, which takes the generic message path.
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    // Error codes 0 and 504 are both parsed as a page; with no result object
                    // nothing is passed on and only the spinner is stopped.
                    if (error == 0 || error == 504) {
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            VideoPlayback videoPlayback = JSON.parseObject(response.optJSONObject("result").toString(), VideoPlayback.class);
                            castToSectionData(videoPlayback);
                        }
                    }else{
                        // For any other code, page 1 clears the list so rows from the previous
                        // filter do not remain; on later pages the loaded rows stay.
                        if (pagenum==1){
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        onListGetFailed(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }


    private PopListMenu popListMenu;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VideoPlayBackAdapter mAdapter;
    private VehicleBean vehicle;
    /**
     * Camera chosen from the dropdown; null stands for the first entry and makes getChannel return
     * -1.
     */
    private VehicleBean.CameraInfo mCurrentCamera;
    /**
     * Set by the tab taps and by localFileModify; onListGetSuccess reads it to replace the list
     * instead of appending, and clears it in that branch.
     */
    private boolean isClick = false;

    public void onListGetSuccess(List<SectionEntity<VideoPlayback.IndexsBean>> items) {
        // Replaces the data while the refresh spinner is showing or when either feature is turned
        // off; tab taps do not show the spinner, so isClick separates them from a real load-more.
        if (refreshLayout.isRefreshing() || !isLoadMore || !isRefresh) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(items);
        } else {
            // 当点击车内车前改变状态时采取全新加载新的数据
            if (isClick) {
                isClick = false;
                refreshLayout.setRefreshing(false);
                mAdapter.setNewData(items);
            } else {
                // Appends a page; for example 7 files plus 2 headers gives 7 < 10 and ends
                // load-more, while 10 files marks the page complete so another can be requested.
                mAdapter.addData(items);
                // items includes the date headers as well as the files, so only the files are
                // counted against pageSize.
                if (countFiles(items) < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                refreshLayout.setRefreshing(false);
            }
        }
        // Turns load-more back on after initView or onRefresh disabled it.
        mAdapter.setEnableLoadMore(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Counts entries that are not date headers.
     */
    private int countFiles(List<SectionEntity<VideoPlayback.IndexsBean>> items) {
        int count = 0;
        for (SectionEntity<VideoPlayback.IndexsBean> item : items) {
            if (!item.isHeader) {
                count++;
            }
        }
        return count;
    }

    /**
     * Runs after 500 ms on the refresh view; a null or empty msg shows no toast. If a load-more
     * was pending, pageNum is rolled back, e.g. a failed page 3 sets it to 2 so the next load-more
     * asks for page 3 again.
     */
    public void onListGetFailed(final String msg) {
        refreshLayout.postDelayed(() -> {
            if (!BaseTextUtils.isNull(msg)) {
                toast(msg);
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreFail();
                pageNum--;
            }
            hideLoading();
            mAdapter.setEnableLoadMore(true);
        }, 500);
    }

    /**
     * Camera side sent with every request: 0 by default and on the cheqian tab, 1 on the chenei
     * tab.
     */
    private int cannel = 0;
    /**
     * Builds one flat list of header and file entries, in the order the device returned the files,
     * for the sectioned adapter.
     */
    private void castToSectionData(VideoPlayback videoPlayback) {
        List<VideoPlayback.IndexsBean> indexs = videoPlayback.getIndexs();
        List<SectionEntity<VideoPlayback.IndexsBean>> list = new ArrayList<>();
        for (VideoPlayback.IndexsBean indexsBean : indexs) {
            // Takes the first 10 characters of a "yyyy-MM-dd HH:mm:ss" time, the date: "2019-03-08
            // 11:44:46" gives "2019-03-08". A new date header starts whenever the date changes
            // from the previous entry.
            String day = indexsBean.getFileModifyTime().substring(0, 10);
            // Compared with lastDay rather than with a per-page value, so a page whose first file
            // shares the previous page's last date adds no header.
            if (!day.equals(lastDay)) {
                lastDay = day;
                String dateStr = null;
                try {
                     // The header text uses the "yyyy年MM月dd日" pattern; if parsing fails the header
                     // is added with a null title.
                     dateStr = TimeUtils.strToStr(indexsBean.getFileModifyTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The trailing {} creates an anonymous subclass, which is needed because
                // SectionEntity is abstract.
                list.add(new SectionEntity<VideoPlayback.IndexsBean>(true, dateStr) {});
            }
            list.add(new SectionEntity<VideoPlayback.IndexsBean>(indexsBean) {
            });
        }
        // Passed on even when empty, so an empty page still replaces the list or ends load-more.
        onListGetSuccess(list);
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            // Pre-increment stores the new page in pageNum before the call; onListGetFailed undoes
            // it if the request fails.
            requestPageData(pageSize, ++pageNum ,lockType,cannel);
        }
    }

    /**
     * Returns -1 when no camera is chosen, otherwise the chosen camera's channel.
     */
    public int getChannel() {
        if (mCurrentCamera == null) {
            return -1;
        } else {
            return mCurrentCamera.getChannel();
        }
    }
    private ImageView iv_video_playback_back; //返回
    private LinearLayout ll_video_playback_chenei;//车内
    private LinearLayout ll_video_playback_cheqian;//车前
    private LinearLayout ll_video_playback_wenjian;//文件状态的布局
    private TextView tv_video_playback_lock;//加锁文件
    private TextView tv_video_playback_ordinary;//普通文件
    private TextView tv_video_playback_chenei;//车内
    private TextView tv_video_playback_cheqian;//车前
    private TextView tv_video_playback_chenei_xian;//车内下的线
    private TextView tv_video_playback_cheqian_xian;//车前下的线
    /**
     * Set to false only in initData; every later reload then forces lockType 2 and keeps the
     * file-type switch hidden.
     */
    private boolean isSupportLockFile = true;//默认支持

    /**
     * Sent unchanged to getDeviceLocalDir: 1 by default and on the lock tab, 0 on the ordinary
     * tab, 2 when lock folders are not supported.
     */
    private int lockType = 1;

    /**
     * Each tab updates the filter fields, resets pageNum and lastDay, sets isClick, requests page
     * 1 and then updates the highlight colours.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_video_playback_back:
                finish();
                break;
            case R.id.ll_video_playback_chenei:    //车内
                // Switching camera also resets lockType to 1 (or 2) and restyles the file-type
                // buttons to show the lock tab as selected.
                cannel = 1;
                if (!isSupportLockFile){
                    //不支持隐藏普通文件的多选
                    ll_video_playback_wenjian.setVisibility(View.GONE);
                    lockType = 2;
                }else{
                    lockType = 1;
                }
                //设置车内选中状态
                isClick = true;
                pageNum = 1;
                lastDay = "";
                requestPageData(pageSize, 1,lockType,cannel);
                tv_video_playback_chenei_xian.setVisibility(View.VISIBLE);
                tv_video_playback_cheqian_xian.setVisibility(View.GONE);
                tv_video_playback_cheqian.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_che_color));
                tv_video_playback_chenei.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_select_che_color));
                tv_video_playback_lock.setBackgroundColor(ContextCompat.getColor(mContext,R.color.video_playback_background_color));
                tv_video_playback_lock.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_video_playback_ordinary.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_wenjian_color));
                tv_video_playback_ordinary.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                break;
            case R.id.ll_video_playback_cheqian:   //车前
                if (!isSupportLockFile){
                    //不支持隐藏普通文件的多选
                    ll_video_playback_wenjian.setVisibility(View.GONE);
                    lockType = 2;
                }else{
                    lockType = 1;
                }
                cannel = 0;
                //设置车前选中状态
                isClick = true;
                pageNum = 1;
                lastDay = "";
                // Passes a literal 0, the same value just stored in cannel.
                requestPageData(pageSize, 1 ,lockType,0);
                tv_video_playback_chenei_xian.setVisibility(View.GONE);
                tv_video_playback_cheqian_xian.setVisibility(View.VISIBLE);
                tv_video_playback_cheqian.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_select_che_color));
                tv_video_playback_chenei.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_che_color));
                tv_video_playback_lock.setBackgroundColor(ContextCompat.getColor(mContext,R.color.video_playback_background_color));
                tv_video_playback_lock.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_video_playback_ordinary.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_wenjian_color));
                tv_video_playback_ordinary.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                break;

            case R.id.tv_video_playback_lock:     //加锁文件
                // Keeps the current cannel and only changes the file type.
                lockType = 1;
                isClick = true;
                pageNum = 1;
                lastDay = "";
                requestPageData(pageSize, 1 ,1,cannel);
                tv_video_playback_lock.setBackgroundColor(ContextCompat.getColor(mContext,R.color.video_playback_background_color));
                tv_video_playback_ordinary.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                tv_video_playback_lock.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_video_playback_ordinary.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_wenjian_color));
                break;

            case R.id.tv_video_playback_ordinary: //普通文件
                // Ordinary files use lockType 0 with the current cannel.
                lockType = 0;
                isClick = true;
                pageNum = 1;
                lastDay = "";
                requestPageData(pageSize, 1,0,cannel);
                tv_video_playback_lock.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                tv_video_playback_ordinary.setBackgroundColor(ContextCompat.getColor(mContext,R.color.video_playback_background_color));
                tv_video_playback_lock.setTextColor(ContextCompat.getColor(mContext,R.color.video_playback_noselect_wenjian_color));
                tv_video_playback_ordinary.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                break;
        }
    }
}
