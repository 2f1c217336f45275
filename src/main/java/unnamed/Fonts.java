/*
 * Shared bold system fonts in small, medium and large sizes, created once; the private constructor
 * stops the holder from being instantiated.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
    public static final Font BID_FONT_SMALL = Font.getFont(
        Font.FACE_SYSTEM,
        Font.STYLE_BOLD,
        Font.SIZE_SMALL
    );

    public static final Font FONT_PLAIN = Font.getFont(
        Font.FACE_SYSTEM,
        Font.STYLE_BOLD,
        Font.SIZE_MEDIUM
    );

    public static final Font FONT_LARGE = Font.getFont(
        Font.FACE_SYSTEM,
        Font.STYLE_BOLD,
        Font.SIZE_LARGE
    );

    private Fonts() {
    }
}
