/*
 * Binds the activity_passwordset layout. The inflate overloads inflate it and hand the root to
 * bind, which looks up four required child views by ID and wraps them together with the
 * LinearLayout root. Any missing view stops binding and throws with the resource name of that ID.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;

public final class ActivityPasswordsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditTextView etPassword;

  @NonNull
  public final ImageView ivChangePasswordtype;

  @NonNull
  public final LinearLayout llRegisterPassword;

  /**
   * Only bind calls this, after confirming all four views exist.
   */
  private ActivityPasswordsetBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditTextView etPassword, @NonNull ImageView ivChangePasswordtype,
      @NonNull LinearLayout llRegisterPassword) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.ivChangePasswordtype = ivChangePasswordtype;
    this.llRegisterPassword = llRegisterPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordsetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for that
    // container. A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_passwordset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordsetBinding bind(@NonNull View rootView) {
    // Lives outside the block so the ID that failed survives the break.
    int id;
    // The lookups stop at the first missing view, and id still holds that view's ID. For example,
    // if btn_register is found but the password field is not, id is R.id.et_password and the code
    // after the block reports it.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextView etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_change_passwordtype;
      ImageView ivChangePasswordtype = rootView.findViewById(id);
      if (ivChangePasswordtype == null) {
        break missingId;
      }

      id = R.id.ll_register_password;
      LinearLayout llRegisterPassword = rootView.findViewById(id);
      if (llRegisterPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every lookup passed.
      return new ActivityPasswordsetBinding((LinearLayout) rootView, btnRegister, etPassword,
          ivChangePasswordtype, llRegisterPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
