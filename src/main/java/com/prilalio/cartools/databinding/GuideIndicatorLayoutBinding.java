/*
 * Binds guide_indicator_layout, whose root is kept as a plain View because no view inside it is
 * bound by id. bind only rejects null and wraps the root without a cast, so a root of any type is
 * accepted.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class GuideIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GuideIndicatorLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideIndicatorLayoutBinding bind(@NonNull View rootView) {
    // The only failure bind can raise, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideIndicatorLayoutBinding(rootView);
  }
}
