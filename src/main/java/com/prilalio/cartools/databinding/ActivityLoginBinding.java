/*
 * Binds the activity_login layout. bind resolves twenty-one child views by ID beneath a
 * LinearLayout root and passes them in a fixed order to the private constructor. inflate only
 * builds the tree and optionally attaches it before delegating to bind. No view is optional: any
 * absent ID makes bind throw, so the layout and this class must list the same IDs. Because the
 * fields are final and public, callers read views directly and cannot replace them.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.cartools.ui.widget.MyAutoCompleteTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginLogin;

  /**
   * Typed as TextView although the name starts with btn, so callers get only TextView methods on
   * it.
   */
  @NonNull
  public final TextView btnLoginRegister;

  @NonNull
  public final EditTextView etLoginPassword;

  /**
   * This field is a MyAutoCompleteTextView, unlike the other inputs, which are EditTextView. The
   * layout must declare that class at this ID.
   */
  @NonNull
  public final MyAutoCompleteTextView etLoginPhoneNum;

  @NonNull
  public final EditTextView etLoginYanzhengma;

  @NonNull
  public final BaseImageView ivLoginChangePasswordtype;

  @NonNull
  public final ImageView ivLoginWeixin;

  @NonNull
  public final ImageView ivShowUserlist;

  @NonNull
  public final ImageView ivTupian;

  @NonNull
  public final LinearLayout llLoginPassword;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llLoginYanzhengma;

  @NonNull
  public final LinearLayout llXianshi;

  @NonNull
  public final TextView protrol;

  @NonNull
  public final RelativeLayout rlLoginWeixin;

  /**
   * R.id.tempIvPhone is also looked up in ActivityForgetPasswordBinding. findViewById searches
   * only the given root's subtree, so each binding gets the view from its own layout.
   */
  @NonNull
  public final BaseImageView tempIvPhone;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvLoginForgetPassword;

  @NonNull
  public final TextView tvLoginQiehuandenglu;

  @NonNull
  public final TextView tvLoginYanzhengma;

  @NonNull
  public final TextView tvLoginYanzhengmaormima;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginLogin,
      @NonNull TextView btnLoginRegister, @NonNull EditTextView etLoginPassword,
      @NonNull MyAutoCompleteTextView etLoginPhoneNum, @NonNull EditTextView etLoginYanzhengma,
      @NonNull BaseImageView ivLoginChangePasswordtype, @NonNull ImageView ivLoginWeixin,
      @NonNull ImageView ivShowUserlist, @NonNull ImageView ivTupian,
      @NonNull LinearLayout llLoginPassword, @NonNull LinearLayout llLoginPhone,
      @NonNull LinearLayout llLoginYanzhengma, @NonNull LinearLayout llXianshi,
      @NonNull TextView protrol, @NonNull RelativeLayout rlLoginWeixin,
      @NonNull BaseImageView tempIvPhone, @NonNull TextView tvCopyright,
      @NonNull TextView tvLoginForgetPassword, @NonNull TextView tvLoginQiehuandenglu,
      @NonNull TextView tvLoginYanzhengma, @NonNull TextView tvLoginYanzhengmaormima) {
    this.rootView = rootView;
    this.btnLoginLogin = btnLoginLogin;
    this.btnLoginRegister = btnLoginRegister;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhoneNum = etLoginPhoneNum;
    this.etLoginYanzhengma = etLoginYanzhengma;
    this.ivLoginChangePasswordtype = ivLoginChangePasswordtype;
    this.ivLoginWeixin = ivLoginWeixin;
    this.ivShowUserlist = ivShowUserlist;
    this.ivTupian = ivTupian;
    this.llLoginPassword = llLoginPassword;
    this.llLoginPhone = llLoginPhone;
    this.llLoginYanzhengma = llLoginYanzhengma;
    this.llXianshi = llXianshi;
    this.protrol = protrol;
    this.rlLoginWeixin = rlLoginWeixin;
    this.tempIvPhone = tempIvPhone;
    this.tvCopyright = tvCopyright;
    this.tvLoginForgetPassword = tvLoginForgetPassword;
    this.tvLoginQiehuandenglu = tvLoginQiehuandenglu;
    this.tvLoginYanzhengma = tvLoginYanzhengma;
    this.tvLoginYanzhengmaormima = tvLoginYanzhengmaormima;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The caller then installs getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind gets the layout root and not the parent. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The twenty-one lookups run in field order. If ll_xianshi and protrol are both missing, only
    // ll_xianshi is named, because the first null jumps out of the block.
    missingId: {
      id = R.id.btn_login_login;
      // findViewById searches the root and all its descendants, so each view can sit at any depth
      // in the layout.
      Button btnLoginLogin = rootView.findViewById(id);
      if (btnLoginLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_register;
      TextView btnLoginRegister = rootView.findViewById(id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditTextView etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_phone_num;
      // findViewById's generic result is cast to the declared type. A view of another class at
      // this ID throws ClassCastException here instead of the missing-view exception.
      MyAutoCompleteTextView etLoginPhoneNum = rootView.findViewById(id);
      if (etLoginPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_login_yanzhengma;
      EditTextView etLoginYanzhengma = rootView.findViewById(id);
      if (etLoginYanzhengma == null) {
        break missingId;
      }

      id = R.id.iv_login_change_passwordtype;
      BaseImageView ivLoginChangePasswordtype = rootView.findViewById(id);
      if (ivLoginChangePasswordtype == null) {
        break missingId;
      }

      id = R.id.iv_login_weixin;
      ImageView ivLoginWeixin = rootView.findViewById(id);
      if (ivLoginWeixin == null) {
        break missingId;
      }

      id = R.id.iv_show_userlist;
      ImageView ivShowUserlist = rootView.findViewById(id);
      if (ivShowUserlist == null) {
        break missingId;
      }

      id = R.id.iv_tupian;
      ImageView ivTupian = rootView.findViewById(id);
      if (ivTupian == null) {
        break missingId;
      }

      id = R.id.ll_login_password;
      LinearLayout llLoginPassword = rootView.findViewById(id);
      if (llLoginPassword == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = rootView.findViewById(id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_yanzhengma;
      LinearLayout llLoginYanzhengma = rootView.findViewById(id);
      if (llLoginYanzhengma == null) {
        break missingId;
      }

      id = R.id.ll_xianshi;
      LinearLayout llXianshi = rootView.findViewById(id);
      if (llXianshi == null) {
        break missingId;
      }

      id = R.id.protrol;
      TextView protrol = rootView.findViewById(id);
      if (protrol == null) {
        break missingId;
      }

      id = R.id.rl_login_weixin;
      RelativeLayout rlLoginWeixin = rootView.findViewById(id);
      if (rlLoginWeixin == null) {
        break missingId;
      }

      id = R.id.tempIvPhone;
      BaseImageView tempIvPhone = rootView.findViewById(id);
      if (tempIvPhone == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_login_forget_password;
      TextView tvLoginForgetPassword = rootView.findViewById(id);
      if (tvLoginForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_qiehuandenglu;
      TextView tvLoginQiehuandenglu = rootView.findViewById(id);
      if (tvLoginQiehuandenglu == null) {
        break missingId;
      }

      id = R.id.tv_login_yanzhengma;
      TextView tvLoginYanzhengma = rootView.findViewById(id);
      if (tvLoginYanzhengma == null) {
        break missingId;
      }

      id = R.id.tv_login_yanzhengmaormima;
      TextView tvLoginYanzhengmaormima = rootView.findViewById(id);
      if (tvLoginYanzhengmaormima == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many share a type, such as
      // the nine TextViews, so a swap would still compile but wire the wrong view to a field.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLoginLogin, btnLoginRegister,
          etLoginPassword, etLoginPhoneNum, etLoginYanzhengma, ivLoginChangePasswordtype,
          ivLoginWeixin, ivShowUserlist, ivTupian, llLoginPassword, llLoginPhone, llLoginYanzhengma,
          llXianshi, protrol, rlLoginWeixin, tempIvPhone, tvCopyright, tvLoginForgetPassword,
          tvLoginQiehuandenglu, tvLoginYanzhengma, tvLoginYanzhengmaormima);
    }
    // id still holds the ID whose lookup returned null, so the message gives that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
