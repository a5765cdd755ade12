/*
 * Binds R.layout.activity_add_fence to a holder with a RelativeLayout root and nine child views:
 * two EditTexts, two ImageViews, three RadioButtons, a TextureMapView from the map library and a
 * TextView. Both inflate overloads end in bind, which looks the nine ids up in order and builds
 * the holder only when all are present, so no field is null. The first id that cannot be found is
 * turned into its resource name and reported through a NullPointerException.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.R;

public final class ActivityAddFenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAddfenceAddress;

  @NonNull
  public final EditText etAddfenceName;

  @NonNull
  public final ImageView ivAddfence;

  @NonNull
  public final ImageView ivAddfenceSousuo;

  @NonNull
  public final RadioButton rbAddfenceChu;

  @NonNull
  public final RadioButton rbAddfenceJin;

  @NonNull
  public final RadioButton rbAddfenceJinchu;

  /**
   * bind only finds this map view and stores it; this class makes no other call on it, so any
   * setup it needs is left to the code that uses the binding.
   */
  @NonNull
  public final TextureMapView tmvAddfenceMapview;

  @NonNull
  public final TextView tvAddfenceAdd;

  /**
   * Private; bind is its only caller and passes views already checked for null, in field order.
   */
  private ActivityAddFenceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAddfenceAddress, @NonNull EditText etAddfenceName,
      @NonNull ImageView ivAddfence, @NonNull ImageView ivAddfenceSousuo,
      @NonNull RadioButton rbAddfenceChu, @NonNull RadioButton rbAddfenceJin,
      @NonNull RadioButton rbAddfenceJinchu, @NonNull TextureMapView tmvAddfenceMapview,
      @NonNull TextView tvAddfenceAdd) {
    this.rootView = rootView;
    this.etAddfenceAddress = etAddfenceAddress;
    this.etAddfenceName = etAddfenceName;
    this.ivAddfence = ivAddfence;
    this.ivAddfenceSousuo = ivAddfenceSousuo;
    this.rbAddfenceChu = rbAddfenceChu;
    this.rbAddfenceJin = rbAddfenceJin;
    this.rbAddfenceJinchu = rbAddfenceJinchu;
    this.tmvAddfenceMapview = tmvAddfenceMapview;
    this.tvAddfenceAdd = tvAddfenceAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params, because attachToRoot is
    // false; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.activity_add_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFenceBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw after the block can name exactly the
    // view that was null.
    int id;
    missingId: {
      id = R.id.et_addfence_address;
      EditText etAddfenceAddress = rootView.findViewById(id);
      if (etAddfenceAddress == null) {
        break missingId;
      }

      id = R.id.et_addfence_name;
      EditText etAddfenceName = rootView.findViewById(id);
      if (etAddfenceName == null) {
        break missingId;
      }

      id = R.id.iv_addfence;
      ImageView ivAddfence = rootView.findViewById(id);
      if (ivAddfence == null) {
        break missingId;
      }

      id = R.id.iv_addfence_sousuo;
      ImageView ivAddfenceSousuo = rootView.findViewById(id);
      if (ivAddfenceSousuo == null) {
        break missingId;
      }

      id = R.id.rb_addfence_chu;
      RadioButton rbAddfenceChu = rootView.findViewById(id);
      if (rbAddfenceChu == null) {
        break missingId;
      }

      id = R.id.rb_addfence_jin;
      RadioButton rbAddfenceJin = rootView.findViewById(id);
      if (rbAddfenceJin == null) {
        break missingId;
      }

      id = R.id.rb_addfence_jinchu;
      RadioButton rbAddfenceJinchu = rootView.findViewById(id);
      if (rbAddfenceJinchu == null) {
        break missingId;
      }

      id = R.id.tmv_addfence_mapview;
      // If the view with this id is not a TextureMapView, the typed assignment throws
      // ClassCastException before the null check is reached.
      TextureMapView tmvAddfenceMapview = rootView.findViewById(id);
      if (tmvAddfenceMapview == null) {
        break missingId;
      }

      id = R.id.tv_addfence_add;
      TextView tvAddfenceAdd = rootView.findViewById(id);
      if (tvAddfenceAdd == null) {
        break missingId;
      }

      // All nine lookups have passed; the root is cast to RelativeLayout here, so a root of a
      // different type fails only at this point.
      return new ActivityAddFenceBinding((RelativeLayout) rootView, etAddfenceAddress, etAddfenceName,
          ivAddfence, ivAddfenceSousuo, rbAddfenceChu, rbAddfenceJin, rbAddfenceJinchu,
          tmvAddfenceMapview, tvAddfenceAdd);
    }
    // Only a break reaches this; for example, with rb_addfence_jin absent, the first five lookups
    // pass, the sixth breaks, and its resource name is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
