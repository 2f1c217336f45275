package unnamed;

public final class RankOrdering extends Ordering {
    public RankOrdering() {
        super(2);
    }

    public final int rankValue(Rank rank) {
        return rank.value;
    }

    public final int compareRanks(Rank first, Rank second) {
        return first.compareTo((Object) second);
    }

    public final boolean isTrumpRank(Rank rank) {
        if (rank.compareTo((Object) Rank.TEN) > 0) {
            return true;
        }
        return false;
    }

    public final int compareCards(Card first, Card second) {
        return first.value - second.value;
    }
}
