/*
 * Binds the no-data status layout, layout_device_remote_playback_status_nodata, which holds an
 * upload button, an image and a tip text under a ConstraintLayout root. Callers inflate it or hand
 * an existing tree to bind. bind resolves the three children by id in a fixed order, fails with a
 * NullPointerException naming the first absent view, and otherwise returns an instance whose
 * fields point at those views.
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

public final class LayoutDeviceRemotePlaybackStatusNodataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotoUpload;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final TextView tvNodataTips;

  private LayoutDeviceRemotePlaybackStatusNodataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotoUpload, @NonNull ImageView ivNodata, @NonNull TextView tvNodataTips) {
    this.rootView = rootView;
    this.btnGotoUpload = btnGotoUpload;
    this.ivNodata = ivNodata;
    this.tvNodataTips = tvNodataTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusNodataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusNodataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; the root is attached below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_remote_playback_status_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceRemotePlaybackStatusNodataBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // findViewById searches rootView and its descendants, so a view is found at any depth. The
    // checks run in the order btn_goto_upload, iv_nodata, tv_nodata_tips, and the first null ends
    // the block with id naming that view.
    missingId: {
      id = R.id.btn_goto_upload;
      Button btnGotoUpload = rootView.findViewById(id);
      if (btnGotoUpload == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.tv_nodata_tips;
      TextView tvNodataTips = rootView.findViewById(id);
      if (tvNodataTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all three views are found. A root of
      // another type throws ClassCastException here rather than the NullPointerException below.
      return new LayoutDeviceRemotePlaybackStatusNodataBinding((ConstraintLayout) rootView,
          btnGotoUpload, ivNodata, tvNodataTips);
    }
    // The int id becomes its package:id/entry name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
