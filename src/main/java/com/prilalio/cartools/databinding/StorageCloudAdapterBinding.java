/*
 * Binds the storage_cloud_adapter layout, whose LinearLayout root also serves as the ll_a view,
 * plus two TextViews found by ID. bind searches only for the two text views, because the root
 * needs no lookup, and reports the first one missing by its resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class StorageCloudAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llA;

  @NonNull
  public final TextView tvChang;

  @NonNull
  public final TextView tvDuan;

  private StorageCloudAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llA,
      @NonNull TextView tvChang, @NonNull TextView tvDuan) {
    this.rootView = rootView;
    this.llA = llA;
    this.tvChang = tvChang;
    this.tvDuan = tvDuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageCloudAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageCloudAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is attached below, and only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.storage_cloud_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageCloudAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the ll_a layout.
      LinearLayout llA = (LinearLayout) rootView;

      // id is set before the search so the exception below can name this view if it is absent.
      // tv_chang is checked before tv_duan, so when both are missing tv_chang is the one reported.
      id = R.id.tv_chang;
      TextView tvChang = rootView.findViewById(id);
      if (tvChang == null) {
        break missingId;
      }

      id = R.id.tv_duan;
      TextView tvDuan = rootView.findViewById(id);
      if (tvDuan == null) {
        break missingId;
      }

      // rootView and llA are the same object, so getRoot() and llA return one view.
      return new StorageCloudAdapterBinding((LinearLayout) rootView, llA, tvChang, tvDuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
