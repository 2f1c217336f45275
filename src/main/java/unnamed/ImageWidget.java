/*
 * Draws an image loaded by name once at construction, placed at the widget's absolute position and
 * sized to the image. A null load gives a zero-size bounds rectangle and paints nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageWidget extends WindowPanel {
	private final Image image;
	
	public ImageWidget(Component parent, String name) {
		super(parent);
		this.image = ImageUtils.loadImage(name);
	}
	
	public final Rect getBounds() {
		return computeBounds();
	}
	
	private Rect computeBounds() {
		if (image == null) {
			return new Rect(getAbsoluteX(), getAbsoluteY(), 0, 0);
		}
		return new Rect(getAbsoluteX(), getAbsoluteY(), image.getWidth(), image.getHeight());
	}
	
	public final void paintTo(Image data, boolean toBuffer) {
		Rect bounds = computeBounds();
		Graphics orthographicView = data.getGraphics();
		if (image == null) {
			return;
		}
		// With autoSize off the image is drawn through grayscale instead.
		if (autoSize) {
			orthographicView.drawImage(image, bounds.x, bounds.y, Graphics.TOP | Graphics.LEFT);
		} else {
			orthographicView.drawImage(grayscale(image), bounds.x, bounds.y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
