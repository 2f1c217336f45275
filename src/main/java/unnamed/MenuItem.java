/*
 * One popup row: an optional icon and a text label; the parent popup is not stored.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final public class MenuItem {
    final Image image;
    final String label;

    MenuItem(Popup parent, Image img, String t) {
        image = img;
        label = t;
    }
}
