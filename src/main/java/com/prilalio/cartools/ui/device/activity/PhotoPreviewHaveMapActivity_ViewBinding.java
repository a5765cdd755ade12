/*
 * Wires the views of a photo preview screen with a map into the target activity's fields and sends
 * clicks on the picture and the action text to its onViewClicked. The constructor does all lookups
 * at once and fails if a required view is missing. unbind clears the fields and listeners and may
 * be called only once.
 */
package com.prilalio.cartools.ui.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MyMapView;

public class PhotoPreviewHaveMapActivity_ViewBinding implements Unbinder {
  private PhotoPreviewHaveMapActivity target;

  /**
   * Kept only so unbind can detach the click listener from the picture view.
   */
  private View ivPicView;

  private View tvWhatTodoView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public PhotoPreviewHaveMapActivity_ViewBinding(PhotoPreviewHaveMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewHaveMapActivity_ViewBinding(final PhotoPreviewHaveMapActivity target,
      View source) {
    this.target = target;

    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // One lookup serves both the field cast and the click wiring, so the field and the listener
    // are bound to the same view.
    View view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MyMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_what_todo, "field 'tvWhatTodo' and method 'onViewClicked'");
    target.tvWhatTodo = Utils.castView(view, R.id.tv_what_todo, "field 'tvWhatTodo'", TextView.class);
    tvWhatTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewHaveMapActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvAddress = null;
    target.ivPic = null;
    target.bmapView = null;
    target.tvWhatTodo = null;

    // Removing the listeners releases the anonymous listeners, which capture target.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvWhatTodoView.setOnClickListener(null);
    tvWhatTodoView = null;
  }
}
