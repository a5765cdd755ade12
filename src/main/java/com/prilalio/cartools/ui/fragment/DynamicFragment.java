/*
 * Shows a paged video-post feed in a ListView and handles each post's actions: play counts, likes,
 * comment replies, sharing and collecting. On lazy load it first fills the list from the
 * SquareInfoDao cache for the current order type, then fetches page 0 from ApiClient. A successful
 * refresh replaces the list and rewrites that cache in the background. mReqType and OFFSET are
 * shared between the request starters and SquareListListener, and mReqType also acts as the guard
 * against overlapping list requests. EventBus messages keep comments, likes and play counts in
 * step with other screens.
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
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.ShareVideoInfo;
import com.prilalio.libnet.model.SquareInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own list, footer, adapter, comment input, share dialog and root
 * layout, so all of these callbacks run on the same fields.
 */
public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FooterView.OnFooterViewRefreshListener, AbsListView.OnScrollListener,
        ViewPagerChangedListener, AdapterView.OnItemClickListener, FragmentSquareOtherAdapter.OnSquareAdapterListener,
        MGCommentInputModelRelativeLayout.OnCommentInputListener, ShareDialog.ShareDialogClickListener,
        SoftInputLinearLayout.OnSoftInputShowListener {

    private static final String TAG = "DynamicFragment";

    /**
     * Backing list shared with the adapter; it is mutated here in place and then the adapter is
     * notified, so the two never diverge.
     */
    private List<SquareInfo> mDataInfos;
    private FragmentSquareOtherAdapter mAdapter;
    private EmptyView mEmptyView;
    private FooterView mFooterView;
    private ListView mListView;
    private MGCommentInputModelRelativeLayout mCommentInputModel;
    private ShareDialog mShareDialog;
    private InputMethodManager mIMM;

    /**
     * Held only so onDestroyView can cancel the cache read or cache rewrite while it is still
     * running.
     */
    private AsyncTask<Void, Void, List<SquareInfo>> mQueryAsyncTask;
    private AsyncTask<List<SquareInfo>, Void, Void> mDeleteAsyncTask;

    /**
     * Page index of this fragment inside its ViewPager, compared in onViewPagerChangedListener to
     * detect that another page was selected.
     */
    private int mPosition;

    private SquareListListener mSquareListListener;
    private CommentListener mCommentListener;
    private ZanListener mZanListener;

    private int mReqType = -1;//-1:无work,0:第一次加载，1：下拉刷新，2：加载更多
    private static final int LIMIT = 10;
    /**
     * Zero-based page index sent with each list request; executeRequest moves it, and the failure
     * and no-more-data paths step it back after a load-more.
     */
    private int OFFSET = 1;

    private int mOrderType = 0;
    private int mSharePosition;
    /**
     * Screen Y where the bottom of the replied-to comment should sit above the keyboard; stays 0
     * until a keyboard height is known, which disables the scroll in onCommentReply.
     */
    private int mInputViewY;
    private boolean mIsSoftInputShow;
    private SquareInfo.CommentTempInfo mCurrentCommentTempInfo;
    private View mCurrentCommentView;
    private PrilaLioSwipeRefreshLayout mSwipeRefreshLayout;
    private boolean isrefresh = true;
    /**
     * 0 requests the general square list; any other value requests that user's list through
     * getOtherSquareList.
     */
    private int userid;
    private boolean isShowShareToSquare = false;

    /**
     * Leaves isrefresh unset, so initBundle falls back to true and the swipe-refresh layout is
     * used.
     */
    public static DynamicFragment getInstance(int position, int ordertype) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle extras = new Bundle();
        extras.putInt("position", position);
        extras.putInt("ordertype", ordertype);
        dynamicFragment.setArguments(extras);
        return dynamicFragment;
    }

    public static DynamicFragment getInstance(int position, int ordertype, boolean isrefresh) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle extras = new Bundle();
        extras.putInt("position", position);
        extras.putInt("ordertype", ordertype);
        extras.putBoolean("isrefresh", isrefresh);
        dynamicFragment.isrefresh = isrefresh;
        dynamicFragment.setArguments(extras);
        return dynamicFragment;
    }

    /**
     * Variant for one user's list; it also always enables the extra share-to-square option in the
     * share dialog.
     */
    public static DynamicFragment getInstance(int position, int ordertype, boolean isrefresh, int userid) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle extras = new Bundle();
        extras.putInt("position", position);
        extras.putInt("ordertype", ordertype);
        extras.putBoolean("isrefresh", isrefresh);
        extras.putInt("userid", userid);
        extras.putBoolean("showsharetosquare", true);
        dynamicFragment.isrefresh = isrefresh;
        dynamicFragment.setArguments(extras);
        dynamicFragment.userid = userid;
        dynamicFragment.isShowShareToSquare = true;
        return dynamicFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mPosition = getArguments().getInt("position");
        mOrderType = getArguments().getInt("ordertype");
        isrefresh = getArguments().getBoolean("isrefresh", true);
        userid = getArguments().getInt("userid", 0);
        isShowShareToSquare = getArguments().getBoolean("showsharetosquare", false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        // The Bundle value wins; the field is only the default when the key is absent.
        if (getArguments().getBoolean("isrefresh", isrefresh)) {
            return R.layout.fragment_dynamic_refresh;
        }
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataInfos = new ArrayList<>();
        // The fragment_dynamic layout is used when isrefresh is false, so mSwipeRefreshLayout
        // stays null in that case.
        if (isrefresh) {
            //SwipeRefresh
            mSwipeRefreshLayout = (PrilaLioSwipeRefreshLayout) mContentView.findViewById(R.id.swiprefresh);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        SoftInputLinearLayout rootLayout = (SoftInputLinearLayout) mContentView.findViewById(R.id.ll_root);
        rootLayout.setOnSoftInputShowListener(this);
        //FooterView
        mFooterView = (FooterView) LayoutInflater.from(getActivity()).inflate(R.layout.footerview_layout, null);
        mFooterView.setOnFooterViewRefreshListener(this);
        //EmptyView
        mEmptyView = (EmptyView) mContentView.findViewById(R.id.empty);
        mEmptyView.setImageResource(R.drawable.ic_event_emptyview);
        //ListView
        mListView = (ListView) mContentView.findViewById(R.id.listview);
        // Both footers are added before setAdapter, which older platform versions require. The
        // second, blank footer makes the last list row a spacer, not the loading footer.
        mListView.addFooterView(mFooterView);
        mListView.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.blank_layout2, null));
        mAdapter = new FragmentSquareOtherAdapter(getActivity(), this, mListView, mDataInfos);
        mAdapter.setOnCommentReplyListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mFooterView.reSet();
        mCommentInputModel = (MGCommentInputModelRelativeLayout) mContentView.findViewById(R.id.rl_submit_modle);
        mCommentInputModel.setOnCommentInputListener(this);
        //ShareDialog
        mShareDialog = new ShareDialog(getActivity());
        if (isShowShareToSquare) {
            mShareDialog.showSquareShare();
        }
        mShareDialog.setSharePopupClickListener(this);
        //InputMethodManager
        mIMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mSquareListListener = new SquareListListener();
        mCommentListener = new CommentListener();
        mZanListener = new ZanListener();
        View backtop = mContentView.findViewById(R.id.backtop);
        backtop.setOnClickListener(view -> {
            mListView.smoothScrollToPosition(0);
        });
        // Keyboard height recorded earlier; 0 means none is stored yet, and then mInputViewY keeps
        // its current value.
        int softInputHeight = SPUtils.getInt("peference_softinput_height", 0);
        countListViewHeightOnSoftInputShow(softInputHeight);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Loads cached rows first; the task's onPostExecute then starts the network request, so
        // the network fetch always follows the cache read.
        mQueryAsyncTask = new SquareDaoQueryTask(this).execute();
    }

    /**
     * Static class with a weak reference, so a running query does not hold a destroyed fragment in
     * memory.
     */
    private static class SquareDaoQueryTask extends AsyncTask<Void, Void, List<SquareInfo>> {

        private WeakReference<DynamicFragment> mReference;

        public SquareDaoQueryTask(DynamicFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        protected List<SquareInfo> doInBackground(Void... voids) {
            DynamicFragment fragment = mReference.get();
            // Returning null here makes onPostExecute skip the cache rows; it still starts the
            // first request if the fragment is present.
            if (fragment == null || fragment.isDetached()) {
                return null;
            }
            return SquareInfoDao.getInstance().queryAll(fragment.mOrderType);
        }

        @Override
        protected void onPostExecute(List<SquareInfo> list) {
            DynamicFragment fragment = mReference.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            if (list != null && !list.isEmpty()) {
                // Cached items go through the same copyCollectionToList step as network items
                // before the adapter sees them.
                for (SquareInfo item : list) item.copyCollectionToList();
                fragment.mDataInfos.addAll(list);
                fragment.mAdapter.notifyDataSetChanged();
            }
            fragment.firstRequest();
        }
    }

    /**
     * Derives the target Y from the keyboard height. Example: screen 1920, keyboard 800, status
     * bar 72, 50dp at density 3 = 150, action bar 144 gives 1920 − 800 − 72 − 150 − 144 = 754.
     */
    private void countListViewHeightOnSoftInputShow(int heightDifference) {
        if (heightDifference == 0) {
            return;
        } else {
            mInputViewY = Tools.getScreenHeight(mContext) - heightDifference
                    - BarUtils.getStatusBarHeight()
                    - Tools.dip2px(mContext, 50)
                    - mContext.getResources().getDimensionPixelOffset(R.dimen.custom_actionbar_height);
        }
    }

    /**
     * Only starts when no request is in flight. With mReqType already set to 0, the onRefresh call
     * does nothing, so executeRequest below sends the one request.
     */
    private void firstRequest() {
        if (mReqType == -1) {
            mReqType = 0;
            onRefresh();
            executeRequest();
        }
    }

    /**
     * Sets OFFSET from mReqType before sending. For example, after a refresh OFFSET is 0, a
     * load-more raises it to 1, and a failed load-more puts it back to 0.
     */
    protected void executeRequest() {
        switch (mReqType) {
            case -1:
                break;
            case 0:
            case 1:
                // First load and pull-to-refresh both restart at page 0, because the response
                // handler replaces the whole list for them.
                OFFSET = 0;
                break;
            case 2:
                OFFSET++;
                break;
        }

        if (userid == 0) {
            ApiClient.getSquareList(OFFSET, LIMIT, mOrderType, mSquareListListener);
        } else {
            ApiClient.getOtherSquareList(userid, OFFSET, LIMIT, mOrderType, mSquareListListener);
        }
    }

    @Override
    public void onRefresh() {
        // Ignores a pull while any request is in flight, so a refresh never races a load-more over
        // OFFSET.
        if (mReqType == -1) {
            mReqType = 1;
            executeRequest();
        }
    }

    @Override
    public void onFooterViewRefresh() {
        // Unlike onRefresh this does not check mReqType; onScrollStateChanged only asks the footer
        // to refresh when mReqType is -1.
        mReqType = 2;
        executeRequest();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Counts include the two footer rows, so this fires when the blank spacer below the
            // loading footer becomes visible.
            if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1) && mReqType == -1) {
                mFooterView.refresh();
            }
            adjustVideoViewStatus();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        adjustVideoViewStatus();
    }

    /**
     * Stops the adapter's playing video once its row has scrolled fully outside the visible range.
     */
    private void adjustVideoViewStatus() {
        if (mAdapter == null) return;
        int firstPosition = mListView.getFirstVisiblePosition();
        int lastPosition = mListView.getLastVisiblePosition();
        if (mAdapter.getCurrentPosition() < firstPosition || mAdapter.getCurrentPosition() > lastPosition) {
            mAdapter.stopVideoView();
        }
    }

    @Override
    public void onViewPagerChangedListener(int position) {
        if (position != mPosition) {
            if (mAdapter != null)
                mAdapter.stopVideoView();

            hideSoftInput();
        }
    }

    @Override
    public void onPause() {
        // Playback is stopped before the fragment leaves the foreground.
        mAdapter.stopVideoView();
        super.onPause();
    }

    private int itemClick = -1;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Footer rows report id -1 through the list's footer wrapper, so taps on them are ignored.
        // For data rows the id is used as the index into mDataInfos.
        if (id == -1) {
            return;
        }
        // A tap that only closes an open keyboard is consumed and does not open the details
        // screen.
        if (hideSoftInput()) {
            return;
        }
        // Remembered so a later "delete_square_success" event can remove the row that was opened.
        itemClick = position;
        SquareInfo item = mDataInfos.get((int) id);
        Intent intent = new Intent(mContext, SquareDetailsActivity.class);
        intent.putExtra("info", item);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput();
        // Clearing here means a delete event only removes the row if it arrives before the
        // fragment resumes.
        itemClick = -1;
    }

    /**
     * 隐藏软件盘，如果已经隐藏了则什么也不干
     *
     * @return 是否真的关闭了
     */
    public boolean hideSoftInput() {
        if (mCommentInputModel != null) {
            return mCommentInputModel.hideSoftInput();
        }
        return false;
    }

    @Override
    public void onComment(int position) {

    }

    @Override
    public void onCommentReply(SquareInfo.CommentTempInfo tempInfo, View view) {
        if (!GlobalUserInfo.islogin(getActivity())) {
            return;
        }
        // mIsSoftInputShow is flipped along with the toggle call, so it tracks the keyboard state
        // this method expects rather than a measured one.
        mCommentInputModel.showSoftInput(tempInfo);
        mIsSoftInputShow = !mIsSoftInputShow;
        mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mCurrentCommentTempInfo = tempInfo;
        mCurrentCommentView = view;

        // If the keyboard height is not known yet, the scroll waits for onSoftHeigth, which uses
        // the tempInfo and view saved just above.
        if (mIsSoftInputShow && mInputViewY != 0) {
            Log.v("addGlobalLayoutListener", "onCommentReply");
            selectCommentItem(tempInfo, view);
        }
    }

    @Override
    public void onShare(int position) {
        hideSoftInput();
        // Saved for onShareClick, which runs later from the dialog callback.
        mSharePosition = position;
        mShareDialog.show();
    }

    @Override
    public void onZan(int position) {
        if (!GlobalUserInfo.islogin(getActivity())) {
            return;
        }
        hideSoftInput();
        // ZanListener is a single shared instance, so the position is set just before each
        // request; the current liked state is sent so the server can apply the change in the right
        // direction.
        mZanListener.setPosition(position);
        SquareInfo item = mDataInfos.get(position);
        ApiClient.zanSquare(item.getVedioid(), item.isIsloved(), mZanListener);
    }

    @Override
    public void onPlay(int position) {
        SquareInfo item = mDataInfos.get(position);
        int vedioid = item.getVedioid();
        // A new listener per call keeps the position and video id of that play, so overlapping
        // play reports do not overwrite each other.
        ApiClient.addPlayNumSquare(vedioid, new PlayNumberAddListener(position, vedioid));
    }

    private RecyclerDialogFragment dialog;

    @Override
    public void showMenu(final int position1) {
        // The menu has one entry: cancel collect when the post is already stored, collect
        // otherwise. The dialog's own item position is ignored, and type 2 or 1 is passed to
        // toggleCollection.
        if (mAdapter.mDataInfos.get(position1).isIsStore()) {
            dialog = RecyclerDialogFragment.newInstance(mContext, true)
                    .initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("取消收藏")), new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            toggleCollection(position1, mAdapter.mDataInfos.get(position1).getVedioid(), 2);

                        }
                    });
        } else {
            dialog = RecyclerDialogFragment.newInstance(mContext, true)
                    .initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Collections.singletonList("收藏")), (adapter, view, position) -> {
                        toggleCollection(position1, mAdapter.mDataInfos.get(position1).getVedioid(), 1);
                    });

        }

        dialog.show(getFragmentManager(), "1");

    }

    private void selectCommentItem(final SquareInfo.CommentTempInfo tempInfo, final View view,
                                   long delayMillis) {
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectCommentItem(tempInfo, view);
            }
        }, delayMillis);
    }

    /**
     * Scrolls the list so the bottom of the replied-to comment view lands at mInputViewY. Example:
     * with mInputViewY 754 and a comment bottom 600 pixels below the row top, the row is placed
     * with its top at 154.
     */
    private void selectCommentItem(SquareInfo.CommentTempInfo tempInfo, View view) {
        if (tempInfo == null) {
            return;
        }
        // getChildAt takes an index among visible children, so the adapter position is made
        // relative to the first visible row.
        int position = tempInfo.getPosition() - mListView.getFirstVisiblePosition();
        View child = mListView.getChildAt(position);
        // the commented item may have been scrolled out of the visible range
        if (child == null) {
            return;
        }
        FragmentSquareAdapter.ViewHolder holder = (FragmentSquareAdapter.ViewHolder) child.getTag();

        if (holder != null) {
            // Sums the offsets of the nested containers down to the reply view's bottom edge,
            // measured from the top of the row.
            int itemCommentY = (int) (holder.bottommodule.getY()
                    + holder.commentlayout.getY() + view.getY()
                    + view.getMeasuredHeight());

            int move = mInputViewY - itemCommentY;
            // Keeps the same row selected and only changes its top offset, so the list moves by
            // exactly the gap between the two Y values.
            mListView.setSelectionFromTop(tempInfo.getPosition(), move);
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }

    @Override
    public void onHideSoftInput() {
        mIMM.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        mIsSoftInputShow = false;
    }

    @Override
    public void onCommentSubmit(SquareInfo.CommentTempInfo tempInfo, String content) {
        // The comment text is stored on tempInfo so CommentListener can build the local Comment
        // from it after the server returns an id.
        tempInfo.setComment(content);
        mCommentListener.setCommentTempInfo(tempInfo);
        ApiClient.commentSquare(tempInfo.getVedioid(), tempInfo.getReplycommentid(),
                content, mCommentListener);
    }

    @Override
    public void onShareClick(int platFormType, int shareType) {
        // Platform type 5 opens VideoShareActivity with the post's video and thumbnail URLs; every
        // other type goes to SquareShareVideoTools.
        if (platFormType == 5) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            SquareInfo item = mDataInfos.get(mSharePosition);
            ShareVideoInfo videoInfo = new ShareVideoInfo(item.getVediourl(), item.getThumurl(), -1);
            intent.putExtra("info", videoInfo);
            startActivity(intent);
        } else {
            SquareShareVideoTools.shareVideo(mDataInfos.get(mSharePosition), getActivity(), platFormType, shareType);
        }
    }

    @Override
    public void onSoftHeigth(int heightDifference) {
        Log.v("addGlobalLayoutListener", "onSoftHeigth");
        countListViewHeightOnSoftInputShow(heightDifference);
        selectCommentItem(mCurrentCommentTempInfo, mCurrentCommentView);
    }

    @Override
    public void onDestroyView() {
        // Cancels both background tasks and unregisters from EventBus, pairing with the
        // registration in initBundle.
        AsyncTaskUtil.cancelAsyncTask(mQueryAsyncTask);
        AsyncTaskUtil.cancelAsyncTask(mDeleteAsyncTask);
        mAdapter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Both this method and onMessageEvent take MessageEvent, so EventBus delivers every such event
     * to both; each one filters by message text.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.message.equals("event_message_square_detail_comment_success")) {
            //评论成功
            SquareInfo.SquareDetailCommentTempInfo commentTempInfoInfo = (SquareInfo.SquareDetailCommentTempInfo) event.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                // The event's comment is added only to the post with the matching video id.
                if (mDataInfos.get(i).getVedioid() == commentTempInfoInfo.getVodeoid()) {
                    List<SquareInfo.Comment> commentList = mDataInfos.get(i).getCommentArrayList();
                    SquareInfo.Comment comment = commentTempInfoInfo.getComment();
                    if (commentList == null) {
                        mDataInfos.get(i).setCommentArrayList(new ArrayList<SquareInfo.Comment>());
                        commentList = mDataInfos.get(i).getCommentArrayList();
                    } else {
                        for (int j = 0; j < commentList.size(); j++) {
                            // CommentListener adds its own new comment locally and then posts this
                            // event, which this fragment also receives; the id match stops the
                            // comment from being added twice. The return ends the whole method.
                            if (commentList.get(j).getCommentid() == comment.getCommentid()) {
                                //不重复添加
                                return;
                            }
                        }
                    }
                    // New comments go to the front of the list, matching the order used in
                    // CommentListener.
                    commentList.add(0, comment);
                    mAdapter.updateComment(i);
                    break;
                }
            }

        } else if (event.message.equals("event_message_refresh_main_pagers")) {
            //刷新全部
            firstRequest();

        } else if (event.message.equals("event_message_square_detail_zan_success")) {
            int videoid = (int) event.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == videoid) {
                    mAdapter.updateZan(i);
                    break;
                }
            }
        } else if (event.message.equals("event_message_square_detail_play")) {
            int videoid = (int) event.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == videoid) {
                    mAdapter.updatePlayNum(i);
                    break;
                }
            }
        }

    }

    /**
     * The third argument to ToggleFocus is always 2 here, and type comes from showMenu. On success
     * the stored flag is flipped locally instead of reloading, and the menu dialog is closed.
     */
    private void toggleCollection(int position, int id, int type) {
        ApiClient.ToggleFocus(GlobalUserInfo.getUserInfo().getUserid(),
                id, 2, type,
                new BaseListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        toast("应用异常");
                        hideLoading();
                    }

                    @Override
                    public void onNoNetWork() {
                        toast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onReqStart() {
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            int error = response.getInt("error");
                            String reason = response.getString("reason");

                            if (error == 0) {

                                mAdapter.mDataInfos.get(position).setIsStore(!mAdapter.mDataInfos.get(position).isIsStore());
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();

                            } else {
                                toast(reason);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response is sent through the same path as a network
                            // error, so the loading state is cleared and a toast is shown.
                            onErrorResponse(new VolleyError("请求失败，请重试！"));
                        }
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Removes the row recorded by onItemClick. The click position is used directly as the list
        // index, which matches because the list has no header rows.
        if (messageEvent.message.equals("delete_square_success")) {
            if (itemClick != -1) {
                mAdapter.mDataInfos.remove(itemClick);
                mAdapter.notifyDataSetChanged();
                itemClick = -1;
            }
        }
    }

    /**
     * Handles every list request. Because mReqType still holds the request kind when a callback
     * arrives, each callback must read it before resetting it to -1.
     */
    private class SquareListListener extends BaseListener {

        @Override
        public void onNoNetWork() {
            // requestFailed runs before mReqType is reset, since it decides what to undo from that
            // value.
            requestFailed();
            ToastUtils.show(getResources().getString(R.string.no_network));
            mReqType = -1;
        }

        public void requestFailed() {
            switch (mReqType) {
                case -1:
                    break;
                case 0:
                case 1:
                    if (getActivity() != null && getActivity() instanceof DynamicActivity)
                        ((DynamicActivity) getActivity()).refreshComplete(null);
                    break;
                case 2:
                    // Undoes the increment made by executeRequest, so the next load-more asks for
                    // the same page again.
                    OFFSET--;
                    mFooterView.refreshFailed();
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            requestFailed();
            ToastUtils.show(getResources().getString(R.string.req_error));
            mReqType = -1;
        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                int error = response.getInt("error");
                switch (error) {
                    case 0:
                        JSONObject result = response.getJSONObject("result");
                        // The total is read but not used; a missing key still throws JSONException
                        // and ends in onErrorResponse.
                        result.getInt("total");
                        String array = result.getJSONArray("vediolist").toString();
                        List<SquareInfo> list = JSON.parseArray(array, SquareInfo.class);

                        for (SquareInfo item : list) {
                            // Each item is tagged with this fragment's order type, the same key
                            // the cache delete and query use.
                            item.setOrder(mOrderType);
                            item.copyCollectionToList();
                        }

                        switch (mReqType) {
                            case -1:
                                break;
                            case 0:
                            case 1:
                                if (getActivity() != null && getActivity() instanceof DynamicActivity)
                                    ((DynamicActivity) getActivity()).refreshComplete(null);
                                // For the first load and for refresh, the list, including rows
                                // from the cache, is replaced by page 0, and the cache for this
                                // order type is rewritten in the background with the same items.
                                mDataInfos.clear();
                                mDeleteAsyncTask = new SquareInfoDaoDeleteAsyncTask(DynamicFragment.this).
                                        execute(list);
                                mDataInfos.addAll(list);
                                mFooterView.refreshSuccess(true);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                mDataInfos.addAll(list);
                                mFooterView.refreshSuccess(true);
                                mAdapter.notifyDataSetChanged();
                                break;
                        }

                        // Clearing the state here re-enables pull-to-refresh, footer loading and
                        // the refresh event.
                        mReqType = -1;

                        break;
                    // Error 1 counts as a finished request with nothing to add. For a load-more it
                    // steps OFFSET back and tells the footer that no data was added.
                    case 1:
                        switch (mReqType) {
                            case -1:
                                break;
                            case 0:
                            case 1:
                                if (getActivity() != null && getActivity() instanceof DynamicActivity)
                                    ((DynamicActivity) getActivity()).refreshComplete(null);
                                break;
                            case 2:
                                OFFSET--;
                                mFooterView.refreshSuccess(false);
                                break;
                        }
                        mReqType = -1;
                        break;
                    default:
                        // Any other error code goes through the normal failure path, which undoes
                        // the OFFSET change and resets mReqType.
                        onErrorResponse(new VolleyError());
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }
    }

    /**
     * 删除异步任务：删除之前分类，添加最新的东西
     */
    private static class SquareInfoDaoDeleteAsyncTask extends AsyncTask<List<SquareInfo>, Void, Void> {

        private final WeakReference<DynamicFragment> mReference;

        public SquareInfoDaoDeleteAsyncTask(DynamicFragment context) {
            this.mReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(List<SquareInfo>... lists) {
            DynamicFragment context = mReference.get();
            if (context == null || context.isDetached()) {
                return null;
            }
            //清除对应的模块数据
            SquareInfoDao.getInstance().delete(context.mOrderType);
            //添加当前模块的数据
            List<SquareInfo> squareInfos = lists[0];
            SquareInfoDao.getInstance().add(squareInfos);

            return null;
        }
    }

    /**
     * 评论监听器
     */

    private class CommentListener extends BaseListener {

        /**
         * Set by onCommentSubmit before each request. Because the listener is shared, only the
         * latest submitted comment is tracked.
         */
        private SquareInfo.CommentTempInfo mCommentTempInfo;

        public void setCommentTempInfo(SquareInfo.CommentTempInfo commentTempInfo) {
            this.mCommentTempInfo = commentTempInfo;
        }

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onReqStart() {
            // The progress dialog shown here is dismissed on success, on error and when there is
            // no network.
            mProgressDialog.show();
            mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                LogUtil.d(TAG, response.toString());
                if (response.getInt("error") == 0) {
                    int commentID = response.getInt("result");
                    SquareInfo.Comment comment = new SquareInfo.Comment(commentID, mCommentTempInfo,
                            GlobalUserInfo.getUserInfo().getUsername(), GlobalUserInfo.getUserInfo().getUserid(),
                            GlobalUserInfo.getUserInfo().getAvatar());
                    // The post is found by the position saved when the reply began; its comment
                    // list is created first if it does not exist yet.
                    SquareInfo item = mDataInfos.get(mCommentTempInfo.getPosition());
                    if (item.getCommentArrayList() == null) {
                        item.setCommentArrayList(new ArrayList<SquareInfo.Comment>());
                    }
                    item.getCommentArrayList().add(0, comment);
                    mProgressDialog.dismiss();
                    ToastUtils.show(getResources().getString(R.string.comment_square_success));
                    mAdapter.updateComment(mCommentTempInfo.getPosition());
                    // Tells other screens about the new comment; this fragment's own onEvent also
                    // receives it and skips it by comment id.
                    EventBus.getDefault().post(new MessageEvent("event_message_square_detail_comment_success",
                            new SquareInfo.SquareDetailCommentTempInfo(mCommentTempInfo.getVedioid(), comment)));
                } else {
                    onErrorResponse(new VolleyError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }
    }

    /**
     * 点赞监听器
     */

    private class ZanListener extends BaseListener {

        /**
         * Set by onZan just before each request, so a response updates the row of the most recent
         * like request.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                int error = response.getInt("error");
                if (error == 0) {
                    mProgressDialog.dismiss();
                    // updateZan is only called after the server reports success, so the like state
                    // changes only after the server accepts it.
                    mAdapter.updateZan(position);
                } else {
                    onErrorResponse(new VolleyError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }
    }

    /**
     * Reports one play and, on any parsed response, updates the play count shown for that row.
     */
    private class PlayNumberAddListener extends BaseListener {
        private int position;
        private int videoid;

        public PlayNumberAddListener(int position, int videoid) {
            this.position = position;
            this.videoid = videoid;
        }

        @Override
        public void onNoNetWork() {

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {

        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                response.getInt("error");
                // The list may have been refreshed or shortened while the request was in flight,
                // so the row is updated only if it still holds the same video.
                if (position < mDataInfos.size() && mDataInfos.get(position).getVedioid() == videoid) {
                    mAdapter.updatePlayNum(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
