/*
 * Paints one frame of the table onto an image by asking the screen's TableView to draw, in order,
 * the header, the full table, the played cards and the current announcement. Each layer is drawn
 * over the previous one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardPainter implements Drawable {
    /**
     * Passed to paintAll for a single frame and then reset to 0 by show; resetRound sets it to 10
     * before refreshing.
     */
    public int step;
    private final GameScreen canvas;

    BoardPainter(GameScreen canvas) {
        this.canvas = canvas;
    }

    public final void show(Image image) {
        Graphics graphics = image.getGraphics();
        GameScreen.getBoard(this.canvas).paintHeader(GameScreen.getGame(this.canvas), graphics);
        GameScreen.getBoard(this.canvas).paintAll(GameScreen.getGame(this.canvas), graphics, this.step);
        GameScreen.getBoard(this.canvas).paintPlayedCards(GameScreen.getGame(this.canvas), graphics);
        GameScreen.getBoard(this.canvas).paintCurrentAnnounce(GameScreen.getGame(this.canvas), graphics);
        this.step = 0;
    }

    public final boolean isVisible() {
        return true;
    }
}
