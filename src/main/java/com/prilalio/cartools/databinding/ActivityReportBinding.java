/*
 * Gives typed access to the activity_report layout. inflate builds the tree with a LinearLayout
 * root, and bind finds eleven required children: the btnSubmit Button, five ImageView fields
 * ending in Tag, and five TextView fields that share their stems. Lookups follow a fixed order,
 * and the first missing child ends binding with a NullPointerException naming its resource;
 * otherwise the private constructor fills every final field once.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Instances exist only through bind, so no field is ever null.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Each ImageView ending in Tag pairs by stem with a TextView below, for example ivSexAdTag with
   * tvSexAd. The binding itself keeps no link between them.
   */
  @NonNull
  public final ImageView ivEyiYinxiaoTag;

  @NonNull
  public final ImageView ivRenshenGongjiTag;

  @NonNull
  public final ImageView ivSexAdTag;

  @NonNull
  public final ImageView ivYaoyinTag;

  @NonNull
  public final ImageView ivZhapianTag;

  @NonNull
  public final TextView tvEyiYinxiao;

  @NonNull
  public final TextView tvRenshenGongji;

  @NonNull
  public final TextView tvSexAd;

  @NonNull
  public final TextView tvYaoyin;

  @NonNull
  public final TextView tvZhapian;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivEyiYinxiaoTag, @NonNull ImageView ivRenshenGongjiTag,
      @NonNull ImageView ivSexAdTag, @NonNull ImageView ivYaoyinTag,
      @NonNull ImageView ivZhapianTag, @NonNull TextView tvEyiYinxiao,
      @NonNull TextView tvRenshenGongji, @NonNull TextView tvSexAd, @NonNull TextView tvYaoyin,
      @NonNull TextView tvZhapian) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivEyiYinxiaoTag = ivEyiYinxiaoTag;
    this.ivRenshenGongjiTag = ivRenshenGongjiTag;
    this.ivSexAdTag = ivSexAdTag;
    this.ivYaoyinTag = ivYaoyinTag;
    this.ivZhapianTag = ivZhapianTag;
    this.tvEyiYinxiao = tvEyiYinxiao;
    this.tvRenshenGongji = tvRenshenGongji;
    this.tvSexAd = tvSexAd;
    this.tvYaoyin = tvYaoyin;
    this.tvZhapian = tvZhapian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater, which only borrows the parent for layout
    // params. addView attaches afterwards and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // All ImageView ids are checked before any TextView id. So a layout missing both
    // iv_zhapian_tag and tv_eyi_yinxiao reports package:id/iv_zhapian_tag, the one reached first.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_eyi_yinxiao_tag;
      ImageView ivEyiYinxiaoTag = rootView.findViewById(id);
      if (ivEyiYinxiaoTag == null) {
        break missingId;
      }

      id = R.id.iv_renshen_gongji_tag;
      ImageView ivRenshenGongjiTag = rootView.findViewById(id);
      if (ivRenshenGongjiTag == null) {
        break missingId;
      }

      id = R.id.iv_sex_ad_tag;
      ImageView ivSexAdTag = rootView.findViewById(id);
      if (ivSexAdTag == null) {
        break missingId;
      }

      id = R.id.iv_yaoyin_tag;
      ImageView ivYaoyinTag = rootView.findViewById(id);
      if (ivYaoyinTag == null) {
        break missingId;
      }

      id = R.id.iv_zhapian_tag;
      ImageView ivZhapianTag = rootView.findViewById(id);
      if (ivZhapianTag == null) {
        break missingId;
      }

      id = R.id.tv_eyi_yinxiao;
      TextView tvEyiYinxiao = rootView.findViewById(id);
      if (tvEyiYinxiao == null) {
        break missingId;
      }

      id = R.id.tv_renshen_gongji;
      TextView tvRenshenGongji = rootView.findViewById(id);
      if (tvRenshenGongji == null) {
        break missingId;
      }

      id = R.id.tv_sex_ad;
      TextView tvSexAd = rootView.findViewById(id);
      if (tvSexAd == null) {
        break missingId;
      }

      id = R.id.tv_yaoyin;
      TextView tvYaoyin = rootView.findViewById(id);
      if (tvYaoyin == null) {
        break missingId;
      }

      id = R.id.tv_zhapian;
      TextView tvZhapian = rootView.findViewById(id);
      if (tvZhapian == null) {
        break missingId;
      }

      // The parameters include five ImageView and five TextView arguments of the same types, so a
      // reordering compiles yet binds the wrong views. The root cast fails with ClassCastException
      // for a root that is not a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, btnSubmit, ivEyiYinxiaoTag,
          ivRenshenGongjiTag, ivSexAdTag, ivYaoyinTag, ivZhapianTag, tvEyiYinxiao, tvRenshenGongji,
          tvSexAd, tvYaoyin, tvZhapian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
