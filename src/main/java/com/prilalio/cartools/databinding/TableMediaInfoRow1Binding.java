/*
 * Binds table_media_info_row1, a TableRow holding two TextViews with the IDs name and value.
 * inflate builds the row and adds it to the given parent if asked. bind resolves name and then
 * value, and either builds the holder or throws with the resource name of the first view missing.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class TableMediaInfoRow1Binding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private TableMediaInfoRow1Binding(@NonNull TableRow rootView, @NonNull TextView name,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the row's layout params here; attachToParent alone decides whether
    // the row is added.
    View root = inflater.inflate(R.layout.table_media_info_row1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableMediaInfoRow1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // name is looked up before value, so if both are missing the error reports name and value is
      // never searched.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TableRow, otherwise it throws
      // ClassCastException.
      return new TableMediaInfoRow1Binding((TableRow) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
