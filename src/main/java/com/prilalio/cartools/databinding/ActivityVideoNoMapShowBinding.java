/*
 * Holds the FrameLayout and IjkVideoViewOldFullScreen of the activity_video_no_map_show layout
 * under its ConstraintLayout root. Callers either inflate the layout or bind an existing root.
 * bind looks up fl_download and then video_view, builds the instance only when both are found, and
 * otherwise throws with the missing id's resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;

public final class ActivityVideoNoMapShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final IjkVideoViewOldFullScreen videoView;

  private ActivityVideoNoMapShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDownload, @NonNull IjkVideoViewOldFullScreen videoView) {
    this.rootView = rootView;
    this.flDownload = flDownload;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoNoMapShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoNoMapShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the view handed to bind is always the layout root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_video_no_map_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoNoMapShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing fl_download stops the search before video_view is looked up, so each call reports
    // at most one missing id.
    missingId: {
      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoViewOldFullScreen videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout fails this cast with ClassCastException.
      return new ActivityVideoNoMapShowBinding((ConstraintLayout) rootView, flDownload, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
