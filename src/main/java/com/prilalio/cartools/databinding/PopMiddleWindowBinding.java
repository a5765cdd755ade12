/*
 * Binds the pop_middle_window layout and exposes its RelativeLayout root, an ImageView, a
 * GridRecyclerView and a plain View as fields. Callers either inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree they already have. bind checks the three ids in a
 * fixed order and stops at the first one it cannot find.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.GridRecyclerView;

public final class PopMiddleWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabClose;

  @NonNull
  public final GridRecyclerView popRecyclerview;

  @NonNull
  public final View view;

  private PopMiddleWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabClose,
      @NonNull GridRecyclerView popRecyclerview, @NonNull View view) {
    this.rootView = rootView;
    this.ivTabClose = ivTabClose;
    this.popRecyclerview = popRecyclerview;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMiddleWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container here;
    // it is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMiddleWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_middle_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMiddleWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. id still
    // holds the id just tried, so the exception names exactly the view that was absent.
    missingId: {
      id = R.id.iv_tab_close;
      ImageView ivTabClose = rootView.findViewById(id);
      if (ivTabClose == null) {
        break missingId;
      }

      id = R.id.pop_recyclerview;
      GridRecyclerView popRecyclerview = rootView.findViewById(id);
      if (popRecyclerview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new PopMiddleWindowBinding((RelativeLayout) rootView, ivTabClose, popRecyclerview,
          view);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message ends
    // in id/pop_recyclerview if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
