/*
 * Inflates or wraps the activity_device_msg layout and gathers its LinearLayout root and twelve
 * required children into public final fields. These are an ImageView, two nested LinearLayouts,
 * two SeekBars, five TextViews and two BaseTextViews. Either inflate overload inflates the layout
 * without attaching it, adds the root to the parent only when asked, and then calls bind. bind
 * checks the children one by one and throws on the first one it cannot find, so any instance it
 * returns has all twelve references set. The fields are final, so a binding always refers to the
 * single tree it was built from.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;

public final class ActivityDeviceMsgBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llWifiSwitch;

  @NonNull
  public final SeekBar sbSDcard;

  @NonNull
  public final SeekBar sbStorage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvSDcard;

  @NonNull
  public final BaseTextView tvSave;

  @NonNull
  public final BaseTextView tvShare;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvTemp1;

  /**
   * Only bind calls this, once every one of the twelve lookups has returned a view.
   */
  private ActivityDeviceMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llWifiSwitch,
      @NonNull SeekBar sbSDcard, @NonNull SeekBar sbStorage, @NonNull TextView tvDeviceName,
      @NonNull TextView tvImei, @NonNull TextView tvSDcard, @NonNull BaseTextView tvSave,
      @NonNull BaseTextView tvShare, @NonNull TextView tvStorage, @NonNull TextView tvTemp1) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.llDeviceName = llDeviceName;
    this.llWifiSwitch = llWifiSwitch;
    this.sbSDcard = sbSDcard;
    this.sbStorage = sbStorage;
    this.tvDeviceName = tvDeviceName;
    this.tvImei = tvImei;
    this.tvSDcard = tvSDcard;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvStorage = tvStorage;
    this.tvTemp1 = tvTemp1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must place getRoot() in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return this layout's root instead of the parent. Adding the
    // view is left to the addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMsgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Children are checked in the same order as the constructor's parameters. If both tvImei and
    // tvShare are absent, the break at tvImei fires first, id then holds R.id.tvImei, and tvShare
    // is never looked up.
    missingId: {
      id = R.id.ivQrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = rootView.findViewById(id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.llWifiSwitch;
      LinearLayout llWifiSwitch = rootView.findViewById(id);
      if (llWifiSwitch == null) {
        break missingId;
      }

      id = R.id.sbSDcard;
      SeekBar sbSDcard = rootView.findViewById(id);
      if (sbSDcard == null) {
        break missingId;
      }

      id = R.id.sbStorage;
      SeekBar sbStorage = rootView.findViewById(id);
      if (sbStorage == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tvSDcard;
      TextView tvSDcard = rootView.findViewById(id);
      if (tvSDcard == null) {
        break missingId;
      }

      id = R.id.tvSave;
      // findViewById returns its result cast to the receiving type. A view with this id that is
      // not a BaseTextView therefore throws ClassCastException on assignment instead of yielding
      // null.
      BaseTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      BaseTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tvTemp1;
      TextView tvTemp1 = rootView.findViewById(id);
      if (tvTemp1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a wrong root type
      // passed to bind surfaces as a ClassCastException here.
      return new ActivityDeviceMsgBinding((LinearLayout) rootView, ivQrcode, llDeviceName,
          llWifiSwitch, sbSDcard, sbStorage, tvDeviceName, tvImei, tvSDcard, tvSave, tvShare,
          tvStorage, tvTemp1);
    }
    // The message is built from the id left by the failing step, for example a name ending in
    // id/tvTemp1 when only tvTemp1 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
