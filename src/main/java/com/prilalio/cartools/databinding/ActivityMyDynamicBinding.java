/*
 * Binds a layout whose only bound view is its root ConstraintLayout, exposed both through getRoot
 * and as slContent. bind does no child lookups, so the only checks are against a null root and a
 * root of the wrong type.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityMyDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout slContent;

  private ActivityMyDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slContent) {
    this.rootView = rootView;
    this.slContent = slContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDynamicBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard, giving a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // slContent is the root itself, so it and getRoot() refer to the same object; the cast throws
    // if the root is not a ConstraintLayout.
    ConstraintLayout slContent = (ConstraintLayout) rootView;

    return new ActivityMyDynamicBinding((ConstraintLayout) rootView, slContent);
  }
}
