/*
 * Inflates the item_carlist layout, or wraps one already inflated, and keeps typed references to
 * its four image views and its vehicleNum text view. Both inflate overloads end in bind, which
 * looks up each child in a fixed order, throws with the resource name of the first one missing,
 * and otherwise casts the root to LinearLayout. Every reference is found once and kept in a final
 * field.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemCarlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView vehicleNum;

  private ItemCarlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView brandLogo,
      @NonNull ImageView ivChange, @NonNull ImageView ivDelete, @NonNull ImageView ivSelect,
      @NonNull TextView vehicleNum) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.ivChange = ivChange;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.vehicleNum = vehicleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the value handed to bind; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_carlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarlistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup; after a break it names the first view not found, so if both
      // ivDelete and ivSelect are absent, only ivDelete is reported.
      id = R.id.brand_logo;
      // findViewById is generic, so a view with this ID that is not an ImageView throws
      // ClassCastException here rather than being treated as missing.
      ImageView brandLogo = rootView.findViewById(id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.vehicleNum;
      TextView vehicleNum = rootView.findViewById(id);
      if (vehicleNum == null) {
        break missingId;
      }

      // The LinearLayout cast is made only after all five children are found, so a wrong root type
      // surfaces after any missing-view error.
      return new ItemCarlistBinding((LinearLayout) rootView, brandLogo, ivChange, ivDelete,
          ivSelect, vehicleNum);
    }
    // Reached only through a break; the ID is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
