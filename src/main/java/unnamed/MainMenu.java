package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The first screen: the game's name on the table's background. It has its own
 * event queue, which receives the messages posted while it is shown.
 */
public final class MainMenu extends DoubleBufferCanvas {

    public MainMenu(GameCanvas gameCanvas, DoubleBufferCanvas table) {
        super(gameCanvas);
        // Takes the table's palette so both screens use the same colours.
        palette = table.palette;
        setFocus(new Drawable() {
            public final void show(Image image) {
                Graphics g = image.getGraphics();
                g.setFont(Fonts.FONT_LARGE);
                g.setColor(Color.DARK_ORANGE.rgb);
                // HCENTER centres the text across; the top is half the free height. For example,
                // height 320 with a 20-pixel font puts the top at 150.
                g.drawString("Alvovan", getWidth2() / 2, (getHeight2() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
            }

            public final boolean isVisible() {
                return true;
            }
        });
    }
}
