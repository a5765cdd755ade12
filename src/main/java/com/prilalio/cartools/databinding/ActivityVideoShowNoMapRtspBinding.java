/*
 * Binds the activity_video_show_no_map_rtsp layout: a ConstraintLayout root and six views,
 * including a ProgressBar and an IjkVideoViewRemotePlay. inflate passes the new tree to bind,
 * which looks up the six ids in order. bind throws NullPointerException naming the first absent
 * id; otherwise it builds the binding. No field of a returned binding is null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;

public final class ActivityVideoShowNoMapRtspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTupian;

  @NonNull
  public final LinearLayout llQuanquan;

  @NonNull
  public final IjkVideoViewRemotePlay videoView;

  private ActivityVideoShowNoMapRtspBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar controlLoading, @NonNull FrameLayout flDownload,
      @NonNull ImageView ivPlay, @NonNull ImageView ivTupian, @NonNull LinearLayout llQuanquan,
      @NonNull IjkVideoViewRemotePlay videoView) {
    this.rootView = rootView;
    this.controlLoading = controlLoading;
    this.flDownload = flDownload;
    this.ivPlay = ivPlay;
    this.ivTupian = ivTupian;
    this.llQuanquan = llQuanquan;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoShowNoMapRtspBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must supply layout params when attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShowNoMapRtspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the ConstraintLayout itself, which bind casts. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_show_no_map_rtsp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShowNoMapRtspBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.control_loading;
      ProgressBar controlLoading = rootView.findViewById(id);
      if (controlLoading == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_tupian;
      ImageView ivTupian = rootView.findViewById(id);
      if (ivTupian == null) {
        break missingId;
      }

      id = R.id.ll_quanquan;
      LinearLayout llQuanquan = rootView.findViewById(id);
      if (llQuanquan == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoViewRemotePlay videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityVideoShowNoMapRtspBinding((ConstraintLayout) rootView, controlLoading,
          flDownload, ivPlay, ivTupian, llQuanquan, videoView);
    }
    // Example: if control_loading is found but fl_download is not, id equals R.id.fl_download. The
    // message names it in the form package:id/fl_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
