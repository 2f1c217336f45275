package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A panel drawn either from its cache with a tint, or as a filled
 * rectangle with a border.
 *
 * @see BufferedWidget
 * @see Component
 */
public class BorderedPanel extends BufferedWidget {

    /**
     * Defaults to the parent's full size. With a null parent the size is left unset.
     */
    public BorderedPanel(Component parent) {
        super(parent);
        if (parent != null) {
            fixedWidth = parent.getWidth2();
            fixedHeight = parent.getHeight2();
        }
    }

    public final void paintTo(Image image, boolean forced) {
        Rect rect = getBounds();
        // When visible2 is set, the cached image is drawn with a tint. Otherwise the panel is a
        // flat fill with a 1 px border; width - 1 and height - 1 keep the border inside the
        // bounds.
        if (visible2) {
            paintCached(image, forced);
            drawTinted(image, rect, palette);
        } else {
            Graphics g = image.getGraphics();
            g.setColor(palette.rgb);
            g.fillRect(rect.x, rect.y, rect.width, rect.height);
            g.setColor(focusPalette.rgb);
            g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
        }
    }

    /**
     * Shows the panel and keeps the parent processing events while it is visible.
     */
    public void run() {
        super.show();
        try {
            // Keeps pumping the parent's layout, which on the root canvas dispatches one queued
            // event per call. It returns only once something clears visible, for example hide().
            while (visible) {
                parent.layout();
            }
        } catch (Throwable thr) {
            throw thr;
        }
    }

    public final Rect getBounds() {
        // When centered, the panel is placed in the middle of the parent and its own x and y are
        // ignored.
        if (centered) {
            int X1 = (parent.getWidth2() - fixedWidth) / 2;
            int Y1 = (parent.getHeight2() - fixedHeight) / 2;
            return new Rect(X1,
                Y1,
                fixedWidth,
                fixedHeight);
        } else {
            return new Rect(getAbsoluteX(), getAbsoluteY(), fixedWidth, fixedHeight);
        }
    }
}
// class BorderedPanel
