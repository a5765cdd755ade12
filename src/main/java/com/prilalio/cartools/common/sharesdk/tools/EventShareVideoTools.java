/*
 * Shares an event video link by loading the event's thumbnail with Glide, overlaying a video logo
 * on it, and handing the result to ShareUtils for the chosen platform. The public shareVideo
 * starts the asynchronous load and shows a loading dialog. The success and failure callbacks both
 * hide the dialog and call the private shareVideo, so a share is attempted whether or not the
 * thumbnail arrives. For QQ and Qzone the composed image is first written to a temporary JPEG and
 * its path is passed on.
 */
package com.prilalio.cartools.common.sharesdk.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class EventShareVideoTools {

  /**
   * Holds the last thumbnail Glide delivered until onLoadCleared nulls it again.
   */
  private static Bitmap sBitmap = null;

  /**
   * 分享视频
   *
   * @param platformType 平台类型
   * @param scene 分享目标场景 聊天界面，朋友圈（微信分享） 。
   */
  public static void shareVideo(
      final EventInfo info, final Activity activity, final int platformType, final int scene) {
    // The activity must be a BaseActivity, because the callbacks cast it to show and hide the
    // loading dialog.
    Glide.with(activity).asBitmap().load(info.getKey_thum_url()).into(new CustomTarget<Bitmap>() {

      @Override
      public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        ((BaseActivity) activity)
            .showLoading(activity.getResources().getString(R.string.progress_loading));
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ((BaseActivity) activity).hideLoading();
        // Shares anyway with a null bitmap; the private overload then substitutes the bundled
        // share logo.
        shareVideo(activity, info, platformType, null, scene);
      }

      @Override
      public void onResourceReady(
          Bitmap resource, Transition<? super Bitmap> transition) {
        sBitmap = resource;
        ((BaseActivity) activity).hideLoading();
        shareVideo(activity, info, platformType, sBitmap, scene);
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
        // Drops the reference when Glide clears the target, since Glide may then reuse that
        // bitmap.
        sBitmap = null;
      }
    });
  }

  private static void shareVideo(
      Activity mContext, EventInfo info, int shareType, Bitmap bitmap, int scene) {

    if (bitmap == null) {
      bitmap =
          BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo_forshare);
    }
    String videoUrl = ApiClient.getShareEventVideoUrl(info.getKey_video_url());

    Bitmap sourceBitmap =
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_video_share_logo);
    // The overlay logo is scaled with 80 and the thumbnail with 120, and then the two are combined
    // into the single share image.
    sourceBitmap = ImageUtils.scaleBitmap(sourceBitmap, 80);
    bitmap = ImageUtils.scaleCenterBitmap(bitmap, 120);
    bitmap = ImageUtils.toConformBitmap(bitmap, sourceBitmap);

    // A shareType of 1 shares to WeChat using the scene, 2 to QQ and 3 to Qzone; any other value
    // shares nothing.
    switch (shareType) {

      case 1:
        ShareUtils.getInstance()
            .shareUrlToWeiXin(
                videoUrl,
                mContext.getResources().getString(R.string.event_video_share_title),
                info.getAddress(),
                bitmap,
                scene);

        break;
      case 2:

        try {
          // The QQ and Qzone calls take an image file path rather than a bitmap, so the image is
          // saved first; if saving throws, the trace is printed and nothing is shared.
          String savePath = saveBitmapToFile(mContext, bitmap);

          ShareUtils.getInstance()
              .shareUrlToQQ(
                  mContext,
                  mContext.getResources().getString(R.string.event_video_share_title),
                  info.getAddress(),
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
                  mContext.getResources().getString(R.string.event_video_share_title),
                  info.getAddress(),
                  videoUrl,
                  savePath);
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  public static String saveBitmapToFile(Activity mContext, Bitmap bitmap) throws IOException {
    // The file is named after the current time in milliseconds, and any existing file with that
    // name is removed before writing.
    String tempFilePath =
        FileUtils.getTempFilePath(mContext, System.currentTimeMillis() + ".jpg");
    File tempFile = new File(tempFilePath);
    if (tempFile.exists()) {
      tempFile.delete();
    }
    ImageUtils.saveImageToSD(mContext, tempFilePath, bitmap, 100);
    return tempFilePath;
  }
}
