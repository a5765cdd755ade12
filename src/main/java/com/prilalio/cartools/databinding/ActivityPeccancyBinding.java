/*
 * Binds the activity_peccancy layout, whose root is a ScrollView, to twenty-nine typed view
 * fields. The inflate overloads inflate the layout and delegate to bind. bind looks up each child
 * by ID in declaration order and, on the first lookup that returns null, throws a
 * NullPointerException naming that resource. The scrollview field is not looked up: it is the root
 * itself, so it never causes a missing-ID failure and refers to the same object that getRoot
 * returns.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.parkingwang.keyboard.view.InputView;

public final class ActivityPeccancyBinding implements ViewBinding {
  /**
   * Same object as the public scrollview field; both are set from the root passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * The five divide fields are typed only as View, so bind accepts a view of any class under those
   * IDs.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final View divide4;

  @NonNull
  public final View divide5;

  /**
   * The four EditText fields must be EditText or a subclass; a plain TextView under one of these
   * IDs fails the implicit cast in bind.
   */
  @NonNull
  public final EditText etIdcardnoText;

  @NonNull
  public final EditText etIllegalActText;

  @NonNull
  public final EditText etInformerNameText;

  @NonNull
  public final EditText etPhoneNumberText;

  /**
   * bind checks only that a view with this ID exists and is an InputView. It does no setup on it.
   */
  @NonNull
  public final InputView plateInputView;

  @NonNull
  public final RecyclerView rvIllegalImage;

  /**
   * Not a child view: bind assigns the root here, so this field and getRoot return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvIdcardno;

  @NonNull
  public final TextView tvIllegalAddressText;

  @NonNull
  public final TextView tvIllegalRoadSection;

  @NonNull
  public final TextView tvIllegalTime;

  @NonNull
  public final TextView tvIllegalTimeText;

  @NonNull
  public final TextView tvIllegalType;

  @NonNull
  public final TextView tvIllegalTypeText;

  @NonNull
  public final TextView tvIllegalVehicleInfo;

  @NonNull
  public final TextView tvInformerInfo;

  @NonNull
  public final TextView tvInformerName;

  @NonNull
  public final TextView tvLicenceNumber;

  @NonNull
  public final TextView tvLicenceType;

  @NonNull
  public final TextView tvLicenceTypeText;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReaded;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private; bind supplies the root plus all twenty-nine views, in the same order as the field
   * declarations.
   */
  private ActivityPeccancyBinding(@NonNull ScrollView rootView, @NonNull Button btnCommit,
      @NonNull View divide1, @NonNull View divide2, @NonNull View divide3, @NonNull View divide4,
      @NonNull View divide5, @NonNull EditText etIdcardnoText, @NonNull EditText etIllegalActText,
      @NonNull EditText etInformerNameText, @NonNull EditText etPhoneNumberText,
      @NonNull InputView plateInputView, @NonNull RecyclerView rvIllegalImage,
      @NonNull ScrollView scrollview, @NonNull TextView tvIdcardno,
      @NonNull TextView tvIllegalAddressText, @NonNull TextView tvIllegalRoadSection,
      @NonNull TextView tvIllegalTime, @NonNull TextView tvIllegalTimeText,
      @NonNull TextView tvIllegalType, @NonNull TextView tvIllegalTypeText,
      @NonNull TextView tvIllegalVehicleInfo, @NonNull TextView tvInformerInfo,
      @NonNull TextView tvInformerName, @NonNull TextView tvLicenceNumber,
      @NonNull TextView tvLicenceType, @NonNull TextView tvLicenceTypeText,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvReaded, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.divide4 = divide4;
    this.divide5 = divide5;
    this.etIdcardnoText = etIdcardnoText;
    this.etIllegalActText = etIllegalActText;
    this.etInformerNameText = etInformerNameText;
    this.etPhoneNumberText = etPhoneNumberText;
    this.plateInputView = plateInputView;
    this.rvIllegalImage = rvIllegalImage;
    this.scrollview = scrollview;
    this.tvIdcardno = tvIdcardno;
    this.tvIllegalAddressText = tvIllegalAddressText;
    this.tvIllegalRoadSection = tvIllegalRoadSection;
    this.tvIllegalTime = tvIllegalTime;
    this.tvIllegalTimeText = tvIllegalTimeText;
    this.tvIllegalType = tvIllegalType;
    this.tvIllegalTypeText = tvIllegalTypeText;
    this.tvIllegalVehicleInfo = tvIllegalVehicleInfo;
    this.tvInformerInfo = tvInformerInfo;
    this.tvInformerName = tvInformerName;
    this.tvLicenceNumber = tvLicenceNumber;
    this.tvLicenceType = tvLicenceType;
    this.tvLicenceTypeText = tvLicenceTypeText;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReaded = tvReaded;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeccancyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeccancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // left to the explicit check below.
    View root = inflater.inflate(R.layout.activity_peccancy, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeccancyBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and identifies the view
    // that was not found.
    int id;
    // Lookups run top to bottom and the first null breaks out. For example, if divide3 is absent,
    // divide1 and divide2 are found, id stays R.id.divide3 and none of the later EditText or
    // TextView lookups run.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = rootView.findViewById(id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = rootView.findViewById(id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divide3;
      View divide3 = rootView.findViewById(id);
      if (divide3 == null) {
        break missingId;
      }

      id = R.id.divide4;
      View divide4 = rootView.findViewById(id);
      if (divide4 == null) {
        break missingId;
      }

      id = R.id.divide5;
      View divide5 = rootView.findViewById(id);
      if (divide5 == null) {
        break missingId;
      }

      id = R.id.et_idcardno_text;
      // findViewById returns a generic type, so each typed assignment casts implicitly. A view of
      // the wrong class under a correct ID throws ClassCastException instead of being reported as
      // missing.
      EditText etIdcardnoText = rootView.findViewById(id);
      if (etIdcardnoText == null) {
        break missingId;
      }

      id = R.id.et_illegal_act_text;
      EditText etIllegalActText = rootView.findViewById(id);
      if (etIllegalActText == null) {
        break missingId;
      }

      id = R.id.et_informer_name_text;
      EditText etInformerNameText = rootView.findViewById(id);
      if (etInformerNameText == null) {
        break missingId;
      }

      id = R.id.et_phone_number_text;
      EditText etPhoneNumberText = rootView.findViewById(id);
      if (etPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.plate_input_view;
      // The InputView type comes from the imported keyboard view package, and the implicit cast
      // here demands that exact class or a subclass.
      InputView plateInputView = rootView.findViewById(id);
      if (plateInputView == null) {
        break missingId;
      }

      id = R.id.rv_illegal_image;
      RecyclerView rvIllegalImage = rootView.findViewById(id);
      if (rvIllegalImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is not changed here, so a failure after
      // this point still reports a child ID. A root that is not a ScrollView throws
      // ClassCastException here, before any text view is checked.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.tv_idcardno;
      TextView tvIdcardno = rootView.findViewById(id);
      if (tvIdcardno == null) {
        break missingId;
      }

      id = R.id.tv_illegal_address_text;
      TextView tvIllegalAddressText = rootView.findViewById(id);
      if (tvIllegalAddressText == null) {
        break missingId;
      }

      id = R.id.tv_illegal_road_section;
      TextView tvIllegalRoadSection = rootView.findViewById(id);
      if (tvIllegalRoadSection == null) {
        break missingId;
      }

      id = R.id.tv_illegal_time;
      TextView tvIllegalTime = rootView.findViewById(id);
      if (tvIllegalTime == null) {
        break missingId;
      }

      id = R.id.tv_illegal_time_text;
      TextView tvIllegalTimeText = rootView.findViewById(id);
      if (tvIllegalTimeText == null) {
        break missingId;
      }

      id = R.id.tv_illegal_type;
      TextView tvIllegalType = rootView.findViewById(id);
      if (tvIllegalType == null) {
        break missingId;
      }

      id = R.id.tv_illegal_type_text;
      TextView tvIllegalTypeText = rootView.findViewById(id);
      if (tvIllegalTypeText == null) {
        break missingId;
      }

      id = R.id.tv_illegal_vehicle_info;
      TextView tvIllegalVehicleInfo = rootView.findViewById(id);
      if (tvIllegalVehicleInfo == null) {
        break missingId;
      }

      id = R.id.tv_informer_info;
      TextView tvInformerInfo = rootView.findViewById(id);
      if (tvInformerInfo == null) {
        break missingId;
      }

      id = R.id.tv_informer_name;
      TextView tvInformerName = rootView.findViewById(id);
      if (tvInformerName == null) {
        break missingId;
      }

      id = R.id.tv_licence_number;
      TextView tvLicenceNumber = rootView.findViewById(id);
      if (tvLicenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_licence_type;
      TextView tvLicenceType = rootView.findViewById(id);
      if (tvLicenceType == null) {
        break missingId;
      }

      id = R.id.tv_licence_type_text;
      TextView tvLicenceTypeText = rootView.findViewById(id);
      if (tvLicenceTypeText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_readed;
      TextView tvReaded = rootView.findViewById(id);
      if (tvReaded == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      // The resource entry is tv_tip_2 while the field is tvTip2; renaming either side needs the
      // other to follow.
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. rootView is passed twice, once as the
      // private root and once as scrollview.
      return new ActivityPeccancyBinding((ScrollView) rootView, btnCommit, divide1, divide2, divide3,
          divide4, divide5, etIdcardnoText, etIllegalActText, etInformerNameText, etPhoneNumberText,
          plateInputView, rvIllegalImage, scrollview, tvIdcardno, tvIllegalAddressText,
          tvIllegalRoadSection, tvIllegalTime, tvIllegalTimeText, tvIllegalType, tvIllegalTypeText,
          tvIllegalVehicleInfo, tvInformerInfo, tvInformerName, tvLicenceNumber, tvLicenceType,
          tvLicenceTypeText, tvPhoneNumber, tvReaded, tvTip2);
    }
    // getResourceName converts the numeric ID into its package:type/entry form, so the exception
    // message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
