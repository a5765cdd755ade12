/*
 * Wraps the layout R.layout.activity_about in a holder that exposes its root LinearLayout and ten
 * child views as final fields. Both inflate overloads build the view tree and end in bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up every child by id in a fixed
 * order and calls the private constructor only once all ten are found, so every field of an
 * instance is non-null. The first missing id stops the lookup with a NullPointerException that
 * carries that id's resource name.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, narrowed to LinearLayout by the cast
   * there, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlFeatureIntroduce;

  @NonNull
  public final RelativeLayout rlFeedBack;

  @NonNull
  public final RelativeLayout rlLikeAndScore;

  @NonNull
  public final RelativeLayout rlNewFeature;

  @NonNull
  public final RelativeLayout rlShareToWeixin;

  @NonNull
  public final TextView tvAbountYingyongname;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvUserLicenseAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so bind is the only way to build an instance, and that is what
   * keeps every field non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlFeatureIntroduce, @NonNull RelativeLayout rlFeedBack,
      @NonNull RelativeLayout rlLikeAndScore, @NonNull RelativeLayout rlNewFeature,
      @NonNull RelativeLayout rlShareToWeixin, @NonNull TextView tvAbountYingyongname,
      @NonNull TextView tvCopyright, @NonNull TextView tvUserLicenseAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlFeatureIntroduce = rlFeatureIntroduce;
    this.rlFeedBack = rlFeedBack;
    this.rlLikeAndScore = rlLikeAndScore;
    this.rlNewFeature = rlNewFeature;
    this.rlShareToWeixin = rlShareToWeixin;
    this.tvAbountYingyongname = tvAbountYingyongname;
    this.tvCopyright = tvCopyright;
    this.tvUserLicenseAgreement = tvUserLicenseAgreement;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns LinearLayout instead of View, narrowing the interface's return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any parent's layout
    // params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so parent only supplies layout
    // params and the add happens separately below; attachToParent true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null the break leaves it holding the id of
    // the view that was missing, which is the one reported below.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // throw, so each lookup needs only a null check.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_feature_introduce;
      RelativeLayout rlFeatureIntroduce = rootView.findViewById(id);
      if (rlFeatureIntroduce == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      RelativeLayout rlFeedBack = rootView.findViewById(id);
      if (rlFeedBack == null) {
        break missingId;
      }

      id = R.id.rl_like_and_score;
      RelativeLayout rlLikeAndScore = rootView.findViewById(id);
      if (rlLikeAndScore == null) {
        break missingId;
      }

      id = R.id.rl_new_feature;
      RelativeLayout rlNewFeature = rootView.findViewById(id);
      if (rlNewFeature == null) {
        break missingId;
      }

      id = R.id.rl_share_to_weixin;
      RelativeLayout rlShareToWeixin = rootView.findViewById(id);
      if (rlShareToWeixin == null) {
        break missingId;
      }

      id = R.id.tv_abount_yingyongname;
      TextView tvAbountYingyongname = rootView.findViewById(id);
      if (tvAbountYingyongname == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_user_license_agreement;
      TextView tvUserLicenseAgreement = rootView.findViewById(id);
      if (tvUserLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type gives a
      // ClassCastException here, but only after all ten lookups have passed.
      return new ActivityAboutBinding((LinearLayout) rootView, ivIcon, rlFeatureIntroduce,
          rlFeedBack, rlLikeAndScore, rlNewFeature, rlShareToWeixin, tvAbountYingyongname,
          tvCopyright, tvUserLicenseAgreement, tvVersion);
    }
    // Reached only through a break; for example, if rl_feed_back is absent, the first two lookups
    // succeed, the third returns null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
