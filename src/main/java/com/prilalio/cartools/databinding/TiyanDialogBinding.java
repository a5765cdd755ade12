/*
 * Binds tiyan_dialog, a LinearLayout root with one Button found by the ID b_tiyan. The inflate
 * overloads create the tree and hand it to bind, which returns the holder or throws a
 * NullPointerException naming the missing button.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class TiyanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bTiyan;

  private TiyanDialogBinding(@NonNull LinearLayout rootView, @NonNull Button bTiyan) {
    this.rootView = rootView;
    this.bTiyan = bTiyan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TiyanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TiyanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.tiyan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TiyanDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b_tiyan;
      // This is the single required view, so a failure always reports R.id.b_tiyan.
      Button bTiyan = rootView.findViewById(id);
      if (bTiyan == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of tiyan_dialog is not a LinearLayout.
      return new TiyanDialogBinding((LinearLayout) rootView, bTiyan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
