/*
 * Holds typed references to the ten child views of the activity_set_password layout, whose root
 * must be a LinearLayout. Several of these are the project's own widget types, EditTextView and
 * BaseImageView, alongside standard Buttons, LinearLayouts and a TextView. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves all ten children in declaration
 * order before the private constructor stores them, so an instance either has every field set or
 * is never created.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRegisterGetcode;

  @NonNull
  public final EditTextView etPassword;

  /**
   * Looked up from its own id, et_password1, separate from et_password above, so both must exist
   * in the layout.
   */
  @NonNull
  public final EditTextView etPassword1;

  @NonNull
  public final EditTextView etVerifycode;

  @NonNull
  public final BaseImageView ivChangePasswordtype;

  /**
   * Bound from iv_change_passwordtype1, a separate id from iv_change_passwordtype, and required
   * just as strictly.
   */
  @NonNull
  public final BaseImageView ivChangePasswordtype1;

  @NonNull
  public final LinearLayout llRegisterCode;

  @NonNull
  public final LinearLayout llRegisterPassword;

  @NonNull
  public final TextView tvResendVerify;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnRegisterGetcode, @NonNull EditTextView etPassword,
      @NonNull EditTextView etPassword1, @NonNull EditTextView etVerifycode,
      @NonNull BaseImageView ivChangePasswordtype, @NonNull BaseImageView ivChangePasswordtype1,
      @NonNull LinearLayout llRegisterCode, @NonNull LinearLayout llRegisterPassword,
      @NonNull TextView tvResendVerify) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRegisterGetcode = btnRegisterGetcode;
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.etVerifycode = etVerifycode;
    this.ivChangePasswordtype = ivChangePasswordtype;
    this.ivChangePasswordtype1 = ivChangePasswordtype1;
    this.llRegisterCode = llRegisterCode;
    this.llRegisterPassword = llRegisterPassword;
    this.tvResendVerify = tvResendVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent, and parent
    // only supplies layout params. When attachToParent is true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is reassigned before every lookup, so when a lookup yields null, the break
    // carries the id of that view to the code after the block. For example, with btn_confirm found
    // but btn_register_getcode missing, the thrown message names btn_register_getcode, and the
    // remaining eight ids are not checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_register_getcode;
      Button btnRegisterGetcode = rootView.findViewById(id);
      if (btnRegisterGetcode == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The generic findViewById casts its result to EditTextView on assignment. A view under
      // et_password of an unrelated type throws ClassCastException rather than being reported as
      // missing.
      EditTextView etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditTextView etPassword1 = rootView.findViewById(id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_verifycode;
      EditTextView etVerifycode = rootView.findViewById(id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype;
      // Same implicit cast, here to BaseImageView. A mismatched type fails with
      // ClassCastException, not with the missing-view message.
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

      id = R.id.tv_resend_verify;
      TextView tvResendVerify = rootView.findViewById(id);
      if (tvResendVerify == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the root itself to
      // be a LinearLayout.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnConfirm,
          btnRegisterGetcode, etPassword, etPassword1, etVerifycode, ivChangePasswordtype,
          ivChangePasswordtype1, llRegisterCode, llRegisterPassword, tvResendVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the readable resource name of the first missing id, not its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
