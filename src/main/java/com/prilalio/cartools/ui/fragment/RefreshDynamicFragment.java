/*
 * Shows a paged, pull-to-refresh list of square video posts and handles likes, comments, shares,
 * play counts and collect toggles on its rows. A weak-referenced AsyncTask first fills mDataInfos
 * from the SquareInfoDao cache for mOrderType, then calls firstRequest to fetch the first server
 * page; later pages are loaded through the footer. The shared mReqType field records which list
 * request is in flight, and SquareListListener reads it to decide whether to replace or append
 * rows and how to roll OFFSET back on failure. EventBus messages from the detail screen keep
 * comments, likes, play counts and deletions in step with the rows shown here.
 */
package com.prilalio.cartools.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.RecyclerDialogFragment;
import com.prilalio.cartools.MGBaseLibrary.StringAdapter;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.sharesdk.tools.SquareShareVideoTools;
import com.prilalio.cartools.database.dao.SquareInfoDao;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.activity.DynamicActivity;
import com.prilalio.cartools.ui.activity.SquareDetailsActivity;
import com.prilalio.cartools.ui.adapter.FragmentSquareAdapter;
import com.prilalio.cartools.ui.adapter.FragmentSquareOtherAdapter;
import com.prilalio.cartools.ui.widget.EmptyView;
import com.prilalio.cartools.ui.widget.FooterView;
import com.prilalio.cartools.ui.widget.MGCommentInputModelRelativeLayout;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.ui.widget.SoftInputLinearLayout;
import com.prilalio.cartools.util.AsyncTaskUtil;
import com.prilalio.cartools.util.BarUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.ShareVideoInfo;
import com.prilalio.libnet.model.SquareInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of the list, footer, adapter, comment input, share dialog and root
 * layout that initView registers, so all of them act on the one mDataInfos list.
 */
public class RefreshDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FooterView.OnFooterViewRefreshListener,
        AbsListView.OnScrollListener, ViewPagerChangedListener,
        AdapterView.OnItemClickListener, FragmentSquareOtherAdapter.OnSquareAdapterListener,
        MGCommentInputModelRelativeLayout.OnCommentInputListener,
        ShareDialog.ShareDialogClickListener,
        SoftInputLinearLayout.OnSoftInputShowListener {
    private static final String TAG = "RefreshDynamicFragment";
    private ListView mListView;
    private List<SquareInfo> mDataInfos;
    private FragmentSquareOtherAdapter mAdapter;
    private AsyncTask<Void, Void, List<SquareInfo>> mAsyncTask;
    private MGProgressDialog mProgressDialog;
    /**
     * Which list request is in flight: -1 none, 0 the first request after the cache loads, 1
     * pull-to-refresh, 2 load more. It returns to -1 once a response or failure is handled, and
     * while it is not -1 the methods onRefresh and firstRequest and the scroll-triggered footer
     * refresh do nothing.
     */
    private int mReqType = -1;
    /**
     * Page index sent with each list request. The initial 1 is never sent, because the first
     * request resets it to 0. Load more adds one, and a failed or empty load more takes that step
     * back.
     */
    private int OFFSET = 1;
    /**
     * Rows per page asked of the server.
     */
    private static final int LIMIT = 10;
    /**
     * Order type sent to the server and used as the cache key in SquareInfoDao, so each fragment
     * reads and replaces only its own order's cached rows.
     */
    private int mOrderType = 0;
    /**
     * This fragment's page in the ViewPager, compared in onViewPagerChangedListener.
     */
    private int mPosition;

    private SquareListListener mSquareListListener;
    private ZanListener mZanListener;
    private CommentListener mCommentListener;

    private PrilaLioSwipeRefreshLayout mSwipeRefreshLayout;

    /***
     * 加载更多布局
     */
    private FooterView mFooterView;
    private EmptyView mEmptyView;

    private ShareDialog mShareDialog;
    /**
     * Row chosen in onShare, read back when the dialog reports the chosen target.
     */
    private int mSharePosition;

    private InputMethodManager mIMM;
    private MGCommentInputModelRelativeLayout mCommentInputModel;

    /**
     * Local keyboard flag, flipped in onCommentReply and cleared in onHideSoftInput; it is not
     * read from the system.
     */
    private boolean mIsSoftInputShow;
    /**
     * Screen Y where the bottom of the tapped comment view should land, just above the input bar;
     * stays 0 until a keyboard height is known.
     */
    private int mInputViewY;
    private boolean isrefresh=true;  //是否使用下拉刷新布局
    /**
     * Comment target and tapped view from the last onCommentReply, kept so onSoftHeigth can
     * reposition the list once the keyboard height arrives.
     */
    private SquareInfo.CommentTempInfo mCurrentCommentTempInfo;
    private View mCurrentCommentView;
    /**
     * When true, the share dialog also offers sharing to the square; only the factory that takes a
     * userid turns it on.
     */
    private boolean isShowShareToSquare=false;
    /**
     * 0 loads the general square list; any other value loads that user's list through
     * getOtherSquareList.
     */
    private int userid;

    /**
     * Creates a fragment for a pager position and order type; isrefresh and userid keep their
     * field defaults of true and 0.
     */
    public static RefreshDynamicFragment getInstance(int position, int ordertype) {
        RefreshDynamicFragment fragment = new RefreshDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("ordertype", ordertype);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores isrefresh both in the arguments, which survive fragment re-creation, and on the
     * field, which is also the default used when reading them back.
     */
    public static RefreshDynamicFragment getInstance(int position, int ordertype,boolean isrefresh) {
        RefreshDynamicFragment fragment = new RefreshDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("ordertype", ordertype);
        bundle.putBoolean("isrefresh", isrefresh);
        fragment.isrefresh=isrefresh;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant for one user's posts: besides isrefresh and userid, it always turns on the
     * share-to-square entry.
     */
    public static RefreshDynamicFragment getInstance(int position, int ordertype,boolean isrefresh, int userid) {
        RefreshDynamicFragment fragment = new RefreshDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("ordertype", ordertype);
        bundle.putBoolean("isrefresh", isrefresh);
        bundle.putInt("userid", userid);
        bundle.putBoolean("isShowShareToSquare", true);
        fragment.isrefresh=isrefresh;
        fragment.setArguments(bundle);
        fragment.userid=userid;
        fragment.isShowShareToSquare=true;
        return fragment;
    }

    /**
     * Reads arguments using the current field values as defaults, so a fragment from a shorter
     * factory keeps isrefresh true, userid 0 and no square share. EventBus registration here is
     * paired with the unregister in onDestroy.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mPosition = getArguments().getInt("position");
        mOrderType = getArguments().getInt("ordertype");
        isrefresh = getArguments().getBoolean("isrefresh", isrefresh);
        userid = getArguments().getInt("userid", userid);
        isShowShareToSquare = getArguments().getBoolean("isShowShareToSquare", isShowShareToSquare);
        EventBus.getDefault().register(this);
    }

    /**
     * lazyLoadData starts the cache read, and that read's completion triggers the first network
     * request.
     */
    @Override
    protected void initData() {
        super.initData();
        executeLazyLoadData();
        lazyLoadData();
    }

    /**
     * Only the refresh layout is searched for R.id.swiprefresh in initView. With the plain layout
     * mSwipeRefreshLayout stays null, which is why later code checks it before each use.
     */
    @Override
    protected int getLayoutId() {
        if (getArguments().getBoolean("isrefresh", isrefresh)) {
            return R.layout.fragment_dynamic_refresh;
        } else {
            return R.layout.fragment_dynamic;
        }
    }

    /**
     * Wires the views, adapter and listeners. Both footers are added before setAdapter, so the
     * list holds two extra rows after the data, and those rows come back with id -1 in
     * onItemClick.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mProgressDialog = new MGProgressDialog(requireContext());
        mDataInfos = new ArrayList<>();
        if (isrefresh) {
            mSwipeRefreshLayout = (PrilaLioSwipeRefreshLayout) mContentView.findViewById(R.id.swiprefresh);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        SoftInputLinearLayout rootview = (SoftInputLinearLayout) mContentView.findViewById(R.id.ll_root);
        rootview.setOnSoftInputShowListener(this);
        mFooterView = (FooterView) LayoutInflater.from(getActivity()).inflate(R.layout.footerview_layout, null);
        mFooterView.setOnFooterViewRefreshListener(this);
        mEmptyView = (EmptyView) mContentView.findViewById(R.id.empty);
        mEmptyView.setImageResource(R.drawable.ic_event_emptyview);
        mListView = (ListView) mContentView.findViewById(R.id.listview);
        mListView.addFooterView(mFooterView);
        mListView.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.blank_layout2, null));
        mAdapter = new FragmentSquareOtherAdapter(getActivity(), this, mListView, mDataInfos);
        mAdapter.setOnCommentReplyListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnScrollListener(this);
        // mSwipeRefreshLayout is null here when isrefresh is false, and it is passed on as is.
        mEmptyView.setListViewAndSwipeRefreshLayout(mListView, mSwipeRefreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setListViewAndSwipeRefreshLayout(mListView);
        }
        mListView.setOnItemClickListener(this);
        mFooterView.reSet();
        mCommentInputModel = (MGCommentInputModelRelativeLayout) mContentView.findViewById(R.id.rl_submit_modle);
        mCommentInputModel.setOnCommentInputListener(this);
        mShareDialog=new ShareDialog(requireActivity());
        if(isShowShareToSquare){
            mShareDialog.showSquareShare();
        }
        mShareDialog.setSharePopupClickListener(this);
        mIMM = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mSquareListListener = new SquareListListener();
        mCommentListener = new CommentListener();
        mZanListener = new ZanListener();
        // The back-to-top button smoothly scrolls to the first row.
        mContentView.findViewById(R.id.backtop).setOnClickListener(view -> {
            mListView.smoothScrollToPosition(0);
        });
        // Uses the keyboard height saved in preferences under that key. With the default of 0,
        // mInputViewY stays 0 until onSoftHeigth reports a height.
        countListViewHeightOnSoftInputShow(SPUtils.getInt("peference_softinput_height", 0));
    }

    /**
     * Each call starts a new cache read; only the latest task is kept for cancelling in
     * onDestroyView.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mAsyncTask = new MyAsyncTask(this).execute();

    }

    @Override
    public void onDestroyView() {
        // Stops the pending cache read before the views are torn down.
        AsyncTaskUtil.cancelAsyncTask(mAsyncTask);
        super.onDestroyView();
    }

    /**
     * Static, and holds the fragment only through a weak reference, so a pending task does not
     * keep the fragment alive.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, List<SquareInfo>> {
        private WeakReference<RefreshDynamicFragment> mReference;

        public MyAsyncTask(RefreshDynamicFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        protected List<SquareInfo> doInBackground(Void... params) {
            RefreshDynamicFragment fragment = mReference.get();
            if (fragment == null || fragment.isDetached()) {
                return null;
            }
            // Runs off the main thread and reads the cached rows for this fragment's order type.
            return SquareInfoDao.getInstance().queryAll(fragment.mOrderType);
        }

        @Override
        protected void onPostExecute(List<SquareInfo> squareInfos) {
            RefreshDynamicFragment fragment = mReference.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            // The cached rows replace whatever the list held, rather than being appended.
            fragment.mDataInfos.clear();

            // Gives each row an ArrayList copy of its comment list, because later code inserts new
            // comments at index 0 of getCommentArrayList.
            for (int i = 0; i < squareInfos.size(); i++) {
                SquareInfo temp = squareInfos.get(i);
                temp.setCommentArrayList(new ArrayList<SquareInfo.Comment>(temp.getCommentlist()));
            }

            fragment.mDataInfos.addAll(squareInfos);
            fragment.mFooterView.refreshSuccess(true);
            fragment.mAdapter.notifyDataSetChanged();
            // The network load starts only after the cached rows are on screen.
            fragment.firstRequest();
        }
    }

    /**
     * Example: a 1920 px screen, an 800 px keyboard, a 60 px status bar, 50 dp at density 3 (150
     * px) and a 168 px action bar give 1920-800-60-150-168 = 742. A height of 0 is treated as
     * unknown and leaves the old value.
     */
    private void countListViewHeightOnSoftInputShow(int softinputheight) {
        if (softinputheight == 0) {
            return;
        }
        mInputViewY = Tools.getScreenHeight(mContext) - softinputheight - BarUtils.getStatusBarHeight(mContext) - Tools.dip2px(mContext, 50f) - mContext.getResources().getDimensionPixelOffset(R.dimen.custom_actionbar_height);
    }

    /**
     * 首次请求数据
     */
    private void firstRequest() {
        // Acts only when no request is in flight, so a second call, for example from the refresh
        // event, does nothing.
        if (mReqType == -1) {
            mReqType = 0;
            // onRefresh sees mReqType already at 0 and returns without sending anything; the
            // single request is the executeRequest call below.
            onRefresh();
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.autoRefresh();
            executeRequest();

        }
    }

    /**
     * 发送请求任务
     */
    @SuppressWarnings("ConstantConditions")
    protected void executeRequest() {
        // The first request and pull refresh both restart from page 0, while load more moves to
        // the next page. Any other value leaves OFFSET unchanged.
        if (mReqType == 0 || mReqType == 1) {
            OFFSET = 0;
        } else if (mReqType == 2) {
            OFFSET++;
        }
        // A userid of 0 selects the general list; otherwise that user's list is fetched. Both
        // paths report to the one shared SquareListListener.
        int inputuserid = userid;
        if (inputuserid == 0) {
            ApiClient.getSquareList(OFFSET, LIMIT, mOrderType, mSquareListListener);
        } else {
            ApiClient.getOtherSquareList(inputuserid, OFFSET, LIMIT, mOrderType, mSquareListListener);
        }

    }

    /**
     * Ignored while any list request is in flight, so a pull during a load more does not start a
     * second request.
     */
    @Override
    public void onRefresh() {
        if (mReqType == -1) {
            mReqType = 1;
            executeRequest();
        }
    }

    /**
     * Calls forbiddenSlide(true) on the refresh layout. The matching forbiddenSlide(false) comes
     * in the load-more branches of onResponse and requestFailed.
     */
    @Override
    public void onFooterViewRefresh() {
        mReqType = 2;
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.forbiddenSlide(true);
        executeRequest();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // When scrolling stops with the last row (the blank footer) in view and nothing is
        // loading, the footer's refresh is started.
        if (scrollState == SCROLL_STATE_IDLE) {
            // 处理 foot 刷新
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && mReqType == -1) {
                mFooterView.refresh();
            }
            adjustVideoViewStatus();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        adjustVideoViewStatus();
    }

    /**
     * 调整视频播放
     */
    private void adjustVideoViewStatus() {
        // Runs on every scroll callback; the adapter is null only before initView.
        if (mAdapter == null) {
            return;
        }

        int firstPosition = mListView.getFirstVisiblePosition();
        int lastPosition = mListView.getLastVisiblePosition();
        // Stops the playing video once its row is outside the first-to-last visible positions.
        if (mAdapter.getCurrentPosition() < firstPosition || mAdapter.getCurrentPosition() > lastPosition) {
            mAdapter.stopVideoView();
        }
    }

    @Override
    public void onViewPagerChangedListener(int position) {
        // Another pager page became current, so video stops and the keyboard closes.
        if (position != mPosition) {
            if (mAdapter != null) {
                mAdapter.stopVideoView();
            }
            hideSoftInput();
        }
    }

    @Override
    public void onPause() {
        mAdapter.stopVideoView();
        super.onPause();
    }

    /**
     * List position of the last tapped row. It is kept until the next onResume so a delete event
     * from the detail screen can remove that row.
     */
    private int itemClick = -1;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer rows report id -1 and open nothing.
        if (id == -1) {
            return;
        }
        // A tap while the keyboard is open only closes the keyboard.
        if (hideSoftInput()) {
            return;
        }
        itemClick = position;
        // The row is looked up by id, not by position.
        SquareInfo info = mDataInfos.get((int) id);
        Intent intent = new Intent(mContext, SquareDetailsActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }

    /**
     * 请求
     **/

    private class SquareListListener extends BaseListener {

        /**
         * Returns early when detached from a context; otherwise it rolls back like an error
         * response and also shows the no-network toast.
         */
        @Override
        public void onNoNetWork() {
            if (getContext() == null) {
                return;
            }

            requestFailed();
            ToastUtils.show(getResources().getString(R.string.no_network));
            mReqType = -1;
        }

        /**
         * Undoes the in-flight list request. For the first request or pull refresh it closes the
         * spinners. For load more it takes back the page step: OFFSET 3 became 4 and returns to 3,
         * so the next load more asks for page 4 again.
         */
        public void requestFailed() {
            switch (mReqType) {
                case 0:
                case 1:
                    if (getActivity() != null && getActivity() instanceof DynamicActivity) {
                        ((DynamicActivity) getActivity()).refreshComplete(null);
                    }
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.refreshClose();
                    break;
                case 2:
                    OFFSET--;
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.forbiddenSlide(false);
                    mFooterView.refreshFailed();
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            requestFailed();
            ToastUtils.show(getResources().getString(R.string.req_error));
            // Reset only after requestFailed, which reads mReqType to pick the roll-back.
            mReqType = -1;
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // error 0 carries a page and 1 means no rows; any other value is handled as a
                // failed request.
                int error = jsonObject.getInt("error");
                switch (error) {
                    case 0:
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The value is unused, but a missing total throws and sends the response
                        // down the error path.
                        result.getInt("total");
                        String jsonstr = result.getJSONArray("vediolist").toString();
                        List<SquareInfo> mTempSquareInfoList = JSON.parseArray(jsonstr, SquareInfo.class);
                        // Tags each row with mOrderType, the key that the cache's delete and
                        // queryAll use.
                        for(SquareInfo squareInfo:mTempSquareInfoList){
                            squareInfo.setOrder(mOrderType);
                            squareInfo.copyCollectionToList();
                        }
                        switch (mReqType) {
                            case 0:
                            case 1:

                                if (getActivity() != null && getActivity() instanceof DynamicActivity) {
                                    ((DynamicActivity) getActivity()).refreshComplete(null);
                                }
                                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.refreshClose();
                                // Refresh replaces the rows. The list is emptied here and then
                                // refilled by the append below, because cases 0 and 1 fall through
                                // into case 2.
                                mDataInfos.clear();
                                // 刷新时用新数据替换本地缓存
                                new AsyncTask<List<SquareInfo>, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(List<SquareInfo>... lists) {
                                        // In the background, drops this order's cached rows and
                                        // stores the new first page, which the next cache read
                                        // returns.
                                        SquareInfoDao.getInstance().delete(mOrderType);
                                        List<SquareInfo> mTempList = lists[0];
                                        SquareInfoDao.getInstance().add(mTempList);
                                        return null;
                                    }
                                }.execute(mTempSquareInfoList);

                            case 2:
                                mDataInfos.addAll(mTempSquareInfoList);
                                mFooterView.refreshSuccess(true);
                                mAdapter.notifyDataSetChanged();
                                // After a refresh with more than one row, the list scrolls back to
                                // the top; load more keeps the scroll position.
                                if (mReqType != 2 && mTempSquareInfoList.size() > 1) {
                                    mListView.smoothScrollToPosition(0);
                                }
                                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.forbiddenSlide(false);
                        }

                        mReqType = -1;
                        break;
                    case 1:
                        switch (mReqType) {
                            case 0:
                            case 1:
                                if (getActivity() != null && getActivity() instanceof DynamicActivity) {
                                    ((DynamicActivity) getActivity()).refreshComplete(null);
                                }
                                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.refreshClose();
                                mDataInfos.clear();
                                // A refresh with no rows empties the list and marks the footer as
                                // having no data.
                                mFooterView.setNoData("");
                                mAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                // An empty load more takes back the page step, so a later load
                                // more asks for the same page.
                                OFFSET--;
                                mFooterView.refreshSuccess(false);
                                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.forbiddenSlide(false);
                                break;

                        }
                        mReqType = -1;
                        break;
                    default:
                        onErrorResponse(new VolleyError());
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }

        @Override
        public void onReqStart() {

        }
    }

    /**
     * One shared instance serves all like requests. Each onZan overwrites position, so on success
     * the row updated is the one tapped last.
     */
    private class ZanListener extends BaseListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onNoNetWork() {
            if (getContext() == null) {
                return;
            }
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                int error = jsonObject.getInt("error");
                switch (error) {
                    case 0:
                        mProgressDialog.dismiss();
                        // On success the adapter updates the row at the position set before the
                        // request.
                        mAdapter.updateZan(position);
                        break;
                    case 1:
                    default:
                        onErrorResponse(new VolleyError());
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }

        @Override
        public void onReqStart() {

        }
    }

    /**
     * Shared listener for comment submissions; onCommentSubmit sets the target before each
     * request.
     */
    private class CommentListener extends BaseListener {
        private SquareInfo.CommentTempInfo mCommentTempInfo;

        public void setCommentTempInfo(SquareInfo.CommentTempInfo commentTempInfo) {
            mCommentTempInfo = commentTempInfo;
        }

        @Override
        public void onNoNetWork() {
            if (getContext() == null) {
                return;
            }
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                LogUtil.d(TAG, jsonObject.toString());
                int error = jsonObject.getInt("error");
                switch (error) {
                    case 0:

                        // The server returns the new comment's id. The comment is built from that
                        // id, the temp info and the current user's name, id and avatar.
                        int commentid = jsonObject.getInt("result");
                        SquareInfo.Comment comment = new SquareInfo.Comment(commentid, mCommentTempInfo, GlobalUserInfo.getUserInfo().getUsername(),
                                GlobalUserInfo.getUserInfo().getUserid(), GlobalUserInfo.getUserInfo().getAvatar());
                        // The row is taken by the position saved in the temp info when the reply
                        // began.
                        SquareInfo squareInfo = mDataInfos.get(mCommentTempInfo.getPosition());
                        if (squareInfo.getCommentArrayList() == null) {
                            squareInfo.setCommentArrayList(new ArrayList<SquareInfo.Comment>());
                        }

                        // The newest comment goes first.
                        squareInfo.getCommentArrayList().add(0, comment);
                        mProgressDialog.dismiss();
                        ToastUtils.show(getResources().getString(R.string.comment_square_success));
                        mAdapter.updateComment(mCommentTempInfo.getPosition());
                        // Broadcasts the comment for other screens. This fragment also receives it
                        // in onEvent, where the matching comment id stops a second insert.
                        EventBus.getDefault().post(new MessageEvent("event_message_square_detail_comment_success", new SquareInfo.SquareDetailCommentTempInfo(mCommentTempInfo.getVedioid(), comment)));
                        break;
                    case 1:
                    default:
                        onErrorResponse(new VolleyError());
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }

        @Override
        public void onReqStart() {
            // The progress dialog opens when the request starts and is dismissed on every outcome
            // handled above.
            mProgressDialog.show();
            mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput();
        itemClick = -1;
    }

    /**
     * Returns the comment input's result, or false before initView. onItemClick ignores the tap
     * when this is true.
     */
    public boolean hideSoftInput() {
        if (mCommentInputModel != null) {
            return mCommentInputModel.hideSoftInput();
        }
        return false;
    }

    /**
     * Requires a login. Each call flips mIsSoftInputShow and toggles the keyboard. The list is
     * moved only when the flag is now true and mInputViewY is known; otherwise onSoftHeigth moves
     * it once the height is measured.
     */
    @Override
    public void onCommentReply(SquareInfo.CommentTempInfo commentTempInfo, View view) {
        if (!GlobalUserInfo.islogin(getActivity())) {
            return;
        }

        mCommentInputModel.showSoftInput(commentTempInfo);
        mIsSoftInputShow = !mIsSoftInputShow;
        mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mCurrentCommentTempInfo = commentTempInfo;
        mCurrentCommentView = view;
        if (mIsSoftInputShow && mInputViewY != 0) {
            Log.v("addGlobalLayoutListener", "onCommentReply");
            selectCommentItem(commentTempInfo, view);
        }
    }


    /**
     * Delayed variant: runs the positioning after delaytime milliseconds through the list view's
     * message queue.
     */
    private void selectCommentItem(final SquareInfo.CommentTempInfo commentTempInfo, final View view, long delaytime) {
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectCommentItem(commentTempInfo, view);
            }
        }, delaytime);
    }

    /**
     * 使列表跟随键盘移动
     */
    private void selectCommentItem(SquareInfo.CommentTempInfo commentTempInfo, View view) {
        if (commentTempInfo == null) {
            return;
        }

        int firstPosition = mListView.getFirstVisiblePosition();
        int position = commentTempInfo.getPosition();
        // getChildAt counts only attached rows, so the adapter position is turned into a child
        // index relative to the first visible row.
        position -= firstPosition;
        View itemView = mListView.getChildAt(position);
        FragmentSquareAdapter.ViewHolder holder = (FragmentSquareAdapter.ViewHolder) itemView.getTag();
        if (holder != null) {
            // offset is the bottom of the tapped view measured from the row's top, summed through
            // the row's bottom module and comment layout. With mInputViewY 742 and offset 500, the
            // row's top goes to 242, which puts the view's bottom right at the input bar.
            float offset = holder.bottommodule.getY() + holder.commentlayout.getY() + view.getY() + view.getMeasuredHeight();
            int offset2 = mInputViewY - (int) offset;
            mListView.setSelectionFromTop(commentTempInfo.getPosition(), offset2);
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }

    @Override
    public void onComment(int position) {

    }

    /**
     * Hides the keyboard using the window token of the focused view, then clears the local flag.
     */
    @Override
    public void onHideSoftInput() {
        mIMM.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
        mIsSoftInputShow = false;
    }

    /**
     * Stores the text on the temp info, so CommentListener can build the comment from it once the
     * server replies.
     */
    @Override
    public void onCommentSubmit(SquareInfo.CommentTempInfo commentTempInfo, String comment) {
        commentTempInfo.setComment(comment);
        mCommentListener.setCommentTempInfo(commentTempInfo);
        ApiClient.commentSquare(commentTempInfo.getVedioid(), commentTempInfo.getReplycommentid(), comment, mCommentListener);
    }

    @Override
    public void onShare(int position) {
        hideSoftInput();
        mSharePosition = position;
        mShareDialog.show();
    }

    /**
     * Type 5 opens the video share screen with the row's video and thumbnail URLs. Every other
     * type goes to SquareShareVideoTools with the type and scene.
     */
    @Override
    public void onShareClick(final int type, final int scene) {
        if (type == 5) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            SquareInfo info = mDataInfos.get(mSharePosition);
            intent.putExtra("info", new ShareVideoInfo(info.getVediourl(), info.getThumurl(), -1));
            startActivity(intent);
        } else {
            SquareShareVideoTools.shareVideo(mDataInfos.get(mSharePosition), getActivity(), type, scene);
        }
    }

    /**
     * Requires a login, then sends the row's current like state along with its video id.
     */
    @Override
    public void onZan(int position) {
        if (!GlobalUserInfo.islogin(getActivity())) {
            return;
        }

        hideSoftInput();
        mZanListener.setPosition(position);
        SquareInfo info = mDataInfos.get(position);
        ApiClient.zanSquare(info.getVedioid(), info.isIsloved(), mZanListener);
    }

    /**
     * Each play request gets its own listener that holds the row position and video id.
     */
    @Override
    public void onPlay(int position) {
        int id = mDataInfos.get(position).getVedioid();
        ApiClient.addPlayNumSquare(id, new RefreshDynamicFragment.PlayNumberAddListener(position, id));
    }

    private class PlayNumberAddListener extends BaseListener {
        private int position, videoid;

        public PlayNumberAddListener(int position, int videoid) {
            this.position = position;
            this.videoid = videoid;
        }

        @Override
        public void onNoNetWork() {
            if (getContext() == null) {
                return;
            }
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // The value is unused; a missing error field throws and skips the update.
                jsonObject.getInt("error");
                // The list may have been refreshed since the request, so the play count is updated
                // only if the same video is still at that position.
                if(position < mDataInfos.size() && mDataInfos.get(position).getVedioid()==videoid){
                    mAdapter.updatePlayNum(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
        }

        @Override
        public void onReqStart() {

        }
    }

    /**
     * Called with the measured keyboard height. It recomputes mInputViewY and repositions the row
     * kept from the last onCommentReply; with no such row the call returns at once.
     */
    @Override
    public void onSoftHeigth(int softHeight) {
        Log.v("addGlobalLayoutListener", "onSoftHeigth");
        countListViewHeightOnSoftInputShow(softHeight);
        selectCommentItem(mCurrentCommentTempInfo, mCurrentCommentView);
    }
    /**
     * Kept so that a successful toggle can close the menu.
     */
    private RecyclerDialogFragment dialog;
    @Override
    public void showMenu(final int position) {
        // One-item menu: uncollect (type 2) for a stored row, or collect (type 1) otherwise; the
        // chosen type is passed to toggleCollection.
        if (mAdapter.mDataInfos.get(position).isIsStore()) {
            dialog = RecyclerDialogFragment.newInstance(mContext, true).initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("取消收藏")), (adapter, view, position1) -> {
                toggleCollection(position, mAdapter.mDataInfos.get(position).getVedioid(), 2);
            });
        } else {
            dialog = RecyclerDialogFragment.newInstance(mContext, true).initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("收藏")), (adapter, view, position1) -> {
                toggleCollection(position, mAdapter.mDataInfos.get(position).getVedioid(), 1);
            });
        }
        dialog.show(getFragmentManager(), "1");
    }

    @Override
    public void onDestroy() {
        // Releases adapter resources and pairs the EventBus unregister with the register in
        // initBundle.
        mAdapter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On success it flips isStore locally instead of reloading, redraws the list and closes the
     * menu. A failing error code shows the server's reason instead.
     */
    private void toggleCollection(final int position, int id, int type) {
        ApiClient.ToggleFocus(GlobalUserInfo.getUserInfo().getUserid() , id, 2, type, new BaseListener() {
            @Override
            public void onNoNetWork() {
                if (getContext() == null) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                hideLoading();
                try {
                    int error = jsonObject.getInt("error");
                    String reason = jsonObject.getString("reason");
                    if (error == 0) {
                        mAdapter.mDataInfos.get(position).setIsStore(!mAdapter.mDataInfos.get(position).isIsStore());
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    } else {
                        toast(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {

            }
        });
    }

    /**
     * Handles broadcasts from the detail screen and the main pager, each matched by its message
     * string.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("event_message_square_detail_comment_success")) {
            SquareInfo.SquareDetailCommentTempInfo datainfo = (SquareInfo.SquareDetailCommentTempInfo) messageEvent.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                // The first row with the same video id gets the comment, unless a comment with
                // that id is already there, as happens for comments this fragment posted itself.
                if (mDataInfos.get(i).getVedioid() == datainfo.getVodeoid()) {
                    List<SquareInfo.Comment> commentList = mDataInfos.get(i).getCommentArrayList();
                    SquareInfo.Comment comment = datainfo.getComment();
                    if (commentList == null) {
                        ArrayList<SquareInfo.Comment> newList = new ArrayList<>();
                        mDataInfos.get(i).setCommentArrayList(newList);
                        commentList = newList;
                    } else {
                        for (int m = 0; m < commentList.size(); m++) {
                            SquareInfo.Comment comment2 = commentList.get(m);
                            if (comment2.getCommentid() == comment.getCommentid()) {
                                return;
                            }
                        }
                    }

                    commentList.add(0, comment);
                    mAdapter.updateComment(i);
                    break;
                }
            }
        } else if (messageEvent.message.equals("event_message_refresh_main_pagers")) {
            // Starts a request only when none is in flight.
            firstRequest();
        } else if (messageEvent.message.equals("event_message_square_detail_zan_success")) {
            int vedioid = (int) messageEvent.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == vedioid) {
                    // Only the first row with this video id is updated.
                    mAdapter.updateZan(i);
                    break;
                }
            }
        } else if (messageEvent.message.equals("event_message_square_detail_play")) {
            int vedioid = (int) messageEvent.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == vedioid) {
                    mAdapter.updatePlayNum(i);
                    return;
                }
            }
        }
    }
    /**
     * Removes the row tapped last when its post is reported deleted. itemClick is cleared here and
     * in onResume, so only a delete event that arrives before the fragment resumes takes effect.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("delete_square_success") && itemClick != -1) {
            mAdapter.mDataInfos.remove(itemClick);
            mAdapter.notifyDataSetChanged();
            itemClick = -1;
        }
    }

}
