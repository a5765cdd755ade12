/*
 * Binds the three views of the item_video_playback_head layout, a group-name label and two plain
 * views, under a ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind, which finds each child by id and builds the binding through the private constructor, or
 * throws naming the first id it could not find.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemVideoPlaybackHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  /**
   * vHeader and vIcon are typed as plain View, so using anything beyond View methods needs a cast
   * by the caller.
   */
  @NonNull
  public final View vHeader;

  @NonNull
  public final View vIcon;

  private ItemVideoPlaybackHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGroupName, @NonNull View vHeader, @NonNull View vIcon) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vHeader = vHeader;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlaybackHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlaybackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the check below, so bind
    // receives the header root and not the parent.
    View root = inflater.inflate(R.layout.item_video_playback_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlaybackHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_header;
      // No cast is done because the field is a plain View, so any view type under this id is
      // accepted.
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View vIcon = rootView.findViewById(id);
      if (vIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new ItemVideoPlaybackHeadBinding((ConstraintLayout) rootView, tvGroupName, vHeader,
          vIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
