/*
 * Inflates the ijkvideoview_videocut_layout layout, or wraps one already inflated, and keeps typed
 * references to its five child views, among them an IjkVideoView. Both inflate overloads hand the
 * root to bind, which looks up each child in a fixed order, stops at the first one it cannot find
 * and throws with that view's resource name. The root is only cast to RelativeLayout for getRoot
 * and is not exposed under any other name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoView;

public final class IjkvideoviewVideocutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlCover;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final ImageView controlStart;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final IjkVideoView videoview;

  private IjkvideoviewVideocutLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlCover, @NonNull ProgressBar controlLoading,
      @NonNull ImageView controlStart, @NonNull ImageView ivThumbnail,
      @NonNull IjkVideoView videoview) {
    this.rootView = rootView;
    this.controlCover = controlCover;
    this.controlLoading = controlLoading;
    this.controlStart = controlStart;
    this.ivThumbnail = ivThumbnail;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkvideoviewVideocutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkvideoviewVideocutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the layout root; the manual addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ijkvideoview_videocut_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkvideoviewVideocutLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id holds the ID of the current lookup, so after a break it names the first missing view.
      id = R.id.control_cover;
      FrameLayout controlCover = rootView.findViewById(id);
      if (controlCover == null) {
        break missingId;
      }

      id = R.id.control_loading;
      ProgressBar controlLoading = rootView.findViewById(id);
      if (controlLoading == null) {
        break missingId;
      }

      id = R.id.control_start;
      ImageView controlStart = rootView.findViewById(id);
      if (controlStart == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.videoview;
      // A view with this ID that is not an IjkVideoView fails with ClassCastException here instead
      // of the null check.
      IjkVideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type surfaces
      // after any missing-view error.
      return new IjkvideoviewVideocutLayoutBinding((RelativeLayout) rootView, controlCover,
          controlLoading, controlStart, ivThumbnail, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
