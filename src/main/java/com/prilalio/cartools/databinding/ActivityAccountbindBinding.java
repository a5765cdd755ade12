/*
 * Binds R.layout.activity_accountbind to a holder that exposes its root LinearLayout and two
 * buttons. inflate builds the tree and hands it to bind, which finds both buttons by id before
 * calling the private constructor, so neither field is ever null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityAccountbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindWeixin;

  @NonNull
  public final Button btnChangePhoneNum;

  private ActivityAccountbindBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindWeixin,
      @NonNull Button btnChangePhoneNum) {
    this.rootView = rootView;
    this.btnBindWeixin = btnBindWeixin;
    this.btnChangePhoneNum = btnChangePhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the add happens below;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_accountbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountbindBinding bind(@NonNull View rootView) {
    // If btn_bind_weixin is missing, the break fires before id is reassigned, so the message names
    // btn_bind_weixin; if only btn_change_phone_num is missing, that name is reported instead.
    int id;
    missingId: {
      id = R.id.btn_bind_weixin;
      Button btnBindWeixin = rootView.findViewById(id);
      if (btnBindWeixin == null) {
        break missingId;
      }

      id = R.id.btn_change_phone_num;
      Button btnChangePhoneNum = rootView.findViewById(id);
      if (btnChangePhoneNum == null) {
        break missingId;
      }

      // The LinearLayout cast checks the root type only after both buttons have been found.
      return new ActivityAccountbindBinding((LinearLayout) rootView, btnBindWeixin,
          btnChangePhoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
