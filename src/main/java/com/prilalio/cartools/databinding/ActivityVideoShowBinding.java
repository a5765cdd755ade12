/*
 * Binds the activity_video_show layout: a LinearLayout root and eleven typed view references,
 * among them a TextureMapView and an IjkVideoViewOldFullScreen. Inflation always goes through
 * bind, which checks the ids in field order and stops at the first absent one, throwing
 * NullPointerException with its resource name. Only a fully resolved tree reaches the private
 * constructor, so no field of a returned binding is null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.ui.widget.MGRelativeLayoutCustomHeightWidthRatio;
import com.prilalio.cartools.ui.widget.RoundProgressBar;

public final class ActivityVideoShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextureMapView bmapView;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final RelativeLayout flMap;

  @NonNull
  public final RelativeLayout rlVideoLayout;

  @NonNull
  public final MGRelativeLayoutCustomHeightWidthRatio rlWebview;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvChelvTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView tvVideoLeft;

  @NonNull
  public final IjkVideoViewOldFullScreen videoView;

  /**
   * Private, so every instance comes from bind with all eleven references already checked against
   * null.
   */
  private ActivityVideoShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextureMapView bmapView, @NonNull FrameLayout flDownload,
      @NonNull RelativeLayout flMap, @NonNull RelativeLayout rlVideoLayout,
      @NonNull MGRelativeLayoutCustomHeightWidthRatio rlWebview,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvChelvTitle,
      @NonNull TextView tvLeft, @NonNull ImageView tvSave, @NonNull TextView tvVideoLeft,
      @NonNull IjkVideoViewOldFullScreen videoView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.flDownload = flDownload;
    this.flMap = flMap;
    this.rlVideoLayout = rlVideoLayout;
    this.rlWebview = rlWebview;
    this.roundProgressBar = roundProgressBar;
    this.tvChelvTitle = tvChelvTitle;
    this.tvLeft = tvLeft;
    this.tvSave = tvSave;
    this.tvVideoLeft = tvVideoLeft;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes are dropped until the caller attaches
    // the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the inflated LinearLayout, not the parent. When
    // attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the throw after the block reads it to name the
    // missing view.
    int id;
    missingId: {
      id = R.id.bmapView;
      // A view found under this id but of a different class throws ClassCastException at this
      // assignment rather than breaking out.
      TextureMapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_map;
      RelativeLayout flMap = rootView.findViewById(id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.rl_video_layout;
      RelativeLayout rlVideoLayout = rootView.findViewById(id);
      if (rlVideoLayout == null) {
        break missingId;
      }

      id = R.id.rl_webview;
      MGRelativeLayoutCustomHeightWidthRatio rlWebview = rootView.findViewById(id);
      if (rlWebview == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_chelv_title;
      TextView tvChelvTitle = rootView.findViewById(id);
      if (tvChelvTitle == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ImageView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvVideoLeft;
      TextView tvVideoLeft = rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoViewOldFullScreen videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's own root to be passed in, not a
      // parent or a child.
      return new ActivityVideoShowBinding((LinearLayout) rootView, bmapView, flDownload, flMap,
          rlVideoLayout, rlWebview, roundProgressBar, tvChelvTitle, tvLeft, tvSave, tvVideoLeft,
          videoView);
    }
    // Example: if tv_chelv_title is absent, id still equals R.id.tv_chelv_title. The message ends
    // with a name of the form package:id/tv_chelv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
