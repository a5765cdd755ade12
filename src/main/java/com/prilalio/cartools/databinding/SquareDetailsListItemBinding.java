/*
 * Binds the square_details_list_item layout, a RelativeLayout root holding a CircleImageView and
 * three TextViews, all found by ID. inflate creates the view tree and may attach it, then bind
 * resolves each child in a fixed order and builds a holder with final, non-null fields. A missing
 * child stops the process with a NullPointerException that carries its resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CircleImageView;

public final class SquareDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivCommentFace;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvCommentTime;

  private SquareDetailsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivCommentFace, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentNickname, @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.ivCommentFace = ivCommentFace;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent sizes the root for that parent's layout type, while the flag
    // below alone decides whether it is attached.
    View root = inflater.inflate(R.layout.square_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareDetailsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id on the first view not found.
    // If tv_comment_nickname is missing, the search stops after two successes and tv_comment_time
    // is never searched.
    missingId: {
      id = R.id.iv_comment_face;
      // findViewById searches the root and its descendants, and its generic return is assigned to
      // the custom widget type without an explicit cast.
      CircleImageView ivCommentFace = rootView.findViewById(id);
      if (ivCommentFace == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView tvCommentNickname = rootView.findViewById(id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      return new SquareDetailsListItemBinding((RelativeLayout) rootView, ivCommentFace,
          tvCommentContent, tvCommentNickname, tvCommentTime);
    }
    // The resource name tells the exception which ID the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
