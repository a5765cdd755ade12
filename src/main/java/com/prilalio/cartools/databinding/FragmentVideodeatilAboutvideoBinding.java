/*
 * Wraps the fragment_videodeatil_aboutvideo layout, whose only bound view is its ScrollView root,
 * so bind does no child lookups. The inflate overloads inflate detached, attach to the parent only
 * on request, then bind.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class FragmentVideodeatilAboutvideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentVideodeatilAboutvideoBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideodeatilAboutvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideodeatilAboutvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_videodeatil_aboutvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideodeatilAboutvideoBinding bind(@NonNull View rootView) {
    // Null input fails here with the message rootView before the cast is reached. A root of any
    // other type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentVideodeatilAboutvideoBinding((ScrollView) rootView);
  }
}
