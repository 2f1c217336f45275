/*
 * Caches the pixels of a target image that lie under the widget. A rebuild copies the widget's
 * bounds, clipped by clipToImage, into a private buffer, and later paints draw that copy back at
 * the widget's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BufferedWidget extends Widget {
	public boolean visible2;
	private Image buffer;
	
	public BufferedWidget(Component parent) {
		super(parent);
	}
	
	/**
	 * Acts only while visible2 is set; a rebuild captures pixels and draws nothing.
	 */
	public final void paintCached(Image data, boolean toBuffer) {
		if (visible2) {
			// rebuild the cached copy when asked or when none exists yet
			if (toBuffer
			|| buffer == null) {
				rebuildBuffer(data);
				return;
			}
			paintBuffer(data);
		}
	}
	
	public final void paintBuffer(Image data) {
		Graphics g;
		Rect b;
		b = getBounds();
		g = data.getGraphics();
		g.drawImage(buffer, b.x, b.y, Graphics.TOP |
		Graphics.LEFT);
	}
	
	public final void rebuildBuffer(Image data) {
		Graphics g;
		Rect b;
		b = getBounds();
		Rect d = new Rect(b.x, b.y, b.width, b.height);
		clipToImage(d, data);
		buffer = Image.createImage(d.width,
		d.height);
		g = buffer.getGraphics();
		g.drawRegion(data, d.x, d.y, d.width,
		d.height, 0, 0, 0, Graphics.TOP|
		Graphics.LEFT);
	}
	
	/**
	 * Clamps d in place, origin first, then size. Example on a 240x320 image: x=-10, y=300, width
	 * 50, height 40 becomes x=0, y=300, width 50, height 20.
	 */
	public static void clipToImage(Rect d, Image data) {
		if (d.x < 0) {
			d.x = 0;
		}
		if (d.y < 0) {
			d.y = 0;
		}
		if (d.x > data.getWidth() - 1) {
			d.x = data.getWidth() - 1;
		}
		if (d.y > data.getHeight() - 1) {
			d.y = data.getHeight() - 1;
		}
		if (d.x + d.width > data.getWidth()) {
			d.width = data.getWidth() - d.x;
		}
		if (d.y + d.height > data.getHeight()) {
			d.height = data.getHeight() - d.y;
		}
	}
}
