/*
 * Binds the share_pop_layout layout and exposes its FrameLayout root plus thirteen child views as
 * fields: five ImageViews, one LinearLayout and seven TextViews. Callers either inflate the
 * layout, which passes the new tree to bind, or call bind on a tree they already have. bind looks
 * up all thirteen ids one after another in a fixed order; the first one that is missing stops it
 * with an exception naming that id. A binding that is returned therefore has every field set.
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

public final class SharePopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blank1;

  @NonNull
  public final ImageView blank2;

  @NonNull
  public final ImageView blank3;

  @NonNull
  public final ImageView blank4;

  @NonNull
  public final ImageView blank5;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareQqQzone;

  @NonNull
  public final TextView shareSquare;

  @NonNull
  public final TextView shareWeibo;

  @NonNull
  public final TextView shareWeixin;

  @NonNull
  public final TextView shareWeixinFriends;

  @NonNull
  public final TextView tvCancel;

  private SharePopLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView blank1,
      @NonNull ImageView blank2, @NonNull ImageView blank3, @NonNull ImageView blank4,
      @NonNull ImageView blank5, @NonNull LinearLayout llMain, @NonNull TextView shareQq,
      @NonNull TextView shareQqQzone, @NonNull TextView shareSquare, @NonNull TextView shareWeibo,
      @NonNull TextView shareWeixin, @NonNull TextView shareWeixinFriends,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.blank1 = blank1;
    this.blank2 = blank2;
    this.blank3 = blank3;
    this.blank4 = blank4;
    this.blank5 = blank5;
    this.llMain = llMain;
    this.shareQq = shareQq;
    this.shareQqQzone = shareQqQzone;
    this.shareSquare = shareSquare;
    this.shareWeibo = shareWeibo;
    this.shareWeixin = shareWeixin;
    this.shareWeixinFriends = shareWeixinFriends;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is returned detached and
    // with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the view is added
    // below with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.share_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is blank1 to blank5, ll_main, the six share TextViews, then tv_cancel. For
      // example, if blank3 and tv_cancel are both missing, only blank3 is reported, because the
      // search ends at the first miss.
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

      id = R.id.blank3;
      ImageView blank3 = rootView.findViewById(id);
      if (blank3 == null) {
        break missingId;
      }

      id = R.id.blank4;
      ImageView blank4 = rootView.findViewById(id);
      if (blank4 == null) {
        break missingId;
      }

      id = R.id.blank5;
      ImageView blank5 = rootView.findViewById(id);
      if (blank5 == null) {
        break missingId;
      }

      // This is the sixth lookup, so reaching it means all five blank ImageViews were found.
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

      id = R.id.share_qq_qzone;
      TextView shareQqQzone = rootView.findViewById(id);
      if (shareQqQzone == null) {
        break missingId;
      }

      id = R.id.share_square;
      TextView shareSquare = rootView.findViewById(id);
      if (shareSquare == null) {
        break missingId;
      }

      id = R.id.share_weibo;
      TextView shareWeibo = rootView.findViewById(id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.share_weixin;
      TextView shareWeixin = rootView.findViewById(id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = R.id.share_weixin_friends;
      TextView shareWeixinFriends = rootView.findViewById(id);
      if (shareWeixinFriends == null) {
        break missingId;
      }

      // tv_cancel is looked up last; reaching the constructor means all thirteen lookups
      // succeeded.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The arguments are positional and follow the constructor's order. Seven of them are
      // TextViews, so swapping two of those would still compile but would bind them to the wrong
      // fields. The root cast needs a FrameLayout, or it throws ClassCastException.
      return new SharePopLayoutBinding((FrameLayout) rootView, blank1, blank2, blank3, blank4,
          blank5, llMain, shareQq, shareQqQzone, shareSquare, shareWeibo, shareWeixin,
          shareWeixinFriends, tvCancel);
    }
    // getResourceName gives the full package:type/name of the failed id, for example one ending in
    // id/blank3 if the third lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
