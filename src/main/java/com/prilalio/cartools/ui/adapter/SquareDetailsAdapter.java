/*
 * ListView adapter for the comments on a square post, one row per comment with avatar, nickname,
 * formatted time and text. getView inflates a row only when no recycled view is given, caching its
 * child views in a ViewHolder stored as the view's tag. For a reply to a different user, the text
 * is built as a coloured span string: reply label, space, replied-to name, full-width colon, then
 * the comment. The comment list is read directly on each call, so it must not be null.
 */
package com.prilalio.cartools.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prilalio.cartools.R;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libnet.model.SquareInfo;

import java.util.List;

public class SquareDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<SquareInfo.Comment> mDatalists;
    private LayoutInflater mInflater;
    private ListView mListView;

    public SquareDetailsAdapter(Context context, List<SquareInfo.Comment> datalists,ListView listView) {
        this.mContext = context;
        this.mDatalists = datalists;
        this.mListView=listView;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatalists.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers needing the comment take it from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.square_details_list_item, null);
            holder = new ViewHolder();
            holder.face = (ImageView) convertView.findViewById(R.id.iv_comment_face);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_comment_nickname);
            holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its ViewHolder from the inflate branch, so the
            // lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        SquareInfo.Comment comment = mDatalists.get(position);
        GlideUtil.getInstance().showImageViewWithPlaceholder(holder.face, comment.getUseravatar(), R.drawable.memberavatar);
        holder.nickname.setText(comment.getUsername());
        // Only replies to a comment (non-zero reply id) from someone other than the replied-to
        // user get the prefix; top-level comments and self-replies show the plain text.
        if (comment.getReplycommentid() != 0 && comment.getUserid() != comment.getReplyuserid()) {
            SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.reply) + " " + comment.getReplyusername() + "：" + comment.getCommentcontent());
            // The span offsets assume a two-character reply label. For the name "Tom": indices 0-1
            // are the label, 2 the space, 3-5 the name, 6 the colon; end_tip = 3+1+2 = 6 and
            // end_name = 7, where the content starts.
            int end_tip = comment.getReplyusername().length() + 1 + 2;//回复占两个字符，空格占一个字符
            int end_name = end_tip + 1;//冒号占一个字符
            // Colours only the label (0 to 2); the space at index 2 keeps the default colour.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragmentvideopager_time_text_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragment_square_list_item_comment_username_color)), 3, end_tip, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.fragmentvideopager_time_text_color)), end_tip, end_name, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int end_content = ss.length();
            // The content span runs to the full string length, so it covers comments of any
            // length.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.square_details_comment_content)), end_name, end_content, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(ss);
        } else {
            holder.content.setText(comment.getCommentcontent());
        }
        holder.time.setText(TimeUtils.formatForFragmentEvent(comment.getCommenttime()));
        return convertView;
    }

    private static class ViewHolder {
        public ImageView face;
        public TextView nickname;
        public TextView time;
        public TextView content;
    }
}
