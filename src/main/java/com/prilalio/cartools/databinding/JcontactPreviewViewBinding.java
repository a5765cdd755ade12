/*
 * Wraps the jcontact_preview_view layout, a single TextView with no children to look up. inflate
 * creates it and bind casts it to TextView, so getRoot hands back the text view directly.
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

public final class JcontactPreviewViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private JcontactPreviewViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind gets the TextView itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.jcontact_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactPreviewViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check gives a null argument a
    // NullPointerException with the message rootView instead of a failure later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JcontactPreviewViewBinding((TextView) rootView);
  }
}
