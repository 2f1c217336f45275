package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A child node that registers itself with its parent and can be shown
 * or hidden, optionally centered in the parent.
 *
 * @see Component
 */

public abstract class Widget extends FocusableNode {
    public boolean centered = false;

    /**
     * @param parent owning component
     */
    public Widget(Component parent) {
        super(parent);
        // Registers with the parent at once. A null parent throws here, even though getX and getY
        // test for one.
        parent.addChild(this);
    }

    public final void show() {
        // show() always clears centering; nothing here sets centered to true.
        display(false);
    }

    private void display(boolean centered) {
        this.centered = centered;
        // The widget is attached to the parent before it is marked visible.
        parent.attach(this);
        visible = true;
    }

    public final void hide() {
        visible = false;
        // visible is cleared before the parent updates, so the update already treats this widget
        // as hidden.
        parent.update();
    }

    /**
     * @see FocusableNode#getX()
     */
    public final int getX() {
        if (centered && null != parent) {
            // Centred position: for a parent 240 px wide and a widget 100 px wide, x = 70.
            return (parent.getWidth2() - fixedWidth) / 2;
        } else {
            return x;
        }
    }

    /**
     * @see FocusableNode#getY()
     */
    public final int getY() {
        if (centered && null != parent) {
            return (parent.getHeight2() - fixedHeight) / 2;
        } else {
            return y;
        }
    }

    /**
     * @see FocusableNode#setBounds(int, int, int, int)
     */
    public final void setBounds(int X1, int Y1, int width, int height) {
        // Flushing, the image and layout all pass up the parent chain to the root canvas.
        parent.setBounds(X1, Y1, width, height);
    }

    /**
     * @see FocusableNode#getImage()
     */
    public final Image getImage() {
        return parent.getImage();
    }

    /**
     * @see FocusableNode#layout()
     */
    public final void layout() {
        parent.layout();
    }

    public static Image paintChildren(Image image) {
        return ImageUtils.grayscale(image);
    }

}
// class Widget
