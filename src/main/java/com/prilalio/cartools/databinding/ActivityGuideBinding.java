/*
 * Binds the activity_guide layout. bind looks up a FixedIndicatorView, a TextView and a ViewPager
 * by ID under a RelativeLayout root. inflate builds that tree first and then delegates to bind.
 * The root and the three views are fixed at construction and exposed read-only.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager viewpager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedIndicatorView guideIndicator, @NonNull TextView skip,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.skip = skip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view while the parent still supplies layout
    // params. addView below then attaches it, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order. If both skip and viewpager are absent, only skip is reported,
    // because the first null ends the block.
    missingId: {
      id = R.id.guide_indicator;
      FixedIndicatorView guideIndicator = rootView.findViewById(id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast holds only if activity_guide's top view is a RelativeLayout.
      return new ActivityGuideBinding((RelativeLayout) rootView, guideIndicator, skip, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
