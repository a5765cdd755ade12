/*
 * Wraps the activity_basebrowser layout: a ConstraintLayout root holding a BaseProgressBar and an
 * AdvancedWebView. inflate builds the tree and hands it to bind. bind looks up the progress bar
 * and then the web view, throwing with the first missing id. Otherwise it returns an object whose
 * fields point at both views.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseProgressBar;
import com.prilalio.cartools.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityBasebrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseProgressBar baseProgressBar;

  @NonNull
  public final AdvancedWebView webview;

  /**
   * Private; only bind constructs, after both views have been found non-null.
   */
  private ActivityBasebrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseProgressBar baseProgressBar, @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.baseProgressBar = baseProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasebrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasebrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it set the root's layout params without adding
    // the root; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_basebrowser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasebrowserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The progress bar is checked before the web view, so a layout missing both reports
      // baseProgressBar.
      id = R.id.baseProgressBar;
      BaseProgressBar baseProgressBar = rootView.findViewById(id);
      if (baseProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      // Assigning the result to AdvancedWebView casts it, so a view with this id of another type
      // throws ClassCastException.
      AdvancedWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityBasebrowserBinding((ConstraintLayout) rootView, baseProgressBar, webview);
    }
    // getResourceName turns the failed id into its resource name, so the NullPointerException text
    // points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
