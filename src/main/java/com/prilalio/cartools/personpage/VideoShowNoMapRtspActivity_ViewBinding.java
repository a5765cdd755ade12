/*
 * ButterKnife binder for VideoShowNoMapRtspActivity. The constructor finds video_view in the
 * source view and assigns it to mVideoView, and unbind clears that field again.
 */
package com.prilalio.cartools.personpage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;

public class VideoShowNoMapRtspActivity_ViewBinding implements Unbinder {
  private VideoShowNoMapRtspActivity target;

  public VideoShowNoMapRtspActivity_ViewBinding(VideoShowNoMapRtspActivity target) {
    // Uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public VideoShowNoMapRtspActivity_ViewBinding(VideoShowNoMapRtspActivity target, View source) {
    this.target = target;

    // ButterKnife fails with an exception here when video_view is absent from the source.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoViewRemotePlay.class);
  }

  @Override
  public void unbind() {
    VideoShowNoMapRtspActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind call throw rather than run
    // twice.
    this.target = null;

    target.mVideoView = null;
  }
}
