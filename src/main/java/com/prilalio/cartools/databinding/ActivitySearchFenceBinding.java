/*
 * Holds typed references to the four child views of the activity_search_fence layout, whose root
 * must be a LinearLayout. Callers get an instance from an inflate overload, which inflates the
 * layout and passes its root to bind, or by calling bind on a view tree they already hold. bind
 * looks up every child, and the constructor only runs once all of them are found, so no field is
 * ever left null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivitySearchFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchFence;

  @NonNull
  public final ImageView ivSearchQingkong;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvSearchfenceQuxiao;

  private ActivitySearchFenceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchFence, @NonNull ImageView ivSearchQingkong,
      @NonNull RecyclerView rvSearchList, @NonNull TextView tvSearchfenceQuxiao) {
    this.rootView = rootView;
    this.etSearchFence = etSearchFence;
    this.ivSearchQingkong = ivSearchQingkong;
    this.rvSearchList = rvSearchList;
    this.tvSearchfenceQuxiao = tvSearchfenceQuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, while the
    // parent still shapes the root's layout params. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_search_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if et_search_fence exists but iv_search_qingkong does not, the exception
    // names iv_search_qingkong, and the last two ids are never checked.
    missingId: {
      id = R.id.et_search_fence;
      EditText etSearchFence = rootView.findViewById(id);
      if (etSearchFence == null) {
        break missingId;
      }

      id = R.id.iv_search_qingkong;
      ImageView ivSearchQingkong = rootView.findViewById(id);
      if (ivSearchQingkong == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = rootView.findViewById(id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tv_searchfence_quxiao;
      TextView tvSearchfenceQuxiao = rootView.findViewById(id);
      if (tvSearchfenceQuxiao == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new ActivitySearchFenceBinding((LinearLayout) rootView, etSearchFence,
          ivSearchQingkong, rvSearchList, tvSearchfenceQuxiao);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
