/*
 * Inflates or wraps the activity_feedback layout and binds its LinearLayout root to nine required
 * children. These are a Button, three EditTextViews, one EditText, a RecyclerView and three
 * TextViews. Each inflate overload inflates the layout and calls bind. bind finds every child by
 * id, throws on the first one missing, and otherwise builds the binding through the private
 * constructor. Fields are final and non-null, so code holding the binding can use any of them
 * without checks.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditTextView etEmail;

  @NonNull
  public final EditText etFeedbackDes;

  @NonNull
  public final EditTextView etPhone;

  @NonNull
  public final EditTextView etQq;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  /**
   * Parameter order matches the lookup order in bind; callers never see this constructor.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditTextView etEmail, @NonNull EditText etFeedbackDes, @NonNull EditTextView etPhone,
      @NonNull EditTextView etQq, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etFeedbackDes = etFeedbackDes;
    this.etPhone = etPhone;
    this.etQq = etQq;
    this.recyclerView = recyclerView;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container or set it
    // as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root. The parent,
    // when given, only supplies LayoutParams, and the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Nine lookups run in a fixed order, so a layout missing et_phone and tv_qq reports et_phone,
    // the earlier of the two.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      // The result is cast to EditTextView on assignment. An et_email view of another class throws
      // ClassCastException, while etFeedbackDes below accepts any EditText.
      EditTextView etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_feedback_des;
      EditText etFeedbackDes = rootView.findViewById(id);
      if (etFeedbackDes == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditTextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_qq;
      EditTextView etQq = rootView.findViewById(id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findViewById searches only within rootView and its descendants, so this finds the list
      // inside this layout even if other layouts use the same id.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException, even though all
      // nine children were found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, etEmail, etFeedbackDes,
          etPhone, etQq, recyclerView, tvEmail, tvPhone, tvQq);
    }
    // The message carries the full resource name of the id the failing step left in id, for
    // example one ending in id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
