/*
 * Binds the popupwindow_shijian layout, exposing its LinearLayout root and three TextViews as
 * fields. Callers may inflate, which creates the tree and passes it to bind, or call bind directly
 * on a tree from elsewhere. bind finds each TextView by id in a fixed order and throws on the
 * first absent one. This way no field of a returned binding is ever null.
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

public final class PopupwindowShijianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupwindowShijianJiansu;

  @NonNull
  public final TextView tvPopupwindowShijianQuanbu;

  @NonNull
  public final TextView tvPopupwindowShijianTingche;

  private PopupwindowShijianBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupwindowShijianJiansu, @NonNull TextView tvPopupwindowShijianQuanbu,
      @NonNull TextView tvPopupwindowShijianTingche) {
    this.rootView = rootView;
    this.tvPopupwindowShijianJiansu = tvPopupwindowShijianJiansu;
    this.tvPopupwindowShijianQuanbu = tvPopupwindowShijianQuanbu;
    this.tvPopupwindowShijianTingche = tvPopupwindowShijianTingche;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowShijianBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is created but placed in
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowShijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is asked for; the view is added below with
    // addView so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.popupwindow_shijian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowShijianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run jiansu, quanbu, then tingche; for example, if only quanbu is absent, jiansu is
      // found first and the message names tv_popupwindow_shijian_quanbu.
      id = R.id.tv_popupwindow_shijian_jiansu;
      TextView tvPopupwindowShijianJiansu = rootView.findViewById(id);
      if (tvPopupwindowShijianJiansu == null) {
        break missingId;
      }

      id = R.id.tv_popupwindow_shijian_quanbu;
      TextView tvPopupwindowShijianQuanbu = rootView.findViewById(id);
      if (tvPopupwindowShijianQuanbu == null) {
        break missingId;
      }

      id = R.id.tv_popupwindow_shijian_tingche;
      TextView tvPopupwindowShijianTingche = rootView.findViewById(id);
      if (tvPopupwindowShijianTingche == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PopupwindowShijianBinding((LinearLayout) rootView, tvPopupwindowShijianJiansu,
          tvPopupwindowShijianQuanbu, tvPopupwindowShijianTingche);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat adds the resource name to the fixed prefix, so the message gives the full resource
    // name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
