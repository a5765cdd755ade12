/*
 * Binds the activity_invite_phone layout. bind finds a CardView, a RecyclerView and a TextView by
 * ID under a LinearLayoutCompat root and stores them in final fields. inflate creates the tree and
 * passes its root to bind. Callers reach each view directly through the fields, with no further
 * lookups.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityInvitePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvInvite;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final TextView tvTip;

  private ActivityInvitePhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cvInvite, @NonNull RecyclerView rvPhoneList, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cvInvite = cvInvite;
    this.rvPhoneList = rvPhoneList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the view handed to bind is the layout root. Attachment
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The checks go cvInvite, rvPhoneList, then tvTip. A layout that lacks only tvTip still passes
    // the first two checks and then reports ":id/tvTip".
    missingId: {
      id = R.id.cvInvite;
      CardView cvInvite = rootView.findViewById(id);
      if (cvInvite == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = rootView.findViewById(id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityInvitePhoneBinding((LinearLayoutCompat) rootView, cvInvite, rvPhoneList,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
