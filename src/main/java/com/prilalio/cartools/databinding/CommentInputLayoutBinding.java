/*
 * Binds comment_input_layout, whose root is an MGCommentInputModelRelativeLayout, and exposes four
 * child views found by id. bind looks each child up in a fixed order and stops at the first one
 * not found, so the error names only that view. The root is exposed twice, through getRoot and as
 * the public field rlSubmitModle, and both hold the same object.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MGCommentInputModelRelativeLayout;

public final class CommentInputLayoutBinding implements ViewBinding {
  @NonNull
  private final MGCommentInputModelRelativeLayout rootView;

  @NonNull
  public final CardView cvComment;

  @NonNull
  public final BaseEditText etComment;

  @NonNull
  public final RelativeLayout rlSubmitBtn;

  /**
   * Same object as the root view. It is not looked up by id but taken from the cast of rootView in
   * bind.
   */
  @NonNull
  public final MGCommentInputModelRelativeLayout rlSubmitModle;

  @NonNull
  public final TextView tvSubmitTitle;

  private CommentInputLayoutBinding(@NonNull MGCommentInputModelRelativeLayout rootView,
      @NonNull CardView cvComment, @NonNull BaseEditText etComment,
      @NonNull RelativeLayout rlSubmitBtn,
      @NonNull MGCommentInputModelRelativeLayout rlSubmitModle, @NonNull TextView tvSubmitTitle) {
    this.rootView = rootView;
    this.cvComment = cvComment;
    this.etComment = etComment;
    this.rlSubmitBtn = rlSubmitBtn;
    this.rlSubmitModle = rlSubmitModle;
    this.tvSubmitTitle = tvSubmitTitle;
  }

  @Override
  @NonNull
  public MGCommentInputModelRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only on the flag below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Lookups run in the order cvComment, et_comment, rl_submit_btn, tv_submit_title. If both the
    // first and last are absent, only cvComment is reported, because id still holds its value at
    // the break.
    missingId: {
      id = R.id.cvComment;
      CardView cvComment = rootView.findViewById(id);
      if (cvComment == null) {
        break missingId;
      }

      id = R.id.et_comment;
      BaseEditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.rl_submit_btn;
      RelativeLayout rlSubmitBtn = rootView.findViewById(id);
      if (rlSubmitBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an
      // MGCommentInputModelRelativeLayout. No findViewById is needed, since the root itself is
      // this view.
      MGCommentInputModelRelativeLayout rlSubmitModle = (MGCommentInputModelRelativeLayout) rootView;

      id = R.id.tv_submit_title;
      TextView tvSubmitTitle = rootView.findViewById(id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      return new CommentInputLayoutBinding((MGCommentInputModelRelativeLayout) rootView, cvComment,
          etComment, rlSubmitBtn, rlSubmitModle, tvSubmitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
