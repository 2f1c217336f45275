/*
 * Contract for items that draw onto a target Image and report visibility.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public interface Drawable {

    void show(Image dst);

    boolean isVisible();
}
