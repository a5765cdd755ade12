/*
 * Inflates the ijkvideoview_simple_controll_bk layout, or wraps one already inflated, and keeps
 * typed references to its named views, all found once in bind. Each inflate overload ends in bind,
 * which looks up the required children in a fixed order and throws on the first one missing. The
 * root must be a RelativeLayout, and that same object serves as getRoot and as controlLayout.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class IjkvideoviewSimpleControllBkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar controlBottomProgressbar;

  /**
   * Bound as an ImageView, so the layout's control_cover must be an ImageView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageView controlCover;

  /**
   * Alias of rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final ImageView controlStart;

  @NonNull
  public final ImageView controlThumb;

  @NonNull
  public final TextView tvTime;

  private IjkvideoviewSimpleControllBkBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar controlBottomProgressbar, @NonNull ImageView controlCover,
      @NonNull RelativeLayout controlLayout, @NonNull ProgressBar controlLoading,
      @NonNull ImageView controlStart, @NonNull ImageView controlThumb, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.controlBottomProgressbar = controlBottomProgressbar;
    this.controlCover = controlCover;
    this.controlLayout = controlLayout;
    this.controlLoading = controlLoading;
    this.controlStart = controlStart;
    this.controlThumb = controlThumb;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkvideoviewSimpleControllBkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkvideoviewSimpleControllBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // needs; attaching afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ijkvideoview_simple_controll_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkvideoviewSimpleControllBkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which view was
      // absent.
      id = R.id.control_bottom_progressbar;
      ProgressBar controlBottomProgressbar = rootView.findViewById(id);
      if (controlBottomProgressbar == null) {
        break missingId;
      }

      id = R.id.control_cover;
      ImageView controlCover = rootView.findViewById(id);
      if (controlCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException, and only once the first two children have been found.
      RelativeLayout controlLayout = (RelativeLayout) rootView;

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

      id = R.id.control_thumb;
      ImageView controlThumb = rootView.findViewById(id);
      if (controlThumb == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new IjkvideoviewSimpleControllBkBinding((RelativeLayout) rootView,
          controlBottomProgressbar, controlCover, controlLayout, controlLoading, controlStart,
          controlThumb, tvTime);
    }
    // Only a break gets here; the ID is converted to its full resource name so the exception names
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
