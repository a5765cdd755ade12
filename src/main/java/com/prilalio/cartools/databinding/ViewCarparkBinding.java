/*
 * Binds the view_carpark layout, whose root is a single TextView exposed both as the root and as
 * tvYearMonth. The two inflate overloads inflate the layout and hand it to bind, which needs no id
 * lookups.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ViewCarparkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvYearMonth;

  private ViewCarparkBinding(@NonNull TextView rootView, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarparkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarparkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated TextView itself is returned and bound, not the parent.
    View root = inflater.inflate(R.layout.view_carpark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarparkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the year-month text view, so rootView must be a TextView or this cast
    // throws ClassCastException.
    TextView tvYearMonth = (TextView) rootView;

    return new ViewCarparkBinding((TextView) rootView, tvYearMonth);
  }
}
