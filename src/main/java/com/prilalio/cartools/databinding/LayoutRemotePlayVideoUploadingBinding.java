/*
 * Binds the layout_remote_play_video_uploading layout: an image and two texts under a
 * ConstraintLayout root. Callers inflate it or bind an existing tree. bind looks up the three
 * children by id in a fixed order and throws on the first one absent. Its fields and id names
 * match LayoutRemotePlayVideoHasTaskBinding exactly; only the layout resource inflated differs.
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

public final class LayoutRemotePlayVideoUploadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUploading;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final TextView tvUploadingTips;

  private LayoutRemotePlayVideoUploadingBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRemotePlayVideoUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePlayVideoUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attach is false here. addView below runs when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_remote_play_video_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePlayVideoUploadingBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // id is set before each findViewById, so a break leaves it naming the view that was not found.
    // The order iv_uploading, tv_uploading, tv_uploading_tips decides which one is reported when
    // several are absent.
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

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new LayoutRemotePlayVideoUploadingBinding((ConstraintLayout) rootView, ivUploading,
          tvUploading, tvUploadingTips);
    }
    // getResourceName maps the id to its package:id/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
