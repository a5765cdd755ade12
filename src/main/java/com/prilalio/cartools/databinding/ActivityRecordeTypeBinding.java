/*
 * Gives typed access to the activity_recorde_type layout. inflate builds the tree with a
 * LinearLayout root, and bind finds three required children, ll_recordertype_4g,
 * ll_recordertype_wifi and tv_tiaoguo, and stores them in final fields. The first child not found
 * ends binding with a NullPointerException naming its resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Built only by bind through the private constructor, so all four views are non-null.
 */
public final class ActivityRecordeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordertype4g;

  @NonNull
  public final LinearLayout llRecordertypeWifi;

  @NonNull
  public final TextView tvTiaoguo;

  private ActivityRecordeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordertype4g, @NonNull LinearLayout llRecordertypeWifi,
      @NonNull TextView tvTiaoguo) {
    this.rootView = rootView;
    this.llRecordertype4g = llRecordertype4g;
    this.llRecordertypeWifi = llRecordertypeWifi;
    this.tvTiaoguo = tvTiaoguo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recorde_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordeTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If ll_recordertype_4g and ll_recordertype_wifi are found but
    // tv_tiaoguo is not, the message ends in package:id/tv_tiaoguo.
    missingId: {
      id = R.id.ll_recordertype_4g;
      LinearLayout llRecordertype4g = rootView.findViewById(id);
      if (llRecordertype4g == null) {
        break missingId;
      }

      id = R.id.ll_recordertype_wifi;
      LinearLayout llRecordertypeWifi = rootView.findViewById(id);
      if (llRecordertypeWifi == null) {
        break missingId;
      }

      id = R.id.tv_tiaoguo;
      TextView tvTiaoguo = rootView.findViewById(id);
      if (tvTiaoguo == null) {
        break missingId;
      }

      return new ActivityRecordeTypeBinding((LinearLayout) rootView, llRecordertype4g,
          llRecordertypeWifi, tvTiaoguo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
