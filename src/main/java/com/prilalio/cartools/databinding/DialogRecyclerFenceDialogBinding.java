/*
 * Binds the dialog_recycler_fence_dialog layout to an object whose fields point at its cancel
 * card, recycler, spacer view and two text views. The constructor is private, so bind is the only
 * route to an instance, and bind creates one only after all five views are found. getRoot hands
 * back the LinearLayout at the top of the layout. A root of another type fails in bind with a
 * ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class DialogRecyclerFenceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogRecyclerFenceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCancel, @NonNull RecyclerView rvDialog, @NonNull View space,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.rvDialog = rvDialog;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerFenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached; the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerFenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so the
    // result is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_recycler_fence_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so a null parent is allowed as long as
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerFenceDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    // A break from this label jumps past the return with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.cvCancel;
      // findViewById searches rootView and its whole subtree, so each view may sit at any depth
      // under the root.
      CardView cvCancel = rootView.findViewById(id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.rvDialog;
      RecyclerView rvDialog = rootView.findViewById(id);
      if (rvDialog == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, which makes the @NonNull field annotations
      // hold.
      return new DialogRecyclerFenceDialogBinding((LinearLayout) rootView, cvCancel, rvDialog,
          space, tvCancel, tvTitle);
    }
    // The name is resolved through the root's own Resources, so the error text carries the ID name
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
