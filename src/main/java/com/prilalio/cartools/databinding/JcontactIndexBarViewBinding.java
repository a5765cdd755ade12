/*
 * Wraps the jcontact_index_bar_view layout, whose root is itself a JIndexBarView with no child
 * views bound. inflate creates that view and bind casts it, so the binding's only content is the
 * root returned by getRoot.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.activity.contract.JIndexBarView;

public final class JcontactIndexBarViewBinding implements ViewBinding {
  @NonNull
  private final JIndexBarView rootView;

  private JcontactIndexBarViewBinding(@NonNull JIndexBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JIndexBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactIndexBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactIndexBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind receives the JIndexBarView itself and not the
    // parent.
    View root = inflater.inflate(R.layout.jcontact_index_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactIndexBarViewBinding bind(@NonNull View rootView) {
    // With no child lookups this null check is the only validation; a root of another type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JcontactIndexBarViewBinding((JIndexBarView) rootView);
  }
}
