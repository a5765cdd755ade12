/*
 * Shows one square feed tab as a paged video list. Cached rows are first read from SquareInfoDao
 * in a background task, then a page-0 network request replaces them and rewrites the cache, and
 * the footer asks for further pages. mReqType is shared by every list request and acts as a lock:
 * -1 idle, 0 first load, 1 pull refresh, 2 load more; SquareListListener sets it back to -1 on
 * every reply or failure. Row actions arrive as adapter callbacks, and like, play, comment and
 * favorite each send an ApiClient request whose listener updates mDataInfos and the adapter row.
 * EventBus messages keep the list in step with the details screen, including comments this
 * fragment posts itself.
 */
package com.prilalio.cartools.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.RecyclerDialogFragment;
import com.prilalio.cartools.MGBaseLibrary.StringAdapter;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.sharesdk.tools.SquareShareVideoTools;
import com.prilalio.cartools.database.dao.SquareInfoDao;
import com.prilalio.cartools.databinding.FragmentSquareBinding;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.activity.SquareDetailsActivity;
import com.prilalio.cartools.ui.adapter.FragmentSquareAdapter;
import com.prilalio.cartools.ui.widget.EmptyView;
import com.prilalio.cartools.ui.widget.FooterView;
import com.prilalio.cartools.ui.widget.MGCommentInputModelRelativeLayout;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.ui.widget.SoftInputLinearLayout;
import com.prilalio.cartools.util.AsyncTaskUtil;
import com.prilalio.cartools.util.BarUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场的fragment
 */
public class FragmentSquare extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FooterView.OnFooterViewRefreshListener, AbsListView.OnScrollListener, ViewPagerChangedListener,
        AdapterView.OnItemClickListener, FragmentSquareAdapter.OnSquareAdapterListener, MGCommentInputModelRelativeLayout.OnCommentInputListener, ShareDialog.ShareDialogClickListener, SoftInputLinearLayout.OnSoftInputShowListener {
    private static final String TAG = "FragmentSquare";


    /**
     * Page size sent with every list request; OFFSET is the page index, reset to 0 by first load
     * and pull refresh and raised by one for each load-more.
     */
    private final static int LIMIT = 10;


    // 请求类型
    private int mReqType = -1;

    // 偏移
    private int OFFSET = 1;

    // 来自哪个页面
    private int mPosition;

    /**
     * Load-more footer; SquareListListener sets its success, failed or no-data state, and its
     * callback starts request type 2.
     */
    private FooterView mFooterView;
    /**
     * Row list passed to the adapter at construction; cleared and refilled on each page-0 reply,
     * appended on load-more, and changed in place by comment, like and play updates.
     */
    private List<SquareInfo> mDataInfos;
    private FragmentSquareAdapter mAdapter;

    // 广场列表监听器
    private SquareListListener mSquareListListener;
    // 评论监听器
    private CommentListener mCommentListener;
    // 点赞监听器
    private ZanListener mZanListener;

    // 评论输入面板
    private MGCommentInputModelRelativeLayout mCommentInputModel;
    // 当前要评论的那条广场的临时评论对象
    private SquareInfo.CommentTempInfo mCurrentCommentTempInfo;
    // 当前要评论的那条广场在listview的item视图
    private View mCurrentCommentView;
    // 输入法服务
    private InputMethodManager mIMM;
    // 输入框y值
    private int mInputViewY;
    // 是否是 "显示输入法" 状态
    private boolean mIsSoftInputShow;
    // 当前要分享的广场
    private int mSharePosition;
    // 分享弹框
    private ShareDialog mShareDialog;
    /**
     * Feed type sent to the server and used as the key for cached rows; value 6 does not show
     * cached rows, loads without the base class's lazy path and gets the favorites empty view.
     */
    private int mOrderType = 0;

    /**
     * Cache read task, kept so onDestroyView can cancel it.
     */
    private AsyncTask<Void, Void, List<SquareInfo>> mAsyncTask;
    /**
     * Set only by the three-argument getInstance; false turns off pull-to-refresh in initView.
     */
    private boolean isrefresh = true;
    /**
     * Favorite menu from showMenu; toggleCollection dismisses it after a successful reply.
     */
    private RecyclerDialogFragment dialog;
    /**
     * View binding, set in getBindingView and onViewCreated and cleared in unBinder.
     */
    private FragmentSquareBinding mBinding;

    /**
     * Arguments go into the Bundle so initBundle can read them back.
     */
    public static FragmentSquare getInstance(int position, int ordertype) {
        FragmentSquare f = new FragmentSquare();

        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("ordertype", ordertype);

        f.setArguments(b);
        return f;
    }

    /**
     * Same Bundle as the other factory, but isrefresh is written straight to the instance field
     * rather than into the Bundle.
     */
    public static FragmentSquare getInstance(int position, int ordertype, boolean isrerefresh) {
        FragmentSquare f = new FragmentSquare();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("ordertype", ordertype);
        f.isrefresh = isrerefresh;
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads page index and feed type, registers for EventBus messages (undone in onDestroy)
        // and keeps the host activity's screen on.
        mPosition = getArguments().getInt("position");
        mOrderType = getArguments().getInt("ordertype");
        // 注册事件
        EventBus.getDefault().register(this);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        // No layout id; the view comes from getBindingView instead.
        return 0;
    }

    @Override
    protected View getBindingView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = FragmentSquareBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentSquareBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataInfos = new ArrayList<>();

        mBinding. swiprefresh.setOnRefreshListener(this);
        if (!isrefresh) {
            mBinding. swiprefresh.fobbidenRefresh();
        }
        mBinding.llRoot.setOnSoftInputShowListener(this);

        mFooterView = (FooterView) (LayoutInflater.from(getActivity()).inflate(R.layout.footerview_layout, null));
        mFooterView.setOnFooterViewRefreshListener(this);
        final EmptyView empty = (EmptyView) mContentView.findViewById(R.id.empty);
        empty.setImageResource(R.drawable.no_blog_icon);
        // Two footers follow the rows: the load-more FooterView and a blank spacer. Footer rows
        // report id -1, which onItemClick ignores.
        mBinding.listview.addFooterView(mFooterView);
        mBinding.listview.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.blank_layout2, null));

        mAdapter = new FragmentSquareAdapter(getActivity(), this, mBinding.listview, mDataInfos, mOrderType);
        mAdapter.setOnCommentReplyListener(this);
        mBinding.listview.setAdapter(mAdapter);
        mBinding.listview.setEmptyView(empty);
        mBinding.listview.setOnScrollListener(this);
        mBinding.swiprefresh.setListViewAndSwipeRefreshLayout(mBinding.listview);
        mBinding. listview.setOnItemClickListener(this);
        mFooterView.reSet();

        mCommentInputModel = (MGCommentInputModelRelativeLayout) mContentView.findViewById(R.id.rl_submit_modle);
        mCommentInputModel.setOnCommentInputListener(this);

        // One share dialog is built here and reused; onShareClick reads the row index that onShare
        // stored in mSharePosition.
        mShareDialog = new ShareDialog(requireActivity());
        mShareDialog.showSquareShare();
        mShareDialog.setSharePopupClickListener(this);

        mIMM = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mSquareListListener = new SquareListListener();
        mCommentListener = new CommentListener();
        mZanListener = new ZanListener();
        mBinding. backtop.setOnClickListener(v -> mBinding. listview.smoothScrollToPosition(0));

        // Uses the keyboard height saved earlier; with the default 0, mInputViewY stays 0 until
        // onSoftHeigth supplies a real height.
        countListViewHeightOnSoftInputShow(SPUtils.getInt("peference_softinput_height", 0));
        // Feed type 6 gets the favorites empty icon and text instead of the default ones.
        if (mOrderType == 6) {
            ((ImageView) mContentView.findViewById(R.id.iv_emptyview_icon)).setImageResource(R.drawable.no_collect_icon);
            ((TextView) mContentView.findViewById(R.id.tvTip)).setText("你还没有添加收藏哦");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Feed type 6 loads at once; other types go through the base class's executeLazyLoadData.
        if (mOrderType == 6)
            lazyLoadData();
        else
            executeLazyLoadData();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        // Starts the cache read; its onPostExecute calls firstRequest, so the network load follows
        // the cache pass while the fragment is still attached.
        mAsyncTask = new MyAsyncTask(this).execute();
    }

    /**
     * 从本地数据库读取缓存的广场列表
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, List<SquareInfo>> {
        /**
         * A weak reference lets the fragment be collected while the query runs; both steps return
         * early when it is gone or detached.
         */
        private WeakReference<FragmentSquare> mReference;

        public MyAsyncTask(FragmentSquare fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        protected List<SquareInfo> doInBackground(Void... voids) {
            FragmentSquare f = mReference.get();
            if (f == null || f.isDetached()) {
                return null;
            }

            // Cached rows are queried per feed type.
            List<SquareInfo> squareInfoList = SquareInfoDao.getInstance().queryAll(f.mOrderType);
            return squareInfoList;
        }

        @Override
        protected void onPostExecute(List<SquareInfo> squareInfoList) {
            FragmentSquare f = mReference.get();
            if (f == null || f.isDetached()) {
                return;
            }

            // For feed type 6 the cached rows are read but not shown; only the network reply fills
            // the list.
            if (f.mOrderType != 6) {
                f.mDataInfos.clear();
                for (int i = 0; i < squareInfoList.size(); i++) {
                    SquareInfo temp = squareInfoList.get(i);
                    // Each cached comment list is copied into a new ArrayList, so the later add(0,
                    // comment) calls in CommentListener and onEvent work on a list that supports
                    // insertion.
                    temp.setCommentArrayList(new ArrayList<>(temp.getCommentlist()));
                }
                f.mDataInfos.addAll(squareInfoList);

                f.mFooterView.refreshSuccess(true);
                f.mAdapter.notifyDataSetChanged();
                // An empty cache starts the refresh animation right away while firstRequest
                // fetches page 0.
                if (squareInfoList.size() == 0) {
                    f.mBinding.swiprefresh.autoRefresh();
                }
            }
            // Starts page 0 only if no request is pending.
            f.firstRequest();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the cache read before the view and binding go away, so onPostExecute does not
        // touch them.
        AsyncTaskUtil.cancelAsyncTask(mAsyncTask);
        super.onDestroyView();
    }

    /**
     * 计算软键盘弹出时输入框的y值
     */
    private void countListViewHeightOnSoftInputShow(int height) {
        // Height 0 means the keyboard height is unknown, so the old value stays. Example: screen
        // 1920, keyboard 800, status bar 60, 50dp as 150px at density 3 and a 144px action bar
        // give 1920-800-60-150-144 = 766, the y just above the input box.
        if (height != 0) {
            mInputViewY = Tools.getScreenHeight(mContext) - height - BarUtils.getStatusBarHeight(mContext) - Tools.dip2px(mContext, 50) - mContext.getResources().getDimensionPixelOffset(R.dimen.custom_actionbar_height);
        }
    }

    private void firstRequest() {
        // Guard so the cache callback and EventBus refresh messages start page 0 only when idle,
        // never on top of a pending request.
        if (mReqType == -1) {
            mReqType = 0;
            executeRequest();
        }
    }

    protected void executeRequest() {
        // Example: a first load sets OFFSET 0; a load-more raises it to 1; if that page fails or
        // is empty SquareListListener lowers it back to 0, so the next load-more asks for 1 again.
        // Idle (-1) leaves OFFSET unchanged.
        switch (mReqType) {
            case 0:
            case 1:
                OFFSET = 0;
                break;
            case 2:
                OFFSET++;
                break;
        }

        ApiClient.getSquareList(OFFSET, LIMIT, mOrderType, mSquareListListener);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull while another request is pending starts nothing.
        if (mReqType == -1) {
            mReqType = 1;
            executeRequest();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onFooterViewRefresh() {
        // Load-more does not check mReqType; it blocks the pull gesture until SquareListListener
        // enables it again.
        mReqType = 2;
        mBinding. swiprefresh.forbiddenSlide(true);
        executeRequest();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Asks the footer to load more when scrolling stops at the last row (the blank spacer
            // footer counts) and nothing is pending.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && mReqType == -1) {
                mFooterView.refresh();
            }
            adjustVideoViewStatus();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        adjustVideoViewStatus();
    }

    /**
     * Stops the playing video once its row leaves the visible range. Example: rows 3 to 7 on
     * screen and the video at 2, so 2 < 3 stops it.
     */
    private void adjustVideoViewStatus() {
        if (mAdapter == null) {
            return;
        }
        int firstPosition = mBinding. listview.getFirstVisiblePosition();
        int endPosition = mBinding. listview.getLastVisiblePosition();

        int playPosition = mAdapter.getCurrentPosition();

        if (mAdapter.getCurrentPosition() < firstPosition || playPosition > endPosition) {
            mAdapter.stopVideoView();
        }
    }

    @Override
    public void onViewPagerChangedListener(int mainposition) {
        // 当点击了主界面的id按钮
        if (mainposition != mPosition) {
            // Another pager page became current, so this page's video stops and the keyboard
            // closes.
            if (mAdapter != null)
                mAdapter.stopVideoView();
            hideSoftInput();
        }
    }

    @Override
    public void onPause() {
        mAdapter.stopVideoView();
        super.onPause();
    }

    /**
     * List position of the row last opened in the details screen, or -1; onMessageEvent removes
     * that row on a delete message and onResume clears it.
     */
    private int itemClick = -1;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == -1) {
            return;
        }

        // When the keyboard was open, the tap only closes it and opens nothing.
        if (this.hideSoftInput()) {
            return;
        }

        itemClick = position;
        // The row id, not the list position, indexes mDataInfos.
        SquareInfo info = mDataInfos.get((int) id);
        Intent intent = new Intent(mContext, SquareDetailsActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hideSoftInput();
        // Clearing here means only a delete message that arrives before the fragment resumes
        // removes the row.
        itemClick = -1;
    }

    @Override
    public void onComment(int position) {
    }


    /**
     * 隐藏软键盘
     */
    public boolean hideSoftInput() {
        // onItemClick uses this result to decide whether a tap only closed the keyboard; before
        // initView it returns false.
        if (mCommentInputModel != null) {
            return mCommentInputModel.hideSoftInput();
        }
        return false;
    }


    /**
     * 评论按钮点击
     */
    @Override
    public void onCommentReply(final SquareInfo.CommentTempInfo commentTempInfo, final View commentView) {
        // Needs a logged-in user. mIsSoftInputShow flips with each keyboard toggle, so a second
        // tap on reply marks it hidden. Row and view are kept for onSoftHeigth: if the input box y
        // is already known the list is aligned now, otherwise onSoftHeigth does it once the
        // keyboard height arrives.
        if (!GlobalUserInfo.islogin(getActivity()))
            return;
        mCommentInputModel.showSoftInput(commentTempInfo);
        mIsSoftInputShow = !mIsSoftInputShow;
        mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 记录当前评论的
        mCurrentCommentTempInfo = commentTempInfo;
        mCurrentCommentView = commentView;
        if (mIsSoftInputShow && mInputViewY != 0) {
            Log.v("addGlobalLayoutListener", "onCommentReply");
            selectCommentItem(commentTempInfo, commentView);
        }
    }

    /**
     * 分享按钮点击
     */
    @Override
    public void onShare(int position) {
        // Closes the keyboard and stores which row the share dialog acts on.
        hideSoftInput();
        mSharePosition = position;
        mShareDialog.show();
    }

    /**
     * 点赞按钮点击
     */
    @Override
    public void onZan(int position) {
        // Needs login. The single ZanListener keeps only the latest position; the row's current
        // isloved flag is sent with its video id, and updateZan runs only after a successful
        // reply.
        if (!GlobalUserInfo.islogin(getActivity()))
            return;
        hideSoftInput();
        mZanListener.setPosition(position);
        SquareInfo info = mDataInfos.get(position);
        ApiClient.zanSquare(info.getVedioid(), info.isIsloved(), mZanListener);
    }

    /**
     * 播放点击，增加播放次数
     */
    @Override
    public void onPlay(int position) {
        // Each play gets its own listener holding both position and video id, so the reply can
        // check the row is still the same video.
        int vedioId = mDataInfos.get(position).getVedioid();
        ApiClient.addPlayNumSquare(vedioId, new PlayNumberAddListener(position, vedioId));
    }


    @Override
    public void showMenu(int position) {
        LogUtil.d("收藏：" + position);
        // Offers one menu entry: remove from favorites for a stored row (type 2) or add for one
        // not stored (type 1); the chosen type goes to toggleCollection.
        if (mAdapter.mDataInfos.get(position).isIsStore()) {
            dialog = RecyclerDialogFragment.newInstance(mContext,true)
                    .initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("取消收藏")), (BaseQuickAdapter.OnItemClickListener) (adapter, view, position1) -> toggleCollection(position, mAdapter.mDataInfos.get(position).getVedioid(), 2));

        } else {
            dialog = RecyclerDialogFragment.newInstance(mContext,true)
                    .initRecyclerView(new StringAdapter(R.layout.item_recycler_dialog, Arrays.asList("收藏")), (BaseQuickAdapter.OnItemClickListener) (adapter, view, position1) -> toggleCollection(position, mAdapter.mDataInfos.get(position).getVedioid(), 1));

        }
        dialog.show(getFragmentManager(), "1");
    }

    /**
     * 延迟设置聚焦的item
     */
    private void selectCommentItem(final SquareInfo.CommentTempInfo commentTempInfo, final View commentView, long delayMillis) {
        // Runs the alignment after a delay on the list's message queue, letting layout settle
        // first.
        mBinding.listview.postDelayed(new Runnable() {

            @Override
            public void run() {
                selectCommentItem(commentTempInfo, commentView);
            }
        }, delayMillis);
    }

    /**
     * 设置聚焦的item
     */
    private void selectCommentItem(SquareInfo.CommentTempInfo commentTempInfo, View commentView) {
        if (commentTempInfo == null) {
            return;
        }
        // 要评论的广场在listview中的可见位置
        int visiblePosition = commentTempInfo.getPosition() - mBinding. listview.getFirstVisiblePosition();
        FragmentSquareAdapter.ViewHolder viewHolder = (FragmentSquareAdapter.ViewHolder) mBinding. listview.getChildAt(visiblePosition).getTag();
        // 计算距离输入框顶部的距离
        if (viewHolder != null) {
            // Sums the nested y offsets of bottom module, comment layout and comment view, plus
            // its height, to get the comment's bottom measured from the row top.
            int commentPx = (int) (viewHolder.bottommodule.getY() + viewHolder.commentlayout.getY() + commentView.getY() + commentView.getMeasuredHeight());
            // Example: mInputViewY 766 and a comment bottom 500px below the row top give contentPx
            // 266, so setSelectionFromTop puts the row top at 266 and the comment ends right above
            // the input box.
            int contentPx = mInputViewY - commentPx;
            mBinding. listview.setSelectionFromTop(commentTempInfo.getPosition(), contentPx);
            // After 100 ms the refresh layout checks the list again, as the jump changed its
            // scroll position.
            mBinding. listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding. swiprefresh.setSwipeRefreshAbility(mBinding. listview);
                }
            }, 100);
        }
    }

    @Override
    public void onHideSoftInput() {
        // 隐藏输入法
        mIMM.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        // Cleared so the next onCommentReply toggle starts from the hidden state.
        mIsSoftInputShow = false;
    }

    /**
     * 评论提交点击
     */
    @Override
    public void onCommentSubmit(SquareInfo.CommentTempInfo commentTempInfo, String commentEdit) {
        // The text is stored on the temp info because CommentListener builds the local Comment
        // from it after success.
        commentTempInfo.setComment(commentEdit);
        mCommentListener.setCommentTempInfo(commentTempInfo);
        ApiClient.commentSquare(commentTempInfo.getVedioid(), commentTempInfo.getReplycommentid(), commentEdit, mCommentListener);
    }

    /**
     * 分享弹框列表点击
     */
    @Override
    public void onShareClick(final int type, final int scene) {

        // Type 5 opens VideoShareActivity with the row's video and thumbnail URLs; every other
        // type goes with scene to SquareShareVideoTools.
        if (type == 5) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            SquareInfo info = mDataInfos.get(mSharePosition);
            intent.putExtra("info", new ShareVideoInfo(info.getVediourl(), info.getThumurl(), -1));
            startActivity(intent);
            return;
        }

        SquareShareVideoTools.shareVideo(mDataInfos.get(mSharePosition), getActivity(), type, scene);
    }

    @Override
    public void onSoftHeigth(int height) {
        // Gets the measured keyboard height: recomputes the input box y and aligns the row picked
        // in onCommentReply, which returns at once if none was picked.
        Log.v("addGlobalLayoutListener", "onSoftHeigth");
        countListViewHeightOnSoftInputShow(height);
        selectCommentItem(mCurrentCommentTempInfo, mCurrentCommentView);
    }

    /**
     * 评论监听器
     */
    private class CommentListener extends BaseListener {

        // 当前要评论的那条广场的临时评论对象
        private SquareInfo.CommentTempInfo mCommentTempInfo;

        /**
         * Must be set before commentSquare is sent; the reply reads the row position and video id
         * from it.
         */
        public void setCommentTempInfo(SquareInfo.CommentTempInfo commentTempInfo) {
            mCommentTempInfo = commentTempInfo;
        }

        @Override
        public void onReqStart() {
            mProgressDialog.show();
            mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                LogUtil.d(TAG, response.toString());
                int code = response.getInt("error");
                if (code == 0) {
                    // On success result holds the new comment id, used to build the local Comment
                    // with the current user's name, id and avatar.
                    int returnCode = response.getInt("result");

                    SquareInfo.Comment comment = new SquareInfo.Comment(returnCode, mCommentTempInfo, GlobalUserInfo
                            .getUserInfo().getUsername(), GlobalUserInfo.getUserInfo().getUserid(), GlobalUserInfo
                            .getUserInfo().getAvatar());

                    SquareInfo info = mDataInfos.get(mCommentTempInfo.getPosition());
                    if (info.getCommentArrayList() == null)
                        info.setCommentArrayList(new ArrayList<>());
                    // The newest comment goes first.
                    info.getCommentArrayList().add(0, comment);

                    mProgressDialog.dismiss();
                    ToastUtils.show(getResources().getString(R.string.comment_square_success));


                    mAdapter.updateComment(mCommentTempInfo.getPosition());
                    // This fragment also receives this message in onEvent, which finds the same
                    // comment id already in the list and adds nothing.
                    EventBus.getDefault().post(new MessageEvent("event_message_square_detail_comment_success", new SquareInfo.SquareDetailCommentTempInfo(mCommentTempInfo.getVedioid(), comment)));
                } else {
                    // A non-zero error code and a JSONException both end in onErrorResponse, which
                    // shows a toast and closes the progress dialog.
                    onErrorResponse(new VolleyError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }
    }

    /**
     * 点赞监听器
     */
    private class ZanListener extends BaseListener {

        private int position;

        /**
         * Must be set before zanSquare is sent; the reply updates this row.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onReqStart() {
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                int code = response.getInt("error");
                if (code == 0) {
                    mProgressDialog.dismiss();

                    mAdapter.updateZan(position);
                } else {
                    onErrorResponse(new VolleyError());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onErrorResponse(new VolleyError());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.show(getResources().getString(R.string.req_error));
            mProgressDialog.dismiss();
        }

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
            mProgressDialog.dismiss();
        }
    }

    /**
     * 广场列表请求监听器
     */
    private class SquareListListener extends BaseListener {

        @Override
        public void onReqStart() {
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                int code = response.getInt("error");

                // error 0 carries a page of rows, 1 means no rows for this request, and any other
                // code is handled like a network error.
                switch (code) {
                    case 0:
                        JSONObject result = response.getJSONObject("result");


                        result.getInt("total");

                        final List<SquareInfo> squareDataViewInfoList = JSON.parseArray(result.getJSONArray("vediolist").toString(), SquareInfo.class);
                        for (SquareInfo temp : squareDataViewInfoList) {
                            // Each row is tagged with the feed type before it is shown or cached.
                            temp.setOrder(mOrderType);
                            temp.copyCollectionToList();
                        }

                        switch (mReqType) {
                            case 0:
                            case 1:
                                mBinding. swiprefresh.refreshClose();
                                // 为了保存数据
                                mDataInfos.clear();
                                // For page 0 the cached rows of this feed type are deleted and
                                // replaced with the new ones on a background thread; the code then
                                // falls through to case 2 to show them.
                                new AsyncTask<List<SquareInfo>, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(
                                            List<SquareInfo>... squareInfo) {
                                        SquareInfoDao.getInstance().delete(mOrderType);
                                        List<SquareInfo> squareInfoList = squareInfo[0];
                                        SquareInfoDao.getInstance().add(squareInfoList);
                                        return null;
                                    }
                                }.execute(squareDataViewInfoList);
                                // 继续执行下面的添加数据
                            case 2:
                                // 显示子视图
                                mDataInfos.addAll(squareDataViewInfoList);
                                // Footer success, list refresh and the enabled pull gesture are
                                // shared by all three request types.
                                mFooterView.refreshSuccess(true);
                                mAdapter.notifyDataSetChanged();
                                mBinding. swiprefresh.forbiddenSlide(false);
                                break;
                            default:
                                break;
                        }
                        // Back to idle whatever the type, so the next request may start.
                        mReqType = -1;
                        break;
                    case 1:
                        switch (mReqType) {
                            case 0:
                            case 1:
                                mBinding. swiprefresh.refreshClose();
                                mDataInfos.clear();
                                // Page 0 with no rows empties the list and marks the footer as
                                // having no data.
                                mFooterView.setNoData("");
                                mAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                // No rows on load-more: the offset steps back so the same page is
                                // asked for next time.
                                OFFSET--;
                                mFooterView.refreshSuccess(false);
                                mBinding. swiprefresh.forbiddenSlide(false);
                                break;
                            default:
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
        public void onErrorResponse(VolleyError error) {
            // requestFailed reads mReqType before it is reset to -1 below.
            requestFailed();// 刷新失败
            ToastUtils.show(getResources().getString(R.string.req_error));
            mReqType = -1;
        }

        @Override
        public void onNoNetWork() {
            requestFailed();// 刷新失败
            ToastUtils.show(getResources().getString(R.string.no_network));
            mReqType = -1;
        }

        public void requestFailed() {
            // Example: a failed load-more with OFFSET 3 leaves OFFSET 2 and shows the footer's
            // failed state; a failed page 0 only closes the refresh view.
            switch (mReqType) {
                case 0:
                case 1:
                    mBinding. swiprefresh.refreshClose();
                    break;
                case 2:
                    OFFSET--;
                    mBinding. swiprefresh.forbiddenSlide(false);
                    mFooterView.refreshFailed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 播放次数增加监听器
     */
    private class PlayNumberAddListener extends BaseListener {

        private int position;
        private int videoid;

        public PlayNumberAddListener(int position, int videoid) {
            this.position = position;
            this.videoid = videoid;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                response.getInt("error");
                // 有可能请求成功返回时position位置的bean已经不是这个bean
                if (mDataInfos.get(position).getVedioid() == videoid) {
                    mAdapter.updatePlayNum(position);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReqStart() {
        }

        @Override
        public void onNoNetWork() {
        }
    }

    private void toggleCollection(int position, int vedioid, int type) {
        // Sends user id, video id, the constant 2 and the type chosen in showMenu; on error 0 the
        // row's stored flag is flipped locally, the list redrawn and the menu closed, otherwise
        // the server's reason is shown.
        ApiClient.ToggleFocus(
                GlobalUserInfo.getUserInfo().getUserid(),
                vedioid,
                2,
                type,
                new BaseListener() {
                    @Override
                    public void onReqStart() {
                    }

                    @Override
                    public void onNoNetWork() {
                        toast("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        toast("应用异常");
                        hideLoading();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        try {
                            int error = response.getInt("error");
                            // reason is read before error is checked, so a reply without it goes
                            // to onErrorResponse.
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
                            onErrorResponse(new VolleyError("请求失败，请重试！"));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and unregisters from EventBus, matching the register in initBundle.
        mAdapter.release();
        // 反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理评论、刷新、点赞、播放事件
     */
    @Subscribe
    public void onEvent(MessageEvent mse) {
        // Comment message: finds the first row with this video id and prepends the comment unless
        // one with the same comment id is already there, which covers the message this fragment
        // posts itself.
        if (mse.message.equals("event_message_square_detail_comment_success")) {
            SquareInfo.SquareDetailCommentTempInfo sdcti = (SquareInfo.SquareDetailCommentTempInfo) mse.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == sdcti.getVodeoid()) {
                    List<SquareInfo.Comment> commentList = mDataInfos.get(i).getCommentArrayList();
                    SquareInfo.Comment comment = sdcti.getComment();
                    if (commentList == null) {
                        ArrayList<SquareInfo.Comment> newList = new ArrayList<>();
                        mDataInfos.get(i).setCommentArrayList(newList);
                        commentList = newList;
                    } else {
                        for (int j = 0; j < commentList.size(); j++) {
                            // 判断是否已经存在了，防止重复
                            if (commentList.get(j).getCommentid() == comment.getCommentid()) {
                                return;
                            }
                        }
                    }
                    commentList.add(0, comment);

                    mAdapter.updateComment(i);
                    break;
                }
            }
        } else if (mse.message.equals("event_message_refresh_main_pagers") || mse.message.equals("event_message_refresh_squares")) {
            // Refresh messages reload page 0 only when no request is pending.
            firstRequest();
        } else if (mse.message.equals("event_message_square_detail_zan_success")) {
            // Like and play messages carry only a video id and update the first matching row.
            int vedioid = (int) mse.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == vedioid) {
                    mAdapter.updateZan(i);
                    break;
                }
            }
        } else if (mse.message.equals("event_message_square_detail_play")) {
            int vedioid = (int) mse.obj;
            for (int i = 0; i < mDataInfos.size(); i++) {
                if (mDataInfos.get(i).getVedioid() == vedioid) {
                    mAdapter.updatePlayNum(i);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent mse) {
        // Removes the row opened from this list when a deletion is reported; -1 means no row is
        // waiting.
        if (mse.message.equals("delete_square_success")) {
            if (itemClick != -1) {
                mAdapter.mDataInfos.remove(itemClick);
                mAdapter.notifyDataSetChanged();
                itemClick = -1;
            }
        }
    }
}
