/*
 * Shows one square video post: a header with the poster's details and counters, a video player
 * started on demand, a paged comment list with pull-to-refresh and footer load-more, and a comment
 * input bar. The request state in mReqType ties the paging together: executeRequest derives OFFSET
 * from it, and the ViewModel observers read it to decide whether to replace or append comments,
 * then set it back to -1. Successful comment, like, play-count and delete results update
 * mSquareInfo and the header, and are posted on EventBus. initData's first request relies on the
 * views built in initView and the ViewModel created in initListener.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.sharesdk.tools.SquareShareVideoTools;
import com.prilalio.cartools.databinding.ActivitySquareDetailsBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewSimple;
import com.prilalio.cartools.mvvm.viewmodel.SquareViewModel;
import com.prilalio.cartools.ui.adapter.FragmentSquareAdapter;
import com.prilalio.cartools.ui.adapter.SquareDetailsAdapter;
import com.prilalio.cartools.ui.widget.FooterView;
import com.prilalio.cartools.ui.widget.MGCommentInputModelRelativeLayout;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.ui.widget.SquareDetailsReportDialog;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libnet.model.SquareInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener for pull refresh, footer load-more, list scroll and item clicks, the action
 * bar menu, the comment input, the share and report dialogs and video completion, and also
 * receives the header's clicks in onClick.
 */
public class SquareDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FooterView.OnFooterViewRefreshListener, AbsListView.OnScrollListener, CustomActionBar.OnMenuClickListener, MGCommentInputModelRelativeLayout.OnCommentInputListener,
        AdapterView.OnItemClickListener, ShareDialog.ShareDialogClickListener, SquareDetailsReportDialog.OnReportPopupClickListener, IjkVideoViewSimple.VideoPlayComptitionListener {
    private ActivitySquareDetailsBinding mBinding;
    private SquareViewModel mViewModel;


    //请求数据
    private static final int LIMIT = 10;
    /**
     * One-based page number for the comment request. Refreshes reset it to 1, load-more adds 1,
     * and a failed load-more subtracts 1 so that a retry asks for the same page. For example, 1
     * becomes 2 on load-more, returns to 1 on failure, and becomes 2 again on retry.
     */
    private int OFFSET = 1;
    /**
     * Request state: -1 idle, 0 first load, 1 pull refresh, 2 load more. A result that arrives
     * while the state is -1 is ignored.
     */
    private int mReqType = -1;


    /**
     * Target of the last submitted comment, kept so that the post-comment observer can build the
     * new Comment from it.
     */
    private SquareInfo.CommentTempInfo mCommentTempInfo;
    private FooterView mFooterView;

    private SquareInfo mSquareInfo;

    //输入法管理类
    private InputMethodManager mIMM;

    private SquareDetailsReportDialog mSquareDetailsReportDialog;
    /**
     * The same list instance is handed to the adapter in initData, so observers change it in place
     * and then call notifyDataSetChanged.
     */
    private List<SquareInfo.Comment> mDataInfos;
    private SquareDetailsAdapter mAdapter;
    private ShareDialog mShareDialog;

    /**
     * Single player created once. onClick moves it into the header's video layout each time play
     * is tapped.
     */
    private IjkVideoViewSimple mVideoView;
    private android.view.View mHeaderView;
    /**
     * Binds the header views through the list-item holder of FragmentSquareAdapter, so the header
     * looks the same as a feed row.
     */
    private FragmentSquareAdapter.ViewHolder mHeaderViewHolder;

    @Override
    protected View getBindingView() {
        mBinding = ActivitySquareDetailsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The "info" extra must be present, since it is dereferenced right away. Its comment list
        // is replaced with an empty one, so comments come only from the paged requests.
        mSquareInfo = getIntent().getParcelableExtra("info");
        mSquareInfo.setCommentList(new ArrayList<>());
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle(getResources().getString(R.string.square_context_detail));
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.addCustomActionBarImageMenu(R.id.square_report, R.drawable.more_btn);

        mDataInfos = new ArrayList<>();

        mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        // The report dialog is built with mode 1 only when a logged-in user owns the post, and
        // with mode 2 otherwise. onReportClick handles its delete, cancel and report buttons.
        if (GlobalUserInfo.islogin()) {
            if (mSquareInfo.getUserid() == (GlobalUserInfo.getUserInfo().getUserid())) {
                mSquareDetailsReportDialog = new SquareDetailsReportDialog(this, 1);
            } else {
                mSquareDetailsReportDialog = new SquareDetailsReportDialog(this, 2);
            }

        } else {
            mSquareDetailsReportDialog = new SquareDetailsReportDialog(this, 2);
        }
        mSquareDetailsReportDialog.setOnReportPopupClickListener(this);


        //评论输入框
        mBinding.commentInputLayout.rlSubmitModle.setVisibility(View.VISIBLE);
        mBinding.commentInputLayout.rlSubmitModle.setShowable();
        mBinding.commentInputLayout.rlSubmitModle.setOnCommentInputListener(this);
        // By default the input bar comments on the post itself, with only the video id set.
        // onItemClick swaps in a target built from a tapped comment.
        SquareInfo.CommentTempInfo info = new SquareInfo.CommentTempInfo(mSquareInfo.getVedioid());
        mBinding.commentInputLayout.rlSubmitModle.setCommentTempInfo(info);

        mBinding.swiprefresh.setOnRefreshListener(this);

        mFooterView = (FooterView) LayoutInflater.from(mContext).inflate(R.layout.footerview_layout, null);

        mFooterView.setOnFooterViewRefreshListener(this);

        mFooterView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // Two footers are added, the refresh footer and then a blank layout. The bottom check in
        // onScrollStateChanged counts them as list rows.
        mBinding.listview.addFooterView(mFooterView);//添加底部刷新控件
        mBinding.listview.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.blank_layout, null));
        mBinding.listview.setOnScrollListener(this);

        mVideoView = new IjkVideoViewSimple(this);
        mVideoView.setVideoPlayComptitionListener(this);
        // The header is added here, before initData sets the adapter. Its own comment sections are
        // hidden because the comments are shown as list rows below it.
        mHeaderView = android.view.LayoutInflater.from(this).inflate(R.layout.square_details_headerview_layout, null);
        mHeaderView.findViewById(R.id.tv_comment_more).setVisibility(View.GONE);
        mHeaderView.findViewById(R.id.ll_comment_layout).setVisibility(View.GONE);
        mBinding.listview.addHeaderView(mHeaderView);
        mBinding.listview.setOnItemClickListener(this);

        initHeaderView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(SquareViewModel.class);

        mViewModel.getLoadingLiveData().observe(this, isShow -> {
            if (isShow) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, info -> {
            // Error code 1 is treated as no more comments. On load-more the page is rolled back
            // and the footer is told there is no more data; on a refresh the list is emptied and
            // the footer shows the no-comment text.
            if (info.getErrorCode() == 1) {

                if (mReqType == 2) {
                    OFFSET--;
                    mFooterView.refreshSuccess(false);
                    mBinding.swiprefresh.forbiddenSlide(false);//重新开启SwipeRefreshLayout
                } else if (mReqType == 1 || mReqType == 0) {
                    mBinding.swiprefresh.refreshClose();//关闭SwipeRefreshLayout
                    mDataInfos.clear();
                    mAdapter.notifyDataSetChanged();
                    mFooterView.setNoData(getResources().getString(R.string.fragment_square_list_item_no_comment));
                }
            } else {
                // Any other error code shows its message, restores the paging and refresh controls
                // and leaves the list as it is; in every case the request state returns to idle.
                toast(info.getErrorMsg());
                if (mReqType == 2) {
                    OFFSET--;
                    mFooterView.refreshSuccess(true);
                    mBinding.swiprefresh.forbiddenSlide(false);//重新开启SwipeRefreshLayout
                } else if (mReqType == 1 || mReqType == 0) {
                    mBinding.swiprefresh.refreshClose();//关闭SwipeRefreshLayout
                }
            }
            mReqType = -1;
        });

        mViewModel.getSquareCommentListLiveData().observe(this, info -> {
            // Refresh results replace the list and load-more results are appended; a result that
            // arrives while idle is dropped. For example, a second page of 10 after the first 10
            // gives 20 rows. The pull gesture is re-enabled after a load-more turned it off.
            if (mReqType == 1 || mReqType == 0) {//如果是刷新操作
                mBinding.swiprefresh.refreshClose();//关闭SwipeRefreshLayout
                mDataInfos.clear();
            } else if (mReqType == 2) {
            } else {
                mReqType = -1;
                return;
            }
            mDataInfos.addAll(info.getCommentlist());
            mFooterView.refreshSuccess(true);
            mAdapter.notifyDataSetChanged();
            mBinding.swiprefresh.forbiddenSlide(false);//重新开启SwipeRefreshLayout
            mReqType = -1;
        });

        // A comment id of -1 is treated as a failure and ignored. Otherwise a Comment is built
        // from mCommentTempInfo and the current user, inserted at the top, the post's comment
        // count is raised by one, and the comment is posted on EventBus with the video id.
        mViewModel.getPostCommentSquareLiveData().observe(this, commentid -> {
            if (commentid != -1) {
                SquareInfo.Comment comment = new SquareInfo.Comment(commentid, mCommentTempInfo, GlobalUserInfo.getUserInfo().getUsername(), GlobalUserInfo.getUserInfo().getUserid(), GlobalUserInfo.getUserInfo().getAvatar());
                toast(R.string.comment_square_success);
                // When this is the first comment, the footer is set to its no-more state before
                // the row is inserted.
                if (mDataInfos.size() == 0) {
                    mFooterView.refreshSuccess(false);
                }
                mDataInfos.add(0, comment);
                mAdapter.notifyDataSetChanged();
                //更新评论数
                mSquareInfo.setCommentcount(mSquareInfo.getCommentcount() + 1);
                mHeaderViewHolder.comment.setText(java.text.MessageFormat.format("{0}", mSquareInfo.getCommentcount()));
                EventBus.getDefault().post(new MessageEvent("event_message_square_detail_comment_success", new SquareInfo.SquareDetailCommentTempInfo(mSquareInfo.getVedioid(), comment)));

            }

        });

        // After a delete, other listeners are notified, the dialog is closed, the user's post
        // count is lowered by one, and the screen finishes.
        mViewModel.getDeleteSquareInfoLiveData().observe(this, result -> {
            if (result) {
                EventBus.getDefault().post(new MessageEvent("delete_square_success"));
                mSquareDetailsReportDialog.dismiss();
                GlobalUserInfo.getUserInfo().setSqureCount(GlobalUserInfo.getUserInfo().getSqureCount() - 1);
                toast("删除成功");
                finish();
            }
        });

        // The count is adjusted before isloved is flipped, because the flag still holds the state
        // from before the request. For example, count 5 with isloved false becomes 6 with isloved
        // true.
        mViewModel.getZanSquareLiveData().observe(this, result -> {
            if (result) {
                if (mSquareInfo.isIsloved()) {
                    mSquareInfo.setLovedcount(mSquareInfo.getLovedcount() - 1);
                } else {
                    mSquareInfo.setLovedcount(mSquareInfo.getLovedcount() + 1);
                }
                mSquareInfo.setIsloved(!mSquareInfo.isIsloved());
                mHeaderViewHolder.zan.setText(java.text.MessageFormat.format("{0}", mSquareInfo.getLovedcount()));
                if (mSquareInfo.isIsloved()) {
                    mHeaderViewHolder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
                    // On a new like the icon scales from 1.0 to 1.3 around its centre and fades to
                    // 0.7 alpha over 800 ms, with both parts run together in one set.
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(800);
                    AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.7f);
                    animation1.setDuration(800);
                    AnimationSet set = new AnimationSet(true);
                    set.addAnimation(animation1);
                    set.addAnimation(animation);
                    mHeaderViewHolder.zanimg.startAnimation(set);
                } else {
                    mHeaderViewHolder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
                }
                EventBus.getDefault().post(new MessageEvent("event_message_square_detail_zan_success", mSquareInfo.getVedioid()));
            }

        });

        // Each successful play report raises the view count by one, updates the header and posts
        // the video id on EventBus.
        mViewModel.getAddPlayNumLiveData().observe(this, result -> {
            if (result) {
                mSquareInfo.setViewcount(mSquareInfo.getViewcount() + 1);
                mHeaderViewHolder.watch.setText(java.text.MessageFormat.format("{0}", mSquareInfo.getViewcount()));
                EventBus.getDefault().post(new MessageEvent("event_message_square_detail_play", mSquareInfo.getVedioid()));
            }

        });
    }


    @Override
    protected void initData() {
        // setListViewAndSwipeRefreshLayout links the refresh layout to the list, and the footer is
        // reset before the first request starts.
        mAdapter = new SquareDetailsAdapter(mContext, mDataInfos, mBinding.listview);
        mBinding.listview.setAdapter(mAdapter);
        mBinding.swiprefresh.setListViewAndSwipeRefreshLayout(mBinding.listview);

        mFooterView.reSet();
        firstRequest();
    }

    /**
     * 初始化公共的头部
     */
    private void initHeaderView() {

        mHeaderViewHolder = new FragmentSquareAdapter.ViewHolder(mHeaderView);
        mHeaderViewHolder.nickname.setText(mSquareInfo.getUsername());
        // The title row is hidden when the description is empty or null.
        if (TextUtils.isEmpty(mSquareInfo.getVediodesc())) {
            mHeaderViewHolder.title.setVisibility(View.GONE);
        } else {
            mHeaderViewHolder.title.setVisibility(View.VISIBLE);
        }
        mHeaderViewHolder.title.setText(mSquareInfo.getVediodesc());

        // Counters are first shown with string concatenation, for example 1234 gives "1234". The
        // observers later use MessageFormat, which applies locale number grouping, for example
        // "1,234" in an English locale.
        mHeaderViewHolder.comment.setText("" + mSquareInfo.getCommentcount());
        mHeaderViewHolder.zan.setText("" + mSquareInfo.getLovedcount());

        mHeaderViewHolder.watch.setText("" + mSquareInfo.getViewcount());

        GlideUtil.getInstance().showImageViewWithError(mHeaderViewHolder.face, mSquareInfo.getUseravatar(), R.drawable.ic_person_header_defalut);

        GlideUtil.getInstance().showImageViewWithVideoPlaceholder(mHeaderViewHolder.thumb, mSquareInfo.getThumurl());

        mHeaderViewHolder.time.setText(TimeUtils.formatForFragmentEvent((mSquareInfo.getShoottime())));

        if (mSquareInfo.isIsloved()) {
            mHeaderViewHolder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
        } else {
            mHeaderViewHolder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
        }
        // All of these views are routed to onClick, which switches on their ids.
        mHeaderViewHolder.zan.setOnClickListener(this);
        mHeaderViewHolder.zanimg.setOnClickListener(this);
        mHeaderViewHolder.comment.setOnClickListener(this);
        mHeaderViewHolder.share.setOnClickListener(this);
        mHeaderViewHolder.play.setOnClickListener(this);

        mHeaderViewHolder.ivMenu.setVisibility(android.view.View.GONE);
    }


    /**
     * 首次请求，检查是否需要请求,并修改状态
     */
    private void firstRequest() {
        // Runs only while idle, so calling it again during a pending request starts nothing new.
        if (mReqType == -1) {
            mReqType = 0;//首次刷新
            mBinding.swiprefresh.autoRefresh();
            executeRequest();
        }
    }

    /**
     * 执行网络请求
     */
    protected void executeRequest() {
        // Refresh types restart at page 1, load-more moves to the next page, and any other state
        // sends the current OFFSET unchanged.
        if (mReqType == 1 || mReqType == 0) {
            OFFSET = 1;
        } else if (mReqType == 2) {
            OFFSET++;
        }
        mViewModel.getSquareCommentList(OFFSET, LIMIT, mSquareInfo.getVedioid());
    }

    @Override
    public void onRefresh() {
        // A pull that arrives while another request is pending starts no new request.
        if (mReqType == -1) {
            mReqType = 1;//下拉刷新
            executeRequest();
        }
    }

    @Override
    public void onFooterViewRefresh() {
        // Sets the load-more state without checking for idle; the automatic trigger in
        // onScrollStateChanged checks before calling refresh. Pull refresh stays disabled until an
        // observer re-enables it.
        mReqType = 2;//加载更多
        mBinding.swiprefresh.forbiddenSlide(true);//禁止滑动
        executeRequest();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more starts automatically when scrolling stops with the last row in view and no
        // request is pending.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            //滑动到底部且无请求时自动加载更多
            if (mReqType == -1) {
                mFooterView.refresh();
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        mBinding.commentInputLayout.rlSubmitModle.hideSoftInput();
    }

    /**
     * 设置ListView Item

     * @param delaytime 延迟时间
     */
    public void setSelection(long delaytime) {
        // The delay is in milliseconds. Whatever the delay, the list always scrolls to position 0
        // when it runs.
        mBinding.listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.listview.setSelection(0);//滚动到顶部
            }

        }, delaytime);
    }

    @Override
    public void onHideSoftInput() {
        mIMM.hideSoftInputFromWindow(SquareDetailsActivity.this.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onCommentSubmit(SquareInfo.CommentTempInfo commentTempInfo, String commentstr) {
        // Stored before the login check. When islogin returns false, nothing is sent.
        mCommentTempInfo = commentTempInfo;
        if (!GlobalUserInfo.islogin(this)) {
            return;
        }
        commentTempInfo.setComment(commentstr);
        mViewModel.commentSquare(commentTempInfo.getVedioid(), commentTempInfo.getReplycommentid(), commentstr);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Header and footer rows report id -1 through ListView's header-wrapping adapter and are
        // skipped. Other ids are used as indexes into mDataInfos to pick the comment being replied
        // to.
        if (id == -1) {
            return;
        }
        SquareInfo.CommentTempInfo info = new SquareInfo.CommentTempInfo(mSquareInfo, mDataInfos.get((int) id));
        mBinding.commentInputLayout.rlSubmitModle.showSoftInput(info);
        mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换输入法显示
    }


    @Override
    public void onShareClick(int type, int scene) {
        SquareShareVideoTools.shareVideo(mSquareInfo, this, type, scene);
    }

    @Override
    public void onReportClick(android.view.View v) {

        // The buttons of the report dialog: delete starts the delete request, report opens
        // ReportActivity with the video id, and cancel or report close the dialog.
        switch (v.getId()) {
            case R.id.tvDelete:
                delEvent(mSquareInfo.getVedioid());
                break;
            case R.id.tv_cancel:
                mSquareDetailsReportDialog.dismiss();
                break;
            case R.id.tv_report:
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("id", mSquareInfo.getVedioid());
                startActivity(intent);
                mSquareDetailsReportDialog.dismiss();
                break;
        }
    }

    @Override
    public void onMenuClick(int id) {
        // The back item finishes the screen. The report item hides the keyboard first so it does
        // not cover the dialog.
        switch (id) {
            case R.id.iv_customactionbar_back:
                finish();//关闭这个界面
                break;
            case R.id.square_report:
                hideSoftInput();
                mSquareDetailsReportDialog.show();
                break;
        }
    }


    public void stopVideoView() {
        mVideoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground.
        stopVideoView();
        super.onPause();
    }

    @Override
    public void onPlayComptition() {
        // When playback finishes, the play button is shown again so the video can be restarted.
        mHeaderViewHolder.play.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // In landscape, move events are consumed here and never reach the child views, so
                // nothing scrolls. Other actions pass through.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.fl_play:
                // removeAllViews clears every child of the player's current parent, not only the
                // player, before the player is added to the header.
                if (mVideoView.getParent() != null) {
                    ((ViewGroup) mVideoView.getParent()).removeAllViews();
                }
                mHeaderViewHolder.videoviewlayout.addView(mVideoView);
                mHeaderViewHolder.play.setVisibility(android.view.View.GONE);

                // Every tap on play starts the URL and asks the server to add a view.
                mVideoView.start(mSquareInfo.getVediourl());
                //更新数量
                mViewModel.addPlayNumSquare(mSquareInfo.getVedioid());
                break;
            case R.id.iv_zan:
            case R.id.tv_zan:
                //判断是否登录
                if (!GlobalUserInfo.islogin(this)) {
                    return;
                }
                hideSoftInput();

                // The current isloved value is sent so the request knows which way to toggle. The
                // observer flips the local state only when the request succeeds.
                mViewModel.zanSquare(mSquareInfo.getVedioid(), mSquareInfo.isIsloved());

                break;
            case R.id.tv_comment:
                // Opens the input bar aimed at the post itself rather than at a comment.
                SquareInfo.CommentTempInfo info = new SquareInfo.CommentTempInfo(mSquareInfo.getVedioid());
                mBinding.commentInputLayout.rlSubmitModle.showSoftInput(info);
                mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换输入法显示
                break;
            case R.id.tv_share:
                hideSoftInput();
                mShareDialog.show();
                break;
        }
    }

    /**
     * 删除视频
     */
    private void delEvent(int videoId) {
        // The loading text is shown while the delete runs. The delete observer closes the screen
        // when the delete succeeds.
        showLoading("删除视频中...");
        mViewModel.deleteEvent(videoId);
    }
}
