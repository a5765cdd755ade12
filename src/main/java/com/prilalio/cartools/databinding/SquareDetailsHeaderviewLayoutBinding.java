/*
 * Wraps the root LinearLayout of square_details_headerview_layout. The binding exposes no child
 * views, so it holds only its root.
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

public final class SquareDetailsHeaderviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SquareDetailsHeaderviewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareDetailsHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareDetailsHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.square_details_headerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareDetailsHeaderviewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root. The cast below
    // fails with ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SquareDetailsHeaderviewLayoutBinding((LinearLayout) rootView);
  }
}
