/*
 * Wraps the play_and_controller_view layout in a holder with typed final fields. The layout is a
 * RelativeLayout root holding a TextureView, a SeekBar, three image views, two text views and two
 * container layouts. Both inflate overloads create the tree and pass it to bind, which looks up
 * the nine children in a fixed order. The first missing child stops the search and its id names
 * the error, so the holder is built only when all nine exist.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class PlayAndControllerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnShrink;

  @NonNull
  public final LinearLayout controllerLayout;

  @NonNull
  public final TextView durtainText;

  @NonNull
  public final TextView mediaCurrentTime;

  /**
   * Typed as SeekBar; bind throws ClassCastException if the view with id media_progress is of
   * another type.
   */
  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final TextureView playView;

  @NonNull
  public final FrameLayout progressBarLayout;

  private PlayAndControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExpand, @NonNull ImageView btnPause, @NonNull ImageView btnShrink,
      @NonNull LinearLayout controllerLayout, @NonNull TextView durtainText,
      @NonNull TextView mediaCurrentTime, @NonNull SeekBar mediaProgress,
      @NonNull TextureView playView, @NonNull FrameLayout progressBarLayout) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.btnPause = btnPause;
    this.btnShrink = btnShrink;
    this.controllerLayout = controllerLayout;
    this.durtainText = durtainText;
    this.mediaCurrentTime = mediaCurrentTime;
    this.mediaProgress = mediaProgress;
    this.playView = playView;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAndControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAndControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params while attachToRoot is false; attachToParent true
    // requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.play_and_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAndControllerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_expand;
      // Each step stores the id before searching the tree under rootView, so a miss at any step
      // leaves id pointing at that view.
      ImageView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageView btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_shrink;
      ImageView btnShrink = rootView.findViewById(id);
      if (btnShrink == null) {
        break missingId;
      }

      id = R.id.controller_layout;
      LinearLayout controllerLayout = rootView.findViewById(id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.durtain_text;
      TextView durtainText = rootView.findViewById(id);
      if (durtainText == null) {
        break missingId;
      }

      id = R.id.media_currentTime;
      TextView mediaCurrentTime = rootView.findViewById(id);
      if (mediaCurrentTime == null) {
        break missingId;
      }

      id = R.id.media_progress;
      SeekBar mediaProgress = rootView.findViewById(id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.play_view;
      // Example: if only play_view is absent, the first seven lookups succeed and id becomes
      // R.id.play_view. The message names that view, and progress_bar_layout is never checked.
      TextureView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = rootView.findViewById(id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported ahead of a root
      // that is not a RelativeLayout.
      return new PlayAndControllerViewBinding((RelativeLayout) rootView, btnExpand, btnPause,
          btnShrink, controllerLayout, durtainText, mediaCurrentTime, mediaProgress, playView,
          progressBarLayout);
    }
    // getResourceName resolves the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
