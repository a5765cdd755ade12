/*
 * Gives typed access to a SeekBar and two text views inside the item_device_setting_seekbar
 * layout, whose root is a LinearLayout. inflate builds the layout and hands it to bind. bind
 * resolves the SeekBar first and then each text view by id. It returns an instance only when all
 * three exist and throws NullPointerException naming the first missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemDeviceSettingSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbSeekBar;

  @NonNull
  public final TextView tvSeekBarTitle;

  @NonNull
  public final TextView tvSeekBarValue;

  private ItemDeviceSettingSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbSeekBar, @NonNull TextView tvSeekBarTitle,
      @NonNull TextView tvSeekBarValue) {
    this.rootView = rootView;
    this.sbSeekBar = sbSeekBar;
    this.tvSeekBarTitle = tvSeekBarTitle;
    this.tvSeekBarValue = tvSeekBarValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; adding the view is done explicitly below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.item_device_setting_seekbar, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingSeekbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookup order is SeekBar, title, then value; for example, a layout lacking tvSeekBarTitle
    // breaks with id set to that resource, and tvSeekBarValue is never searched.
    missingId: {
      id = R.id.sbSeekBar;
      SeekBar sbSeekBar = rootView.findViewById(id);
      if (sbSeekBar == null) {
        break missingId;
      }

      id = R.id.tvSeekBarTitle;
      TextView tvSeekBarTitle = rootView.findViewById(id);
      if (tvSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.tvSeekBarValue;
      TextView tvSeekBarValue = rootView.findViewById(id);
      if (tvSeekBarValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDeviceSettingSeekbarBinding((LinearLayout) rootView, sbSeekBar,
          tvSeekBarTitle, tvSeekBarValue);
    }
    // getResourceName converts the failing integer id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
