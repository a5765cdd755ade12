/*
 * Holds the root LinearLayout inflated from blank_layout, with no child views bound. Both inflate
 * overloads route into bind, which rejects null and casts the view, throwing ClassCastException if
 * it is not a LinearLayout.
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

public final class BlankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BlankLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankLayoutBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlankLayoutBinding((LinearLayout) rootView);
  }
}
