/*
 * Binds the personal-page layout: a ConstraintLayout root with an avatar CircleImageView, message
 * and setting icons, a user-name text, a RecyclerView and a VerticalSwipeRefreshLayout. inflate
 * builds the view tree and hands it to bind, which resolves the six children in a fixed order and
 * stores them in final fields, so a finished binding never holds a null child. A layout missing
 * any of them yields no binding at all, only an exception naming the first id that failed.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.CircleImageView;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

/**
 * A view binding for the <code>fragment_cperson.xml</code> layout file.
 */
public final class FragmentCpersonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivCpersonAvatar;

  @NonNull
  public final ImageView ivCpersonMessage;

  @NonNull
  public final ImageView ivCpersonSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCpersonUserName;

  private FragmentCpersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivCpersonAvatar, @NonNull ImageView ivCpersonMessage,
      @NonNull ImageView ivCpersonSetting, @NonNull RecyclerView recyclerView,
      @NonNull VerticalSwipeRefreshLayout swipeRefresh, @NonNull TextView tvCpersonUserName) {
    this.rootView = rootView;
    this.ivCpersonAvatar = ivCpersonAvatar;
    this.ivCpersonMessage = ivCpersonMessage;
    this.ivCpersonSetting = ivCpersonSetting;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvCpersonUserName = tvCpersonUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is honoured only by the addView call that
    // follows.
    View root = inflater.inflate(R.layout.fragment_cperson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpersonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, avatar through user name; if both the avatar and the
    // setting icon were absent, the message would name only the avatar.
    missingId: {
      id = R.id.iv_cperson_avatar;
      CircleImageView ivCpersonAvatar = rootView.findViewById(id);
      if (ivCpersonAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cperson_message;
      ImageView ivCpersonMessage = rootView.findViewById(id);
      if (ivCpersonMessage == null) {
        break missingId;
      }

      id = R.id.iv_cperson_setting;
      ImageView ivCpersonSetting = rootView.findViewById(id);
      if (ivCpersonSetting == null) {
        break missingId;
      }

      // Found by id like the others, so a RecyclerView nested anywhere below the root satisfies
      // this lookup.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      VerticalSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_cperson_userName;
      TextView tvCpersonUserName = rootView.findViewById(id);
      if (tvCpersonUserName == null) {
        break missingId;
      }

      // All six children were found; the ConstraintLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new FragmentCpersonBinding((ConstraintLayout) rootView, ivCpersonAvatar,
          ivCpersonMessage, ivCpersonSetting, recyclerView, swipeRefresh, tvCpersonUserName);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
