/*
 * Inflates the share_pop_layout_navi layout and holds typed references to its six named child
 * views, so callers skip repeated findViewById calls. Both inflate overloads end in bind, which
 * looks each required view up once, in a fixed order, and either builds the binding or throws with
 * the first missing ID. The fields are final and set only by the private constructor, so every
 * binding holds a full set of non-null views.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class SharePopLayoutNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blank1;

  @NonNull
  public final ImageView blank2;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareWeixin;

  @NonNull
  public final TextView tvCancel;

  private SharePopLayoutNaviBinding(@NonNull FrameLayout rootView, @NonNull ImageView blank1,
      @NonNull ImageView blank2, @NonNull LinearLayout llMain, @NonNull TextView shareQq,
      @NonNull TextView shareWeixin, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.blank1 = blank1;
    this.blank2 = blank2;
    this.llMain = llMain;
    this.shareQq = shareQq;
    this.shareWeixin = shareWeixin;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopLayoutNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopLayoutNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent's type without attaching the view; it is added below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_pop_layout_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopLayoutNaviBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed: if blank1 is
    // found but blank2 is not, id stays R.id.blank2 and the later lookups are skipped.
    missingId: {
      id = R.id.blank1;
      ImageView blank1 = rootView.findViewById(id);
      if (blank1 == null) {
        break missingId;
      }

      id = R.id.blank2;
      ImageView blank2 = rootView.findViewById(id);
      if (blank2 == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_weixin;
      TextView shareWeixin = rootView.findViewById(id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new SharePopLayoutNaviBinding((FrameLayout) rootView, blank1, blank2, llMain, shareQq,
          shareWeixin, tvCancel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
