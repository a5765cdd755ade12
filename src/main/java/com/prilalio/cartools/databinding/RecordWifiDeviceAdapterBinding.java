/*
 * Binds the record_wifi_device_adapter layout, exposing its RelativeLayout root, an ImageView, a
 * TextView and the root again under its own field name. inflate creates the tree and passes it to
 * bind. bind finds the ImageView and the TextView by id, takes the third field straight from the
 * root, and throws on the first id it cannot find.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class RecordWifiDeviceAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecordWifiDeviceItemGengduo;

  @NonNull
  public final RelativeLayout rlRecorderWifiDevice;

  @NonNull
  public final TextView tvRecordWifiAdapterShebeiming;

  private RecordWifiDeviceAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecordWifiDeviceItemGengduo,
      @NonNull RelativeLayout rlRecorderWifiDevice,
      @NonNull TextView tvRecordWifiAdapterShebeiming) {
    this.rootView = rootView;
    this.ivRecordWifiDeviceItemGengduo = ivRecordWifiDeviceItemGengduo;
    this.rlRecorderWifiDevice = rlRecorderWifiDevice;
    this.tvRecordWifiAdapterShebeiming = tvRecordWifiAdapterShebeiming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordWifiDeviceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordWifiDeviceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_wifi_device_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordWifiDeviceAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of only two lookups that can fail, so the error message can only name
      // this id or tv_record_wifi_adapter_shebeiming.
      id = R.id.iv_record_wifi_device_item_gengduo;
      ImageView ivRecordWifiDeviceItemGengduo = rootView.findViewById(id);
      if (ivRecordWifiDeviceItemGengduo == null) {
        break missingId;
      }

      // The root layout itself is the rl_recorder_wifi_device view.
      RelativeLayout rlRecorderWifiDevice = (RelativeLayout) rootView;

      // This lookup runs after the root cast above, so a root that is not a RelativeLayout throws
      // ClassCastException before the TextView is even searched for.
      id = R.id.tv_record_wifi_adapter_shebeiming;
      TextView tvRecordWifiAdapterShebeiming = rootView.findViewById(id);
      if (tvRecordWifiAdapterShebeiming == null) {
        break missingId;
      }

      // The root and rlRecorderWifiDevice are the same object here, so getRoot() and that field
      // return one view and any change made through either shows in both.
      return new RecordWifiDeviceAdapterBinding((RelativeLayout) rootView,
          ivRecordWifiDeviceItemGengduo, rlRecorderWifiDevice, tvRecordWifiAdapterShebeiming);
    }
    // Reached only from a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
