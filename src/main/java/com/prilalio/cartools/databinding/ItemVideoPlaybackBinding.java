/*
 * Holds typed references to the views of the item_video_playback layout, whose root is an
 * EasySwipeMenuLayout from a swipe-menu library wrapping a card, a delete frame, a video frame,
 * play and thumbnail images and two text labels. inflate builds the tree and passes it to bind,
 * which resolves each child by id, fails on the first one missing and hands the results to the
 * private constructor. Callers reach the swipe layout through getRoot and the children through the
 * public final fields.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.prilalio.cartools.R;

public final class ItemVideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flVideoviewLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvModifTime;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemVideoPlaybackBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull CardView cvItem, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flVideoviewLayout, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumb, @NonNull TextView tvModifTime,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.flDelete = flDelete;
    this.flVideoviewLayout = flVideoviewLayout;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.tvModifTime = tvModifTime;
    this.tvVideoDuration = tvVideoDuration;
  }

  /**
   * Returns the swipe layout with its own type, so callers can work on the menu container without
   * casting.
   */
  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind is always given the item root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_video_playback, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven children are checked in field order, starting with cv_item and ending with
   * tv_video_duration. A view of the wrong type under one of these ids throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ItemVideoPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cv_item;
      CardView cvItem = (CardView) rootView.findViewById(id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_videoview_layout;
      FrameLayout flVideoviewLayout = (FrameLayout) rootView.findViewById(id);
      if (flVideoviewLayout == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_modif_time;
      TextView tvModifTime = (TextView) rootView.findViewById(id);
      if (tvModifTime == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = (TextView) rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not an EasySwipeMenuLayout fails here
      // even when every child was found.
      return new ItemVideoPlaybackBinding((EasySwipeMenuLayout) rootView, cvItem, flDelete,
          flVideoviewLayout, ivPlay, ivThumb, tvModifTime, tvVideoDuration);
    }
    // Reached only through a break, so id holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
