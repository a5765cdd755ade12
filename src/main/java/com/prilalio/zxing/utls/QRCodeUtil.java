/*
 * Encodes a string as a QR code with ZXing and paints the module matrix as black and white pixels
 * into an ARGB bitmap. If a logo is given, it is scaled to a fifth of the code's width and painted
 * at the centre. The result is written as a PNG file. createQRImage drives the whole path and
 * calls addLogo only when a logo is given. Encoding errors and file errors are printed and
 * reported as false.
 */
package com.prilalio.zxing.utls;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * 生成二维码图片并以 PNG 保存到 filePath
     *
     * @param content  内容
     * @param widthPix  宽（像素）
     * @param heightPix 高（像素）
     * @param logoBm    中间的 logo，可为 null
     * @param filePath  保存路径
     * @return 是否保存成功
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        // Blank content or a size that is not positive returns false before any encoding is done
        // or any file is created.
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) {
            return false;
        }
        try {
            // UTF-8 lets text outside ASCII encode. Level H is the strongest correction level, so
            // the code can still be read with part of it covered by the logo. A margin of 1 keeps
            // the quiet zone to one module.
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // The buffer is row-major: pixel (x, y) is at y * widthPix + x, so (3, 2) in a 10-wide
            // image is index 23.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            // try-with-resources closes the stream even when compress throws, and the method
            // returns compress's own success flag.
            try (OutputStream os = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在二维码中间画上 logo（宽为二维码的 1/5）
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A logo with zero width or height would make the scale factor divide by zero, so the code
        // is returned unchanged.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // The factor makes the logo a fifth of the code's width. For a 500-px code and a 50-px
        // logo it is 500 / 5 / 50 = 2.0, so the logo becomes 100 px wide.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // The logo is drawn centred in unscaled coordinates, and scaling about the centre keeps it
        // centred. With 500 and 50, it is drawn from 225 to 275 and scaled by 2 about 250, so it
        // ends up from 200 to 300.
        canvas.scale(scaleFactor, scaleFactor, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
