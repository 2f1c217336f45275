/*
 * Fixed colour constants, each stored as one packed RGB int, with channel getters and two derived
 * shades; the private constructor leaves these constants, darker and brighter as the only sources
 * of instances.
 */
package unnamed;

public final class Color {
    public static final Color BLACK_GREEN = new Color(0, 96, 0);
    public static final Color GREEN = new Color(0, 204, 0);

    public static final Color CREAM = new Color(253, 241, 213);

    public static final Color MAROON = new Color(128, 0, 0);
    public static final Color IVORY = new Color(255, 255, 210);
    public static final Color DARK_GRAY = new Color(32, 32, 32);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color DIM_GRAY = new Color(96, 96, 96);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color WHITE = new Color(255, 255, 255);

    public static final Color DODGER_BLUE = new Color(30, 144, 255);
    public static final Color TOMATO = new Color(255, 99, 71);
    public static final Color DARK_ORANGE = new Color(255, 140, 0);

    /**
     * Packed 0xRRGGBB value.
     */
    public int rgb;

    private Color(int red, int green, int blue) {
        rgb = (red << 16) + (green << 8) + blue;
    }

    public final int getRed() {
        return rgb >> 16;
    }

    public final int getGreen() {
        // The 0xffff mask drops red before green is shifted down.
        return (rgb & 0xffff) >> 8;
    }

    public final int getBlue() {
        return rgb & 0xff;
    }

    /**
     * Halves each channel: CREAM (253,241,213) becomes (126,120,106).
     */
    public final Color darker() {
        return new Color(getRed() >> 1, getGreen() >> 1, getBlue() >> 1);
    }

    /**
     * Doubles each channel below 128 and sets the rest to 255: DODGER_BLUE (30,144,255) becomes
     * (60,255,255).
     */
    public final Color brighter() {
        int red = 0xff;
        int green = 0xff;
        int blue = 0xff;

        if (getRed() < 128) {
            red = getRed() << 1;
        }
        if (getGreen() < 128) {
            green = getGreen() << 1;
        }
        if (getBlue() < 128) {
            blue = getBlue() << 1;
        }

        return new Color(red, green, blue);
    }
}
// class Color
