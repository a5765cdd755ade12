/*
 * Binds the gengduo_dialog layout: a LinearLayout root with four LinearLayout children and two
 * TextViews, all found by id. Both inflate overloads funnel into bind, which checks each view in
 * turn and builds the binding only when every one was found. Otherwise it throws, naming the first
 * missing id. Callers then reach the rows and text views through the public final fields instead
 * of searching the tree.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class GengduoDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGengduodialogBangding;

  @NonNull
  public final LinearLayout llGengduodialogCheliang;

  @NonNull
  public final LinearLayout llGengduodialogSchu;

  @NonNull
  public final LinearLayout llGengduodialogShezhi;

  @NonNull
  public final TextView tvGengduodialogQuxiao;

  @NonNull
  public final TextView tvGengduodialogShebeiming;

  /**
   * Private, so bind is the only way to get an instance. That guarantees none of the six view
   * arguments is null.
   */
  private GengduoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGengduodialogBangding,
      @NonNull LinearLayout llGengduodialogCheliang, @NonNull LinearLayout llGengduodialogSchu,
      @NonNull LinearLayout llGengduodialogShezhi, @NonNull TextView tvGengduodialogQuxiao,
      @NonNull TextView tvGengduodialogShebeiming) {
    this.rootView = rootView;
    this.llGengduodialogBangding = llGengduodialogBangding;
    this.llGengduodialogCheliang = llGengduodialogCheliang;
    this.llGengduodialogSchu = llGengduodialogSchu;
    this.llGengduodialogShezhi = llGengduodialogShezhi;
    this.tvGengduodialogQuxiao = tvGengduodialogQuxiao;
    this.tvGengduodialogShebeiming = tvGengduodialogShebeiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GengduoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller, for example a dialog, must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GengduoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params. The root is added explicitly
    // afterwards, so the view passed to bind is the layout root and never the parent.
    View root = inflater.inflate(R.layout.gengduo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GengduoDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // Lookups go from top to bottom, and the first null ends the search. With two views missing,
      // the message names only the earlier one.
      id = R.id.ll_gengduodialog_bangding;
      LinearLayout llGengduodialogBangding = rootView.findViewById(id);
      if (llGengduodialogBangding == null) {
        break missingId;
      }

      id = R.id.ll_gengduodialog_cheliang;
      LinearLayout llGengduodialogCheliang = rootView.findViewById(id);
      if (llGengduodialogCheliang == null) {
        break missingId;
      }

      id = R.id.ll_gengduodialog_schu;
      LinearLayout llGengduodialogSchu = rootView.findViewById(id);
      if (llGengduodialogSchu == null) {
        break missingId;
      }

      id = R.id.ll_gengduodialog_shezhi;
      LinearLayout llGengduodialogShezhi = rootView.findViewById(id);
      if (llGengduodialogShezhi == null) {
        break missingId;
      }

      id = R.id.tv_gengduodialog_quxiao;
      TextView tvGengduodialogQuxiao = rootView.findViewById(id);
      if (tvGengduodialogQuxiao == null) {
        break missingId;
      }

      id = R.id.tv_gengduodialog_shebeiming;
      TextView tvGengduodialogShebeiming = rootView.findViewById(id);
      if (tvGengduodialogShebeiming == null) {
        break missingId;
      }

      // The cast requires the root of gengduo_dialog to be a LinearLayout. A different root type
      // throws ClassCastException here.
      return new GengduoDialogBinding((LinearLayout) rootView, llGengduodialogBangding,
          llGengduodialogCheliang, llGengduodialogSchu, llGengduodialogShezhi,
          tvGengduodialogQuxiao, tvGengduodialogShebeiming);
    }
    // Reached only by a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
