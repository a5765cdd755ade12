/*
 * Binds the fragment_wifi layout: a ConstraintLayout root plus six child views found by id.
 * Inflation always goes through bind, which resolves the views in declaration order and passes
 * them to the private constructor, so a binding exists only when all six were found. Callers use
 * the public final fields to set listeners and text without further lookups, and getRoot returns
 * the tree to attach.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class FragmentWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecorderwifiAdd;

  @NonNull
  public final ImageView ivRecorderwifiGengduo;

  @NonNull
  public final LinearLayout llRecorderwifiYi;

  @NonNull
  public final TextView tvRecorderwifiJinru;

  @NonNull
  public final TextView tvRecorderwifiLianjie;

  @NonNull
  public final TextView tvRecorderwifiShebeiming;

  /**
   * Reached only from bind once all six views are known to be non-null. Each field is final and
   * fixed to the tree the binding was built from.
   */
  private FragmentWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecorderwifiAdd, @NonNull ImageView ivRecorderwifiGengduo,
      @NonNull LinearLayout llRecorderwifiYi, @NonNull TextView tvRecorderwifiJinru,
      @NonNull TextView tvRecorderwifiLianjie, @NonNull TextView tvRecorderwifiShebeiming) {
    this.rootView = rootView;
    this.ivRecorderwifiAdd = ivRecorderwifiAdd;
    this.ivRecorderwifiGengduo = ivRecorderwifiGengduo;
    this.llRecorderwifiYi = llRecorderwifiYi;
    this.tvRecorderwifiJinru = tvRecorderwifiJinru;
    this.tvRecorderwifiLianjie = tvRecorderwifiLianjie;
    this.tvRecorderwifiShebeiming = tvRecorderwifiShebeiming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. Attaching is a separate step, so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.fragment_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // Each step records the id before the lookup, so a break leaves id naming exactly the view
      // that came back null. Only the first missing view is reported.
      id = R.id.iv_recorderwifi_add;
      ImageView ivRecorderwifiAdd = rootView.findViewById(id);
      if (ivRecorderwifiAdd == null) {
        break missingId;
      }

      id = R.id.iv_recorderwifi_gengduo;
      ImageView ivRecorderwifiGengduo = rootView.findViewById(id);
      if (ivRecorderwifiGengduo == null) {
        break missingId;
      }

      id = R.id.ll_recorderwifi_yi;
      LinearLayout llRecorderwifiYi = rootView.findViewById(id);
      if (llRecorderwifiYi == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_jinru;
      TextView tvRecorderwifiJinru = rootView.findViewById(id);
      if (tvRecorderwifiJinru == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_lianjie;
      TextView tvRecorderwifiLianjie = rootView.findViewById(id);
      if (tvRecorderwifiLianjie == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_shebeiming;
      TextView tvRecorderwifiShebeiming = rootView.findViewById(id);
      if (tvRecorderwifiShebeiming == null) {
        break missingId;
      }

      // The cast expects the root of fragment_wifi to be a ConstraintLayout. Any other root class
      // raises ClassCastException.
      return new FragmentWifiBinding((ConstraintLayout) rootView, ivRecorderwifiAdd,
          ivRecorderwifiGengduo, llRecorderwifiYi, tvRecorderwifiJinru, tvRecorderwifiLianjie,
          tvRecorderwifiShebeiming);
    }
    // getResourceName gives the full package:type/entry name, which makes the message point at the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
