/*
 * Binds a list of square posts to ListView rows, each with author, avatar, description, counters,
 * thumbnail, up to three styled comments and a play overlay. One video view is created per adapter
 * and moved into whichever row is playing. mCurrentPosition holds that row's data index, or -1
 * when nothing plays. Clicks on play, like, menu, share and comment views all reach the adapter's
 * single onClick, which dispatches by view id, reads the position or comment info stored in the
 * view's tag, and forwards to the OnSquareAdapterListener. The update methods change the shared
 * data list first and then patch only the visible row's views instead of rebinding the list.
 */
package com.prilalio.cartools.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewSimple;
import com.prilalio.cartools.ui.activity.DynamicActivity;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.SquareInfo;

import java.util.List;

/**
 * Acts as the click listener for every row control and as the player's completion listener, so row
 * clicks and the end of playback both run through this one object.
 */
public class FragmentSquareAdapter extends BaseAdapter implements View.OnClickListener, IjkVideoViewSimple.VideoPlayComptitionListener {
    /**
     * Holds the caller's list reference as passed in. getCount and getView read it on each call,
     * so any change the caller makes to it is seen on the next bind.
     */
    public List<SquareInfo> mDataInfos;

    private Activity mContext;
    private Fragment mFragmentSquare;
    /**
     * Stays null until setOnCommentReplyListener is called. Every forwarding branch checks for
     * null, so clicks on like, menu, share and comments do nothing before then.
     */
    private OnSquareAdapterListener mOnSquareAdapterListener;

    /**
     * 当前播放视频的位置，-1表示未播放
     */
    private int mCurrentPosition = -1;

    /**
     * ListView的引用
     */
    private ListView mListView;
private int morderType;
    /**
     * 播放控件
     */
    private IjkVideoViewSimple mVideoView;

    /**
     * Creates the single player that all rows share. It registers this adapter for completion, so
     * a finished video resets state through dealPrePlay.
     */
    public FragmentSquareAdapter(Activity context, Fragment fragmentSquare, ListView mListViewSquare, List<SquareInfo> dataInfos) {
        mContext = context;
        mFragmentSquare = fragmentSquare;
        mDataInfos = dataInfos;
        mListView = mListViewSquare;
        mVideoView = new IjkVideoViewSimple(context);
        mVideoView.setVideoPlayComptitionListener(this);
    }
    /**
     * Same setup as the constructor above, but also stores ordertype.
     */
    public FragmentSquareAdapter(Activity context, Fragment fragmentSquare, ListView mListViewSquare, List<SquareInfo> dataInfos,int  ordertype) {
        mContext = context;
        mFragmentSquare = fragmentSquare;
        mDataInfos = dataInfos;
        mListView = mListViewSquare;
        morderType = ordertype;
        mVideoView = new IjkVideoViewSimple(context);
        mVideoView.setVideoPlayComptitionListener(this);
    }

    /**
     * Replaces any earlier listener. Passing null turns off all forwarded click callbacks.
     */
    public void setOnCommentReplyListener(OnSquareAdapterListener onSquareAdapterListener) {
        mOnSquareAdapterListener = onSquareAdapterListener;
    }

    @Override
    public int getCount() {
        return mDataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses recycled rows. The ViewHolder is stored as the row's tag, and getCurrentItem and
        // the update methods later read it back from there.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_square_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Declared final so the anonymous avatar and nickname listeners below can capture the post
        // bound at this position.
        final SquareInfo info = mDataInfos.get(position);

        //刷新视图数据
        holder.nickname.setText(info.getUsername());
        // Hides the description line when it is null or empty, so the row collapses instead of
        // showing a blank gap.
        if(TextUtils.isEmpty(info.getVediodesc())){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(info.getVediodesc());
        // Concatenating with an empty string makes a CharSequence, so setText shows the number
        // instead of treating the int as a string resource id.
        holder.comment.setText(info.getCommentcount() + "");
        holder.zan.setText(info.getLovedcount() + "");
        holder.watch.setText(info.getViewcount() + "次阅读");
        // Falls back to the default header drawable when the avatar URL is reported as null.
        // Otherwise that same drawable serves as the error image while loading.
        if (BaseTextUtils.isNull(info.getUseravatar())) {
            GlideUtil.getInstance().showImageView(holder.face, R.drawable.ic_person_header_defalut);
        } else {
            GlideUtil.getInstance().showImageViewWithError(holder.face, info.getUseravatar(), R.drawable.ic_person_header_defalut);
        }
        // Avatar taps do nothing for logged-out users. A user id of 0 shows a toast instead of
        // opening the profile screen.
        holder.face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUserInfo.islogin()) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("userid", info.getUserid());
                    if (info.getUserid() == 0) {
                        Toast.makeText(mContext, "他的个人主页无法访问", Toast.LENGTH_SHORT).show();
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        // Unlike the avatar, the nickname opens the profile without checking login, but it keeps
        // the same user-id-0 toast.
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("userid", info.getUserid());
                if (info.getUserid() == 0) {
                    Toast.makeText(mContext, "他的个人主页无法访问", Toast.LENGTH_SHORT).show();
                } else {
                    mContext.startActivity(intent);
                }


            }
        });
        //设置监听事件
        holder.zan.setTag(position);
        // Attaches the like-text listener only to posts that are not yet liked. The like icon
        // below is wired in every case.
        if (!mDataInfos.get(position).isIsloved()) {
            holder.zan.setOnClickListener(this);
        }
        holder.zanimg.setTag(position);
        holder.zanimg.setOnClickListener(this);
        holder.share.setTag(position);
        holder.share.setOnClickListener(this);


        // Hides the menu for the viewer's own posts and for anyone not logged in.
        if (GlobalUserInfo.islogin()) {
            if (info.getUserid() == GlobalUserInfo.getUserInfo().getUserid()) {
                holder.ivMenu.setVisibility(View.GONE);
            } else {
                holder.ivMenu.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivMenu.setVisibility(View.GONE);
        }
        // onClick casts these tags back to int, so each tagged control must carry its row
        // position.
        holder.ivMenu.setTag(position);
        holder.ivMenu.setOnClickListener(this);

        //加载缩略图
        GlideUtil.getInstance().showImageView(holder.thumb, info.getThumurl());

        //加载评论
        addCommentView(holder, info, position);

        //发表时间
        holder.time.setText(TimeUtils.formatForFragmentEvent(info.getShoottime()));
        // The play overlay carries its position so playVideo knows which post to start.
        holder.play.setTag(position);
        holder.play.setOnClickListener(this);
        if (mCurrentPosition != position) {
            // This recycled row still hosts the player for another post, so playback is stopped.
            if (mVideoView.getParent() == holder.videoviewlayout) {
                dealPrePlay();
            }
            holder.play.setVisibility(View.VISIBLE);
        } else {
            // The playing row hides its overlay so the player inside videoviewlayout is visible.
            holder.play.setVisibility(View.GONE);
        }

        //是否已经点过赞
        if (info.isIsloved()) {
            // Liked posts get the filled icon and blue count. Both branches set the style, so a
            // recycled row never keeps another post's state.
            holder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
            holder.zan.setTextColor(ContextCompat.getColor(mContext, R.color.mian_color_blue));
        } else {
            holder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
            holder.zan.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        return convertView;
    }


    //刷新评论模块
    private void addCommentView(ViewHolder holder, SquareInfo info, int position) {
        //先清空之前加载的评论模块
        holder.commentlayout.removeAllViews();

        // A null or empty comment list hides the comment area and shows the no-comment text
        // instead.
        if (info.getCommentArrayList() != null && info.getCommentArrayList().size()>0) {
            List<SquareInfo.Comment> comments = info.getCommentArrayList();
            // Caps the preview at three comments. For example, a post with 5 comments renders only
            // the first 3, in list order.
            final int size = comments.size() > 3 ? 3 : comments.size();
            for (int i = 0; i < size; i++) {
                SquareInfo.Comment tempComment = comments.get(i);

                //刷新和添加TextView
                TextView textView = new TextView(mContext);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(Tools.dip2px(mContext, 2),1.0f);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.fragment_square_list_item_comment_text_size));
                // Every comment TextView shares one id so onClick can route it. The tag carries
                // the post, the comment and the row position for onCommentReply.
                textView.setId(R.id.square_comment);
                SquareInfo.CommentTempInfo commentInfo = new SquareInfo.CommentTempInfo(info, tempComment);
                commentInfo.setPosition(position);
                textView.setTag(commentInfo);
                textView.setOnClickListener(this);

                // Treats a comment as plain when it has no reply target (id 0) or replies to its
                // own author.
                if (tempComment.getReplyuserid() == 0 || tempComment.getUserid() == tempComment.getReplyuserid()) {//普通评论
                    String total = tempComment.getUsername() + "：" + tempComment.getCommentcontent();

                    SpannableString spannableString = new SpannableString(total);
                    // For example, "Ann：hi" has a username length of 3. Characters 0..3 get the
                    // username color, the colon at index 3 stays unstyled, and 4..7 get the body
                    // color.
                    int userNameLength = tempComment.getUsername().length();
                    //用户名颜色
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_comment_username_color)), 0, userNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //正文部分颜色
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_title_color)), userNameLength + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(spannableString);
                } else {//回复

                    // Builds the text "username reply-word repliedname：content" with single spaces
                    // around the reply word.
                    String total = tempComment.getUsername() + " " + mContext.getResources().getString(R.string.reply) + " " + tempComment.getReplyusername() + "：" + tempComment.getCommentcontent();
                    SpannableString spannableString = new SpannableString(total);
                    int userNameLength = tempComment.getUsername().length();

                    int index1_start = userNameLength + 1;
                    // Covers three characters after the username's trailing space. This matches
                    // the reply word plus its following space only when R.string.reply is two
                    // characters long. For example, the username "Ann" gives the range 4..7.
                    int index1_end = index1_start + 3;

                    int index2_start = index1_end;//replayusername
                    // Continuing the example, a replied name of "Bob" spans 7..10.
                    int index2_end = index2_start + tempComment.getReplyusername().length();

                    int index3_start = index2_end;//：
                    // The full-width colon takes the single character at 10..11, and the body
                    // starts at 11.
                    int index3_end = index3_start + 1;//:


                    //用户名颜色
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_comment_username_color)), 0, userNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    //回复字样颜色
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_title_color)), index1_start, index1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Colors the replied user's name with the username color. It starts at
                    // index1_end, which equals index2_start.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_comment_username_color)), index1_end, index2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_title_color)), index3_start, index3_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //正文部分颜色
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragment_square_list_item_title_color)), index3_end, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    textView.setText(spannableString);
                }
                // Rows are appended in order. removeAllViews at the top of this method keeps
                // rebinding from piling up old comments.
                holder.commentlayout.addView(textView);

            }

            //查看更多评论处理
            holder.commentlayout.setVisibility(View.VISIBLE);
            // Shows the more-comments text whenever at least one comment is present, even when
            // there are fewer than three.
            holder.commentmore.setText(mContext.getResources().getString(R.string.fragment_square_list_item_look_more_comment));
        } else {
            holder.commentlayout.setVisibility(View.GONE);
            holder.commentmore.setText(mContext.getResources().getString(R.string.fragment_square_list_item_no_comment));
        }

    }

    /**
     * 停止视频播放
     */
    public void stopVideoView() {
        // Public way to stop playback. It releases the player, detaches it, restores the overlay
        // if the row is visible, and resets the position to -1.
        dealPrePlay();
    }

    /**
     * 返回当前播放视频的位置信息
     *
     * @return
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }


    /**
     * 只获取当前播放的视图
     *
     * @return
     */
    private View getCurrentItem() {

        // Returns null when nothing plays or the playing row has scrolled off. ListView only keeps
        // children for visible rows.
        if (mCurrentPosition == -1) {//防止空指针
            return null;
        }
        if (mCurrentPosition > mListView.getLastVisiblePosition()) {
            return null;
        }
        if (mCurrentPosition < mListView.getFirstVisiblePosition()) {
            return null;
        }

        // Child indexes count from the first visible row. For example, a playing index of 12 with
        // the first visible row at 10 gives getChildAt(2).
        View view = mListView.getChildAt(mCurrentPosition - mListView.getFirstVisiblePosition());
        return view;
    }

    @Override
    public void onClick(final View v) {

        // Routes by view id. The play, like, menu and share cases read an Integer position tag,
        // and the comment case reads a CommentTempInfo tag.
        switch (v.getId()) {
            case R.id.fl_play://播放视频
                // Hides the tapped overlay at once so the player area shows when playback begins.
                v.setVisibility(View.GONE);
                playVideo(v);
                break;
            case R.id.iv_zan:
            // The like icon and the like text share one branch, so either tap asks the listener to
            // toggle the like.
            case R.id.tv_zan:
                if (mOnSquareAdapterListener != null) {
                    mOnSquareAdapterListener.onZan((int) v.getTag());
                }
                break;
            case R.id.ivMenu:
                if (mOnSquareAdapterListener != null) {
                    mOnSquareAdapterListener.showMenu((int) v.getTag());
                }
                break;
            case R.id.square_comment:
                if (mOnSquareAdapterListener != null) {
                    SquareInfo.CommentTempInfo commentTempInfo = (SquareInfo.CommentTempInfo) v.getTag();
                    mOnSquareAdapterListener.onCommentReply(commentTempInfo, v);
                }
                break;
            case R.id.tv_share:
                if (mOnSquareAdapterListener != null) {
                    mOnSquareAdapterListener.onShare((int) v.getTag());
                }
                break;
        }
    }

    private void playVideo(View v) {
        // Reads the post index from the tag set in getView.
        int position = (int) v.getTag();
        // A previous video is detached and its row's overlay restored before the new one starts.
        // removeAllViews empties that whole frame, not just the player.
        if (mCurrentPosition != -1) {//说明之前已经播放过视频了
            //1.清空播放器，2.将上次播放页面的前景图片恢复可见
            if (mVideoView.getParent() != null) {
                ((ViewGroup) mVideoView.getParent()).removeAllViews();
            }
            //将之前的前景图变为可见
            View view = getCurrentItem();
            // getCurrentItem still points at the previous row here, because mCurrentPosition is
            // not updated until after this block.
            if (view != null) {
                ((ViewHolder) getCurrentItem().getTag()).play.setVisibility(View.VISIBLE);
            }
        }
        //刷新当前播放视频的位置信息
        mCurrentPosition = position;
        //获取当前View，添加播放器
        ((ViewHolder) getCurrentItem().getTag()).videoviewlayout.addView(mVideoView);
        //开始播放视频
        mVideoView.start(mDataInfos.get(mCurrentPosition).getVediourl());
        //通知播放回调
        if (mOnSquareAdapterListener != null) {
            // Fires after start, with the data index of the post now playing.
            mOnSquareAdapterListener.onPlay(mCurrentPosition);
        }
    }


    /**
     * Order matters here. getCurrentItem must run before mCurrentPosition becomes -1, or it would
     * return null and the previous overlay would stay hidden.
     */
    private void dealPrePlay() {
        //1.释放当前播放，清空之前视图，将之前视图的前景图修改为可见
        mVideoView.release();
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeAllViews();
        }

        // Off-screen rows return null and are skipped. getView shows their overlay when they are
        // rebound, because their position no longer matches.
        View view = getCurrentItem();
        if (view != null) {
            ((ViewHolder) view.getTag()).play.setVisibility(View.VISIBLE);
        }
        //修改当前的mCurrentPosition为-1
        mCurrentPosition = -1;
    }

    /**
     * 播放结束之后的回调
     */
    @Override
    public void onPlayComptition() {
        // When playback completes, the same cleanup runs as for a manual stop, so the overlay
        // returns and the position resets.
        dealPrePlay();
    }


    /**
     * Caches each row's child views so binding avoids repeated findViewById calls. An instance is
     * stored as the row view's tag.
     */
    public static class ViewHolder {
        public ImageView face;
        public TextView nickname;
        public TextView time;
        public TextView title;
        public TextView comment;
        public TextView zan;
        public ImageView zanimg;
        public TextView share;
        public TextView watch;
        public TextView commentmore;
        public LinearLayout commentlayout;
        public LinearLayout topmodule;
        public LinearLayout bottommodule;
        public FrameLayout videoviewlayout;
        public ImageView thumb;
        public FrameLayout play;
        public ImageView ivMenu;

        /**
         * Leaves every field null. Only the View-taking constructor fills them.
         */
        public ViewHolder() {

        }

        /**
         * Each lookup needs the matching id in fragment_square_list_item. A missing id leaves that
         * field null.
         */
        public ViewHolder(View v) {
            face = v.findViewById(R.id.iv_face);
            nickname = v.findViewById(R.id.tv_name);
            time = v.findViewById(R.id.tv_time);
            title = v.findViewById(R.id.tv_title);
            comment = v.findViewById(R.id.tv_comment);
            zan = v.findViewById(R.id.tv_zan);
            zanimg = v.findViewById(R.id.iv_zan);
            share = v.findViewById(R.id.tv_share);
            watch = v.findViewById(R.id.tv_watch);
            commentmore = v.findViewById(R.id.tv_comment_more);
            commentlayout = v.findViewById(R.id.ll_comment_layout);
            topmodule = v.findViewById(R.id.item_top);
            bottommodule = v.findViewById(R.id.item_bottom);
            videoviewlayout = v.findViewById(R.id.fl_videoview_layout);
            thumb = v.findViewById(R.id.iv_thumb);
            play = v.findViewById(R.id.fl_play);
            ivMenu = v.findViewById(R.id.ivMenu);
        }
    }


    /**
     * 评论模块回复监听
     */
    public interface OnSquareAdapterListener {
        void onComment(int position);

        /**
         * Receives the tapped comment's TextView along with the post and comment, so the caller
         * can position a reply box near it.
         */
        void onCommentReply(SquareInfo.CommentTempInfo commentTempInfo, View v);

        void onZan(int position);

        void onShare(int position);

        /**
         * Called with the data index right after the player starts.
         */
        void onPlay(int position);

        void showMenu(int position);
    }

    /**
     * 评论成功之后，更新评论回调
     */
    public void updateComment(int position) {

        // Increments the stored comment count even when the row is off screen, so a later getView
        // shows the new number.
        SquareInfo info = mDataInfos.get(position);
        info.setCommentcount(info.getCommentcount() + 1);
        // Rows outside the visible range return early. getView rebinds them from the updated model
        // when they scroll in.
        if (position > mListView.getLastVisiblePosition()) {
            return;
        }
        if (position < mListView.getFirstVisiblePosition()) {
            return;
        }
        View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        ViewHolder holder = (ViewHolder) view.getTag();//找到该view，更新评论即可
        // Rebuilds the preview from the post's own comment list. A new comment appears only if the
        // caller has already added it to that list.
        addCommentView(holder, mDataInfos.get(position), position);
        //更新评论数量
        holder.comment.setText(info.getCommentcount() + "");
    }

    /**
     * 点赞回调，切换点赞状态并更新点赞数
     */
    public void updateZan(int position) {
        SquareInfo info = mDataInfos.get(position);
        // Adjusts the count from the current state before flipping it. For example, a liked post
        // at 10 becomes 9 and unliked.
        if (info.isIsloved()) {
            info.setLovedcount(info.getLovedcount() - 1);
        } else {
            info.setLovedcount(info.getLovedcount() + 1);
        }
        info.setIsloved(!info.isIsloved());

        // The model is toggled even when the row is off screen. The view is refreshed only when
        // the row is visible.
        if (position > mListView.getLastVisiblePosition()) {
            return;
        }
        if (position < mListView.getFirstVisiblePosition()) {
            return;
        }
        // Maps the data index to a child index, as in getCurrentItem.
        View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        ViewHolder holder = (ViewHolder) view.getTag();

        //更新用户的点赞数量
        holder.zan.setText(info.getLovedcount() + "");

        //点过赞，将图片变成变色，变蓝
        if (info.isIsloved()) {
            holder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
            holder.zan.setTextColor(ContextCompat.getColor(mContext, R.color.mian_color_blue));
            // Scales the icon from 1.0 to 1.3 around its center while fading to 0.7 alpha over 800
            // ms. Without fillAfter, it returns to normal when the animation ends.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(800);
            AlphaAnimation alpha = new AlphaAnimation(1f, 0.7f);
            alpha.setDuration(800);
            // Passing true makes both animations share the set's interpolator.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(alpha);
            set.addAnimation(animation);
            holder.zanimg.startAnimation(set);
        } else {
            holder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
            holder.zan.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        }
    }

    /**
     * 播放之后更新播放量+1
     */
    public void updatePlayNum(int position) {
        // Returns early for rows outside the visible range.
        if (position > mListView.getLastVisiblePosition()) {
            return;
        }
        if (position < mListView.getFirstVisiblePosition()) {
            return;
        }
        // Finds the visible row by offset from the first visible position, as in updateComment.
        View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        ViewHolder holder = (ViewHolder) view.getTag();//找到该view，更新播放量即可

        SquareInfo info = mDataInfos.get(position);
        // Adds one to the stored view count and shows it with the same suffix getView uses.
        info.setViewcount(info.getViewcount() + 1);

        //更新播放量
        holder.watch.setText(info.getViewcount() + "次阅读");

    }


    /**
     * 释放对Fragment的引用
     */
    public void release() {
        // Clears only the fragment reference. The player and the list stay as they are.
        mFragmentSquare = null;
    }

}
