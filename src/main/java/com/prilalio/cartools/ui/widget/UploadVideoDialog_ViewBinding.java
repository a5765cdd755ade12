/*
 * Connects UploadVideoDialog's annotated fields and its onViewClicked handler to the views of its
 * layout, and later undoes that link. The constructor finds each required view in source, casts it
 * into the dialog's field, and gives the six clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked. Those six views are kept here so unbind can remove their listeners.
 * unbind nulls every field and listener and may run only once.
 */
package com.prilalio.cartools.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class UploadVideoDialog_ViewBinding implements Unbinder {
  private UploadVideoDialog target;

  private View ivCloseView;

  private View tvStartDateView;

  private View tvDurationView;

  private View btnUploadView;

  private View btnCancelView;

  private View btnWakeUpView;

  public UploadVideoDialog_ViewBinding(UploadVideoDialog target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    // UploadVideoDialog.onCreate binds right after setting its content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it.
   */
  public UploadVideoDialog_ViewBinding(final UploadVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout. A layout change must therefore keep every id listed here.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoVideoTips = Utils.findRequiredViewAsType(source, R.id.tv_no_video_tips, "field 'tvNoVideoTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    tvDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSleepStatus = Utils.findRequiredViewAsType(source, R.id.cl_sleep_status, "field 'clSleepStatus'", ConstraintLayout.class);
    target.clHasTask = Utils.findRequiredViewAsType(source, R.id.cl_has_task, "field 'clHasTask'", ConstraintLayout.class);
    target.clUploading = Utils.findRequiredViewAsType(source, R.id.cl_uploading, "field 'clUploading'", ConstraintLayout.class);
    target.clSelectVideoRange = Utils.findRequiredViewAsType(source, R.id.cl_select_video_range, "field 'clSelectVideoRange'", ConstraintLayout.class);
    // btn_cancel and btn_wake_up have no field in the dialog. Only their views are kept here, so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wake_up, "method 'onViewClicked'");
    btnWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null again, so code there that checks them, such as
    // showStatus testing clSleepStatus, treats the views as unbound.
    target.ivClose = null;
    target.tvTitle = null;
    target.tvNoVideoTips = null;
    target.tvStartDate = null;
    target.tvDuration = null;
    target.btnUpload = null;
    target.clSleepStatus = null;
    target.clHasTask = null;
    target.clUploading = null;
    target.clSelectVideoRange = null;

    // Removing the listeners stops a click after unbind from reaching the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvDurationView.setOnClickListener(null);
    tvDurationView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnWakeUpView.setOnClickListener(null);
    btnWakeUpView = null;
  }
}
