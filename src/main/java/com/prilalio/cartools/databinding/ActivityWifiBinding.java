/*
 * Collects the views of the activity_wifi layout under a ConstraintLayout root: three
 * RadioButtons, the RadioGroup titleGroup and a ViewPager. Callers use inflate to build and bind a
 * new tree, or call bind on an existing one. Both return a holder whose fields stay fixed for its
 * life. bind checks the five ids in declared order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;

/**
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class ActivityWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioMy;

  @NonNull
  public final RadioButton radioYunxiangce;

  @NonNull
  public final RadioButton radiodevice;

  @NonNull
  public final RadioGroup titleGroup;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWifiBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioMy,
      @NonNull RadioButton radioYunxiangce, @NonNull RadioButton radiodevice,
      @NonNull RadioGroup titleGroup, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.radioMy = radioMy;
    this.radioYunxiangce = radioYunxiangce;
    this.radiodevice = radiodevice;
    this.titleGroup = titleGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout parameters. The root is added in the next step when
    // attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in order. With radioMy and radioYunxiangce present but radiodevice absent, id
      // holds R.id.radiodevice when the block is left, and the message names it.
      id = R.id.radioMy;
      RadioButton radioMy = (RadioButton) rootView.findViewById(id);
      if (radioMy == null) {
        break missingId;
      }

      id = R.id.radioYunxiangce;
      RadioButton radioYunxiangce = (RadioButton) rootView.findViewById(id);
      if (radioYunxiangce == null) {
        break missingId;
      }

      id = R.id.radiodevice;
      RadioButton radiodevice = (RadioButton) rootView.findViewById(id);
      if (radiodevice == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      // The group is fetched by its own id like the buttons. No relation between it and the
      // buttons is checked here.
      RadioGroup titleGroup = (RadioGroup) rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ActivityWifiBinding((ConstraintLayout) rootView, radioMy, radioYunxiangce,
          radiodevice, titleGroup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
