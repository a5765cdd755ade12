/*
 * Binds the two views of the activity_wi_fi_setting_guide layout, a FixedIndicatorView and a
 * ViewPager under a ConstraintLayout root, to final fields. The inflate overloads produce the view
 * tree and pass it to bind. bind finds guide_indicator first and viewpager second, and constructs
 * the holder only if both exist. An absent view ends in a NullPointerException naming its id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityWiFiSettingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final ViewPager viewpager;

  private ActivityWiFiSettingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedIndicatorView guideIndicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWiFiSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWiFiSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens in the next step so that it
    // occurs once, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_wi_fi_setting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWiFiSettingGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.guide_indicator;
      // The search covers the root and any descendant. A view of another class with this id makes
      // the cast throw ClassCastException.
      FixedIndicatorView guideIndicator = (FixedIndicatorView) rootView.findViewById(id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Reached only after guide_indicator was found, so a miss here leaves id at R.id.viewpager
      // for the message.
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityWiFiSettingGuideBinding((ConstraintLayout) rootView, guideIndicator,
          viewpager);
    }
    // Converts the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
