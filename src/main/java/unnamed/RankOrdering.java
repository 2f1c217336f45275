/*
 * An Ordering that scores ranks by trumpValue and orders cards by their xPos.
 */
package unnamed;

public final class RankOrdering extends Ordering {
    public RankOrdering() {
        super(2);
    }

    public final int rankValue(Rank rank) {
        return rank.trumpValue;
    }

    public final int compareRanks(Rank first, Rank second) {
        return first.compareTo((Object) second);
    }

    /**
     * True only for ranks that come after TEN in Rank's own compareTo order.
     */
    public final boolean isHigh(Rank rank) {
        if (rank.compareTo((Object) Rank.TEN) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Negative when first has the smaller xPos, zero when the values are equal, and positive
     * otherwise.
     */
    public final int compareCards(Card first, Card second) {
        return first.xPos - second.xPos;
    }
}
