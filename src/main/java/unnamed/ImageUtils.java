/*
 * Static image helpers: a shared GrayFilter for grayscale, a one-off anonymous filter that tints a
 * region, and image loading by resource name.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageUtils {

    private static final GrayFilter grayFilter = new GrayFilter();

    public static Image grayscale(Image image) {
        return grayFilter.filter(image);
    }

    public static Image tint(Image image, final Color color, Rect region) {

        ImageFilter filter = new ImageFilter() {

            // Filters are immutable AFTER constructor call!
            private final int red;
            private final int green;
            private final int blue;

            // Instance initializer
            {
                // Compute fixed color factors
                red = color.getRed();
                green = color.getGreen();
                blue = color.getBlue();
            }

            public int mapPixel(int pixel) {
                // Average each channel with the tint color
                return (((pixel >> 16) + red >> 1) << 16)
                        + ((((pixel & 0x0000FFFF) >> 8) + green >> 1) << 8)
                        + ((pixel & 0x000000FF) + blue >> 1);
            }
        };

        return filter.filterRegion(image, region);
    }

    // Utility image method
    public static Image loadImage(String image) {
        // Any IOException is printed and turned into a null return, so callers must check for
        // null.
        try {
            return Image.createImage(image);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
