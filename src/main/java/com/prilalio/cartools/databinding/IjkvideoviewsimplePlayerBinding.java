/*
 * Inflates the ijkvideoviewsimple_player layout, or wraps one already inflated, and exposes its
 * single IjkVideoView. Both inflate overloads end in bind, which throws with the view's resource
 * name when the video view is absent and otherwise casts the root to RelativeLayout.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoView;

public final class IjkvideoviewsimplePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView videoview;

  private IjkvideoviewsimplePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView videoview) {
    this.rootView = rootView;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkvideoviewsimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkvideoviewsimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ijkvideoviewsimple_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkvideoviewsimplePlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.

    int id;
    missingId: {
      IjkVideoView videoview = rootView.findViewById(R.id.videoview);
      if (videoview == null) {
        // With one lookup, id is assigned only on the failure path, which still satisfies definite
        // assignment because every path leaving the block by break has set it.
        id = R.id.videoview;
        break missingId;
      }

      return new IjkvideoviewsimplePlayerBinding((RelativeLayout) rootView, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
