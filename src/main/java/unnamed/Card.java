/*
 * Models one playing card as a suit and rank pair and loads its picture once, at construction,
 * from a path built from the lowercased rank and suit names. Points, trump status and rank
 * comparisons all go through the mutable ordering field, so changing it changes how the same card
 * scores and compares. The image is drawn as is or through a per-pixel recolored copy.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Card {
	
	public final Suit suit;
	public final Rank rank;
	private final Image image;
	public final int hashKey;
	public final int xPos;
	public final int yPos;
	public Ordering ordering = Ordering.PRIORITY;
	
	public Card(Suit suit, Rank rank) {
		this.suit = suit;
		this.rank = rank;
		// Each of these three keys starts at suit.id * Rank.size(), which puts every suit in its
		// own block, and then adds a different per-rank offset.
		hashKey = suit.id * Rank.size() + rank.hashOffset;
		xPos = suit.id * Rank.size() + rank.trumpPlace;
		yPos = suit.id * Rank.size() + rank.plainPlace;
		image = ImageUtils.loadImage("/pictures/" + rank.name.toLowerCase() + suit.name.toLowerCase() + ".png");
	}
	
	public final int getPoints() {
		return ordering.rankValue(rank);
	}
	
	public final void draw(Graphics g, int x, int y) {
		g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
	}
	
	public final void drawLightened(Graphics g, int x, int y) {
		Image image = lightenImage();
		g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
	}
	
	public final int compareCards(Object o) {
		return ordering.compareCards(this, (Card)o);
	}
	
	public final int compareToCard(Card card) {
		return compareToRank(card.rank);
	}

	public final int compareToRank(Rank r) {
		return ordering.compareRanks(rank, r);
	}
	
	/**
	 * Suit and rank are compared by reference, not with equals, so matching cards must share the
	 * same Suit and Rank objects.
	 */
	public final boolean equals(Object o) {
		if (o instanceof Card) {
			Card a = this;
			Card b = (Card)o;
			if (a.suit == b.suit && a.rank == b.rank) {
				return true;
			}
		}
		return false;
	}
	
	public final int hashCode() {
		return hashKey;
	}
	
	public final String toString() {
		return rank.name + " " + suit.name;
	}
	
	public final boolean isFaceCard() {
		return rank.equals(Rank.KING) || rank.equals(Rank.QUEEN);
	}
	
	public final boolean isTrump() {
		return ordering.isHigh(rank);
	}

	/**
	 * Builds a new image each call. Pixels whose RGB is pure white become DIM_GRAY. Any other
	 * non-black pixel has each channel shifted right by two, so 0x804020 becomes 0x201008. Black
	 * pixels are left untouched, and alpha is always kept.
	 */
	private Image lightenImage() {
		int [] rgbData = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgbData, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < rgbData.length; i++) {
			int rgbp; // pixel rgb
			int rgbc; // mask color
			if ((rgbp = (rgbData[i] & 0x00ffffff)) == 0x00ffffff) {
				rgbc = Color.DIM_GRAY.rgb;
				rgbData[i] &= 0xff000000;
				rgbData[i] |= rgbc;
			} else if (rgbp > 0) {
				rgbData[i] &= 0xff000000;
				rgbData[i] |= ((((rgbp>>16)>>2)<<16) + ((((rgbp&0x0000ffff)>>8)>>2)<<8) + ((rgbp&0x000000ff)>>2));
			}
		}

		return Image.createRGBImage(rgbData, image.getWidth(), image.getHeight(), true);
	}
}
