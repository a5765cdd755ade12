/*
 * Wraps the activity_video_preview_show layout, whose root is a LinearLayout, in typed references
 * to fifteen of its views. Among them are a TextureMapView, a RoundProgressBar and an
 * IjkVideoViewOldFullScreen. inflate creates the tree and passes it to bind, which checks the ids
 * in field order from bmapView to video_view. If one is absent, bind throws NullPointerException
 * naming it; only when all fifteen are found does it call the private constructor. A binding
 * therefore never holds a null view reference, and getRoot returns the LinearLayout to be used as
 * content.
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

public final class ActivityVideoPreviewShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextureMapView bmapView;

  @NonNull
  public final FrameLayout flDownload;

  /**
   * Declared as RelativeLayout, so if the view with id fl_map is of any other class, bind fails
   * with ClassCastException.
   */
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
  public final TextView tvKongbai;

  @NonNull
  public final TextView tvLeft;

  /**
   * Typed as ImageView, so callers get image methods on it, not TextView ones.
   */
  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView tvShijian;

  @NonNull
  public final TextView tvVideoLeft;

  @NonNull
  public final TextView tvWeizhi;

  @NonNull
  public final TextView tvWhatTodo;

  @NonNull
  public final IjkVideoViewOldFullScreen videoView;

  /**
   * Private and unchecked; bind passes it only references it has already tested against null.
   */
  private ActivityVideoPreviewShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextureMapView bmapView, @NonNull FrameLayout flDownload,
      @NonNull RelativeLayout flMap, @NonNull RelativeLayout rlVideoLayout,
      @NonNull MGRelativeLayoutCustomHeightWidthRatio rlWebview,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvChelvTitle,
      @NonNull TextView tvKongbai, @NonNull TextView tvLeft, @NonNull ImageView tvSave,
      @NonNull TextView tvShijian, @NonNull TextView tvVideoLeft, @NonNull TextView tvWeizhi,
      @NonNull TextView tvWhatTodo, @NonNull IjkVideoViewOldFullScreen videoView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.flDownload = flDownload;
    this.flMap = flMap;
    this.rlVideoLayout = rlVideoLayout;
    this.rlWebview = rlWebview;
    this.roundProgressBar = roundProgressBar;
    this.tvChelvTitle = tvChelvTitle;
    this.tvKongbai = tvKongbai;
    this.tvLeft = tvLeft;
    this.tvSave = tvSave;
    this.tvShijian = tvShijian;
    this.tvVideoLeft = tvVideoLeft;
    this.tvWeizhi = tvWeizhi;
    this.tvWhatTodo = tvWhatTodo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied, so the caller sets
    // layout params when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's LinearLayout rather than the
    // parent. That object is what bind casts and what getRoot later returns.
    View root = inflater.inflate(R.layout.activity_video_preview_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewShowBinding bind(@NonNull View rootView) {
    // Each lookup updates id first, so on a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bmapView;
      // findViewById covers rootView and every descendant. If an id occurs more than once, only
      // one match is kept.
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

      id = R.id.tv_kongbai;
      TextView tvKongbai = rootView.findViewById(id);
      if (tvKongbai == null) {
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

      id = R.id.tv_shijian;
      TextView tvShijian = rootView.findViewById(id);
      if (tvShijian == null) {
        break missingId;
      }

      id = R.id.tvVideoLeft;
      TextView tvVideoLeft = rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      id = R.id.tv_weizhi;
      TextView tvWeizhi = rootView.findViewById(id);
      if (tvWeizhi == null) {
        break missingId;
      }

      id = R.id.tv_what_todo;
      TextView tvWhatTodo = rootView.findViewById(id);
      if (tvWhatTodo == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoViewOldFullScreen videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new ActivityVideoPreviewShowBinding((LinearLayout) rootView, bmapView, flDownload,
          flMap, rlVideoLayout, rlWebview, roundProgressBar, tvChelvTitle, tvKongbai, tvLeft,
          tvSave, tvShijian, tvVideoLeft, tvWeizhi, tvWhatTodo, videoView);
    }
    // Example: if bmapView and fl_download are found but fl_map is not, the block breaks with id
    // equal to R.id.fl_map. getResourceName turns this into a name of the form package:id/fl_map
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
