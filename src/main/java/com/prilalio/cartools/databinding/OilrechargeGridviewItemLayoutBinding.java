/*
 * Wraps the oilrecharge_gridview_item_layout layout, a FrameLayout root holding a
 * MGRelativeLayoutCustomHeightWidthRatio container and two text views, tvMarkPrice and
 * tvRealPrice, in a holder with typed final fields. inflate builds the tree and passes it to bind,
 * which also accepts a tree inflated elsewhere. bind throws unless all three children are found.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MGRelativeLayoutCustomHeightWidthRatio;

public final class OilrechargeGridviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed to MGRelativeLayoutCustomHeightWidthRatio, so a view with this id of any other type
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final MGRelativeLayoutCustomHeightWidthRatio oilSelect;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvRealPrice;

  private OilrechargeGridviewItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MGRelativeLayoutCustomHeightWidthRatio oilSelect, @NonNull TextView tvMarkPrice,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.oilSelect = oilSelect;
    this.tvMarkPrice = tvMarkPrice;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilrechargeGridviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OilrechargeGridviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot is false; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.oilrecharge_gridview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilrechargeGridviewItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.oil_select;
      MGRelativeLayoutCustomHeightWidthRatio oilSelect = rootView.findViewById(id);
      if (oilSelect == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = rootView.findViewById(id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a missing child is reported before a root that
      // is not a FrameLayout.
      return new OilrechargeGridviewItemLayoutBinding((FrameLayout) rootView, oilSelect,
          tvMarkPrice, tvRealPrice);
    }
    // id holds the first id not found; if only the two price views are absent, the message names
    // tv_mark_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
