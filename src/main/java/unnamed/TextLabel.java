/*
 * A single-line text component whose bounds are its absolute position plus the font's width for
 * the text and the font's line height. paintTo fills that area with the palette colour and then
 * draws the text in the current colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextLabel extends WindowPanel {
    public String text;
    /**
     * Starts false, so a background is painted unless this changes.
     */
    private boolean noBackground = false;

    /**
     * Starts with an empty string.
     */
    public TextLabel(Component parent) {
        this(parent, "");
    }

    private TextLabel(Component parent, String text) {
        super(parent);
        this.text = text;
    }

    public final Rect getBounds() {
        return this.computeBounds();
    }

    private Rect computeBounds() {
        // Recomputed on every call, so changes to the text or position show at the next paint; an
        // empty text gives zero width.
        return new Rect(this.getAbsoluteX(), this.getAbsoluteY(), this.font.stringWidth(this.text), this.font.getHeight());
    }

    public final void paintTo(Image image, boolean focused) {
        Rect bounds = this.computeBounds();
        Graphics graphics = image.getGraphics();
        if (!this.noBackground) {
            graphics.setColor(this.palette.rgb);
            graphics.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }

        graphics.setColor(this.getCurrent().rgb);
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the text's top-left corner sits at the
        // bounds origin.
        graphics.drawString(this.text, bounds.x, bounds.y, 20);
    }
}
