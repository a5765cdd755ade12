/*
 * Maps the dialog_tao_can layout, rooted at a ConstraintLayout, onto one button and three text
 * views held in final fields. Inflation and binding are split: inflate builds the view tree and
 * bind locates the four children. Because of this split, bind can also wrap a tree inflated
 * elsewhere, as long as it contains those IDs. Lookups stop at the first absent view, and the
 * thrown NullPointerException names that view's resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class DialogTaoCanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogTaocan;

  @NonNull
  public final TextView tvDialogDaoqi;

  @NonNull
  public final TextView tvDialogTaocanmiaoshu;

  @NonNull
  public final TextView tvDialogTaocanname;

  private DialogTaoCanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogTaocan, @NonNull TextView tvDialogDaoqi,
      @NonNull TextView tvDialogTaocanmiaoshu, @NonNull TextView tvDialogTaocanname) {
    this.rootView = rootView;
    this.btnDialogTaocan = btnDialogTaocan;
    this.tvDialogDaoqi = tvDialogDaoqi;
    this.tvDialogTaocanmiaoshu = tvDialogTaocanmiaoshu;
    this.tvDialogTaocanname = tvDialogTaocanname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaoCanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaoCanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater so the result stays the inflated root; when
    // requested, the view is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_tao_can, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaoCanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the failing ID for the
    // message below.
    missingId: {
      id = R.id.btn_dialog_taocan;
      // A view that exists under this ID but is not a Button fails here with a ClassCastException
      // instead of reaching the missing-view message.
      Button btnDialogTaocan = rootView.findViewById(id);
      if (btnDialogTaocan == null) {
        break missingId;
      }

      id = R.id.tv_dialog_daoqi;
      TextView tvDialogDaoqi = rootView.findViewById(id);
      if (tvDialogDaoqi == null) {
        break missingId;
      }

      id = R.id.tv_dialog_taocanmiaoshu;
      TextView tvDialogTaocanmiaoshu = rootView.findViewById(id);
      if (tvDialogTaocanmiaoshu == null) {
        break missingId;
      }

      id = R.id.tv_dialog_taocanname;
      TextView tvDialogTaocanname = rootView.findViewById(id);
      if (tvDialogTaocanname == null) {
        break missingId;
      }

      // All four views were found; the root cast needs the view passed to bind to be a
      // ConstraintLayout.
      return new DialogTaoCanBinding((ConstraintLayout) rootView, btnDialogTaocan, tvDialogDaoqi,
          tvDialogTaocanmiaoshu, tvDialogTaocanname);
    }
    // Only an absent view leads here; the thrown type is NullPointerException, not a resource
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
