/*
 * Wraps the views of the activity_videoshare layout in typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which looks up seven children by id and builds the holder only when all of them are present.
 * bind can also be called directly on a tree inflated elsewhere. getRoot returns the LinearLayout
 * at the top of that tree.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.prilalio.cartools.R;

/**
 * Instances exist only through bind, because the constructor is private. Every field is set once
 * there and is not null afterward.
 */
public final class ActivityVideoshareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivTopicChangeStatus;

  @NonNull
  public final TagContainerLayout tagcontainerLayout;

  @NonNull
  public final TextView tvChangeTopic;

  @NonNull
  public final TextView tvWordNum;

  @NonNull
  public final RelativeLayout videotopicTopModel;

  private ActivityVideoshareBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView ivThumb, @NonNull ImageView ivTopicChangeStatus,
      @NonNull TagContainerLayout tagcontainerLayout, @NonNull TextView tvChangeTopic,
      @NonNull TextView tvWordNum, @NonNull RelativeLayout videotopicTopModel) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivThumb = ivThumb;
    this.ivTopicChangeStatus = ivTopicChangeStatus;
    this.tagcontainerLayout = tagcontainerLayout;
    this.tvChangeTopic = tvChangeTopic;
    this.tvWordNum = tvWordNum;
    this.videotopicTopModel = videotopicTopModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters shape the root. The false flag
    // leaves attaching to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_videoshare, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails. The one-argument
      // inflate always passes false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoshareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if et_comment is found
      // but iv_thumb is not, id stays R.id.iv_thumb when the block is left.
      id = R.id.et_comment;
      // findViewById searches the root and all its descendants. A view with this id but another
      // class makes the cast throw ClassCastException instead of the missing-view exception.
      EditText etComment = (EditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_topic_change_status;
      ImageView ivTopicChangeStatus = (ImageView) rootView.findViewById(id);
      if (ivTopicChangeStatus == null) {
        break missingId;
      }

      id = R.id.tagcontainerLayout;
      TagContainerLayout tagcontainerLayout = (TagContainerLayout) rootView.findViewById(id);
      if (tagcontainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_topic;
      TextView tvChangeTopic = (TextView) rootView.findViewById(id);
      if (tvChangeTopic == null) {
        break missingId;
      }

      id = R.id.tv_word_num;
      TextView tvWordNum = (TextView) rootView.findViewById(id);
      if (tvWordNum == null) {
        break missingId;
      }

      id = R.id.videotopic_top_model;
      RelativeLayout videotopicTopModel = (RelativeLayout) rootView.findViewById(id);
      if (videotopicTopModel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the top of the tree is not a LinearLayout.
      return new ActivityVideoshareBinding((LinearLayout) rootView, etComment, ivThumb,
          ivTopicChangeStatus, tagcontainerLayout, tvChangeTopic, tvWordNum, videotopicTopModel);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a name ending in, for example, id/iv_thumb rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
