/*
 * Inflates the include_dividerline layout, or wraps an existing view, and holds only its root
 * because the layout has no named children. The root may be any View, and bind does nothing beyond
 * a null check.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class IncludeDividerlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeDividerlineBinding(@NonNull View rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDividerlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDividerlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the value given to bind; attaching by hand
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_dividerline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDividerlineBinding bind(@NonNull View rootView) {
    // With no child views to find, rejecting a null root is the only validation; the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
      return new IncludeDividerlineBinding(rootView);
  }
}
