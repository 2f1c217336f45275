/*
 * An Ordering with code 1: cards compare by yPos, ranks by plainPlace and value, and a rank counts
 * as high above the queen.
 */
package unnamed;

public final class RankComparator extends Ordering {
	public final int compareCards(Card found, Card candidate) {
		return found.yPos - candidate.yPos;
	}

	public RankComparator() {
		super(1);
	}

	public final int rankValue(Rank rank) {
		return rank.value;
	}

	public final boolean isHigh(Rank rank) {
		if(compareRanks(rank, Rank.QUEEN) > 0) return true;
		else return false;
	}

	public final int compareRanks(Rank left, Rank right) {
		return left.plainPlace - right.plainPlace;
	}
}
