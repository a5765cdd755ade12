/*
 * Binds the views of the second step of the mobile-number change screen: two buttons, two custom
 * text inputs and their two rows. bind looks up all six by ID and builds the binding only when
 * every one is found. Otherwise it throws, naming the first ID that was absent. Both inflate
 * overloads end in bind.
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
import com.prilalio.cartools.ui.widget.EditTextView;

/**
 * Every public field is final and non-null once constructed; the root is a LinearLayout, so bind
 * needs the layout's root to be one.
 */
public final class ActivityModifyMobileSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditTextView etBindPhoneNum;

  @NonNull
  public final EditTextView etVerifycode;

  @NonNull
  public final LinearLayout llRegisterCode;

  @NonNull
  public final LinearLayout llRegisterPhone;

  /**
   * Only bind calls this, after checking each view, so none of the arguments is null.
   */
  private ActivityModifyMobileSecondBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBind, @NonNull Button btnGetCode, @NonNull EditTextView etBindPhoneNum,
      @NonNull EditTextView etVerifycode, @NonNull LinearLayout llRegisterCode,
      @NonNull LinearLayout llRegisterPhone) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnGetCode = btnGetCode;
    this.etBindPhoneNum = etBindPhoneNum;
    this.etVerifycode = etVerifycode;
    this.llRegisterCode = llRegisterCode;
    this.llRegisterPhone = llRegisterPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyMobileSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyMobileSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent only for layout params; attaching, if asked, happens
    // in the next step, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_modify_mobile_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyMobileSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out. For example, a missing
    // et_bind_phone_num leaves id set to that ID even though the two buttons were found.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = (Button) rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = (Button) rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone_num;
      EditTextView etBindPhoneNum = (EditTextView) rootView.findViewById(id);
      if (etBindPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verifycode;
      EditTextView etVerifycode = (EditTextView) rootView.findViewById(id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.ll_register_code;
      LinearLayout llRegisterCode = (LinearLayout) rootView.findViewById(id);
      if (llRegisterCode == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = (LinearLayout) rootView.findViewById(id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityModifyMobileSecondBinding((LinearLayout) rootView, btnBind, btnGetCode,
          etBindPhoneNum, etVerifycode, llRegisterCode, llRegisterPhone);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
