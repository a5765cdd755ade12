/*
 * Collects the views of the dialog_taocan_tishi layout behind final fields: a RelativeLayout
 * holding one button, two image views and one text view. Callers either inflate the layout through
 * this class or pass an existing root to bind. In both cases, bind checks the four IDs in field
 * order and builds the instance only once all are present. A missing view ends binding with a
 * NullPointerException naming its resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class DialogTaocanTishiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCloudTaocan;

  @NonNull
  public final ImageView ivCloudTaocandaojishi;

  @NonNull
  public final ImageView ivTaocantishiClose;

  @NonNull
  public final TextView tvCloudDaoji;

  private DialogTaocanTishiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCloudTaocan, @NonNull ImageView ivCloudTaocandaojishi,
      @NonNull ImageView ivTaocantishiClose, @NonNull TextView tvCloudDaoji) {
    this.rootView = rootView;
    this.btnCloudTaocan = btnCloudTaocan;
    this.ivCloudTaocandaojishi = ivCloudTaocandaojishi;
    this.ivTaocantishiClose = ivTaocantishiClose;
    this.tvCloudDaoji = tvCloudDaoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaocanTishiBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; callers decide where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaocanTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params for the root at this step.
    View root = inflater.inflate(R.layout.dialog_taocan_tishi, parent, false);
    if (attachToParent) {
      // Adding after inflation makes the layout root a child of parent, and the binding is still
      // built from that root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaocanTishiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a single exit for every failed lookup, sharing one error path
    // below.
    missingId: {
      id = R.id.btn_cloud_taocan;
      // The lookup covers rootView itself and all its descendants, not only direct children.
      Button btnCloudTaocan = rootView.findViewById(id);
      if (btnCloudTaocan == null) {
        break missingId;
      }

      id = R.id.iv_cloud_taocandaojishi;
      ImageView ivCloudTaocandaojishi = rootView.findViewById(id);
      if (ivCloudTaocandaojishi == null) {
        break missingId;
      }

      id = R.id.iv_taocantishi_close;
      ImageView ivTaocantishiClose = rootView.findViewById(id);
      if (ivTaocantishiClose == null) {
        break missingId;
      }

      id = R.id.tv_cloud_daoji;
      TextView tvCloudDaoji = rootView.findViewById(id);
      if (tvCloudDaoji == null) {
        break missingId;
      }

      // Every field is non-null at this point; the cast requires a RelativeLayout root.
      return new DialogTaocanTishiBinding((RelativeLayout) rootView, btnCloudTaocan,
          ivCloudTaocandaojishi, ivTaocantishiClose, tvCloudDaoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_cloud_daoji is absent, the three earlier lookups pass and the
    // message ends with that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
