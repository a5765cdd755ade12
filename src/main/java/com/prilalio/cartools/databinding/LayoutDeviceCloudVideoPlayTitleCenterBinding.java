/*
 * Binds the two playback buttons of the layout_device_cloud_video_play_title_center layout, whose
 * root must be a LinearLayout. inflate builds the view tree and hands it to bind, which finds each
 * button by id and throws if either is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutDeviceCloudVideoPlayTitleCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloudPlayback;

  @NonNull
  public final Button btnRemotePlayback;

  private LayoutDeviceCloudVideoPlayTitleCenterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloudPlayback, @NonNull Button btnRemotePlayback) {
    this.rootView = rootView;
    this.btnCloudPlayback = btnCloudPlayback;
    this.btnRemotePlayback = btnRemotePlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceCloudVideoPlayTitleCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceCloudVideoPlayTitleCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so it only supplies layout params and the root is
    // added by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_device_cloud_video_play_title_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceCloudVideoPlayTitleCenterBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // Both lookups must succeed to reach the constructor. A null result leaves the block with id
    // still holding that button's id, so if both are absent btn_cloud_playback is the one named.
    missingId: {
      id = R.id.btn_cloud_playback;
      Button btnCloudPlayback = rootView.findViewById(id);
      if (btnCloudPlayback == null) {
        break missingId;
      }

      id = R.id.btn_remote_playback;
      Button btnRemotePlayback = rootView.findViewById(id);
      if (btnRemotePlayback == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout throws
      // ClassCastException after both buttons have been found.
      return new LayoutDeviceCloudVideoPlayTitleCenterBinding((LinearLayout) rootView,
          btnCloudPlayback, btnRemotePlayback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
