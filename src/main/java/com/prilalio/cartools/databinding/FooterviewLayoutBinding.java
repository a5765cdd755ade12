/*
 * Binds footerview_layout, a FooterView root holding a ProgressBar and a TextView, to two public
 * final fields. inflate creates the tree and passes it to bind, which requires both children. If
 * either is absent, bind throws a NullPointerException naming the first absent id, checking the
 * progress bar before the text.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.FooterView;

public final class FooterviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FooterView rootView;

  @NonNull
  public final ProgressBar footerviewProgress;

  @NonNull
  public final TextView tvFooterviewContent;

  private FooterviewLayoutBinding(@NonNull FooterView rootView,
      @NonNull ProgressBar footerviewProgress, @NonNull TextView tvFooterviewContent) {
    this.rootView = rootView;
    this.footerviewProgress = footerviewProgress;
    this.tvFooterviewContent = tvFooterviewContent;
  }

  @Override
  @NonNull
  public FooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so the parent only supplies layout params.
    // Calling with attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.footerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.footerview_progress;
      ProgressBar footerviewProgress = rootView.findViewById(id);
      if (footerviewProgress == null) {
        break missingId;
      }

      id = R.id.tv_footerview_content;
      TextView tvFooterviewContent = rootView.findViewById(id);
      if (tvFooterviewContent == null) {
        break missingId;
      }

      // The FooterView cast happens only after both lookups succeed, so a root of another type
      // raises ClassCastException, not the missing-view error.
      return new FooterviewLayoutBinding((FooterView) rootView, footerviewProgress,
          tvFooterviewContent);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
