/*
 * Binds the offline status layout, layout_device_remote_playback_status_offline, whose only
 * required child is the iv_offline image under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind, which either returns a binding holding that image or throws.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutDeviceRemotePlaybackStatusOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOffline;

  private LayoutDeviceRemotePlaybackStatusOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOffline) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusOfflineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusOfflineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this call; attachToParent true adds the root
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_remote_playback_status_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusOfflineBinding bind(@NonNull View rootView) {
    // id holds the missing view's id for the error message.
    int id;
    // With a single lookup, the break path can only be taken for iv_offline, so the error always
    // names that view.
    missingId: {
      id = R.id.iv_offline;
      ImageView ivOffline = rootView.findViewById(id);
      if (ivOffline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the image
      // lookup has passed.
      return new LayoutDeviceRemotePlaybackStatusOfflineBinding((ConstraintLayout) rootView,
          ivOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
