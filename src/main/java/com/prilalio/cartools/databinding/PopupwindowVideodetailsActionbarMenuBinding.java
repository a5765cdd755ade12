/*
 * Binds the popupwindow_videodetails_actionbar_menu layout and exposes its LinearLayout root plus
 * two ImageViews and two RelativeLayouts as fields. Both inflate overloads inflate the layout and
 * hand the tree to bind. bind finds the four views by id in a fixed order, and the first one that
 * is missing stops it with an exception naming that id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class PopupwindowVideodetailsActionbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final ImageView shareIcon;

  private PopupwindowVideodetailsActionbarMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlShare, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.rlDelete = rlDelete;
    this.rlShare = rlShare;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowVideodetailsActionbarMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowVideodetailsActionbarMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout params only. The view is added
    // below when attachToParent is true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.popupwindow_videodetails_actionbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowVideodetailsActionbarMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is delete_icon, rl_delete, rl_share, share_icon. If delete_icon and share_icon are
      // both absent, only delete_icon is reported, because the search stops at the first miss.
      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      // The constructor is reached only after all four lookups succeed. The root cast needs a
      // LinearLayout, or it throws ClassCastException.
      return new PopupwindowVideodetailsActionbarMenuBinding((LinearLayout) rootView, deleteIcon,
          rlDelete, rlShare, shareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
