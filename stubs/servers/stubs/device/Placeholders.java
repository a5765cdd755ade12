// Stand-in for the dash camera (see Dashcam): the bytes of its recordings and photos. Photos and
// thumbnails are real small JPEGs drawn here (a colour block per file, no text, so no fonts are
// needed); videos are a minimal MP4 container (ftyp + moov/mvhd with the clip's duration, no
// tracks) that carries the clip length but no pictures. Nothing here is decoded by the stand-in.
package stubs.device;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Placeholders {

    private Placeholders() {
    }

    /** A small JPEG whose colours follow from the seed (e.g. the file name). */
    static byte[] jpeg(String seed, int width, int height) {
        int h = seed == null ? 0 : seed.hashCode();
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(new Color(0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(0xe0, 0xe0, 0xe0));
            g.fillRect(width / 8, height * 5 / 8, width * 3 / 4, height / 8);
            g.setColor(new Color(0x20, 0x20, 0x20));
            g.fillOval(width / 2 - height / 6, height / 4, height / 3, height / 3);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, "jpg", out)) {
                throw new IOException("no JPEG writer");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 file (ISO base media) with a movie header for the given length and no tracks. */
    static byte[] mp4(int seconds) {
        ByteBuffer ftyp = ByteBuffer.allocate(28);
        ftyp.putInt(28).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200)
                .put(ascii("isom")).put(ascii("iso2")).put(ascii("mp41"));

        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put(ascii("mvhd"));
        mvhd.putInt(0);                       // version 0, flags
        mvhd.putInt(0).putInt(0);             // creation, modification time
        mvhd.putInt(1000);                    // time scale: ms
        mvhd.putInt(Math.max(0, seconds) * 1000);
        mvhd.putInt(0x00010000);              // rate 1.0
        mvhd.putShort((short) 0x0100);        // volume 1.0
        mvhd.put(new byte[10]);               // reserved
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            mvhd.putInt(m);
        }
        mvhd.put(new byte[24]);               // pre-defined
        mvhd.putInt(1);                       // next track id

        ByteBuffer file = ByteBuffer.allocate(28 + 8 + 108);
        file.put(ftyp.array());
        file.putInt(8 + 108).put(ascii("moov")).put(mvhd.array());
        return file.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
