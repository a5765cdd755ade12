/*
 * Holds typed references to the views of the view_car_info layout: a RoundConstraintLayout root
 * plus a package container, a car image and two text views. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind. Both routes end in
 * bind, which looks up each child by id and builds the instance only when all four are found. The
 * fields are final and set once in the private constructor.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.RoundConstraintLayout;

public final class ViewCarInfoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPackage;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvInsuranceServices;

  @NonNull
  public final TextView tvMyPackage;

  private ViewCarInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPackage, @NonNull ImageView ivCar,
      @NonNull TextView tvInsuranceServices, @NonNull TextView tvMyPackage) {
    this.rootView = rootView;
    this.clPackage = clPackage;
    this.ivCar = ivCar;
    this.tvInsuranceServices = tvInsuranceServices;
    this.tvMyPackage = tvMyPackage;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attach is false so the inflated view,
    // not the parent, is returned and bound. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the missing view; for
    // example, if iv_car is absent, the message reports iv_car's resource name.
    missingId: {
      id = R.id.cl_package;
      RoundConstraintLayout clPackage = rootView.findViewById(id);
      if (clPackage == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_insuranceServices;
      TextView tvInsuranceServices = rootView.findViewById(id);
      if (tvInsuranceServices == null) {
        break missingId;
      }

      id = R.id.tv_myPackage;
      TextView tvMyPackage = rootView.findViewById(id);
      if (tvMyPackage == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout, so the layout's root view must be of that type.
      return new ViewCarInfoBinding((RoundConstraintLayout) rootView, clPackage, ivCar,
          tvInsuranceServices, tvMyPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
