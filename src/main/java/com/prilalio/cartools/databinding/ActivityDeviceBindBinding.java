/*
 * Binds the activity_device_bind layout, a LinearLayout root with nineteen named child views: text
 * fields, images, labels, a plate InputView and a plain View. inflate builds the tree and passes
 * the root to bind. bind looks up each child by ID in a fixed order, stopping at the first missing
 * one. It then passes the root and all nineteen views to the private constructor. Callers get
 * every child through public final fields, so each new ID needs a field, a constructor parameter,
 * a lookup and an argument kept in the same order.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.parkingwang.keyboard.view.InputView;

public final class ActivityDeviceBindBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * EditTextView, like etVehshell, is a custom widget type; the lookup in bind fails with
   * ClassCastException if the view under this ID has a different class.
   */
  @NonNull
  public final EditTextView etVeheng;

  @NonNull
  public final EditTextView etVehshell;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageCarnum;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llRegisterPassword;

  @NonNull
  public final LinearLayout llVehsim;

  /**
   * Typed as InputView from the com.parkingwang.keyboard library, so the layout must declare that
   * widget class under plate_input_view.
   */
  @NonNull
  public final InputView plateInputView;

  @NonNull
  public final TextView textCarnum;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCarbrand;

  @NonNull
  public final TextView tvImei;

  /**
   * Despite the tv prefix, this field holds a BaseEditText, not a plain TextView; code using it
   * must treat it as that type.
   */
  @NonNull
  public final BaseEditText tvName;

  @NonNull
  public final TextView tvNewEnergy;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvVehsim;

  /**
   * Declared as plain View, so any widget class with the v_vehsim ID satisfies it, and callers can
   * only use View methods on it without casting.
   */
  @NonNull
  public final View vVehsim;

  /**
   * Twenty parameters, the root and then the children in field order. Because many share a type
   * (seven TextViews, three LinearLayouts), swapping two arguments in bind still compiles, so the
   * order in bind's call must match this list.
   */
  private ActivityDeviceBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull EditTextView etVeheng, @NonNull EditTextView etVehshell,
      @NonNull ImageView imageCar, @NonNull ImageView imageCarnum, @NonNull LinearLayout llMsg,
      @NonNull LinearLayout llRegisterPassword, @NonNull LinearLayout llVehsim,
      @NonNull InputView plateInputView, @NonNull TextView textCarnum, @NonNull TextView textNum,
      @NonNull TextView textView, @NonNull TextView tvCarbrand, @NonNull TextView tvImei,
      @NonNull BaseEditText tvName, @NonNull TextView tvNewEnergy, @NonNull TextView tvPlate,
      @NonNull TextView tvVehsim, @NonNull View vVehsim) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etVeheng = etVeheng;
    this.etVehshell = etVehshell;
    this.imageCar = imageCar;
    this.imageCarnum = imageCarnum;
    this.llMsg = llMsg;
    this.llRegisterPassword = llRegisterPassword;
    this.llVehsim = llVehsim;
    this.plateInputView = plateInputView;
    this.textCarnum = textCarnum;
    this.textNum = textNum;
    this.textView = textView;
    this.tvCarbrand = tvCarbrand;
    this.tvImei = tvImei;
    this.tvName = tvName;
    this.tvNewEnergy = tvNewEnergy;
    this.tvPlate = tvPlate;
    this.tvVehsim = tvVehsim;
    this.vVehsim = vVehsim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The block runs nineteen lookups. Any null jumps past the return to the code after the block,
    // with id holding the ID that failed.
    missingId: {
      id = R.id.btn_add;
      // findViewById infers its type from the variable, so each step also checks the class: a view
      // of the wrong type throws ClassCastException instead of giving null.
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_veheng;
      EditTextView etVeheng = rootView.findViewById(id);
      if (etVeheng == null) {
        break missingId;
      }

      id = R.id.et_vehshell;
      EditTextView etVehshell = rootView.findViewById(id);
      if (etVehshell == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = rootView.findViewById(id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_carnum;
      ImageView imageCarnum = rootView.findViewById(id);
      if (imageCarnum == null) {
        break missingId;
      }

      // The IDs mix naming styles (llMsg, ll_register_password, tvImei), so each R.id constant
      // must match the layout exactly as written.
      id = R.id.llMsg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_register_password;
      LinearLayout llRegisterPassword = rootView.findViewById(id);
      if (llRegisterPassword == null) {
        break missingId;
      }

      id = R.id.ll_vehsim;
      LinearLayout llVehsim = rootView.findViewById(id);
      if (llVehsim == null) {
        break missingId;
      }

      id = R.id.plate_input_view;
      InputView plateInputView = rootView.findViewById(id);
      if (plateInputView == null) {
        break missingId;
      }

      id = R.id.text_carnum;
      TextView textCarnum = rootView.findViewById(id);
      if (textCarnum == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      // This ID is named textView, and the layout must have a view with exactly that ID.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_carbrand;
      TextView tvCarbrand = rootView.findViewById(id);
      if (tvCarbrand == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseEditText tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_energy;
      TextView tvNewEnergy = rootView.findViewById(id);
      if (tvNewEnergy == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      TextView tvPlate = rootView.findViewById(id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_vehsim;
      TextView tvVehsim = rootView.findViewById(id);
      if (tvVehsim == null) {
        break missingId;
      }

      id = R.id.v_vehsim;
      // The last check; the constructor runs only if all nineteen lookups before it found a view.
      View vVehsim = rootView.findViewById(id);
      if (vVehsim == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list. Many arguments share a
      // type, so a swap would compile and quietly put the wrong view into a field.
      return new ActivityDeviceBindBinding((LinearLayout) rootView, btnAdd, etVeheng, etVehshell,
          imageCar, imageCarnum, llMsg, llRegisterPassword, llVehsim, plateInputView, textCarnum,
          textNum, textView, tvCarbrand, tvImei, tvName, tvNewEnergy, tvPlate, tvVehsim, vVehsim);
    }
    // Only the first missing view is reported. If both image_car and tv_plate are absent, the
    // message names image_car, and tv_plate is found missing only after that fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
