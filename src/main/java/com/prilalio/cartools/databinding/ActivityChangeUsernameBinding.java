/*
 * Binds the activity_change_username layout to typed references. inflate turns that layout into a
 * tree, and bind then looks up the next button, the username EditTextView and an inner
 * LinearLayout under the root, storing each in a public final field. bind checks the three IDs in
 * a fixed order and stops at the first one that is missing, so a binding always holds every view.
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

public final class ActivityChangeUsernameBinding implements ViewBinding {
  /**
   * Returned by getRoot for use as the content view; bind casts the passed view to LinearLayout,
   * so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditTextView etUsername;

  @NonNull
  public final LinearLayout llRegisterPhone;

  private ActivityChangeUsernameBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditTextView etUsername, @NonNull LinearLayout llRegisterPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUsername = etUsername;
    this.llRegisterPhone = llRegisterPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root stays unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params. Attaching is done by hand below, and it calls
    // addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      // findViewById infers the target type, so a view with this ID but of another class fails
      // with ClassCastException here rather than giving null.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditTextView etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_register_phone;
      LinearLayout llRegisterPhone = rootView.findViewById(id);
      if (llRegisterPhone == null) {
        break missingId;
      }

      return new ActivityChangeUsernameBinding((LinearLayout) rootView, btnNext, etUsername,
          llRegisterPhone);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, e.g. the et_username
    // entry when only the button resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
