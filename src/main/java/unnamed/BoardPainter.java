package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardPainter implements Drawable {
    public int step;
    private final GameCanvas2 canvas;

    BoardPainter(GameCanvas2 canvas) {
        this.canvas = canvas;
    }

    public final void show(Image image) {
        Graphics graphics = image.getGraphics();
        GameCanvas2.getBoard(this.canvas).paintHeader(GameCanvas2.getGame(this.canvas), graphics);
        GameCanvas2.getBoard(this.canvas).paintAll(GameCanvas2.getGame(this.canvas), graphics, this.step);
        GameCanvas2.getBoard(this.canvas).paintPlayedCards(GameCanvas2.getGame(this.canvas), graphics);
        GameCanvas2.getBoard(this.canvas).paintCurrentAnnounce(GameCanvas2.getGame(this.canvas), graphics);
        this.step = 0;
    }

    public final boolean isVisible() {
        return true;
    }
}
