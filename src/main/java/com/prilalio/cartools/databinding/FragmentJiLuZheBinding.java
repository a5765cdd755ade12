/*
 * Wraps the fragment_ji_lu_zhe layout, which has no child views bound by ID, so the binding holds
 * only its ConstraintLayout root. inflate passes the inflated root to bind, which only checks it
 * for null and casts it.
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

public final class FragmentJiLuZheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentJiLuZheBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiLuZheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiLuZheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ji_lu_zhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiLuZheBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the message rootView. Without it,
    // the cast would let null pass through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentJiLuZheBinding((ConstraintLayout) rootView);
  }
}
