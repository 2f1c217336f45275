/*
 * Defines the fixed set of bid suits as constants, each holding an ordinal, a long and a short
 * label, a point value and a flag that marks the four plain suit bids. The constructor is private,
 * so these seven constants are the only instances, and equality, hashing and ordering all go by
 * the ordinal alone.
 */
package unnamed;

public final class BidSuit {
	public static final BidSuit PASS = new BidSuit(0, "Pass", "Pass", 0, false);
	public static final BidSuit CLUB = new BidSuit(1, "Club", "Club", 16, true);
	public static final BidSuit DIAMOND = new BidSuit(2, "Diamond", "Dmnd", 16, true);
	public static final BidSuit HEART = new BidSuit(3, "Heart", "Heart", 16, true);
	public static final BidSuit SPADE = new BidSuit(4, "Spade", "Spade", 16, true);
	public static final BidSuit NOT_TRUMP = new BidSuit(5, "Not Trump", "NT", 26, false);
	public static final BidSuit ALL_TRUMP = new BidSuit(6, "All Trump", "AT", 26, false);

	private final int ordinal;
	public final String label;
	public final String shortLabel;

	public final int points;
	/* true for the four suit bids */
	public final boolean isSuit;

	private BidSuit(int ordinal, String label, String shortLabel, int points, boolean isSuit) {
		this.ordinal = ordinal;
		this.label = label;
		this.shortLabel = shortLabel;
		this.points = points;
		this.isSuit = isSuit;
	}

	public final String toString() {
		return label;
	}

	/**
	 * Subtracts the ordinals, so a negative result means this suit comes earlier. For example,
	 * CLUB against SPADE gives 1 - 4 = -3. Any argument that is not a BidSuit throws
	 * ClassCastException.
	 */
	public final int compareRank(Object o) {
		BidSuit other = (BidSuit) o;
		return this.ordinal - other.ordinal;
	}
	
	public final boolean equals(Object o) {
		if (o instanceof BidSuit) {
			BidSuit other = (BidSuit)o;
			return this.ordinal == other.ordinal;
		}
		return false;
	}
	
	public final int hashCode() {
		return ordinal;
	}
}
