/*
 * A panel that joins its parent's children on construction and hands bounds, image and layout to
 * that parent; it shows or hides by setting visible and notifying the parent.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class WindowPanel extends Component {

	public WindowPanel(Component parent) {
		super(parent);
		parent.addChild(this);
	}

	public final void show() {
		attachView();
	}

	public final void hide() {
		visible = false;
		parent.update();
	}

	public final void setBounds(int minX, int minY, int maxX, int maxY) {
		parent.setBounds(minX, minY, maxX, maxY);
	}

	public final Image getImage() {
		return parent.getImage();
	}

	public final void layout() {
		parent.layout();
	}

	public static Image grayscale(Image in) {
		return ImageUtils.grayscale(in);
	}

	public final void attach(Component p) {
		// A visible child moves to the end of children and is refreshed; a hidden one is rendered
		// into the parent's image only while this panel shows.
		if(p.visible) {
			children.removeElement(p);
			children.addElement(p);
			refresh();
		} else if(visible) {
			p.render(getImage(), true, false);
		}
	}

	public final void update() {
		refresh();
	}

	private void attachView() {
		parent.attach(this);
		// visible turns true only after parent.attach returns, so the parent still sees the old
		// value during that call.
		visible = true;
	}

	public final Color getCurrent() {
		if(autoSize)
			return focusPalette;
		else return Color.GRAY;
	}

}
