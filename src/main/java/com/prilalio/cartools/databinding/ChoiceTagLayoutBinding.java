/*
 * Binds the choice_tag_layout resource: a FrameLayout root holding one required Button, btContent.
 * The inflate methods create the view tree and pass it to bind, which looks the Button up by id
 * and builds the holder, or throws if it is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ChoiceTagLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btContent;

  private ChoiceTagLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btContent) {
    this.rootView = rootView;
    this.btContent = btContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it afterwards, and only if
    // attachToParent is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.choice_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceTagLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btContent;
      Button btContent = rootView.findViewById(id);
      if (btContent == null) {
        break missingId;
      }

      return new ChoiceTagLayoutBinding((FrameLayout) rootView, btContent);
    }
    // Turns the numeric id into its resource name, such as com.prilalio.cartools:id/btContent, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
