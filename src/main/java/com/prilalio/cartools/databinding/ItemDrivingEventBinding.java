/*
 * Gives typed access to the five children of the item_driving_event layout, whose root is a
 * ConstraintLayout. The children are two plain Views, an ImageView and two text views, all found
 * by snake_case ids. Both inflate overloads build the layout and pass it to bind. bind looks up
 * the children in declaration order and throws NullPointerException naming the first one that is
 * absent.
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
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemDrivingEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvTime;

  private ItemDrivingEventBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivSymbol, @NonNull View topLine, @NonNull TextView tvEventName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivSymbol = ivSymbol;
    this.topLine = topLine;
    this.tvEventName = tvEventName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; adding the view is done once, in the
    // next step.
    View root = inflater.inflate(R.layout.item_driving_event, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingEventBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The order is bottom_line, iv_symbol, top_line, tv_event_name, tv_time; if iv_symbol is
    // missing, for example, id holds iv_symbol when the break fires and the last three are never
    // searched.
    missingId: {
      id = R.id.bottom_line;
      // Typed only as View, this lookup and the one for top_line are satisfied by any view type
      // carrying the id.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView ivSymbol = rootView.findViewById(id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemDrivingEventBinding((ConstraintLayout) rootView, bottomLine, ivSymbol, topLine,
          tvEventName, tvTime);
    }
    // getResourceName converts the integer id left by the break into the resource name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
