/*
 * Binds the report_pop_layout layout, exposing its FrameLayout root, a LinearLayout and three
 * TextViews as fields. Callers either inflate the layout, which ends in bind, or call bind on a
 * tree they already hold. bind finds the four views in a fixed order and throws on the first
 * missing one, so a returned binding never has a null field.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ReportPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReport;

  private ReportPopLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; when attachToParent is true it must be non-null, since
    // the view is added to it just below.
    View root = inflater.inflate(R.layout.report_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go ll_main, tv_cancel, tvDelete, tv_report; when several are missing, the error
      // names the earliest one in that order.
      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; since three of them are TextViews, swapping two
      // would still compile but would put the views in the wrong fields.
      return new ReportPopLayoutBinding((FrameLayout) rootView, llMain, tvCancel, tvDelete,
          tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
