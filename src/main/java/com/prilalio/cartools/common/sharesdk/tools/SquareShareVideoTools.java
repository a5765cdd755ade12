/*
 * Shares a square post's video link to WeChat, QQ, Qzone or Weibo. Glide loads the post thumbnail,
 * and its callbacks stop the progress indicator and then call the private shareVideo. That method
 * falls back to the bundled logo, composes a logo overlay, builds the link from the video id and
 * dispatches on shareType. The progress indicator is driven through whichever of three activity
 * types the caller is. An activity of none of these types gets no indicator, but the load and the
 * share still run.
 */
package com.prilalio.cartools.common.sharesdk.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.activity.DynamicActivity;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libnet.model.SquareInfo;

import java.io.File;
import java.io.IOException;

public class SquareShareVideoTools {

  /**
   * Holds the last thumbnail delivered by Glide; onLoadCleared nulls it again.
   */
  private static Bitmap sBitmap = null;

  private static void shareVideo(
      Activity mContext, SquareInfo info, int shareType, Bitmap bitmap, int scene) {

    if (bitmap == null) {
      bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo_forshare);
    }
    // The video id fills the %d, so an id of 42 gives a link ending in videoid=42&serviceID=53.
    String videoUrl =
        String.format(
            "http://api.videoshare.example/znml/H5/squreList/squreInfoDetails.html?" + "videoid=%d&serviceID=53",
            info.getVedioid());

    Bitmap sourceBitmap =
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_video_share_logo);
    sourceBitmap = ImageUtils.scaleBitmap(sourceBitmap, 80);
    bitmap = ImageUtils.scaleCenterBitmap(bitmap, 120);
    bitmap = ImageUtils.toConformBitmap(bitmap, sourceBitmap);

    // A shareType of 1 shares to WeChat with the scene, 2 to QQ, 3 to Qzone and 4 to Weibo; any
    // other value shares nothing.
    switch (shareType) {

      case 1:
        ShareUtils.getInstance()
            .shareUrlToWeiXin(
                videoUrl,
                mContext.getResources().getString(R.string.square_video_share_name),
                info.getVediodesc(),
                bitmap,
                scene);

        break;

      case 2:

        try {
          // QQ takes a saved file path, so an IOException while writing prints the trace and skips
          // this share.
          String savePath = saveBitmapToFile(mContext, bitmap);

          ShareUtils.getInstance()
              .shareUrlToQQ(
                  mContext,
                  mContext.getResources().getString(R.string.square_video_share_name),
                  info.getVediodesc(),
                  videoUrl,
                  savePath);
        } catch (IOException e) {
          e.printStackTrace();
        }

        break;

      case 3:
        try {
          String savePath = saveBitmapToFile(mContext, bitmap);

          ShareUtils.getInstance()
              .shareUrlToQzone(
                  mContext,
                  mContext.getResources().getString(R.string.square_video_share_name),
                  info.getVediodesc(),
                  videoUrl,
                  savePath);
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;

      case 4:
        // Weibo takes the bitmap directly, so no temporary file is written.
        ShareUtils.getInstance()
            .shareUrlToWeiBo(
                mContext,
                mContext.getResources().getString(R.string.square_video_share_name),
                info.getVediodesc(),
                bitmap,
                videoUrl);
        break;
    }
  }

  private static String saveBitmapToFile(Activity mContext, Bitmap bitmap) throws IOException {
    // Names the temporary JPEG after the current millisecond and removes any leftover file with
    // the same name before writing.
    String tempFilePath =
        FileUtils.getTempFilePath(mContext, System.currentTimeMillis() + ".jpg");
    File tempFile = new File(tempFilePath);
    if (tempFile.exists()) {
      tempFile.delete();
    }
    ImageUtils.saveImageToSD(mContext, tempFilePath, bitmap, 100);
    return tempFilePath;
  }

  public static void shareVideo(
      final SquareInfo info, final Activity activity, final int platformType, final int scene) {
    Glide.with(activity).asBitmap().load(info.getThumurl()).into(new CustomTarget<Bitmap>() {

      @Override
      public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        // The types are tested in this order, and only the first matching type is notified.
        if (activity instanceof BaseActivity) {
          ((BaseActivity) activity)
              .showLoading(activity.getResources().getString(R.string.progress_loading));
        } else if (activity instanceof BaseTitleBarActivity) {
          ((BaseTitleBarActivity) activity)
              .showLoading(activity.getResources().getString(R.string.progress_loading));
        } else if (activity instanceof DynamicActivity) {
          ((DynamicActivity) activity).refreshStart();
        }
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);

        // This order puts DynamicActivity before BaseTitleBarActivity, unlike onLoadStarted; the
        // difference only matters for an activity that matches both.
        if (activity instanceof BaseActivity) {
          ((BaseActivity) activity).hideLoading();
        } else if (activity instanceof DynamicActivity) {
          ((DynamicActivity) activity).refreshComplete(null);
        } else if (activity instanceof BaseTitleBarActivity) {
          ((BaseTitleBarActivity) activity).hideLoading();
        }
        // A failed load still shares, with the bundled logo substituted for the missing thumbnail.
        shareVideo(activity, info, platformType, null, scene);
      }

      @Override
      public void onResourceReady(
          Bitmap resource, Transition<? super Bitmap> transition) {
        sBitmap = resource;

        if (activity instanceof BaseActivity) {
          ((BaseActivity) activity).hideLoading();
        } else if (activity instanceof DynamicActivity) {
          ((DynamicActivity) activity).refreshComplete(null);
        } else if (activity instanceof BaseTitleBarActivity) {
          ((BaseTitleBarActivity) activity).hideLoading();
        }
        shareVideo(activity, info, platformType, sBitmap, scene);
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
        // Released together with the target, so the code keeps no bitmap that Glide may reuse.
        sBitmap = null;
      }
    });
  }
}
