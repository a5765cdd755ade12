/*
 * Binds the eventtype_change_popup_layout tree, a LinearLayout root with eight RelativeLayout
 * rows, to public final fields. inflate creates the tree against an optional parent and passes it
 * to bind. bind resolves each row by id in a fixed order and builds the object only when all eight
 * are found. A missing row ends the search at once and is reported by its resource name in a
 * NullPointerException, so each failure names at most one missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class EventtypeChangePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlBrake;

  @NonNull
  public final RelativeLayout rlLockvideo;

  @NonNull
  public final RelativeLayout rlSpeedfast;

  @NonNull
  public final RelativeLayout rlSpeedslow;

  @NonNull
  public final RelativeLayout rlStartcar;

  @NonNull
  public final RelativeLayout rlStopcar;

  @NonNull
  public final RelativeLayout rlZhuapai;

  private EventtypeChangePopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlBrake,
      @NonNull RelativeLayout rlLockvideo, @NonNull RelativeLayout rlSpeedfast,
      @NonNull RelativeLayout rlSpeedslow, @NonNull RelativeLayout rlStartcar,
      @NonNull RelativeLayout rlStopcar, @NonNull RelativeLayout rlZhuapai) {
    this.rootView = rootView;
    this.rlAll = rlAll;
    this.rlBrake = rlBrake;
    this.rlLockvideo = rlLockvideo;
    this.rlSpeedfast = rlSpeedfast;
    this.rlSpeedslow = rlSpeedslow;
    this.rlStartcar = rlStartcar;
    this.rlStopcar = rlStopcar;
    this.rlZhuapai = rlZhuapai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventtypeChangePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventtypeChangePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the addView below is the single place where
    // attachment happens. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.eventtype_change_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventtypeChangePopupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If, say, rl_brake and rl_zhuapai are both absent, id still holds
    // rl_brake when the break happens, so only rl_brake is reported.
    missingId: {
      id = R.id.rl_all;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_brake;
      RelativeLayout rlBrake = rootView.findViewById(id);
      if (rlBrake == null) {
        break missingId;
      }

      id = R.id.rl_lockvideo;
      RelativeLayout rlLockvideo = rootView.findViewById(id);
      if (rlLockvideo == null) {
        break missingId;
      }

      id = R.id.rl_speedfast;
      RelativeLayout rlSpeedfast = rootView.findViewById(id);
      if (rlSpeedfast == null) {
        break missingId;
      }

      id = R.id.rl_speedslow;
      RelativeLayout rlSpeedslow = rootView.findViewById(id);
      if (rlSpeedslow == null) {
        break missingId;
      }

      id = R.id.rl_startcar;
      RelativeLayout rlStartcar = rootView.findViewById(id);
      if (rlStartcar == null) {
        break missingId;
      }

      id = R.id.rl_stopcar;
      RelativeLayout rlStopcar = rootView.findViewById(id);
      if (rlStopcar == null) {
        break missingId;
      }

      id = R.id.rl_zhuapai;
      RelativeLayout rlZhuapai = rootView.findViewById(id);
      if (rlZhuapai == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new EventtypeChangePopupLayoutBinding((LinearLayout) rootView, rlAll, rlBrake,
          rlLockvideo, rlSpeedfast, rlSpeedslow, rlStartcar, rlStopcar, rlZhuapai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
