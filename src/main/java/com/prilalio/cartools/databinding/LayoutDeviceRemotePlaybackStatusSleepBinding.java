/*
 * Binds the sleep status layout, layout_device_remote_playback_status_sleep: a wake-up button, an
 * image and two tip texts under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which looks up four children by id in order and throws on the first one absent. The image uses
 * the id iv_offline, the same id name the offline status binding looks up, but it is resolved only
 * within this layout's tree.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutDeviceRemotePlaybackStatusSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWakeUpDevice;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final TextView tvSleepTips;

  @NonNull
  public final TextView tvSleepTips1;

  private LayoutDeviceRemotePlaybackStatusSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWakeUpDevice, @NonNull ImageView ivOffline, @NonNull TextView tvSleepTips,
      @NonNull TextView tvSleepTips1) {
    this.rootView = rootView;
    this.btnWakeUpDevice = btnWakeUpDevice;
    this.ivOffline = ivOffline;
    this.tvSleepTips = tvSleepTips;
    this.tvSleepTips1 = tvSleepTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusSleepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusSleepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root; parent only
    // shapes its layout params, and addView below needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_device_remote_playback_status_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusSleepBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view just missed. The
    // order is btn_wake_up_device, iv_offline, tv_sleep_tips, tv_sleep_tips_1.
    missingId: {
      id = R.id.btn_wake_up_device;
      Button btnWakeUpDevice = rootView.findViewById(id);
      if (btnWakeUpDevice == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = rootView.findViewById(id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.tv_sleep_tips;
      TextView tvSleepTips = rootView.findViewById(id);
      if (tvSleepTips == null) {
        break missingId;
      }

      // Checked last, tv_sleep_tips_1 is reported only when the other three views all exist.
      id = R.id.tv_sleep_tips_1;
      TextView tvSleepTips1 = rootView.findViewById(id);
      if (tvSleepTips1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException.
      return new LayoutDeviceRemotePlaybackStatusSleepBinding((ConstraintLayout) rootView,
          btnWakeUpDevice, ivOffline, tvSleepTips, tvSleepTips1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
