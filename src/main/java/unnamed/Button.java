package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text button with an optional icon. alignment FIRST puts the icon left of the text and SECOND
 * puts it right.
 */
public final class Button extends Widget {

	private String text;
	private Image icon;
	private Team alignment = Team.FIRST;
	private boolean pressed = false;
	
	public Button(Component parent, String _text) {
		this(parent, _text, null);
	}
	
	private Button(Component parent, String _text, Image img) {
		super(parent);
		text = _text;
		icon = img;
	}

	public final Rect getBounds() {
		return layoutText(wrapText(text, 5));
	}
	
	/**
	 * Width is the widest line plus 10 padding, plus the icon width and a 5 gap. Height is lines
	 * times font height plus 10, raised to the icon height. For example, two lines at font height
	 * 12 give 34. Fixed sizes override both.
	 */
	private final Rect layoutText(String[] lines) {
		int w = TextWrap.maxWidth(lines, font);
		if (icon != null) {
			w += icon.getWidth() + 5;
		}
		w += 10;
		int h = font.getHeight() * lines.length + 10;
		if (icon != null && icon.getHeight() > h) {
			h = icon.getHeight();
		}
		
		if (fixedWidth != 0) {
			w = fixedWidth;
		}
		if (fixedHeight != 0) {
			h = fixedHeight;
		}

		if (centered) {
			// Centred in the parent's width and height, not at the button's own position.
			int nx = (parent.getWidth2() - w) / 2;
			int ny = (parent.getHeight2() - h) / 2;
			return new Rect(nx, ny, w, h);
		}
		return new Rect(getAbsoluteX(), getAbsoluteY(), w, h);
	}
	
	/**
	 * The text area excludes the icon and its 5 gap; it shifts right only when the icon is on the
	 * left.
	 */
	private final Rect layoutIcon(Rect r) {
		int x = r.x;
		int w = r.width;
		if (icon != null) {
			if (alignment == Team.FIRST) {
				x += icon.getWidth() + 5;
			}
			w -= icon.getWidth() + 5;
		}
		
		Rect r2 = new Rect(x, r.y, w, r.height);
		return r2;
	}
	
	private final void drawIcon(Graphics wrapper , Rect bounds, String[] lines) {
		if (icon != null) {
			int iy = bounds.y;
			int ix = bounds.x;
			// The icon is centred vertically only when the bounds are taller than it.
			if (bounds.height > icon.getHeight()) {
				iy = bounds.y + (bounds.height - icon.getHeight()) / 2;
			}
			if (alignment == Team.FIRST) {
				ix = bounds.x + 5;
			}
			if (alignment == Team.SECOND) {
				// A right-hand icon starts after the 10 padding and the widest line.
				ix = bounds.x + 10 + TextWrap.maxWidth(lines, font);
			}
			// paint the icon
			wrapper.drawImage(autoSize ? icon : paintChildren(icon), ix, iy, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Paint order matters: background first, then text and border, then the icon last so it sits
	 * on top.
	 */
	public final void paintTo(Image image, boolean offscreen) {
		String lines[] = wrapText(text, 5);
		Rect bounds = layoutText(lines);
		Rect textBounds = layoutIcon(bounds);
		Graphics wrapper = image.getGraphics();
		wrapper.setFont(font);
		fillBackground(wrapper, bounds);
		drawText(wrapper, textBounds, lines);
		drawBorder(wrapper, textBounds);
		
		drawIcon(wrapper, bounds, lines);
	}

	private void drawText(Graphics wrapper, Rect bounds, String[] lines) {
		int lineY = 0;
		if (lines.length > 1) {
			// Lines share the inner height, minus 10 padding, evenly. A single line uses offset 0.
			lineY = (bounds.height - 10) / lines.length;
		}
		// set up for text rendering
		wrapper.setColor(currentColor().rgb);
		for (int i = 0; i < lines.length; i++) {
			int textX = bounds.x + 5;
			int textY = bounds.y + i * lineY + 5;
			// push text to the lower right when pressed
			if (pressed) {
				textX++;
				textY++;
			}
			wrapper.drawString(lines[i], textX, textY, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void fillBackground(Graphics g, Rect r) {
		g.setColor(palette.rgb);
		g.fillRect(r.x, r.y, r.width, r.height);
	}
	
	private void drawBorder(Graphics g, Rect r) {
		if (isSelectedChild()) {
			// The loop runs once, giving a one-pixel bevel; raising the bound thickens it.
			for (int border = 0; border < 1; border++) {
				// Pressing swaps the light and dark edges so the button looks sunk.
				g.setColor(pressed ? palette.darker().rgb : palette.brighter().rgb);
				// top left lighter
				g.drawLine(r.x + border, r.y + border, r.x + r.width - border - 1, r.y + border);
				g.drawLine(r.x + border, r.y + border, r.x + border, r.y + r.height - border - 1);
				g.setColor(pressed ? palette.brighter().rgb : palette.darker().rgb);
				// bottom right darker
				g.drawLine(r.x + border, r.y + r.height - border - 1, r.x + r.width - border - 1, r.y + r.height - border - 1);
				g.drawLine(r.x + r.width - border - 1, r.y + r.height - border - 1, r.x + r.width - border - 1, r.y + border);
			}
		}
	}

	private String[] wrapText(String str, int margin) {
		int imgW = (icon == null) ? 0 : icon.getWidth();
		// allow the margin on both sides of the text
		int maxW = parent.getWidth2() - margin * 2 - imgW;
		return TextWrap.wrap(str, font, maxW);
	}

	/**
	 * Handle key press events.
	 * Key 8 marks the button as pressed and refreshes it.
	 *
	 * @param key the key code.
	 * @return {@code true} if the key was handled.
	 */
	public final boolean onKey(int key) {
		if (key == 8) {
			pressed = true;
			refresh();
			return true;
		}
		return false;
	}

	/**
	 * Handle key release events.
	 * Key 8 clears the pressed state and refreshes the button.
	 *
	 * @param key the key code.
	 * @return {@code true} if the key was handled.
	 */
	public final boolean onEvent(int key) {
		if (key == 8) {
			pressed = false;
			refresh();
			return true;
		}
		return false;
	}

}
