/*
 * Gives typed access to the activity_register layout. inflate builds the tree with a LinearLayout
 * root, and bind looks up thirteen required children in a fixed order: buttons, EditTextView
 * inputs, BaseImageView icons, LinearLayout groups and a TextView. Each is kept in a final field
 * set once by the private constructor. The first child not found ends binding with a
 * NullPointerException that names its resource, so no partly filled binding is ever returned.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;

/**
 * Every public field refers to a view inside rootView's tree, found by bind; none is null once
 * construction succeeds.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRegisterGetcode;

  @NonNull
  public final EditTextView etPassword;

  @NonNull
  public final EditTextView etPassword1;

  @NonNull
  public final EditTextView etRegisterPhoneNum;

  @NonNull
  public final EditTextView etVerifycode;

  /**
   * ivChangePasswordtype and ivChangePasswordtype1 come from different ids. The
   * iv_change_passwordtype1 and ll_register_password ids are also looked up by the reset password
   * binding, but each search only covers its own root's subtree.
   */
  @NonNull
  public final BaseImageView ivChangePasswordtype;

  @NonNull
  public final BaseImageView ivChangePasswordtype1;

  @NonNull
  public final LinearLayout llRegisterCode;

  @NonNull
  public final LinearLayout llRegisterPassword;

  @NonNull
  public final LinearLayout llRegisterPhone;

  @NonNull
  public final BaseImageView tempIvPhone;

  @NonNull
  public final TextView tvRegistTip;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull Button btnRegisterGetcode, @NonNull EditTextView etPassword,
      @NonNull EditTextView etPassword1, @NonNull EditTextView etRegisterPhoneNum,
      @NonNull EditTextView etVerifycode, @NonNull BaseImageView ivChangePasswordtype,
      @NonNull BaseImageView ivChangePasswordtype1, @NonNull LinearLayout llRegisterCode,
      @NonNull LinearLayout llRegisterPassword, @NonNull LinearLayout llRegisterPhone,
      @NonNull BaseImageView tempIvPhone, @NonNull TextView tvRegistTip) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRegisterGetcode = btnRegisterGetcode;
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.etRegisterPhoneNum = etRegisterPhoneNum;
    this.etVerifycode = etVerifycode;
    this.ivChangePasswordtype = ivChangePasswordtype;
    this.ivChangePasswordtype1 = ivChangePasswordtype1;
    this.llRegisterCode = llRegisterCode;
    this.llRegisterPassword = llRegisterPassword;
    this.llRegisterPhone = llRegisterPhone;
    this.tempIvPhone = tempIvPhone;
    this.tvRegistTip = tvRegistTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater never attaches the root and the parent only
    // provides layout params. addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and left alone on break, so the exception names exactly
    // the first missing view. For example, if btn_register and btn_register_getcode are found but
    // et_password is not, getResourceName yields package:id/et_password for the message.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_register_getcode;
      Button btnRegisterGetcode = rootView.findViewById(id);
      if (btnRegisterGetcode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextView etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditTextView etPassword1 = rootView.findViewById(id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_register_phone_num;
      EditTextView etRegisterPhoneNum = rootView.findViewById(id);
      if (etRegisterPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verifycode;
      EditTextView etVerifycode = rootView.findViewById(id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype;
      BaseImageView ivChangePasswordtype = rootView.findViewById(id);
      if (ivChangePasswordtype == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype1;
      BaseImageView ivChangePasswordtype1 = rootView.findViewById(id);
      if (ivChangePasswordtype1 == null) {
        break missingId;
      }

      id = R.id.ll_register_code;
      LinearLayout llRegisterCode = rootView.findViewById(id);
      if (llRegisterCode == null) {
        break missingId;
      }

      id = R.id.ll_register_password;
      LinearLayout llRegisterPassword = rootView.findViewById(id);
      if (llRegisterPassword == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = rootView.findViewById(id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      // tempIvPhone is required like the others, so a layout without this id fails binding even
      // when the other twelve views exist.
      id = R.id.tempIvPhone;
      BaseImageView tempIvPhone = rootView.findViewById(id);
      if (tempIvPhone == null) {
        break missingId;
      }

      id = R.id.tvRegistTip;
      TextView tvRegistTip = rootView.findViewById(id);
      if (tvRegistTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two EditTextView or
      // LinearLayout arguments still compiles but binds the wrong views, and a root that is not a
      // LinearLayout fails the cast with ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, btnRegisterGetcode,
          etPassword, etPassword1, etRegisterPhoneNum, etVerifycode, ivChangePasswordtype,
          ivChangePasswordtype1, llRegisterCode, llRegisterPassword, llRegisterPhone, tempIvPhone,
          tvRegistTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
