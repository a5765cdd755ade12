/*
 * Holds typed references to the views of the abnormal_remind_adapter layout so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which build the layout and pass its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up each required child in a fixed order and fails on the first one that is
 * absent. The private constructor stores the found views in final fields, which never change
 * afterwards.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class AbnormalRemindAdapterBinding implements ViewBinding {
  /**
   * Top of the inflated layout. The cast in bind requires this root to be a LinearLayout,
   * otherwise a ClassCastException is thrown before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAbnormalRemindBofang;

  @NonNull
  public final ImageView ivAbnormalRemindFengmiantu;

  @NonNull
  public final ImageView ivAbnormalRemindTupianSchu;

  @NonNull
  public final ImageView ivAbnormalRemindTupianTixing;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it refers to the same
   * object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llAbnormalRemind;

  @NonNull
  public final RelativeLayout rlAbnormalRemindBofang;

  @NonNull
  public final TextView tvAbnormalRemindAddress;

  @NonNull
  public final TextView tvAbnormalRemindJiansuYujin;

  @NonNull
  public final TextView tvAbnormalRemindShijian;

  /**
   * Private, so bind is the only way to create a binding, and every view passed in has already
   * been checked for null there.
   */
  private AbnormalRemindAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAbnormalRemindBofang, @NonNull ImageView ivAbnormalRemindFengmiantu,
      @NonNull ImageView ivAbnormalRemindTupianSchu, @NonNull ImageView ivAbnormalRemindTupianTixing,
      @NonNull LinearLayout llAbnormalRemind, @NonNull RelativeLayout rlAbnormalRemindBofang,
      @NonNull TextView tvAbnormalRemindAddress, @NonNull TextView tvAbnormalRemindJiansuYujin,
      @NonNull TextView tvAbnormalRemindShijian) {
    this.rootView = rootView;
    this.ivAbnormalRemindBofang = ivAbnormalRemindBofang;
    this.ivAbnormalRemindFengmiantu = ivAbnormalRemindFengmiantu;
    this.ivAbnormalRemindTupianSchu = ivAbnormalRemindTupianSchu;
    this.ivAbnormalRemindTupianTixing = ivAbnormalRemindTupianTixing;
    this.llAbnormalRemind = llAbnormalRemind;
    this.rlAbnormalRemindBofang = rlAbnormalRemindBofang;
    this.tvAbnormalRemindAddress = tvAbnormalRemindAddress;
    this.tvAbnormalRemindJiansuYujin = tvAbnormalRemindJiansuYujin;
    this.tvAbnormalRemindShijian = tvAbnormalRemindShijian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbnormalRemindAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbnormalRemindAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated from it; the
    // inflater is always told not to attach. Attaching is done by hand below, so attachToParent
    // true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.abnormal_remind_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbnormalRemindAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was absent. Lookups run in this order, and only the first absent ID is reported.
    missingId: {
      id = R.id.iv_abnormal_remind_bofang;
      ImageView ivAbnormalRemindBofang = rootView.findViewById(id);
      if (ivAbnormalRemindBofang == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_remind_fengmiantu;
      ImageView ivAbnormalRemindFengmiantu = rootView.findViewById(id);
      if (ivAbnormalRemindFengmiantu == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_remind_tupian_schu;
      ImageView ivAbnormalRemindTupianSchu = rootView.findViewById(id);
      if (ivAbnormalRemindTupianSchu == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_remind_tupian_tixing;
      ImageView ivAbnormalRemindTupianTixing = rootView.findViewById(id);
      if (ivAbnormalRemindTupianTixing == null) {
        break missingId;
      }

      // The root needs no lookup; this cast succeeds only when the inflated root is a
      // LinearLayout.
      LinearLayout llAbnormalRemind = (LinearLayout) rootView;

      id = R.id.rl_abnormal_remind_bofang;
      RelativeLayout rlAbnormalRemindBofang = rootView.findViewById(id);
      if (rlAbnormalRemindBofang == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_remind_address;
      TextView tvAbnormalRemindAddress = rootView.findViewById(id);
      if (tvAbnormalRemindAddress == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_remind_jiansu_yujin;
      TextView tvAbnormalRemindJiansuYujin = rootView.findViewById(id);
      if (tvAbnormalRemindJiansuYujin == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_remind_shijian;
      TextView tvAbnormalRemindShijian = rootView.findViewById(id);
      if (tvAbnormalRemindShijian == null) {
        break missingId;
      }

      return new AbnormalRemindAdapterBinding((LinearLayout) rootView, ivAbnormalRemindBofang,
          ivAbnormalRemindFengmiantu, ivAbnormalRemindTupianSchu, ivAbnormalRemindTupianTixing,
          llAbnormalRemind, rlAbnormalRemindBofang, tvAbnormalRemindAddress,
          tvAbnormalRemindJiansuYujin, tvAbnormalRemindShijian);
    }
    // Reached only through a break. Example: if tv_abnormal_remind_address is missing, id still
    // holds R.id.tv_abnormal_remind_address, and the exception message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
