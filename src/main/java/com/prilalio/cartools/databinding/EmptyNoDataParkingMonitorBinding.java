/*
 * Gives typed access to the root LinearLayout of the empty_no_data_parking_monitor layout and
 * binds no child views. Both inflate overloads inflate that layout and pass it to bind, which
 * rejects a null view and casts it to LinearLayout.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class EmptyNoDataParkingMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyNoDataParkingMonitorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoDataParkingMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoDataParkingMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add to it happens separately below.
    View root = inflater.inflate(R.layout.empty_no_data_parking_monitor, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoDataParkingMonitorBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw and would otherwise produce a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new EmptyNoDataParkingMonitorBinding((LinearLayout) rootView);
  }
}
