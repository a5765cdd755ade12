/*
 * Binds the banner header layout: a LinearLayout root holding a ViewPager and a FixedIndicatorView
 * from the shizhefei indicator library. Callers either inflate through one of the two inflate
 * overloads or wrap an existing view with bind. Every path ends in bind, which resolves the
 * indicator first and the pager second and throws on the first one that is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * A view binding for the <code>fragment_cartour_headerview_layout.xml</code> layout file.
 */
public final class FragmentCartourHeaderviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final ViewPager bannerViewPager;

  private FragmentCartourHeaderviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull ViewPager bannerViewPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartourHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form of the three-argument inflate; the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartourHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent's layout params apply without adding the view; the addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_cartour_headerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartourHeaderviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so the indicator may sit at any
      // depth below the root.
      id = R.id.banner_indicator;
      FixedIndicatorView bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_viewPager;
      ViewPager bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // Both children were found; the LinearLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new FragmentCartourHeaderviewLayoutBinding((LinearLayout) rootView, bannerIndicator,
          bannerViewPager);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing pager is
    // reported by its banner_viewPager name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
