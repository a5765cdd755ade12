/*
 * Binds the search_fence_item layout, exposing its LinearLayout root, two TextViews, a plain View,
 * and the root again under its own field name. inflate creates the tree and hands it to bind. bind
 * finds the three child views by id, takes the extra field straight from the root, and throws on
 * the first id it cannot find.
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

import com.prilalio.cartools.R;

public final class SearchFenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llSearchfenceItem;

  @NonNull
  public final View updownline;

  private SearchFenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull TextView itemTitle, @NonNull LinearLayout llSearchfenceItem,
      @NonNull View updownline) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.llSearchfenceItem = llSearchfenceItem;
    this.updownline = updownline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives this layout's own root; attaching, if asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_fence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_text is looked up before item_title, so if both are absent the message names
      // item_text.
      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root layout itself is the ll_searchfence_item view.
      LinearLayout llSearchfenceItem = (LinearLayout) rootView;

      // This lookup runs after the root cast above, so a root that is not a LinearLayout throws
      // ClassCastException before updownline is searched for.
      id = R.id.updownline;
      View updownline = rootView.findViewById(id);
      if (updownline == null) {
        break missingId;
      }

      // llSearchfenceItem and the root field are one object, so getRoot() and llSearchfenceItem
      // return the same view.
      return new SearchFenceItemBinding((LinearLayout) rootView, itemText, itemTitle,
          llSearchfenceItem, updownline);
    }
    // id here is always the last one tried, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
