/*
 * Binds the activity_choice_state layout, a LinearLayout root holding one CustomGridView. inflate
 * builds the tree and passes its root to bind. bind finds the grid by ID and keeps it with the
 * root, or throws with the grid's resource name if it is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CustomGridView;

public final class ActivityChoiceStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView gridView;

  /**
   * Private, so bind is the only source of instances and both fields are always non-null.
   */
  private ActivityChoiceStateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choice_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceStateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gridView;
      CustomGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // A cast failure here means the layout's root is not a LinearLayout.
      return new ActivityChoiceStateBinding((LinearLayout) rootView, gridView);
    }
    // With a single lookup, reaching this line always means R.id.gridView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
