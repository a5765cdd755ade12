/*
 * Binds the layout_remote_play_video_has_task layout: an image and two texts under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves the three
 * children by id in order and fails on the first one absent. It looks up the same three id names
 * as LayoutRemotePlayVideoUploadingBinding, but inflates a different layout resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutRemotePlayVideoHasTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUploading;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final TextView tvUploadingTips;

  private LayoutRemotePlayVideoHasTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUploading, @NonNull TextView tvUploading,
      @NonNull TextView tvUploadingTips) {
    this.rootView = rootView;
    this.ivUploading = ivUploading;
    this.tvUploading = tvUploading;
    this.tvUploadingTips = tvUploadingTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePlayVideoHasTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePlayVideoHasTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params while keeping it as the
    // value handed to bind. It is added below only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_remote_play_video_has_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePlayVideoHasTaskBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // Searches run in the order iv_uploading, tv_uploading, tv_uploading_tips. A null result
    // leaves the block with id naming that view, so only the first absent view is reported.
    missingId: {
      id = R.id.iv_uploading;
      ImageView ivUploading = rootView.findViewById(id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView tvUploading = rootView.findViewById(id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.tv_uploading_tips;
      TextView tvUploadingTips = rootView.findViewById(id);
      if (tvUploadingTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three views are found; a root of another
      // type throws ClassCastException.
      return new LayoutRemotePlayVideoHasTaskBinding((ConstraintLayout) rootView, ivUploading,
          tvUploading, tvUploadingTips);
    }
    // The int id becomes its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
