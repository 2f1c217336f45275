/*
 * Cream-coloured bordered panel that lists icon-and-label rows under a player's name. Items are
 * added with addItem; showFor then sizes the panel from the widest icon, the widest label and the
 * tallest line, places it near the player's seat, clamps it inside the parent and runs it. Drawing
 * goes through a Drawable set as the focus, which calls drawPopup.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class Popup extends BorderedPanel {
    private final Vector lines = new Vector();
    private Player title;
    /**
     * Horizontal offset of the labels, set by showFor to the widest icon width.
     */
    private int padding = 30;

    public Popup(final Component p) {
        super(p);
        palette = Color.CREAM;
        focusPalette = Color.CREAM.darker();
        font = Fonts.FONT_PLAIN;

        listener = new NavigationListener() {
            // A null node is ignored.
            public final boolean handleKey(FocusableNode node, int k, int n) {
                if (node == null) {
                    return false;
                }
                // 8 is the game action that closes the popup
                if (n == 8) {
                    hide();
                    return true;
                }
                return false;
            }

            public final boolean handleEvent(FocusableNode node, int n) {
                return false;
            }
        };

        Drawable painter = new Drawable() {
            public final void show(Image buffer) {
                Graphics g = buffer.getGraphics();
                drawPopup(g);
            }

            public final boolean isVisible() {
                return true;
            }
        };
        this.setFocus(painter);
    }

    final public void clearItems() {
        lines.removeAllElements();
    }

    final public boolean isEmpty() {
        return lines.isEmpty();
    }

    final public void addItem(Image icon, String text) {
        lines.addElement(new MenuItem(this, icon, text));
    }

    /**
     * Must run before the popup draws, since drawPopup reads title.name.
     */
    final public void showFor(Player p) {
        title = p;
        int lineHeight = font.getHeight(), iw = 0, lw = 0;
        for (Enumeration e = lines.elements(); e.hasMoreElements(); ) {
            MenuItem item = (MenuItem) e.nextElement();
            if (item.image != null) {
                if (lineHeight < item.image.getHeight()) {
                    lineHeight = item.image.getHeight();
                }

                if (iw < item.image.getWidth()) {
                    iw = item.image.getWidth();
                }
            }

            if (item.label != null && lw < font.stringWidth(item.label)) {
                lw = font.stringWidth(item.label);
            }
        }

        // Width is the widest label plus the widest icon plus 6 pixels of margin, widened to fit
        // the title plus 4. E.g. a label of 50 and an icon of 16 give 72.
        int ax = 6 + lw + iw;
        padding = iw;

        if (font.stringWidth(title.name) + 4 > ax) {
            ax = font.stringWidth(title.name) + 4;
        }
        // One row for the title plus one per item, each lineHeight + 2 tall: 3 items with
        // lineHeight 14 give 64.
        int ay = (1 + lines.size()) * (lineHeight + 2);
        fixedWidth = ax;
        fixedHeight = ay;

        int left = 0;
        int top = 0;

        // place the popup next to the seat of the player
        switch (title.index) {
            // Seat 0 is centred in the top half, 1 in the left half, 2 in the bottom half and 3 in
            // the right half; any other index leaves the popup at 0,0.
            case 0: {
                left = (parent.getWidth2() - ax) / 2;
                top = (parent.getHeight2() / 2 - ay) / 2;
                break;
            }
            case 1: {
                left = (parent.getWidth2() / 2 - ax) / 2;
                top = (parent.getHeight2() - ay) / 2;
                break;
            }
            case 2: {
                left = (parent.getWidth2() - ax) / 2;
                top = (3 * parent.getHeight2() / 2 - ay) / 2;
                break;
            }
            case 3: {
                left = (3 * parent.getWidth2() / 2 - ax) / 2;
                top = (parent.getHeight2() - ay) / 2;
                break;
            }
        }
        // When the popup is larger than the parent, the right and bottom clamps run last and can
        // push left or top below 0.
        if (left < 0) {
            left = 0;
        }
        if (left + ax >= parent.getWidth2()) {
            left = parent.getWidth2() - ax;
        }
        if (top < 0) {
            top = 0;
        }
        if (top + ay >= parent.getHeight2()) {
            top = parent.getHeight2() - ay;
        }
        x = left;
        y = top;
        run();
    }

    /**
     * Draws the title centred at the top in blue, then each item below it. Text-only rows advance
     * by the font height; icon rows advance by the icon height plus 2, with the label drawn beside
     * the icon.
     */
    private void drawPopup(Graphics g) {
        g.setFont(font);
        g.setColor(Color.DODGER_BLUE.rgb);
        int left = (getWidth2() - font.stringWidth(title.name)) / 2;
        int top = 0;
        g.drawString(title.name, getAbsoluteX() + left, getAbsoluteY() + top, Graphics.TOP | Graphics.LEFT);
        g.setColor(Color.DARK_GRAY.rgb);
        for (Enumeration e = lines.elements(); e.hasMoreElements(); ) {
            MenuItem item = (MenuItem) e.nextElement();
            if (item.image == null) {
                top += font.getHeight();
                g.drawString(item.label, getAbsoluteX() + 4 + padding, getAbsoluteY() + top, Graphics.TOP | Graphics.LEFT);
            } else {
                top += 2 + item.image.getHeight();
                g.drawImage(item.image, getAbsoluteX() + 2, getAbsoluteY() + top, Graphics.TOP | Graphics.LEFT);
                // Centres the label on the icon: an icon of 20 and a font of 14 give 3.
                int d = (item.image.getHeight() - g.getFont().getHeight()) / 2;
                g.drawString(item.label, getAbsoluteX() + 4 + padding, getAbsoluteY() + top + d, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
