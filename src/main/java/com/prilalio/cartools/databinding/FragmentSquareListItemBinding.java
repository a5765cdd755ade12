/*
 * Holds typed references to the seventeen child views of a list-item layout, looking each one up
 * by id once so callers avoid repeated searches. Both inflate overloads build the view tree from
 * the layout resource and pass it to bind. bind finds every child by id and then either constructs
 * the binding or throws, naming the first child it could not find. The root is kept privately and
 * exposed through getRoot, while the children are public final fields that only the constructor
 * sets.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CircleImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * concrete layout it holds.
 */
public final class FragmentSquareListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to FrameLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flVideoviewLayout;

  @NonNull
  public final LinearLayout itemBottom;

  @NonNull
  public final LinearLayout itemTop;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llCommentLayout;

  @NonNull
  public final BaseTextView tvComment;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BaseTextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvZan;

  /**
   * Private so that instances come only from bind, which passes every argument only after checking
   * that it is non-null.
   */
  private FragmentSquareListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlay,
      @NonNull FrameLayout flVideoviewLayout, @NonNull LinearLayout itemBottom,
      @NonNull LinearLayout itemTop, @NonNull CircleImageView ivFace, @NonNull ImageView ivMenu,
      @NonNull ImageView ivThumb, @NonNull ImageView ivZan, @NonNull LinearLayout llCommentLayout,
      @NonNull BaseTextView tvComment, @NonNull TextView tvCommentMore, @NonNull TextView tvName,
      @NonNull BaseTextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWatch, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.flVideoviewLayout = flVideoviewLayout;
    this.itemBottom = itemBottom;
    this.itemTop = itemTop;
    this.ivFace = ivFace;
    this.ivMenu = ivMenu;
    this.ivThumb = ivThumb;
    this.ivZan = ivZan;
    this.llCommentLayout = llCommentLayout;
    this.tvComment = tvComment;
    this.tvCommentMore = tvCommentMore;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWatch = tvWatch;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params that match the
    // parent's type, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_square_list_item, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the one last tried. For example, if
      // tv_name is absent, the eleven lookups before it succeed, the block breaks with id equal to
      // R.id.tv_name, and the exception names that entry.
      id = R.id.fl_play;
      FrameLayout flPlay = rootView.findViewById(id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_videoview_layout;
      FrameLayout flVideoviewLayout = rootView.findViewById(id);
      if (flVideoviewLayout == null) {
        break missingId;
      }

      id = R.id.item_bottom;
      LinearLayout itemBottom = rootView.findViewById(id);
      if (itemBottom == null) {
        break missingId;
      }

      id = R.id.item_top;
      LinearLayout itemTop = rootView.findViewById(id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.iv_face;
      CircleImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_comment_layout;
      LinearLayout llCommentLayout = rootView.findViewById(id);
      if (llCommentLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      BaseTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      TextView tvCommentMore = rootView.findViewById(id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      BaseTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new FragmentSquareListItemBinding((FrameLayout) rootView, flPlay, flVideoviewLayout,
          itemBottom, itemTop, ivFace, ivMenu, ivThumb, ivZan, llCommentLayout, tvComment,
          tvCommentMore, tvName, tvShare, tvTime, tvTitle, tvWatch, tvZan);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
