/*
 * Gives typed access to an image view, a nested LinearLayout and two text views inside the
 * item_contract_view layout. Both inflate overloads build the layout and then call bind. bind
 * resolves the four children by id in declaration order, stops at the first one it cannot find,
 * and throws NullPointerException carrying that id's resource name.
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

import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.R;

public final class ItemContractViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView ivAvatar;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  private ItemContractViewBinding(@NonNull LinearLayout rootView, @NonNull BaseImageView ivAvatar,
      @NonNull LinearLayout llAdd, @NonNull TextView tvPhone, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAdd = llAdd;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new view stays detached and its root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag stops the inflater from adding the view, because adding is done
    // explicitly just below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contract_view, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its findViewById call, so after a break id names the view that was
    // absent; for example, a layout without tvPhone reports tvPhone, not ivAvatar or llAdd.
    missingId: {
      id = R.id.ivAvatar;
      BaseImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ItemContractViewBinding((LinearLayout) rootView, ivAvatar, llAdd, tvPhone,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
