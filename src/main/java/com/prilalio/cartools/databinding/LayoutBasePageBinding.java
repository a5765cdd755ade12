/*
 * Binds the layout_base_page layout, a LinearLayout page frame with a status bar spacer, a title
 * bar container and two ViewStubs, one for the title bar and one for the page content. inflate
 * builds the tree and bind resolves the children by id, reusing the root itself for llRootview,
 * then builds the binding through the private constructor. The stub fields keep pointing at the
 * ViewStub objects, which a ViewStub replaces with its inflated view in its parent, so that view
 * is not reachable through these fields.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutBasePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub layoutContent;

  /**
   * The same object as the root returned by getRoot, kept as a separate field.
   */
  @NonNull
  public final LinearLayout llRootview;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LinearLayout titleBarContainer;

  @NonNull
  public final ViewStub titleBarStub;

  private LayoutBasePageBinding(@NonNull LinearLayout rootView, @NonNull ViewStub layoutContent,
      @NonNull LinearLayout llRootview, @NonNull View statusBarSpace,
      @NonNull LinearLayout titleBarContainer, @NonNull ViewStub titleBarStub) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.llRootview = llRootview;
    this.statusBarSpace = statusBarSpace;
    this.titleBarContainer = titleBarContainer;
    this.titleBarStub = titleBarStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind always receives the
    // page root.
    View root = inflater.inflate(R.layout.layout_base_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_content;
      ViewStub layoutContent = (ViewStub) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is used, so this step sets no id and cannot break. A
      // root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout llRootview = (LinearLayout) rootView;

      // id is reassigned before each lookup so that a break reports the view just tried.
      id = R.id.statusBarSpace;
      View statusBarSpace = rootView.findViewById(id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      LinearLayout titleBarContainer = (LinearLayout) rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_stub;
      ViewStub titleBarStub = (ViewStub) rootView.findViewById(id);
      if (titleBarStub == null) {
        break missingId;
      }

      return new LayoutBasePageBinding((LinearLayout) rootView, layoutContent, llRootview,
          statusBarSpace, titleBarContainer, titleBarStub);
    }
    // Only a break reaches here; the message names the missing view, for example the full resource
    // name of title_bar_stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
