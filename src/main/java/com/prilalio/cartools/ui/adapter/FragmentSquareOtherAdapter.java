/*
 * Binds a list of posts (SquareInfo items) into a ListView with recycled rows that show author,
 * description, counts, avatar, thumbnail and up to three comment lines. The constructor creates
 * one video view. That player is moved into whichever row's video container the user taps.
 * mCurrentPosition records that row, or -1 when nothing plays, so getView can hide that row's play
 * overlay and the stop or completion path can restore it. Clicks on like, share, menu, comment and
 * play widgets reach onClick, which reads the position or comment data from the view's tag and
 * forwards it to the OnSquareAdapterListener. The update methods change counts in the shared list
 * and patch only the rows currently on screen instead of rebinding the whole list.
 */
package com.prilalio.cartools.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewSimple;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.model.SquareInfo;

import java.util.List;

/**
 * 广场-发现适配器
 *
 */
public class FragmentSquareOtherAdapter extends
		BaseAdapter implements View.OnClickListener,
		IjkVideoViewSimple.VideoPlayComptitionListener {

	/**
	 * Used to map an adapter position to an on-screen child row; positions are compared against
	 * its first and last visible positions.
	 */
	private ListView mListView;
	private Activity mContext;
	private Fragment mFragmentSquare;
	/**
	 * getView reads this list on every bind, and the update methods change its items in place, so
	 * positions here must match the ListView's rows.
	 */
	public List<SquareInfo> mDataInfos;


	//视频相关
	private int mCurrentPosition = -1;
	/**
	 * One player for the whole list; together with mCurrentPosition it sits in at most one row's
	 * video container at a time and is detached before it moves.
	 */
	private IjkVideoViewSimple mVideoView;//视频播放控件
	//点击事件的接口
	private OnSquareAdapterListener mOnSquareAdapterListener;
	/**
	 * Registers the listener for every click type handled in onClick. Without it, clicks do
	 * nothing except play, which still starts playback and only skips onPlay.
	 */
	public void setOnCommentReplyListener(OnSquareAdapterListener mOnSquareAdapterListener) {
		this.mOnSquareAdapterListener = mOnSquareAdapterListener;
	}
	public FragmentSquareOtherAdapter(Activity context, Fragment frg, ListView listView, List<SquareInfo> infos) {
		mContext = context;
		mFragmentSquare = frg;
		mDataInfos = infos;
		mListView = listView;

		//视频组件
		mVideoView = new IjkVideoViewSimple(mContext);
		// The adapter receives playback completion so onPlayComptition can detach the player and
		// restore the play overlay.
		mVideoView.setVideoPlayComptitionListener(this);
	}

	@Override
	public int getCount() {
		return mDataInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return mDataInfos.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the item root's layout params are not resolved
			// against the ListView.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_square_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final SquareInfo info = mDataInfos.get(position);

		//名字
		holder.nickname.setText(info.getUsername());
		// The title is hidden when empty so the row collapses, but its text is still set below so
		// a recycled view never keeps the previous row's description.
		if (TextUtils.isEmpty(info.getVediodesc())) {
			holder.title.setVisibility(View.GONE);

		}else {
			holder.title.setVisibility(View.VISIBLE);
		}
		holder.title.setText(info.getVediodesc());

		//数字显示
		holder.comment.setText(info.getCommentcount()+"");
		holder.zan.setText(info.getLovedcount()+"");
		// The view count carries a fixed suffix; updatePlayNum writes the same format when it
		// patches a visible row.
		holder.watch.setText(info.getViewcount()+"次阅读");
		//头像显示
		if (BaseTextUtils.isNull(info.getUseravatar())) {//系统默认头像
			GlideUtil.getInstance().showImageView(holder.face, R.drawable.ic_person_header_defalut);
		}else {
			GlideUtil.getInstance().showImageViewWithError(holder.face, info.getUseravatar(), R.drawable.ic_person_header_defalut);
		}

		//点赞
		holder.zan.setTag(position);
		// The count text gets the click listener only while the item is not liked; the icon always
		// gets one, and both route to onZan.
		if (!mDataInfos.get(position).isIsloved()) {
			holder.zan.setOnClickListener(this);
		}
		holder.zanimg.setTag(position);
		holder.zanimg.setOnClickListener(this);
		//分享
		holder.share.setTag(position);
		holder.share.setOnClickListener(this);

		//三个点
		if (GlobalUserInfo.islogin()) {
			// The menu shows only when logged in and viewing another user's post; own posts and
			// logged-out sessions hide it. The tag and listener are still set either way.
			if (info.getUserid() == GlobalUserInfo.getUserInfo().getUserid()) {
				holder.ivMenu.setVisibility(View.GONE);
			}else{
				holder.ivMenu.setVisibility(View.VISIBLE);
			}
		}else{
			holder.ivMenu.setVisibility(View.GONE);
		}
		holder.ivMenu.setTag(position);
		holder.ivMenu.setOnClickListener(this);


		GlideUtil.getInstance().showImageView(holder.thumb, info.getThumurl());

		// Comment lines are rebuilt on every bind because the container is reused across
		// positions.
		addCommentView(holder, info, position);

		holder.time.setText(TimeUtils.formatForFragmentEvent(info.getShoottime()));
		//播放

		holder.play.setTag(position);
		holder.play.setOnClickListener(this);


		// Only the row at mCurrentPosition hides the play overlay; every other row shows it,
		// including recycled views that hid it earlier.
		if (mCurrentPosition != position) {
			holder.play.setVisibility(View.VISIBLE);
		}else {

			holder.play.setVisibility(View.GONE);
		}

		if (info.isIsloved()) {
			holder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
		}else {
			holder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
		}

		return convertView;
	}

	/**
	 * Fills the row's comment container with at most three TextViews. Each is tagged with a
	 * CommentTempInfo carrying the post, the comment and this position, so onClick can report a
	 * reply target. With a null or empty list the container is hidden and the footer shows the
	 * no-comment string; otherwise it shows the look-more string.
	 */
	private void addCommentView(ViewHolder holder, SquareInfo info, int position) {
		// Clearing first is required because the holder belongs to a recycled row and would
		// otherwise keep the previous post's lines.
		holder.commentlayout.removeAllViews();
		if (info.getCommentArrayList() == null || info.getCommentArrayList().size()<=0) {//数据没加载过
			holder.commentlayout.setVisibility(View.GONE);
			holder.commentmore.setText(mContext.getResources().getString(R.string.fragment_square_list_item_no_comment));
		}else {
			List<SquareInfo.Comment> list = info.getCommentArrayList();
			// Shows min(size, 3) comments; for example, five comments yield the first three in
			// list order.
			for (int i = 0; i < (list.size()>3?3:list.size()); i++) {
				SquareInfo.Comment info1 = list.get(i);
				TextView commentInfo = new TextView(mContext);
				commentInfo.setMaxLines(2);
				commentInfo.setEllipsize(TextUtils.TruncateAt.END);
				// Adds 2 dp of extra line spacing, converted to pixels, with a multiplier of 1.
				commentInfo.setLineSpacing(Tools.dip2px(mContext, 2), 1);
				commentInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.fragment_square_list_item_comment_text_size));
				// Every comment line gets this same id so onClick routes it to the comment-reply
				// branch; the id is not unique within the container.
				commentInfo.setId(R.id.square_comment);
				SquareInfo.CommentTempInfo tempInfo = new SquareInfo.CommentTempInfo(info, info1);
				tempInfo.setPosition(position);
				commentInfo.setTag(tempInfo);
				commentInfo.setOnClickListener(this);

				// A comment is drawn in the plain layout when it has no reply target (replyuserid
				// 0) or replies to its own author; otherwise the reply layout is used.
				if (info1.getReplyuserid() == 0 ||
						info1.getUserid() == info1.getReplyuserid()) {
					SpannableString commentString = new SpannableString(info1.getUsername() + "："+info1.getCommentcontent());
					// Example: username "Tom" gives i1 = 3. The name span covers 0..3, the
					// full-width colon at index 3 stays unstyled, and the content span starts at
					// 4.
					int i1 = info1.getUsername().length();
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_comment_username_color)),
							0, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_title_color)),
							i1 + 1, commentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentInfo.setText(commentString);
				}else {//有回复人
					SpannableString commentString = new SpannableString(info1.getUsername() + " "+mContext.getResources().getString(R.string.reply)+" "
							+ info1.getReplyusername() + "："+info1.getCommentcontent());

					int i1 = info1.getUsername().length();
					// The offsets assume one space after the name, then the reply word plus a
					// trailing space taking three characters, so j1 is where the reply name
					// starts. For "Tom", i1 = 3 and j1 = 7. k1 ends the reply name and l1 steps
					// past the colon, so the arithmetic relies on the reply string being two
					// characters long.
					int j1 = i1+1+3;
					int k1 = j1+info1.getReplyusername().length();
					int l1 = k1+1;
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_comment_username_color)),
							0, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_title_color)),
							i1+1, j1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_comment_username_color)),
							j1, k1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The colon and the content get the same color through two separate spans.
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_title_color)),
							k1, l1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_title_color)),
							l1, commentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentInfo.setText(commentString);
				}
				holder.commentlayout.addView(commentInfo);
			}
			holder.commentlayout.setVisibility(View.VISIBLE);
			holder.commentmore.setText(mContext.getResources().getString(R.string.fragment_square_list_item_look_more_comment));
		}
	}

	/**
	 * Stops playback from outside: it releases the player, detaches it, restores the visible row's
	 * overlay and resets mCurrentPosition to -1.
	 */
	public void stopVideoView() {
		dealPrePlay();
	}
	/**
	 * Returns -1 when nothing is playing.
	 */
	public int getCurrentPosition() {
		return mCurrentPosition;
	}
	//获取当前正在播放的item的View
	private View getCurrentItem(){
		// ListView children exist only for visible rows, so the child index is the position minus
		// the first visible position. For example, playing position 12 with first visible 10 gives
		// child 2. An idle or off-screen position yields null.
		if (mCurrentPosition == -1) {
			return null;
		}
		if(mCurrentPosition <= mListView.getLastVisiblePosition() && mCurrentPosition >= mListView.getFirstVisiblePosition()){//需要的position在当前显示范围之内---->能够
			return mListView.getChildAt(mCurrentPosition - mListView.getFirstVisiblePosition());
		}else {//如果不是，表示当前显示范围看不见这个item
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		// Each clickable view carries its row position as an Integer tag, except comment lines,
		// which carry a CommentTempInfo; the casts below depend on that.
		switch (v.getId()) {
		case R.id.fl_play:
			// The overlay is hidden before playback starts so it does not cover the video.
			v.setVisibility(View.GONE);
			playVideo(v);
			break;
		case R.id.tv_share:
			if (mOnSquareAdapterListener !=null) {
				mOnSquareAdapterListener.onShare((Integer) v.getTag());
			}
			break;
			//点赞
		case R.id.tv_zan:
			if (mOnSquareAdapterListener !=null) {
				mOnSquareAdapterListener.onZan((Integer) v.getTag());
			}
			break;
		case R.id.iv_zan:
			if (mOnSquareAdapterListener !=null) {
				mOnSquareAdapterListener.onZan((Integer) v.getTag());
			}
			break;
			//评论回复
		case R.id.square_comment:
			if (mOnSquareAdapterListener !=null) {
				mOnSquareAdapterListener.onCommentReply((SquareInfo.CommentTempInfo) v.getTag(), v);
			}
			break;

			//弹出功能框
		case R.id.ivMenu:
			if (mOnSquareAdapterListener !=null) {
				mOnSquareAdapterListener.showMenu((Integer) v.getTag());
			}
			break;
		default:
			break;
		}
	}

	private void playVideo(View v) {

		// The tag was set in getView as the row position.
		int position = (int) v.getTag();

		// When another row was playing, the shared player is pulled out of its container and that
		// row's overlay is restored if the row is still on screen.
		if (mCurrentPosition != -1) {
			// removeAllViews on the parent clears every child of that container, not only the
			// player.
			if (mVideoView.getParent() !=null) {
				((ViewGroup)mVideoView.getParent()).removeAllViews();
			}
			View preView = getCurrentItem();//可能已经不再可见了
			if (preView !=null) {
				ViewHolder preHolder = (ViewHolder) preView.getTag();
				preHolder.play.setVisibility(View.VISIBLE);
			}
		}
		// Must be assigned before the getCurrentItem call below, which finds the row through
		// mCurrentPosition.
		mCurrentPosition = position;


		//开始播放视频
		//开始播放的时候，需要先清除其他的播放动画---->在指定位置添加播放控件
		ViewHolder currentHolder = (ViewHolder) getCurrentItem().getTag();
		// getCurrentItem resolved the clicked row, which is on screen at click time. The player
		// goes into that row's video container and starts with the item's video URL.
		currentHolder.videoviewlayout.addView(mVideoView);
		mVideoView.start(mDataInfos.get(mCurrentPosition).getVediourl());
		if (mOnSquareAdapterListener != null) {
			mOnSquareAdapterListener.onPlay(mCurrentPosition);
		}
	}
	/**
	 * Shared by stopVideoView and the completion callback. It releases playback first, then
	 * detaches the player, restores the overlay of the row if it is visible, and marks nothing as
	 * playing.
	 */
	private void dealPrePlay() {
		mVideoView.release();
		if (mVideoView.getParent() !=null) {
			((ViewGroup)mVideoView.getParent()).removeAllViews();
		}
		View preView = getCurrentItem();//可能已经不再可见了
		if (preView !=null) {
			ViewHolder preHolder = (ViewHolder) preView.getTag();
			preHolder.play.setVisibility(View.VISIBLE);
		}
		mCurrentPosition = -1;
	}
	/**
	 * 更新评论信息
	 * @param position
	 */
	public void updateComment(int position) {
		SquareInfo info = mDataInfos.get(position);
		// The comment count grows for any position, but the comment lines and count text are
		// redrawn only when the row is on screen; off-screen rows pick up the new values on their
		// next getView.
		info.setCommentcount(info.getCommentcount()+1);
		if(position <= mListView.getLastVisiblePosition() && position >= mListView.getFirstVisiblePosition()){//需要的position在当前显示范围之内---->能够
			ViewHolder holder = (ViewHolder) mListView.getChildAt(position - mListView.getFirstVisiblePosition()).getTag();
			addCommentView(holder, mDataInfos.get(position), position);
			holder.comment.setText(info.getCommentcount()+"");
		}
	}
	/**
	 * 更新点赞信息
	 * @param position
	 */
	public void updateZan(int position) {
		// Unlike updateComment, the like flag and count change only while the row is visible; for
		// an off-screen position nothing changes. Example: liked with count 5 becomes not liked
		// with 4, and not liked with 5 becomes liked with 6.
		if(position <= mListView.getLastVisiblePosition() && position >= mListView.getFirstVisiblePosition()){//需要的position在当前显示范围之内---->能够
			ViewHolder holder = (ViewHolder) mListView.getChildAt(position - mListView.getFirstVisiblePosition()).getTag();
			SquareInfo info = mDataInfos.get(position);
			//更新数字
			if (info.isIsloved()) {
				info.setLovedcount(info.getLovedcount()-1);
			}else {
				info.setLovedcount(info.getLovedcount()+1);
			}
			// The flag flips after the count so the count branch above reads the old state.
			info.setIsloved(!info.isIsloved());
			holder.zan.setText(info.getLovedcount()+"");
			//更新图标
			if (info.isIsloved()) {
				holder.zanimg.setBackgroundResource(R.drawable.ic_fragmentsquare_zan_zaned);
				//添加动画
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				// The like animation scales the icon to 130% around its centre and fades it to 70%
				// alpha over 800 ms; fill-after is not set, so the icon returns to normal when it
				// ends.
				scaleAnimation.setDuration(800);
				AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.7f);
				alphaAnimation.setDuration(800);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(alphaAnimation);
				set.addAnimation(scaleAnimation);
				holder.zanimg.startAnimation(set);
			}else {
				holder.zanimg.setBackgroundResource(R.drawable.selector_fragmentsquare_zan);
			}
		}
	}
	/**
	 * 更新播放次数
	 * @param position
	 */
	public void updatePlayNum(int position) {
		// Adds one view and rewrites the text only for an on-screen row; off-screen positions are
		// left unchanged.
		if(position <= mListView.getLastVisiblePosition() && position >= mListView.getFirstVisiblePosition()){//需要的position在当前显示范围之内---->能够
			ViewHolder holder = (ViewHolder) mListView.getChildAt(position - mListView.getFirstVisiblePosition()).getTag();
			SquareInfo info = mDataInfos.get(position);
			info.setViewcount(info.getViewcount()+1);
			holder.watch.setText(info.getViewcount()+"次阅读");
		}
	}

	/**
	 * Clears only the fragment reference; player teardown goes through stopVideoView.
	 */
	public void release() {
		mFragmentSquare = null;
	}
	@Override
	public void onPlayComptition() {
		// Called by the player on completion; it resets to the idle state the same way
		// stopVideoView does.
		dealPrePlay();
	}
	/**
	 *
	 * holder模式
	 *
	 */
	public static class ViewHolder {
		/**
		 * Caches a row's child views once per inflated layout so rebinding avoids repeated
		 * findViewById. getView stores it as the row's tag, and getCurrentItem and the update
		 * methods read it back from visible children.
		 */
		public ImageView face;

		public TextView nickname;
		public TextView time;
		public TextView title;

		public TextView comment;//评论
		public TextView zan;//点赞
		public ImageView zanimg;//点赞图标
		public TextView share;//分享
		public TextView watch;//播放次数

		public TextView commentmore;

		public LinearLayout commentlayout;//评论框

		public LinearLayout topmodule;
		public LinearLayout bottommodule;


		public FrameLayout videoviewlayout;
		public ImageView thumb;
		public FrameLayout play;
		public ImageView ivMenu;

		public ViewHolder() {
		}

		public ViewHolder(View view) {

			face=(ImageView) view.findViewById(R.id.iv_face);

			nickname = (TextView) view.findViewById(R.id.tv_name);
			time = (TextView) view.findViewById(R.id.tv_time);
			title = (TextView) view.findViewById(R.id.tv_title);


			comment = (TextView) view.findViewById(R.id.tv_comment);
			zan = (TextView) view.findViewById(R.id.tv_zan);
			zanimg = (ImageView) view.findViewById(R.id.iv_zan);
			share = (TextView) view.findViewById(R.id.tv_share);
			watch = (TextView) view.findViewById(R.id.tv_watch);

			commentmore = (TextView) view.findViewById(R.id.tv_comment_more);

			commentlayout = (LinearLayout) view.findViewById(R.id.ll_comment_layout);

			topmodule = (LinearLayout) view.findViewById(R.id.item_top);
			bottommodule = (LinearLayout) view.findViewById(R.id.item_bottom);


			videoviewlayout = (FrameLayout) view.findViewById(R.id.fl_videoview_layout);
			thumb = (ImageView) view.findViewById(R.id.iv_thumb);
			play = (FrameLayout) view.findViewById(R.id.fl_play);
			ivMenu = (ImageView) view.findViewById(R.id.ivMenu);
		}
	}

	/**
	 * Callbacks receive the adapter position read from the clicked view's tag; onCommentReply also
	 * receives the clicked comment TextView.
	 */
	public interface OnSquareAdapterListener{
		void onComment(int position);
		//评论
		void onCommentReply(SquareInfo.CommentTempInfo info, View relativeview);

		//点赞
		void onZan(int position);
		//分享
		void onShare(int position);
		//开始播放
		void onPlay(int position);
		//点击三个点，弹出菜单
		void showMenu(int position);


	}
}
