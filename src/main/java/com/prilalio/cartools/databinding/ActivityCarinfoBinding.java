/*
 * Wraps the activity_carinfo layout: a LinearLayout root holding two CardViews, three ImageViews,
 * a nested LinearLayout and eight TextViews. inflate builds the tree and hands it to bind. bind
 * resolves the fourteen ids in a fixed order, from cvImei to tv_vehshell, and throws
 * NullPointerException naming the first one missing. Only when all fourteen are found does it
 * build the binding, so every public field is non-null for as long as the object lives.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityCarinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImei;

  @NonNull
  public final CardView cvQrcode;

  @NonNull
  public final ImageView ivCarlogo;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * A LinearLayout nested under the root, reached through the same subtree search as the other
   * views.
   */
  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final TextView tvBuytime;

  @NonNull
  public final TextView tvCarbrand;

  @NonNull
  public final TextView tvCarnum;

  @NonNull
  public final TextView tvDeviceAppVersion;

  @NonNull
  public final TextView tvDeviceRomVersion;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvVeheng;

  @NonNull
  public final TextView tvVehshell;

  /**
   * Fourteen positional arguments, eight of them TextViews: swapping any two of the same type
   * compiles cleanly but shows each value in the other view, so this order must match both the
   * field list and the call in bind.
   */
  private ActivityCarinfoBinding(@NonNull LinearLayout rootView, @NonNull CardView cvImei,
      @NonNull CardView cvQrcode, @NonNull ImageView ivCarlogo, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llAppInfo, @NonNull TextView tvBuytime,
      @NonNull TextView tvCarbrand, @NonNull TextView tvCarnum, @NonNull TextView tvDeviceAppVersion,
      @NonNull TextView tvDeviceRomVersion, @NonNull TextView tvImei, @NonNull TextView tvVeheng,
      @NonNull TextView tvVehshell) {
    this.rootView = rootView;
    this.cvImei = cvImei;
    this.cvQrcode = cvQrcode;
    this.ivCarlogo = ivCarlogo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAppInfo = llAppInfo;
    this.tvBuytime = tvBuytime;
    this.tvCarbrand = tvCarbrand;
    this.tvCarnum = tvCarnum;
    this.tvDeviceAppVersion = tvDeviceAppVersion;
    this.tvDeviceRomVersion = tvDeviceRomVersion;
    this.tvImei = tvImei;
    this.tvVeheng = tvVeheng;
    this.tvVehshell = tvVehshell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which is what bind expects to
    // cast.
    View root = inflater.inflate(R.layout.activity_carinfo, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarinfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvImei;
      // Assigning to CardView casts the found view, so a view with this id of another type throws
      // ClassCastException rather than taking the break.
      CardView cvImei = rootView.findViewById(id);
      if (cvImei == null) {
        break missingId;
      }

      id = R.id.cvQrcode;
      CardView cvQrcode = rootView.findViewById(id);
      if (cvQrcode == null) {
        break missingId;
      }

      // From here the ids use underscores while the two card ids above do not; each string must
      // match the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.iv_carlogo;
      ImageView ivCarlogo = rootView.findViewById(id);
      if (ivCarlogo == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      LinearLayout llAppInfo = rootView.findViewById(id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_buytime;
      TextView tvBuytime = rootView.findViewById(id);
      if (tvBuytime == null) {
        break missingId;
      }

      id = R.id.tv_carbrand;
      TextView tvCarbrand = rootView.findViewById(id);
      if (tvCarbrand == null) {
        break missingId;
      }

      id = R.id.tv_carnum;
      TextView tvCarnum = rootView.findViewById(id);
      if (tvCarnum == null) {
        break missingId;
      }

      id = R.id.tv_device_app_version;
      TextView tvDeviceAppVersion = rootView.findViewById(id);
      if (tvDeviceAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_rom_version;
      TextView tvDeviceRomVersion = rootView.findViewById(id);
      if (tvDeviceRomVersion == null) {
        break missingId;
      }

      // tv_imei is a TextView separate from the cvImei card checked first; both must exist.
      id = R.id.tv_imei;
      TextView tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_veheng;
      TextView tvVeheng = rootView.findViewById(id);
      if (tvVeheng == null) {
        break missingId;
      }

      id = R.id.tv_vehshell;
      TextView tvVehshell = rootView.findViewById(id);
      if (tvVehshell == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all
      // fourteen ids resolve.
      return new ActivityCarinfoBinding((LinearLayout) rootView, cvImei, cvQrcode, ivCarlogo, ivLeft,
          ivRight, llAppInfo, tvBuytime, tvCarbrand, tvCarnum, tvDeviceAppVersion,
          tvDeviceRomVersion, tvImei, tvVeheng, tvVehshell);
    }
    // id is the lookup that failed. For example, if the first nine views are found but
    // tv_device_app_version is not, the message names it, and the four TextViews after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
