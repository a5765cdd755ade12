// Stand-in for the app's backend (see Backend): placeholder media files.
package stubs.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Small files that stand in for photos, thumbnails, logos, and video clips; QR images hold their text. An image
 * is a flat picture whose colour comes from its label, so different files look different.
 */
final class Media {

    private Media() {
    }

    static byte[] jpeg(String label) {
        return image(label, "jpg", 64, 48);
    }

    static byte[] png(String label) {
        return image(label, "png", 48, 48);
    }

    /** A QR code (ZXing) holding the text, black on white. */
    static byte[] qr(String text, int size) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return write(img, "png");
    }

    private static byte[] image(String label, String format, int w, int h) {
        int hash = label == null ? 0 : label.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int base = 0x404040 | (hash & 0xBFBFBF);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean mark = ((x / 8) + (y / 8) + (hash >>> 28)) % 2 == 0;
                img.setRGB(x, y, mark ? base : ~base & 0xFFFFFF);
            }
        }
        return write(img, format);
    }

    private static byte[] write(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 container holding only its file-type box and a free box naming the clip. */
    static byte[] mp4(String label) {
        byte[] name = String.valueOf(label).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBox(out, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        writeBox(out, "free", name);
        return out.toByteArray();
    }

    private static void writeBox(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write((size >>> 24) & 0xff);
        out.write((size >>> 16) & 0xff);
        out.write((size >>> 8) & 0xff);
        out.write(size & 0xff);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, t.length);
        out.write(payload, 0, payload.length);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** A plain page for the H5 addresses the app opens in its browser screen. */
    static byte[] page(String path, String query) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(path))
                .append("</title></head><body><h1>").append(escape(path)).append("</h1>");
        if (query != null && !query.isEmpty()) {
            sb.append("<ul>");
            for (String pair : query.split("&")) {
                sb.append("<li>").append(escape(pair)).append("</li>");
            }
            sb.append("</ul>");
        }
        sb.append("</body></html>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
