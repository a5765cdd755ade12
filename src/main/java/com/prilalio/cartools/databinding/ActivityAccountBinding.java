/*
 * Binds R.layout.activity_account to a holder whose root is a RelativeLayout and whose twenty-four
 * public final fields reference child views found by id. inflate builds the view tree and then
 * hands it to bind, and bind may also be called directly on a tree inflated elsewhere. Lookups run
 * in the same order as the fields, and the private constructor is called only when all twenty-four
 * succeed, so an instance never holds a null view. A missing id ends bind with a
 * NullPointerException that carries that id's resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CircleImageView;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout and returned by getRoot; it is not one
   * of the twenty-four looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Typed as CircleImageView, so the view with id iv_header in the layout must be that class or a
   * subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivJiangtou10;

  @NonNull
  public final ImageView ivJiangtou2;

  @NonNull
  public final ImageView ivJiangtou3;

  @NonNull
  public final ImageView ivJiangtou4;

  /**
   * Held as a plain View, so a widget of any class with id last_dividline is accepted.
   */
  @NonNull
  public final View lastDividline;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlResetPassword;

  @NonNull
  public final RelativeLayout rlResetPhone;

  @NonNull
  public final RelativeLayout rlResetWechat;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final ImageView temp;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatStatus;

  @NonNull
  public final ImageView wechatArrow;

  /**
   * Only bind calls this, and only after all lookups have passed, so each argument is non-null;
   * the arguments follow the field order.
   */
  private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivJiangtou10,
      @NonNull ImageView ivJiangtou2, @NonNull ImageView ivJiangtou3, @NonNull ImageView ivJiangtou4,
      @NonNull View lastDividline, @NonNull RelativeLayout rlCity, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlResetPassword,
      @NonNull RelativeLayout rlResetPhone, @NonNull RelativeLayout rlResetWechat,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlSignature, @NonNull ImageView temp,
      @NonNull TextView tvCity, @NonNull TextView tvMobile, @NonNull TextView tvNickname,
      @NonNull TextView tvSex, @NonNull TextView tvSignature, @NonNull TextView tvTitle,
      @NonNull TextView tvWechatStatus, @NonNull ImageView wechatArrow) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivHeader = ivHeader;
    this.ivJiangtou10 = ivJiangtou10;
    this.ivJiangtou2 = ivJiangtou2;
    this.ivJiangtou3 = ivJiangtou3;
    this.ivJiangtou4 = ivJiangtou4;
    this.lastDividline = lastDividline;
    this.rlCity = rlCity;
    this.rlHeader = rlHeader;
    this.rlNickname = rlNickname;
    this.rlResetPassword = rlResetPassword;
    this.rlResetPhone = rlResetPhone;
    this.rlResetWechat = rlResetWechat;
    this.rlSex = rlSex;
    this.rlSignature = rlSignature;
    this.temp = temp;
    this.tvCity = tvCity;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.tvWechatStatus = tvWechatStatus;
    this.wechatArrow = wechatArrow;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root whose layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps inflating and
    // attaching apart; attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search root and its descendants only, so attaching to parent does not
    // make parent's other children reachable.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so on failure it names the view that was missing, not the
    // last one that was found.
    int id;
    // Every break leaves this labelled block without reaching the return and lands on the
    // resource-name lookup and the throw after it.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_jiangtou10;
      ImageView ivJiangtou10 = rootView.findViewById(id);
      if (ivJiangtou10 == null) {
        break missingId;
      }

      id = R.id.iv_jiangtou2;
      ImageView ivJiangtou2 = rootView.findViewById(id);
      if (ivJiangtou2 == null) {
        break missingId;
      }

      id = R.id.iv_jiangtou3;
      ImageView ivJiangtou3 = rootView.findViewById(id);
      if (ivJiangtou3 == null) {
        break missingId;
      }

      id = R.id.iv_jiangtou4;
      ImageView ivJiangtou4 = rootView.findViewById(id);
      if (ivJiangtou4 == null) {
        break missingId;
      }

      id = R.id.last_dividline;
      View lastDividline = rootView.findViewById(id);
      if (lastDividline == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_reset_password;
      RelativeLayout rlResetPassword = rootView.findViewById(id);
      if (rlResetPassword == null) {
        break missingId;
      }

      id = R.id.rl_reset_phone;
      RelativeLayout rlResetPhone = rootView.findViewById(id);
      if (rlResetPhone == null) {
        break missingId;
      }

      id = R.id.rl_reset_wechat;
      RelativeLayout rlResetWechat = rootView.findViewById(id);
      if (rlResetWechat == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      // Some ids here use camelCase (rlSignature, tvMobile, tvSignature, tvWechatStatus) while the
      // rest use underscores; each must match the layout's id exactly for its lookup to succeed.
      id = R.id.rlSignature;
      RelativeLayout rlSignature = rootView.findViewById(id);
      if (rlSignature == null) {
        break missingId;
      }

      // temp is required like every other id; if the layout lacks it, bind stops here at the
      // sixteenth lookup.
      id = R.id.temp;
      ImageView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWechatStatus;
      TextView tvWechatStatus = rootView.findViewById(id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      id = R.id.wechat_arrow;
      ImageView wechatArrow = rootView.findViewById(id);
      if (wechatArrow == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the RelativeLayout cast is
      // the last check and throws ClassCastException for any other root type.
      return new ActivityAccountBinding((RelativeLayout) rootView, btnLogout, ivHeader,
          ivJiangtou10, ivJiangtou2, ivJiangtou3, ivJiangtou4, lastDividline, rlCity, rlHeader,
          rlNickname, rlResetPassword, rlResetPhone, rlResetWechat, rlSex, rlSignature, temp,
          tvCity, tvMobile, tvNickname, tvSex, tvSignature, tvTitle, tvWechatStatus, wechatArrow);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // "com.prilalio.cartools:id/btn_logout".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_city were missing, sixteen lookups would succeed, the seventeenth would
    // return null, id would keep R.id.tv_city, and the message would end with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
