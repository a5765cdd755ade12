/*
 * Binds taocan_taocan_adapter, a LinearLayout root holding a nested LinearLayout, a ProgressBar
 * and four TextViews, all found by ID. Both inflate overloads end in bind, which looks up the six
 * views in a fixed order and builds a holder whose public final fields are never null. The first
 * view not found stops the lookups and is named in a NullPointerException through its resource
 * name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class TaocanTaocanAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTaocanQuanbu;

  @NonNull
  public final ProgressBar pbTaocanJindu;

  @NonNull
  public final TextView tvTaocanDaoqi;

  @NonNull
  public final TextView tvTaocanMileage;

  @NonNull
  public final TextView tvTaocanTitle;

  @NonNull
  public final TextView tvTaocantishiKong;

  private TaocanTaocanAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTaocanQuanbu, @NonNull ProgressBar pbTaocanJindu,
      @NonNull TextView tvTaocanDaoqi, @NonNull TextView tvTaocanMileage,
      @NonNull TextView tvTaocanTitle, @NonNull TextView tvTaocantishiKong) {
    this.rootView = rootView;
    this.llTaocanQuanbu = llTaocanQuanbu;
    this.pbTaocanJindu = pbTaocanJindu;
    this.tvTaocanDaoqi = tvTaocanDaoqi;
    this.tvTaocanMileage = tvTaocanMileage;
    this.tvTaocanTitle = tvTaocanTitle;
    this.tvTaocantishiKong = tvTaocantishiKong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaocanTaocanAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaocanTaocanAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without attaching
    // it; the add below happens only on request.
    View root = inflater.inflate(R.layout.taocan_taocan_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaocanTaocanAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing. If ll_taocan_quanbu is
      // present but both pb_taocan_jindu and tv_taocan_title are absent, id stops on
      // pb_taocan_jindu, the second lookup, and the remaining views are never searched.
      id = R.id.ll_taocan_quanbu;
      LinearLayout llTaocanQuanbu = rootView.findViewById(id);
      if (llTaocanQuanbu == null) {
        break missingId;
      }

      id = R.id.pb_taocan_jindu;
      ProgressBar pbTaocanJindu = rootView.findViewById(id);
      if (pbTaocanJindu == null) {
        break missingId;
      }

      id = R.id.tv_taocan_daoqi;
      TextView tvTaocanDaoqi = rootView.findViewById(id);
      if (tvTaocanDaoqi == null) {
        break missingId;
      }

      id = R.id.tv_taocan_mileage;
      TextView tvTaocanMileage = rootView.findViewById(id);
      if (tvTaocanMileage == null) {
        break missingId;
      }

      id = R.id.tv_taocan_title;
      TextView tvTaocanTitle = rootView.findViewById(id);
      if (tvTaocanTitle == null) {
        break missingId;
      }

      id = R.id.tv_taocantishi_kong;
      TextView tvTaocantishiKong = rootView.findViewById(id);
      if (tvTaocantishiKong == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TaocanTaocanAdapterBinding((LinearLayout) rootView, llTaocanQuanbu, pbTaocanJindu,
          tvTaocanDaoqi, tvTaocanMileage, tvTaocanTitle, tvTaocantishiKong);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
