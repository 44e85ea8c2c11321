// Part of the stand-in for the app's backend, for tests and local runs: the pictures behind the
// image URLs it hands out, drawn on the fly as small solid-colour PNGs; a sub-category's icon carries
// its name.
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Images {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Images() {
    }

    /**
     * A 160x160 PNG whose colour follows from the name, so one name always gives one picture; a word,
     * if given, written across its middle in dark letters, on two lines where one is too narrow.
     */
    static byte[] png(String name, String word) {
        return CACHE.computeIfAbsent(word == null ? name : name + "\n" + word, n -> {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, 160, 160);
            if (word != null) write(g, word);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** The word centred, as large as fits 136 px (26 px at most): on one line, else split at a space into two. */
    private static void write(Graphics2D g, String word) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x212121));
        int space = word.indexOf(' ', word.length() / 2 - 1);
        if (space < 0) space = word.lastIndexOf(' ');
        for (int size = 26; ; size--) {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            FontMetrics m = g.getFontMetrics();
            String[] lines = m.stringWidth(word) <= 136 || space < 0 ? new String[] {word}
                    : new String[] {word.substring(0, space), word.substring(space + 1)};
            int wide = 0;
            for (String l : lines) wide = Math.max(wide, m.stringWidth(l));
            if (wide <= 136 || size <= 12) {
                int y = 80 - lines.length * m.getHeight() / 2 + m.getAscent();
                for (String l : lines) {
                    g.drawString(l, 80 - m.stringWidth(l) / 2, y);
                    y += m.getHeight();
                }
                return;
            }
        }
    }
}
