/*
 * Gives typed access to the activity_reset_password layout. inflate builds the tree with a
 * LinearLayout root, and bind finds eight required children in a fixed order: a Button, three
 * EditTextView inputs, three BaseImageView icons and a LinearLayout. The private constructor
 * stores them in final fields, and the first child not found ends binding with a
 * NullPointerException naming its resource.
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

import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;

/**
 * Only bind creates instances, so all nine view fields are non-null.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditTextView etNewPassword;

  @NonNull
  public final EditTextView etOldPassword;

  @NonNull
  public final BaseImageView ivChangePasswordtype1;

  @NonNull
  public final BaseImageView ivChangePasswordtype2;

  @NonNull
  public final BaseImageView ivChangePasswordtype3;

  @NonNull
  public final LinearLayout llRegisterPassword;

  /**
   * Bound from the id mEtConfirmPassword, which keeps the field's own name, unlike the snake_case
   * ids of the other views.
   */
  @NonNull
  public final EditTextView mEtConfirmPassword;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditTextView etNewPassword, @NonNull EditTextView etOldPassword,
      @NonNull BaseImageView ivChangePasswordtype1, @NonNull BaseImageView ivChangePasswordtype2,
      @NonNull BaseImageView ivChangePasswordtype3, @NonNull LinearLayout llRegisterPassword,
      @NonNull EditTextView mEtConfirmPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivChangePasswordtype1 = ivChangePasswordtype1;
    this.ivChangePasswordtype2 = ivChangePasswordtype2;
    this.ivChangePasswordtype3 = ivChangePasswordtype3;
    this.llRegisterPassword = llRegisterPassword;
    this.mEtConfirmPassword = mEtConfirmPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params. addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If btn_next, both password inputs and all three icons are
    // found but ll_register_password is missing, the message ends in
    // package:id/ll_register_password.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditTextView etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditTextView etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype1;
      BaseImageView ivChangePasswordtype1 = rootView.findViewById(id);
      if (ivChangePasswordtype1 == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype2;
      BaseImageView ivChangePasswordtype2 = rootView.findViewById(id);
      if (ivChangePasswordtype2 == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype3;
      BaseImageView ivChangePasswordtype3 = rootView.findViewById(id);
      if (ivChangePasswordtype3 == null) {
        break missingId;
      }

      // ll_register_password and iv_change_passwordtype1 are also looked up by the register
      // binding. findViewById only searches this root's subtree, so each binding gets its own
      // views.
      id = R.id.ll_register_password;
      LinearLayout llRegisterPassword = rootView.findViewById(id);
      if (llRegisterPassword == null) {
        break missingId;
      }

      id = R.id.mEtConfirmPassword;
      EditTextView mEtConfirmPassword = rootView.findViewById(id);
      if (mEtConfirmPassword == null) {
        break missingId;
      }

      // Three EditTextView and three BaseImageView arguments share types, so reordering them
      // compiles yet binds the wrong views.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnNext, etNewPassword,
          etOldPassword, ivChangePasswordtype1, ivChangePasswordtype2, ivChangePasswordtype3,
          llRegisterPassword, mEtConfirmPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
