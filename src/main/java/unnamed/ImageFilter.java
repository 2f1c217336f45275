/*
 * Base for per-pixel color filters: filterRegion copies an image's ARGB pixels, passes the RGB
 * part of each pixel inside a rectangle to the subclass's mapPixel, and builds a new alpha-enabled
 * image, leaving pixels outside the rectangle and every alpha byte unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class ImageFilter {

    public abstract int mapPixel(int value);

    public final Image filter(Image image) {
        return filterRegion(image, null);
    }

    public final Image filterRegion(Image image, Rect dims) {

        // Store pixels into int array
        int[] pixels = new int[image.getWidth() * image.getHeight()];

        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());

        if (dims == null) {
            dims = new Rect(0, 0, image.getWidth(), image.getHeight());
        }

        // Change each pixel color value
        for (int y = dims.y, yimax = dims.y + dims.height; y < yimax; y++) {
            for (int x = dims.x, xjmax = dims.x + dims.width, index = y * image.getWidth(); x < xjmax; x++) {

                // Map the rgb part, keep the alpha byte
                final int i = index + x;
                int alpha = pixels[i] & 0x00FFFFFF;

                // The mapped value is ORed with the kept alpha byte, so mapPixel must return only
                // the low 24 bits or it alters alpha.
                pixels[i] = (pixels[i] & 0xFF000000) | mapPixel(alpha);
            }
        }

        // Create filtered image
        return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
    }
}
