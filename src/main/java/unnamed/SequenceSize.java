/*
 * Three fixed meld sizes, 20, 50 and 100, compared, hashed and printed by value, each mapped to a
 * picture loaded once when the class initialises.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SequenceSize {

	private static final Image IMAGE_20 = ImageUtils.loadImage("/pictures/sequence20.png");
	private static final Image IMAGE_50 = ImageUtils.loadImage("/pictures/sequence50.png");
	private static final Image IMAGE_100 = ImageUtils.loadImage("/pictures/sequence100.png");

	public static final SequenceSize SIZE_100 = new SequenceSize(100);
	public static final SequenceSize SIZE_50 = new SequenceSize(50);
	public static final SequenceSize SIZE_20 = new SequenceSize(20);

	public final int value;

	private SequenceSize(int value) {
		this.value = value;
	}

	/**
	 * Orders by value, so SIZE_50 against SIZE_20 gives 1; an argument that is not a SequenceSize
	 * fails the cast.
	 */
	public final int compareTo(Object o) {
		SequenceSize size = (SequenceSize)o;

		if(size.value < value) return 1;
		else if(size.value > value) return -1;
		else return 0;
	}

	public final int hashCode() {
		return value;
	}

	public final boolean equals(Object o) {
		if(o instanceof SequenceSize) {
			SequenceSize size = (SequenceSize)o;

			if(this.value == size.value) return true;
			else return false;
		} else return false;
	}

	/**
	 * Prints, for example, 50(Sequence).
	 */
	public final String toString() {
		return (new StringBuffer()).append(String.valueOf(value)).
			append("(Sequence)").toString();
	}

	public final Image getImage() {
		Image image;

		// Any value other than 20 or 50 gets the 100 picture.
		if(this.value == 20) image = IMAGE_20;
		else if(this.value == 50) image = IMAGE_50;
		else image = IMAGE_100;

		return image;
	}
}
