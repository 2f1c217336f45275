package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A GameCanvas exposed as a root FocusableNode. Renders into an offscreen
 * image and flushes regions of it to the display. It also owns an event queue.
 */
public class DoubleBufferCanvas extends FocusableNode {
    /* Backing canvas */
    private final GameCanvas gameCanvas;

    /* Offscreen buffer */
    public Image buffer;

    /* The event queue */
    public final EventQueue keyState = new EventQueue();

    /**
     * Creates a double-buffered canvas for the given game canvas.
     * @param gameCanvas the backing game canvas
     */
    public DoubleBufferCanvas(GameCanvas gameCanvas) {
        // The root node: it has no parent, and it starts visible.
        super(null);
        this.gameCanvas = gameCanvas;
        visible = true;
        updateSize();
        // Covers the case where updateSize found the size unchanged and so created no image.
        ensureBuffer();
    }

    /**
     * Recreates the buffer image after the canvas has been resized.
     */
    public final void updateSize() {
        // The buffer is recreated only when the canvas size changes. The old contents are dropped
        // and need repainting.
        if (fixedWidth != this.gameCanvas.getWidth() ||
                fixedHeight != gameCanvas.getHeight()) {
            fixedWidth = gameCanvas.getWidth();
            fixedHeight = gameCanvas.getHeight();
            buffer = Image.createImage(fixedWidth, fixedHeight);
        }
    }

    private void ensureBuffer() {
        if (buffer == null) {
            buffer = Image.createImage(fixedWidth, fixedHeight);
        }
    }

    /**
     * Flushes the given region of the offscreen buffer to the display,
     * clamped to the canvas.
     */
    public final void setBounds(int X1, int Y1, int width, int height) {
        // An origin outside the canvas is reset to 0 rather than clamped to the edge. Width and
        // height are then trimmed to fit. On a 240 px canvas, X1 = 200 with width 100 flushes 40
        // px.
        int X2 = X1;
        int Y2 = Y1;
        int W2 = width;
        int H2 = height;

        if (X2 < 0 || X2 > this.fixedWidth) {
            X2 = 0;
        }
        if (Y2 < 0 || Y2 > fixedHeight) {
            Y2 = 0;
        }
        if (X2 + W2 > fixedWidth) {
            W2 = fixedWidth - X2;
        }
        if (Y2 + H2 > fixedHeight) {
            H2 = fixedHeight - Y2;
        }
        gameCanvas.flushGraphics(X2, Y2, W2, H2);
    }

    public final Image getImage() {
        return buffer;
    }

    public final void paintBuffer() {
        super.render(buffer, true, false);
    }

    /**
     * Each call dispatches one queued event; BorderedPanel.run calls this in a loop while a modal
     * panel is shown.
     */
    public final void layout() {
        keyState.dispatchNext();
    }

    /**
     * Reads the live canvas size, which may differ from fixedWidth until updateSize runs.
     */
    public final Rect getBounds() {
        return new Rect(0, 0, this.gameCanvas.getWidth(), this.gameCanvas.getHeight());
    }

    public final void setFocus(Drawable drawable) {
        super.setFocus(drawable);
    }

    public final void paintTo(Image image, boolean forced) {
        Graphics g = image.getGraphics();
        g.setColor(palette.rgb);
        g.fillRect(0, 0, getWidth2(), getHeight2());
    }

}
// class DoubleBufferCanvas
