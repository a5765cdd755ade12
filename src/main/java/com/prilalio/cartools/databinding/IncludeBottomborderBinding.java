/*
 * Inflates the include_bottomborder layout, or wraps an existing view, where the layout has no
 * named children to bind and only the root is kept. Any view type is accepted as the root, and
 * getRoot returns it unchanged.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class IncludeBottomborderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeBottomborderBinding(@NonNull View rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomborderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomborderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind wraps the layout root; with attachToParent true the parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.include_bottomborder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomborderBinding bind(@NonNull View rootView) {
    // The only check bind performs: there are no child IDs to look up, so a null root is the one
    // failure and gets a plain NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
      return new IncludeBottomborderBinding(rootView);
  }
}
