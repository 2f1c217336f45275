/*
 * Turns each RGB pixel into a light gray: the channel mean is averaged with white, so 0x000000
 * becomes 0x7F7F7F.
 */
package unnamed;

public final class GrayFilter extends ImageFilter {

    public final int mapPixel(final int pixel) {

        int red = (pixel >> 16);
        int green = (pixel & 0xFFFF) >> 8;
        int blue = (pixel & 0xFF);

        // Mean luminance conversion
        int gray = (red + green + blue) / 3;

        // Blend halfway toward white
        gray = (gray + 0xFF) / 2;

        return (gray << 16) + (gray << 8) + gray;
    }
}
