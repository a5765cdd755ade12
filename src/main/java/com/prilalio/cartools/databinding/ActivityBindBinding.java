/*
 * Wraps the activity_bind layout: a LinearLayout root with a CardView and two TextViews. inflate
 * builds the tree and passes it to bind. bind finds cvSendApply, tvContent and tvTitle in that
 * order and returns them with the root. It throws NullPointerException naming the first id not
 * found.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSendApply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional; tvContent and tvTitle share a type, so swapping them would compile
   * yet point each field at the other view.
   */
  private ActivityBindBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSendApply,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvSendApply = cvSendApply;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which is what bind expects; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvSendApply;
      // Assigning to CardView casts the found view, so a view with this id of another type throws
      // ClassCastException rather than breaking out.
      CardView cvSendApply = rootView.findViewById(id);
      if (cvSendApply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityBindBinding((LinearLayout) rootView, cvSendApply, tvContent, tvTitle);
    }
    // Reached only by a break, with id set to the failed lookup. For example, if cvSendApply is
    // found but tvContent is not, the message names tvContent, and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
