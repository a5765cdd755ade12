/*
 * Inflates the ijkvideoview_simple_controll layout, or wraps one already inflated, and keeps typed
 * references to its named views so callers look each one up only once. Both inflate overloads end
 * in bind, which checks the required children in a fixed order and throws on the first one it
 * cannot find. The layout's root must itself be a SimpleMediaController, and that object is
 * returned by getRoot and also exposed as controlLayout.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.SimpleMediaController;

public final class IjkvideoviewSimpleControllBinding implements ViewBinding {
  @NonNull
  private final SimpleMediaController rootView;

  @NonNull
  public final ProgressBar controlBottomProgressbar;

  @NonNull
  public final FrameLayout controlCover;

  /**
   * Same object as rootView: the root is bound under this name as well as returned by getRoot, so
   * it is never a separate child.
   */
  @NonNull
  public final SimpleMediaController controlLayout;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final ImageView controlStart;

  @NonNull
  public final ImageView controlThumb;

  @NonNull
  public final TextView tvTime;

  private IjkvideoviewSimpleControllBinding(@NonNull SimpleMediaController rootView,
      @NonNull ProgressBar controlBottomProgressbar, @NonNull FrameLayout controlCover,
      @NonNull SimpleMediaController controlLayout, @NonNull ProgressBar controlLoading,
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
  public SimpleMediaController getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkvideoviewSimpleControllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkvideoviewSimpleControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the value bound below is
    // the layout's own root, not the parent; with attachToParent true the parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.ijkvideoview_simple_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkvideoviewSimpleControllBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so when a break leaves the block it still holds the ID
      // of the view that was not found.
      id = R.id.control_bottom_progressbar;
      // findViewById is generic, so a view with this ID but of another class fails here with
      // ClassCastException rather than reaching the null check.
      ProgressBar controlBottomProgressbar = rootView.findViewById(id);
      if (controlBottomProgressbar == null) {
        break missingId;
      }

      id = R.id.control_cover;
      FrameLayout controlCover = rootView.findViewById(id);
      if (controlCover == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so a root of another type fails with
      // ClassCastException, not with the missing-view error, and only after the first two children
      // were found.
      SimpleMediaController controlLayout = (SimpleMediaController) rootView;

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

      return new IjkvideoviewSimpleControllBinding((SimpleMediaController) rootView,
          controlBottomProgressbar, controlCover, controlLayout, controlLoading, controlStart,
          controlThumb, tvTime);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
