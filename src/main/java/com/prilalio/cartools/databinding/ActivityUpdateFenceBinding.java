/*
 * Gives typed access to the nine views of the activity_update_fence layout under its
 * RelativeLayout root: two EditTexts, two ImageViews, three RadioButtons, a map view and a
 * TextView. Both inflate methods inflate the layout and pass its root to bind, and bind is the
 * only caller of the private constructor. An instance therefore exists only with every field set,
 * and it holds nothing but these view references.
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

public final class ActivityUpdateFenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etUpdatefenceAddress;

  @NonNull
  public final EditText etUpdatefenceName;

  @NonNull
  public final ImageView ivUpdatefenceBack;

  @NonNull
  public final ImageView ivUpdatefenceSousuo;

  @NonNull
  public final RadioButton rbUpdatefenceChu;

  @NonNull
  public final RadioButton rbUpdatefenceJin;

  @NonNull
  public final RadioButton rbUpdatefenceJinchu;

  @NonNull
  public final TextureMapView tmvUpdatefenceMapview;

  @NonNull
  public final TextView tvUpdatefenceAdd;

  private ActivityUpdateFenceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etUpdatefenceAddress, @NonNull EditText etUpdatefenceName,
      @NonNull ImageView ivUpdatefenceBack, @NonNull ImageView ivUpdatefenceSousuo,
      @NonNull RadioButton rbUpdatefenceChu, @NonNull RadioButton rbUpdatefenceJin,
      @NonNull RadioButton rbUpdatefenceJinchu, @NonNull TextureMapView tmvUpdatefenceMapview,
      @NonNull TextView tvUpdatefenceAdd) {
    this.rootView = rootView;
    this.etUpdatefenceAddress = etUpdatefenceAddress;
    this.etUpdatefenceName = etUpdatefenceName;
    this.ivUpdatefenceBack = ivUpdatefenceBack;
    this.ivUpdatefenceSousuo = ivUpdatefenceSousuo;
    this.rbUpdatefenceChu = rbUpdatefenceChu;
    this.rbUpdatefenceJin = rbUpdatefenceJin;
    this.rbUpdatefenceJinchu = rbUpdatefenceJinchu;
    this.tmvUpdatefenceMapview = tmvUpdatefenceMapview;
    this.tvUpdatefenceAdd = tvUpdatefenceAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_update_fence, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateFenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes its id before the lookup, so a break leaves id naming the first view not
    // found in this order. For example, if et_updatefence_address is found but et_updatefence_name
    // is not, id becomes R.id.et_updatefence_name and the second check breaks.
    missingId: {
      id = R.id.et_updatefence_address;
      EditText etUpdatefenceAddress = rootView.findViewById(id);
      if (etUpdatefenceAddress == null) {
        break missingId;
      }

      id = R.id.et_updatefence_name;
      EditText etUpdatefenceName = rootView.findViewById(id);
      if (etUpdatefenceName == null) {
        break missingId;
      }

      id = R.id.iv_updatefence_back;
      ImageView ivUpdatefenceBack = rootView.findViewById(id);
      if (ivUpdatefenceBack == null) {
        break missingId;
      }

      id = R.id.iv_updatefence_sousuo;
      ImageView ivUpdatefenceSousuo = rootView.findViewById(id);
      if (ivUpdatefenceSousuo == null) {
        break missingId;
      }

      id = R.id.rb_updatefence_chu;
      RadioButton rbUpdatefenceChu = rootView.findViewById(id);
      if (rbUpdatefenceChu == null) {
        break missingId;
      }

      id = R.id.rb_updatefence_jin;
      RadioButton rbUpdatefenceJin = rootView.findViewById(id);
      if (rbUpdatefenceJin == null) {
        break missingId;
      }

      id = R.id.rb_updatefence_jinchu;
      RadioButton rbUpdatefenceJinchu = rootView.findViewById(id);
      if (rbUpdatefenceJinchu == null) {
        break missingId;
      }

      id = R.id.tmv_updatefence_mapview;
      TextureMapView tmvUpdatefenceMapview = rootView.findViewById(id);
      if (tmvUpdatefenceMapview == null) {
        break missingId;
      }

      id = R.id.tv_updatefence_add;
      TextView tvUpdatefenceAdd = rootView.findViewById(id);
      if (tvUpdatefenceAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if all nine
      // ids are found beneath it.
      return new ActivityUpdateFenceBinding((RelativeLayout) rootView, etUpdatefenceAddress,
          etUpdatefenceName, ivUpdatefenceBack, ivUpdatefenceSousuo, rbUpdatefenceChu,
          rbUpdatefenceJin, rbUpdatefenceJinchu, tmvUpdatefenceMapview, tvUpdatefenceAdd);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends in
    // something like id/et_updatefence_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
