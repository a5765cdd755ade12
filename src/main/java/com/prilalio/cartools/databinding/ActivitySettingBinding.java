/*
 * Holds typed references to seven child views of activity_setting, a Button and six TextViews,
 * under a ConstraintLayout root. The inflate overloads build the view tree and defer to bind. bind
 * checks each child in a fixed order and only then calls the private constructor, so a built
 * instance never holds a null view.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, the concrete root type that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Bound from tv_cache_size, a separate id from tv_clear_cache below. Both must be present.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvModifPassword;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvSettingGuanyu;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull TextView tvCacheSize, @NonNull TextView tvClearCache,
      @NonNull TextView tvDeviceSetting, @NonNull TextView tvModifPassword,
      @NonNull TextView tvNotificationSetting, @NonNull TextView tvSettingGuanyu) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.tvCacheSize = tvCacheSize;
    this.tvClearCache = tvClearCache;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvModifPassword = tvModifPassword;
    this.tvNotificationSetting = tvNotificationSetting;
    this.tvSettingGuanyu = tvSettingGuanyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done
    // separately with addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every child is checked in declaration order, and the first null ends the block with id still
    // set to that child's id. For example, if btn_logout and tv_cache_size are found but
    // tv_clear_cache is not, the message names tv_clear_cache, and tv_device_setting onward are
    // never looked up.
    missingId: {
      id = R.id.btn_logout;
      // The assignment casts the generic result to Button. A view of another type under btn_logout
      // fails with ClassCastException rather than the missing-view exception.
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_device_setting;
      TextView tvDeviceSetting = rootView.findViewById(id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_modif_password;
      TextView tvModifPassword = rootView.findViewById(id);
      if (tvModifPassword == null) {
        break missingId;
      }

      id = R.id.tv_notification_setting;
      TextView tvNotificationSetting = rootView.findViewById(id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_guanyu;
      TextView tvSettingGuanyu = rootView.findViewById(id);
      if (tvSettingGuanyu == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLogout, tvCacheSize,
          tvClearCache, tvDeviceSetting, tvModifPassword, tvNotificationSetting, tvSettingGuanyu);
    }
    // Converts the failing id into its package:type/name string for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
