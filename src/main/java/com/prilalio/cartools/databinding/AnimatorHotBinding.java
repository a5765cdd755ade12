/*
 * Wraps the animator_hot layout: a RelativeLayout root with two LinearLayouts and two TextViews
 * among its descendants, each kept in a final field. inflate creates the tree and hands it to
 * bind. bind finds the four views by id in order and creates the holder only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * The private constructor makes bind the only source of instances, so every field is non-null.
 */
public final class AnimatorHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animatorLl;

  @NonNull
  public final LinearLayout animatorLlleft;

  @NonNull
  public final TextView animatorText;

  @NonNull
  public final TextView animatorTextleft;

  private AnimatorHotBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout animatorLl,
      @NonNull LinearLayout animatorLlleft, @NonNull TextView animatorText,
      @NonNull TextView animatorTextleft) {
    this.rootView = rootView;
    this.animatorLl = animatorLl;
    this.animatorLlleft = animatorLlleft;
    this.animatorText = animatorText;
    this.animatorTextleft = animatorTextleft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatorHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatorHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only. The next step adds the view when asked, and parent must
    // be non-null then.
    View root = inflater.inflate(R.layout.animator_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatorHotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.animator_ll;
      // Each lookup runs only when the ones before it succeeded. A view with this id but another
      // class makes the cast throw ClassCastException.
      LinearLayout animatorLl = (LinearLayout) rootView.findViewById(id);
      if (animatorLl == null) {
        break missingId;
      }

      id = R.id.animator_llleft;
      LinearLayout animatorLlleft = (LinearLayout) rootView.findViewById(id);
      if (animatorLlleft == null) {
        break missingId;
      }

      id = R.id.animator_text;
      TextView animatorText = (TextView) rootView.findViewById(id);
      if (animatorText == null) {
        break missingId;
      }

      id = R.id.animator_textleft;
      TextView animatorTextleft = (TextView) rootView.findViewById(id);
      if (animatorTextleft == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout, or this cast throws ClassCastException.
      return new AnimatorHotBinding((RelativeLayout) rootView, animatorLl, animatorLlleft,
          animatorText, animatorTextleft);
    }
    // For example, with animator_ll and animator_llleft found but animator_text absent, id holds
    // R.id.animator_text and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
