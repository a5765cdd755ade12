/*
 * Downscales an image file in two stages, a power-of-two sample while decoding and then an exact
 * scale. The result is written as JPEG to the images folder under the cache directory, keeping the
 * source file name. compressToFileAsObservable defers the work until subscription, so it runs on
 * whatever scheduler the caller subscribes on, and an IOException reaches onError.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 图片压缩: an image file is scaled down to fit 612 x 816 and written as a JPEG (quality 80) into
 * the app's cache directory.
 */
public class Compressor {

    private final Context context;
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        this.context = context;
        this.destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    /**
     * Compresses when subscribed and emits the compressed file.
     */
    public Observable<File> compressToFileAsObservable(final File imageFile) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(imageFile);
            }
        });
    }

    private File compressToFile(File imageFile) throws java.io.IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so no pixel memory is used before the sample
        // size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Doubles the sample size while both halved edges still reach the limits: a 4000 x 3000
        // image gets 2 and is decoded at 2000 x 1500.
        while (height / (inSampleSize * 2) >= maxHeight && width / (inSampleSize * 2) >= maxWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new java.io.IOException("无法读取图片: " + imageFile.getAbsolutePath());
        }
        // Fits both limits without upscaling: 2000 x 1500 takes min(0.306, 0.544) = 0.306 and
        // becomes 612 x 459.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same instance when the size does not change, and
            // that instance must not be recycled here.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dir = new File(destinationDirectoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Keeping the source name means a later compression of a same-named file overwrites the
        // earlier output.
        File destination = new File(dir, imageFile.getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destination);
            bitmap.compress(compressFormat, quality, fos);
            fos.flush();
        } finally {
            CloseUtils.closeIO(fos);
            bitmap.recycle();
        }
        return destination;
    }
}
