/*
 * Holds typed references to the views of the dialog_recycler_dialog layout so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads read the layout and pass its
 * root to bind. bind looks up five child views by ID and only then calls the private constructor,
 * so a returned instance has every field set. If a view is absent, bind throws a
 * NullPointerException naming it, so a mismatch between layout and fields fails when the binding
 * is built rather than on first use.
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

public final class DialogRecyclerDialogBinding implements ViewBinding {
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

  private DialogRecyclerDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCancel,
      @NonNull RecyclerView rvDialog, @NonNull View space, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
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
  public static DialogRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_recycler_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID that
    // failed, which the code after the block turns into a name.
    missingId: {
      id = R.id.cvCancel;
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

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // a ClassCastException here.
      return new DialogRecyclerDialogBinding((LinearLayout) rootView, cvCancel, rvDialog, space,
          tvCancel, tvTitle);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
