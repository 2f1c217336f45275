/*
 * Paints the score table of a TurnScreen's TableView onto an image, passing the screen's
 * BridgeTable, and reports itself visible at all times.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrontRenderer implements Drawable {
	private final TurnScreen screen;
	
	public FrontRenderer(TurnScreen screen) {
		this.screen = screen;
	}
	
	public final void show(Image data) {
		Graphics orthographicView = data.getGraphics();
		TurnScreen.getState(screen).paintScoreTable(TurnScreen.getController(screen), orthographicView);
	}
	
	public final boolean isVisible() {
		return true;
	}
}
