package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * The {@code Component} class represents a graphical UI element, identifiable by position 
 * and size, with a parent - child structure. 
 * It facilitates rendering and layout management through abstract methods and 
 * provides properties for customization and color schemes.
 *
 */
public abstract class Component {
	
	private static int instanceCount = 0;
	/** The x-coordinate of the component's position */
	public int x = 0;
	/** The y-coordinate of the component's position */
	public int y = 0;
	/** The fixed width of the component (0 if not fixed). */
	public int fixedWidth = 0;
	/** The fixed height of the component (0 if not fixed). */
	public int fixedHeight = 0;
	/** The color palette used by the component. */
	public Color palette = Color.BLACK;
	public Color focusPalette = Color.WHITE;
	public Font font = Fonts.FONT_PLAIN;
	public final Vector /*<Component>*/ children = new Vector();
	private Drawable focus;
	public final Component parent;
	/**
	 * Indicates whether the component is visible.
	 * When true, this attribute causes the component to be included 
	 * in the redraw loop.
	 */
	public boolean visible = false;
	/**
	 * When false, icons of the component are drawn in their disabled form.
	 */
	public boolean autoSize = true;
	
	/**
	 * A child copies the parent's palette, focusPalette and font once; later changes to the parent
	 * do not reach it.
	 */
	public Component(Component _parent) {
		instanceCount++;
		parent = _parent;
		if (parent != null) {
			palette = parent.palette;
			focusPalette = parent.focusPalette;
			font = parent.font;
		}
	}

	/**
	 * Add a child {@code Component} to the current component.
	 * Duplicate additions are prevented using an internal check.
	 *
	 * @param child the {@code Component} to be added as a child.
	 */
	public final void addChild(Component child) {
		// Duplicates are detected with Vector.contains, which uses equals.
		if (!children.contains(child)) {
			children.addElement(child);
		}
	}

	/**
	 * Does nothing while the component is hidden.
	 */
	public final void refresh() {
		if (visible) {
			render(getImage(), false, false);
			Rect bounds = getBounds();
			setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}
	
	public abstract void setBounds(int x, int y, int w, int h);
	public abstract Image getImage();
	public abstract void layout();
	public abstract void paintTo(Image img, boolean offscreen);
	public abstract Rect getBounds();
	public abstract void attach(Component component);
	public abstract void update();
	
	/**
	 * Get the X position of the component.
	 *
	 * @return the current X position of the component.
	 */
	public int getX() {
		return x;
	}

	/**
	 * Get the y position of the component.
	 *
	 * @return the y position of the component.
	 */
	public int getY() {
		return y;
	}

	/**
	 * Get the width of the component
	 * If fixedWidth is 0, use the component's bounds width.
	 *
	 * @return the width of the component.
	 */
	public final int getWidth2() {
		if (fixedWidth == 0) {
			return getBounds().width;
		}

		return fixedWidth;
	}

	/**
	 * Get the height of the component.
	 * If fixedHeight is 0, use the component's bounds height.
	 *
	 * @return the height of the component.
	 */
	public final int getHeight2() {
		if (fixedHeight == 0) {
			return getBounds().height;
		}

		return fixedHeight;
	}

	/**
	 * resize is passed to paintTo as its offscreen argument, and offscreen only controls whether
	 * bounds are reapplied. With a focus set, the component paints itself only while the focus is
	 * visible, then draws the focus. Children are painted last, so they end up on top.
	 */
	public final void render(Image image, boolean offscreen, boolean resize) {
		if (focus == null) {
			paintTo(image, resize);
		} else {
			if (focus.isVisible()) {
				paintTo(image, resize);
			}
			focus.show(image);
		}
		paintChildren(image);
		Rect bounds = getBounds();
		if (offscreen) {
			setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		
	}

	public void setFocus(Drawable _focus) {
		focus = _focus;
	}
	
	private final void paintChildren(Image buffer) {
		Enumeration e = children.elements();
		Component child;
		while (e.hasMoreElements()) {
			if ((child = (Component)e.nextElement()).visible) {
				child.render(buffer, false, true);
			}
		}
	}
	
	/**
	 * Sums x along the parent chain, this component included.
	 */
	public final int getAbsoluteX() {
		Component c = this;
		int x = 0;
		while (c != null) {
			x += c.getX();
			c = c.parent;
		}
		return x;
	}

	public final int getAbsoluteY() {
		Component c = this;
		int y = 0;
		while (c != null) {
			y += c.getY();
			c = c.parent;
		}
		return y;
	}

	/**
	 * Simultaneous tint and draw a rectangular region from an {@code Image} before 
	 * transferring it onto the output image.
	 * 
	 * @param img {@code Image} object representing a source.
	 * @param r {@code Rect} holding the size and location of the region.
	 * @param color the color used to tint the image.
	 */
	public static void drawTinted(Image img, Rect r, Color color) {
		// The tinted region is drawn back into the same image.
		Image tinted = ImageUtils.tint(img, color, r);
		Graphics g = img.getGraphics();
		g.drawRegion(tinted, r.x, r.y, r.width, r.height, 0, r.x, r.y, Graphics.TOP | Graphics.LEFT);
	}
}
