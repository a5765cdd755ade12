/*
 * Binds device_wifi_connect_item: a LinearLayout root with an ImageView, two nested LinearLayouts
 * and three TextViews. bind checks the six ids in declaration order and returns a holder only if
 * all are present. Otherwise, the first absent id is reported through its resource name.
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

public final class DeviceWifiConnectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llDeivcewificonnectitemEr;

  @NonNull
  public final LinearLayout llDeivcewificonnectitemYi;

  @NonNull
  public final TextView tvQulianjie;

  @NonNull
  public final TextView tvWifiPassword;

  @NonNull
  public final TextView tvXiayibu;

  private DeviceWifiConnectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llDeivcewificonnectitemEr,
      @NonNull LinearLayout llDeivcewificonnectitemYi, @NonNull TextView tvQulianjie,
      @NonNull TextView tvWifiPassword, @NonNull TextView tvXiayibu) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llDeivcewificonnectitemEr = llDeivcewificonnectitemEr;
    this.llDeivcewificonnectitemYi = llDeivcewificonnectitemYi;
    this.tvQulianjie = tvQulianjie;
    this.tvWifiPassword = tvWifiPassword;
    this.tvXiayibu = tvXiayibu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceWifiConnectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWifiConnectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so bind always receives the
    // LinearLayout root rather than parent. The manual addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.device_wifi_connect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWifiConnectItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Lookups go iv_bg, ll_deivcewificonnectitem_er, ll_deivcewificonnectitem_yi, tv_qulianjie,
    // tv_wifi_password, tv_xiayibu. For example, if the last three are missing, id equals
    // R.id.tv_qulianjie at the break and only that name is reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_deivcewificonnectitem_er;
      LinearLayout llDeivcewificonnectitemEr = rootView.findViewById(id);
      if (llDeivcewificonnectitemEr == null) {
        break missingId;
      }

      id = R.id.ll_deivcewificonnectitem_yi;
      LinearLayout llDeivcewificonnectitemYi = rootView.findViewById(id);
      if (llDeivcewificonnectitemYi == null) {
        break missingId;
      }

      id = R.id.tv_qulianjie;
      TextView tvQulianjie = rootView.findViewById(id);
      if (tvQulianjie == null) {
        break missingId;
      }

      // Required like the rest. A layout lacking tv_wifi_password stops binding here even if every
      // earlier view was found.
      id = R.id.tv_wifi_password;
      TextView tvWifiPassword = rootView.findViewById(id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      id = R.id.tv_xiayibu;
      TextView tvXiayibu = rootView.findViewById(id);
      if (tvXiayibu == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A non-LinearLayout root with every id
      // present throws ClassCastException at this point.
      return new DeviceWifiConnectItemBinding((LinearLayout) rootView, ivBg,
          llDeivcewificonnectitemEr, llDeivcewificonnectitemYi, tvQulianjie, tvWifiPassword,
          tvXiayibu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
