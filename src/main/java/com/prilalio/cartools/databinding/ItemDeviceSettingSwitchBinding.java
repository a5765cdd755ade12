/*
 * Gives typed access to a nested LinearLayout, a Switch and a text view inside the
 * item_device_setting_switch layout, whose root is also a LinearLayout. The inflate overloads
 * build the layout and pass it to bind. bind finds the three children by id in a fixed order,
 * returns an instance when all are present, and otherwise throws NullPointerException naming the
 * missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemDeviceSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWifiSwitch;

  @NonNull
  public final Switch swSettingSwitch;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemDeviceSettingSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWifiSwitch, @NonNull Switch swSettingSwitch,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.llWifiSwitch = llWifiSwitch;
    this.swSettingSwitch = swSettingSwitch;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and gets no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attachment is handled once by the next step.
    View root = inflater.inflate(R.layout.item_device_setting_switch, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingSwitchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so after a break it holds the absent view; for example, if
    // swSettingSwitch is missing, llWifiSwitch was found and the message names swSettingSwitch.
    missingId: {
      id = R.id.llWifiSwitch;
      LinearLayout llWifiSwitch = rootView.findViewById(id);
      if (llWifiSwitch == null) {
        break missingId;
      }

      id = R.id.swSettingSwitch;
      Switch swSettingSwitch = rootView.findViewById(id);
      if (swSettingSwitch == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The nested llWifiSwitch and the root are two separate LinearLayouts, and the root cast
      // throws ClassCastException if bind receives a different view type.
      return new ItemDeviceSettingSwitchBinding((LinearLayout) rootView, llWifiSwitch,
          swSettingSwitch, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
