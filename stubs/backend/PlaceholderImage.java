/*
 * Part of the backend replacement (see BackendServer): the catalogue's art, drawn on request. A
 * name RRGGBB-shape.png (shape: square, circle or triangle) gives a 96x96 PNG of that one shape in
 * that colour, on transparent ground.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class PlaceholderImage {
    static final String[] COLOURS = {"e57373", "64b5f6", "81c784", "ffb74d", "ba68c8"};
    private static final Pattern NAME = Pattern.compile("([0-9a-fA-F]{6})-(square|circle|triangle)\\.png");
    private static final int SIZE = 96;

    private PlaceholderImage() {
    }

    /** The image of this name, or null when the name is not one. */
    static BackendServer.Upload png(String name) throws IOException {
        Matcher m = NAME.matcher(name);
        if (!m.matches()) {
            return null;
        }
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
        switch (m.group(2)) {
            case "circle":
                g.fillOval(0, 0, SIZE, SIZE);
                break;
            case "triangle":
                g.fillPolygon(new int[]{SIZE / 2, SIZE, 0}, new int[]{0, SIZE, SIZE}, 3);
                break;
            default:
                g.fillRect(0, 0, SIZE, SIZE);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Upload(name, "image/png", out.toByteArray());
    }
}
