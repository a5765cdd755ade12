/*
 * Wraps the item_login_hoistory layout, whose root is a single TextView. bind null-checks and
 * casts that root, then exposes it as both the root and tvItem, with no id lookups.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemLoginHoistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field refers to the same TextView that getRoot() returns.
   */
  @NonNull
  public final TextView tvItem;

  private ItemLoginHoistoryBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHoistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHoistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_hoistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHoistoryBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvItem = (TextView) rootView;
    return new ItemLoginHoistoryBinding((TextView) rootView, tvItem);
  }
}
