/*
 * Inflates or wraps the activity_device_setting_list layout and keeps its FrameLayout root, a
 * RecyclerView and one more required view. Both inflate paths end in bind, which looks up the two
 * children and either builds the binding through the private constructor or throws naming the
 * first absent id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityDeviceSettingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View unChangeView;

  private ActivityDeviceSettingListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View unChangeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.unChangeView = unChangeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; a non-null parent only lends LayoutParams, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_device_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // recyclerView is checked before unChangeView, so when both are missing the message names
    // recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.unChangeView;
      View unChangeView = rootView.findViewById(id);
      if (unChangeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityDeviceSettingListBinding((FrameLayout) rootView, recyclerView,
          unChangeView);
    }
    // getResourceName turns the failing id back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
