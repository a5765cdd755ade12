/*
 * Gives typed access to the item_memberlist layout: a LinearLayout root holding a CircleImageView,
 * two BaseTextViews and a TextView. bind looks up ivAvatar, tvBind, tvName and tvType in that
 * order and throws naming the first one absent. It fills llPhone from the root itself rather than
 * by id. inflate only builds the tree and defers to bind.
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

public final class ItemMemberlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * This is the same object as rootView, because bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final BaseTextView tvBind;

  @NonNull
  public final TextView tvName;

  /**
   * The field is typed as BaseTextView. A view with this id of another class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final BaseTextView tvType;

  private ItemMemberlistBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llPhone, @NonNull BaseTextView tvBind, @NonNull TextView tvName,
      @NonNull BaseTextView tvType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llPhone = llPhone;
    this.tvBind = tvBind;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_memberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberlistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No id is checked here, so llPhone never appears in the missing-view message. A root that
      // is not a LinearLayout throws ClassCastException at this point.
      LinearLayout llPhone = (LinearLayout) rootView;

      id = R.id.tvBind;
      BaseTextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last check, so an error naming tvType means ivAvatar, tvBind and tvName were
      // all found.
      id = R.id.tvType;
      BaseTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The same root is passed both as rootView and as llPhone.
      return new ItemMemberlistBinding((LinearLayout) rootView, ivAvatar, llPhone, tvBind, tvName,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
