/*
 * An Ordering with code 0: cards compare by hashKey, every rank's value is zero, and a rank is
 * high only if it is stronger than a king.
 */
package unnamed;

public final class PriorityComparator extends Ordering {
	public final int compareCards(Card found, Card candidate) {
		return found.hashKey - candidate.hashKey;
	}

	public PriorityComparator() {
		super(0);
	}

	public final int rankValue(Rank rank) {
		return 0;
	}

	public final boolean isHigh(Rank rank) {
		if(rank.compareStrength(Rank.KING) > 0) return true;
		else return false;
	}

	public final int compareRanks(Rank left, Rank right) {
		return left.compareStrength(right);
	}
}
