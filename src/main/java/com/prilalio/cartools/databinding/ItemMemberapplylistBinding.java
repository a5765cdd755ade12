/*
 * Gives typed access to the item_memberapplylist layout: a LinearLayout root with a
 * CircleImageView, another LinearLayout, two BaseTextViews and four TextViews. bind looks up each
 * child by id in declaration order and throws on the first missing one. The exception is llPhone,
 * which bind takes from the root itself. Both inflate overloads build the tree and then pass it to
 * bind.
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

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CircleImageView;

public final class ItemMemberapplylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * This refers to the root view, not a separate child, because bind assigns rootView here.
   * llPhone and getRoot() are therefore one object.
   */
  @NonNull
  public final LinearLayout llPhone;

  /**
   * Unlike llPhone, this is looked up by id, so it must exist under the root.
   */
  @NonNull
  public final LinearLayout llcontent;

  /**
   * findViewById's generic result is cast to BaseTextView on assignment. A view with this id but
   * of another class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BaseTextView tvBind;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final BaseTextView tvunBind;

  /**
   * The constructor takes ten views by position. Its several TextView parameters share a type, so
   * the argument order in bind must match the field order.
   */
  private ItemMemberapplylistBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llcontent, @NonNull BaseTextView tvBind, @NonNull TextView tvMsg,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvType,
      @NonNull BaseTextView tvunBind) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llPhone = llPhone;
    this.llcontent = llcontent;
    this.tvBind = tvBind;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvType = tvType;
    this.tvunBind = tvunBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberapplylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberapplylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_memberapplylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberapplylistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // There is no lookup here, so llPhone can never be the id reported as missing. The cast
      // fails first if the root is not a LinearLayout.
      LinearLayout llPhone = (LinearLayout) rootView;

      id = R.id.llcontent;
      LinearLayout llcontent = rootView.findViewById(id);
      if (llcontent == null) {
        break missingId;
      }

      // Checks continue in the order tvBind, tvMsg, tvName, tvState, tvType, tvunBind. For
      // example, if tvMsg and tvType are both absent, only tvMsg is reported.
      id = R.id.tvBind;
      BaseTextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvunBind;
      BaseTextView tvunBind = rootView.findViewById(id);
      if (tvunBind == null) {
        break missingId;
      }

      // The root is cast again here. It matches llPhone, which already passed the same cast.
      return new ItemMemberapplylistBinding((LinearLayout) rootView, ivAvatar, llPhone, llcontent,
          tvBind, tvMsg, tvName, tvState, tvType, tvunBind);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
