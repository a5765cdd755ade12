/*
 * Binds the activity_login_type_choose layout. inflate creates the view tree and passes its root
 * to bind. bind finds two LinearLayouts, a PanoramaImageView and two TextViews by ID and stores
 * them, with the RelativeLayout root, in final fields. bind can also be called on a view inflated
 * elsewhere, as long as that view has all five IDs and a RelativeLayout at the top. A failed
 * lookup throws NullPointerException naming the first missing ID.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.PanoramaImageView;

public final class ActivityLoginTypeChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoginQianShouji;

  @NonNull
  public final LinearLayout llLoginQianWeixin;

  @NonNull
  public final PanoramaImageView panoramaImageView;

  @NonNull
  public final TextView tvLoginQianLijitiyan;

  @NonNull
  public final TextView tvLoginqianBiaoti;

  /**
   * Private, so every instance passes through bind's null checks and no field can be null.
   */
  private ActivityLoginTypeChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoginQianShouji, @NonNull LinearLayout llLoginQianWeixin,
      @NonNull PanoramaImageView panoramaImageView, @NonNull TextView tvLoginQianLijitiyan,
      @NonNull TextView tvLoginqianBiaoti) {
    this.rootView = rootView;
    this.llLoginQianShouji = llLoginQianShouji;
    this.llLoginQianWeixin = llLoginQianWeixin;
    this.panoramaImageView = panoramaImageView;
    this.tvLoginQianLijitiyan = tvLoginQianLijitiyan;
    this.tvLoginqianBiaoti = tvLoginqianBiaoti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root stays the layout's own top view for bind. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTypeChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order is ll_login_qian_shouji, ll_login_qian_weixin, panorama_image_view,
    // tv_login_qian_lijitiyan, then tv_loginqian_biaoti. If the last two are missing, the
    // exception names only tv_login_qian_lijitiyan.
    missingId: {
      id = R.id.ll_login_qian_shouji;
      LinearLayout llLoginQianShouji = rootView.findViewById(id);
      if (llLoginQianShouji == null) {
        break missingId;
      }

      id = R.id.ll_login_qian_weixin;
      LinearLayout llLoginQianWeixin = rootView.findViewById(id);
      if (llLoginQianWeixin == null) {
        break missingId;
      }

      id = R.id.panorama_image_view;
      PanoramaImageView panoramaImageView = rootView.findViewById(id);
      if (panoramaImageView == null) {
        break missingId;
      }

      id = R.id.tv_login_qian_lijitiyan;
      TextView tvLoginQianLijitiyan = rootView.findViewById(id);
      if (tvLoginQianLijitiyan == null) {
        break missingId;
      }

      id = R.id.tv_loginqian_biaoti;
      TextView tvLoginqianBiaoti = rootView.findViewById(id);
      if (tvLoginqianBiaoti == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityLoginTypeChooseBinding((RelativeLayout) rootView, llLoginQianShouji,
          llLoginQianWeixin, panoramaImageView, tvLoginQianLijitiyan, tvLoginqianBiaoti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
