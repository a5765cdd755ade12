/*
 * Binds the wifi_setting_guide_item layout: a LinearLayout root holding a background image, two
 * LinearLayout rows and six text views, all kept in final public fields. Each inflate overload
 * inflates the layout and forwards to bind. bind looks up the nine children by id in a fixed order
 * and constructs the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id not found.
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

public final class WifiSettingGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llKnow;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvknowWenzi;

  @NonNull
  public final TextView tvknowWenzi2;

  @NonNull
  public final TextView tvnextWenzi;

  @NonNull
  public final TextView tvnextWenzi2;

  private WifiSettingGuideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llKnow, @NonNull LinearLayout llNext, @NonNull TextView tvKnow,
      @NonNull TextView tvNext, @NonNull TextView tvknowWenzi, @NonNull TextView tvknowWenzi2,
      @NonNull TextView tvnextWenzi, @NonNull TextView tvnextWenzi2) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llKnow = llKnow;
    this.llNext = llNext;
    this.tvKnow = tvKnow;
    this.tvNext = tvNext;
    this.tvknowWenzi = tvknowWenzi;
    this.tvknowWenzi2 = tvknowWenzi2;
    this.tvnextWenzi = tvnextWenzi;
    this.tvnextWenzi2 = tvnextWenzi2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSettingGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSettingGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attach is false so the inflated root,
    // not the parent, is bound; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_setting_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSettingGuideItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed; for
    // example, a missing ll_next yields ll_next's resource name in the message.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the earliest one,
      // starting from iv_bg, is reported.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_know;
      LinearLayout llKnow = rootView.findViewById(id);
      if (llKnow == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvknow_wenzi;
      TextView tvknowWenzi = rootView.findViewById(id);
      if (tvknowWenzi == null) {
        break missingId;
      }

      id = R.id.tvknow_wenzi2;
      TextView tvknowWenzi2 = rootView.findViewById(id);
      if (tvknowWenzi2 == null) {
        break missingId;
      }

      id = R.id.tvnext_wenzi;
      TextView tvnextWenzi = rootView.findViewById(id);
      if (tvnextWenzi == null) {
        break missingId;
      }

      id = R.id.tvnext_wenzi2;
      TextView tvnextWenzi2 = rootView.findViewById(id);
      if (tvnextWenzi2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new WifiSettingGuideItemBinding((LinearLayout) rootView, ivBg, llKnow, llNext, tvKnow,
          tvNext, tvknowWenzi, tvknowWenzi2, tvnextWenzi, tvnextWenzi2);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
