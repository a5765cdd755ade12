/*
 * Binds the account_quit_pop_layout so its container and two text views are held as fields.
 * inflate builds the layout and hands it to bind, which finds each required view by ID and throws
 * if any is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class AccountQuitPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvQuit;

  private AccountQuitPopLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView tvCancel, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvCancel = tvCancel;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountQuitPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountQuitPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.account_quit_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountQuitPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run llMain, then tvCancel, then tvQuit. If both text views were absent, only
    // tv_cancel would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new AccountQuitPopLayoutBinding((FrameLayout) rootView, llMain, tvCancel, tvQuit);
    }
    // At this point id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
