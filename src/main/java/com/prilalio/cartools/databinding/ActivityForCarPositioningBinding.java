/*
 * Inflates or wraps the activity_for_car_positioning layout and binds five required children under
 * its RelativeLayout root. These are a Button, two ImageViews, a map view and a video view. The
 * inflate overloads inflate the layout and call bind, which looks up each child by id, builds the
 * binding once all are found, and throws otherwise. Nothing here calls into the map or video views
 * beyond finding them.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;

public final class ActivityForCarPositioningBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNavigation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPositioning;

  @NonNull
  public final TextureMapView mvPositioning;

  @NonNull
  public final IjkVideoViewOldFullScreen videoView;

  /**
   * Private so only bind, after five successful lookups, can create an instance.
   */
  private ActivityForCarPositioningBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNavigation, @NonNull ImageView ivBack, @NonNull ImageView ivPositioning,
      @NonNull TextureMapView mvPositioning, @NonNull IjkVideoViewOldFullScreen videoView) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.ivBack = ivBack;
    this.ivPositioning = ivPositioning;
    this.mvPositioning = mvPositioning;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForCarPositioningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForCarPositioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the value passed to bind is always this
    // layout's root. A true attachToParent relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_for_car_positioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForCarPositioningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookups run button, back image, positioning image, map, video. If the map and the video view
    // are both missing, mv_positioning is the id reported.
    missingId: {
      id = R.id.btn_navigation;
      Button btnNavigation = rootView.findViewById(id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_positioning;
      ImageView ivPositioning = rootView.findViewById(id);
      if (ivPositioning == null) {
        break missingId;
      }

      id = R.id.mv_positioning;
      // Assignment casts the found view to TextureMapView, so a different class under this id
      // throws ClassCastException instead of being caught by the null check.
      TextureMapView mvPositioning = rootView.findViewById(id);
      if (mvPositioning == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoViewOldFullScreen videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, checked only after every child was found.
      return new ActivityForCarPositioningBinding((RelativeLayout) rootView, btnNavigation, ivBack,
          ivPositioning, mvPositioning, videoView);
    }
    // The resource name of the last id tried, the missing one, is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
