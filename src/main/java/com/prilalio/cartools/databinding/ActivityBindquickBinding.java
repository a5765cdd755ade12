/*
 * Wraps the activity_bindquick layout: a LinearLayout root with two Buttons, two EditTextView
 * fields and two nested LinearLayouts. inflate builds the tree and hands it to bind. bind resolves
 * the six ids in a fixed order and throws NullPointerException naming the first one missing. On
 * success it stores every view in a final field for the caller.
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

public final class ActivityBindquickBinding implements ViewBinding {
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
   * Positional arguments: btnBind and btnGetCode, the two EditTextViews, and the two LinearLayouts
   * each share a type, so swapping a pair compiles but points fields at the wrong views.
   */
  private ActivityBindquickBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnGetCode, @NonNull EditTextView etBindPhoneNum,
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
  public static ActivityBindquickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindquickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; parent only lends its layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_bindquick, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindquickBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone_num;
      // Assigning to EditTextView casts the found view, so a plain view with this id throws
      // ClassCastException instead of breaking out.
      EditTextView etBindPhoneNum = rootView.findViewById(id);
      if (etBindPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verifycode;
      EditTextView etVerifycode = rootView.findViewById(id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.ll_register_code;
      // findViewById searches rootView and its whole subtree, so these nested layouts are found at
      // any depth.
      LinearLayout llRegisterCode = rootView.findViewById(id);
      if (llRegisterCode == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = rootView.findViewById(id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBindquickBinding((LinearLayout) rootView, btnBind, btnGetCode,
          etBindPhoneNum, etVerifycode, llRegisterCode, llRegisterPhone);
    }
    // id is the failed lookup. For example, if both buttons and et_bind_phone_num are found but
    // et_verifycode is not, the message names et_verifycode and the two layouts are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
