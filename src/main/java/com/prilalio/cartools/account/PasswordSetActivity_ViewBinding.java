/*
 * Connects PasswordSetActivity's two view fields to the views with ids btn_register and
 * et_password, and clears them again on unbind.
 */
package com.prilalio.cartools.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditTextView.class);
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRegister = null;
    target.mEtPassword = null;
  }
}
