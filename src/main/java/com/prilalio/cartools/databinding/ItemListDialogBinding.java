/*
 * Wraps the item_list_dialog layout, whose root is itself a TextView, so no child lookup is
 * needed. bind checks for null, casts the root, and stores it twice: as the root and as
 * tvListDialogItem.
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

public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same view as rootView, so setting text through either field changes the one
   * TextView.
   */
  @NonNull
  public final TextView tvListDialogItem;

  private ItemListDialogBinding(@NonNull TextView rootView, @NonNull TextView tvListDialogItem) {
    this.rootView = rootView;
    this.tvListDialogItem = tvListDialogItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added by hand.
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check, a null root would be stored in the
    // holder without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a TextView.
    TextView tvListDialogItem = (TextView) rootView;
    return new ItemListDialogBinding((TextView) rootView, tvListDialogItem);
  }
}
