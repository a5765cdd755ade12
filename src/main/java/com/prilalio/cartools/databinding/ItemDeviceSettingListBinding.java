/*
 * Gives typed access to two text views inside the item_device_setting_list layout, rooted in a
 * LinearLayout. The inflate overloads build the layout and call bind. bind looks up both children
 * by id, in the same order as the constructor arguments, and builds the instance only if both are
 * found. Otherwise it throws NullPointerException naming the first id that was absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemDeviceSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRightSettingName;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemDeviceSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRightSettingName, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.tvRightSettingName = tvRightSettingName;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller receives a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag lets the next step decide attachment, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.item_device_setting_list, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing view; for example,
    // if only tvSettingTitle is absent, the message names tvSettingTitle.
    missingId: {
      id = R.id.tvRightSettingName;
      TextView tvRightSettingName = rootView.findViewById(id);
      if (tvRightSettingName == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new ItemDeviceSettingListBinding((LinearLayout) rootView, tvRightSettingName,
          tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
