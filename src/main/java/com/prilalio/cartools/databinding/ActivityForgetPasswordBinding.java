/*
 * Binds the activity_forget_password layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds the button, the EditTextView, the inner LinearLayout and the
 * BaseImageView by ID and passes them to the private constructor. The fields are set once and
 * never change, and the caller shows the screen through getRoot().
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditTextView etPhoneNum;

  @NonNull
  public final LinearLayout llRegisterPhone;

  @NonNull
  public final BaseImageView tempIvPhone;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditTextView etPhoneNum, @NonNull LinearLayout llRegisterPhone,
      @NonNull BaseImageView tempIvPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhoneNum = etPhoneNum;
    this.llRegisterPhone = llRegisterPhone;
    this.tempIvPhone = tempIvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so nothing is attached and the root's layout params stay unset until the
    // caller adds it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so that root is the layout's own top
    // view and not the parent, which is what bind needs. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id holding the ID that failed, so the code after the block can name that
    // view.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditTextView etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = rootView.findViewById(id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      id = R.id.tempIvPhone;
      BaseImageView tempIvPhone = rootView.findViewById(id);
      if (tempIvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnNext, etPhoneNum,
          llRegisterPhone, tempIvPhone);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing btn_next gives a
    // message ending in ":id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
