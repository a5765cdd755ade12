/*
 * Binds the item_footer layout, a RelativeLayout with one TextView, and exposes that text view as
 * clickLoadTxt. inflate creates the tree, and bind checks that click_load_txt exists before
 * building the holder.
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

import com.prilalio.cartools.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickLoadTxt;

  /**
   * The constructor is private, so a holder exists only after bind has found the text view.
   */
  private ItemFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView clickLoadTxt) {
    this.rootView = rootView;
    this.clickLoadTxt = clickLoadTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent requires a
    // non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, the only possible error message names click_load_txt.
      id = R.id.click_load_txt;
      TextView clickLoadTxt = rootView.findViewById(id);
      if (clickLoadTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ItemFooterBinding((RelativeLayout) rootView, clickLoadTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
