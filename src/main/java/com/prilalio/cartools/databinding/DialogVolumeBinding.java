/*
 * Holds direct references to the views of the dialog_volume layout so callers reach them without
 * repeated lookups. Both inflate overloads inflate that layout and hand the root to bind, and
 * callers with an already inflated tree can call bind directly. bind looks up eleven required
 * child views by ID and stops at the first one that is absent, so a constructed instance has every
 * field non-null. The layout root must be a CardView, because bind casts it and getRoot returns it
 * as that type.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton high;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RadioButton low;

  @NonNull
  public final RadioButton normal;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar sbLight;

  @NonNull
  public final SeekBar sbSound;

  @NonNull
  public final Switch swiShowLiveSteamInfo;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind, which has already checked each argument was found
   * in the tree.
   */
  private DialogVolumeBinding(@NonNull CardView rootView, @NonNull RadioButton high,
      @NonNull ImageView ivCancel, @NonNull RadioButton low, @NonNull RadioButton normal,
      @NonNull RadioGroup radioGroup, @NonNull SeekBar sbLight, @NonNull SeekBar sbSound,
      @NonNull Switch swiShowLiveSteamInfo, @NonNull TextView tvLight, @NonNull TextView tvSound,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.high = high;
    this.ivCancel = ivCancel;
    this.low = low;
    this.normal = normal;
    this.radioGroup = radioGroup;
    this.sbLight = sbLight;
    this.sbSound = sbSound;
    this.swiShowLiveSteamInfo = swiShowLiveSteamInfo;
    this.tvLight = tvLight;
    this.tvSound = tvSound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would then return the parent;
    // here the parent only supplies layout params and the root itself is returned.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    // Always holds the ID of the current lookup, so after an early break it names the view that
    // was missing.
    int id;
    // A break skips the return at the end of this block and falls through to the error below;
    // completing the block returns a binding.
    missingId: {
      id = R.id.high;
      // Lookups run in this fixed order and stop at the first failure, so if tvLight and tvTitle
      // were both missing only tvLight would be reported.
      RadioButton high = rootView.findViewById(id);
      if (high == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton low = rootView.findViewById(id);
      if (low == null) {
        break missingId;
      }

      id = R.id.normal;
      RadioButton normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sbLight;
      SeekBar sbLight = rootView.findViewById(id);
      if (sbLight == null) {
        break missingId;
      }

      id = R.id.sbSound;
      SeekBar sbSound = rootView.findViewById(id);
      if (sbSound == null) {
        break missingId;
      }

      id = R.id.swi_show_live_steam_info;
      Switch swiShowLiveSteamInfo = rootView.findViewById(id);
      if (swiShowLiveSteamInfo == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = rootView.findViewById(id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs the layout root to be a CardView; any other root type throws ClassCastException
      // here, after all child lookups have passed.
      return new DialogVolumeBinding((CardView) rootView, high, ivCancel, low, normal, radioGroup,
          sbLight, sbSound, swiShowLiveSteamInfo, tvLight, tvSound, tvTitle);
    }
    // Turns the numeric ID into its package:type/entry name, for example ending in id/tvTitle, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind never returns null; binding a tree that lacks a required view surfaces as
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
