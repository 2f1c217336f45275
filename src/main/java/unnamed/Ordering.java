/*
 * Base for card-ordering strategies, exposed as three shared instances; subclasses rank cards and
 * ranks. Equality and hash depend only on the id passed to the constructor, so two orderings with
 * the same id count as equal whatever their subclass.
 */
package unnamed;

public abstract class Ordering {
    public static final Ordering PRIORITY = new PriorityComparator();
    public static final Ordering RANK = new RankComparator();
    public static final Ordering RANK_ORDER = new RankOrdering();
    private final int id;

    public Ordering(final int id) {
        this.id = id;
    }

    public int hashCode() {
        return id;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Ordering) {
            Ordering its = (Ordering) obj;
            if (id == its.id) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public abstract int rankValue(Rank rank);

    public abstract int compareRanks(Rank rank1, Rank rank2);

    public abstract boolean isHigh(Rank rank);

    public abstract int compareCards(Card lead, Card target);

}
