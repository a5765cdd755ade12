/*
 * Wraps the jcontact_section_row_view layout, a single TextView exposed twice: as the root from
 * getRoot and as the public rowTitle field. bind does no lookup by id; it casts the given view and
 * stores it in both places.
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

public final class JcontactSectionRowViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root, so setting text through rowTitle or getRoot changes the one view.
   */
  @NonNull
  public final TextView rowTitle;

  private JcontactSectionRowViewBinding(@NonNull TextView rootView, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactSectionRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactSectionRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jcontact_section_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactSectionRowViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the row title, so no id lookup is done and no missing-view error can
    // occur; only a root that is not a TextView fails, at this cast.
    TextView rowTitle = (TextView) rootView;

    return new JcontactSectionRowViewBinding((TextView) rootView, rowTitle);
  }
}
