/*
 * Holds typed references to the views of activity_square_details, whose root must be an
 * MGLinearLayoutForSoftInput. One child, comment_input_layout, is passed to
 * CommentInputLayoutBinding.bind, and the resulting nested binding is stored rather than a plain
 * view. The root is also stored a second time as llRootview. bind resolves everything in order and
 * throws on the first child it cannot find.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MGLinearLayoutForSoftInput;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;

public final class ActivitySquareDetailsBinding implements ViewBinding {
  @NonNull
  private final MGLinearLayoutForSoftInput rootView;

  /**
   * Holds the object returned by CommentInputLayoutBinding.bind, not the raw View found under
   * comment_input_layout.
   */
  @NonNull
  public final CommentInputLayoutBinding commentInputLayout;

  @NonNull
  public final ListView listview;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final MGLinearLayoutForSoftInput llRootview;

  @NonNull
  public final PrilaLioSwipeRefreshLayout swiprefresh;

  private ActivitySquareDetailsBinding(@NonNull MGLinearLayoutForSoftInput rootView,
      @NonNull CommentInputLayoutBinding commentInputLayout, @NonNull ListView listview,
      @NonNull MGLinearLayoutForSoftInput llRootview,
      @NonNull PrilaLioSwipeRefreshLayout swiprefresh) {
    this.rootView = rootView;
    this.commentInputLayout = commentInputLayout;
    this.listview = listview;
    this.llRootview = llRootview;
    this.swiprefresh = swiprefresh;
  }

  @Override
  @NonNull
  public MGLinearLayoutForSoftInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_square_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.comment_input_layout;
      // The found view is handed to CommentInputLayoutBinding.bind right after the null check.
      // Anything that call throws surfaces before listview is ever looked up.
      View commentInputLayout = rootView.findViewById(id);
      if (commentInputLayout == null) {
        break missingId;
      }
      CommentInputLayoutBinding binding_commentInputLayout = CommentInputLayoutBinding.bind(commentInputLayout);

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // llRootview is the root itself, cast rather than searched for, so it has no id check and
      // can never be reported missing.
      MGLinearLayoutForSoftInput llRootview = (MGLinearLayoutForSoftInput) rootView;

      // If listview was found but this lookup fails, the message names swiprefresh.
      id = R.id.swiprefresh;
      PrilaLioSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      // Both rootView and llRootview arguments are the same object. A root of any other type
      // already failed the earlier cast with ClassCastException.
      return new ActivitySquareDetailsBinding((MGLinearLayoutForSoftInput) rootView,
          binding_commentInputLayout, listview, llRootview, swiprefresh);
    }
    // The id still holds the value from the failed step, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
