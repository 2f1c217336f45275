package unnamed;

/**
 * <code>Rank</code> is a typesafe enum of the eight ranks 7..A. Each rank knows
 * its place in the sequence order (7 8 9 10 J Q K A), in the trump order
 * (J 9 A 10 K Q 8 7) and in the plain order (A 10 K Q J 9 8 7), its card points
 * as a plain card and as a trump, and the points of four of a kind.
 */
public final class Rank {

    /**
     * Must be declared before the constants. Each constant adds itself in order, so the element at
     * each index is the rank with that id.
     */
    private static final CardList registry = new CardList();

    /**
     * Arguments: id, name, symbol, trump place, plain place, plain points, trump points,
     * four-of-a-kind points. A suit holds 30 plain points or 62 trump points.
     */
    public static final Rank SEVEN = new Rank(0, "Seven", "7", 0, 0, 0, 0, 0);
    public static final Rank EIGHT = new Rank(1, "Eight", "8", 1, 1, 0, 0, 0);
    public static final Rank NINE  = new Rank(2, "Nine",  "9", 6, 2, 0, 14, 150);
    public static final Rank TEN   = new Rank(3, "Ten",   "10", 4, 6, 10, 10, 100);
    public static final Rank JACK  = new Rank(4, "Jack",  "J", 7, 3, 2, 20, 200);
    public static final Rank QUEEN = new Rank(5, "Queen", "Q", 2, 4, 3, 3, 100);
    public static final Rank KING  = new Rank(6, "King",  "K", 3, 5, 4, 4, 100);
    public static final Rank ACE   = new Rank(7, "Ace",   "A", 5, 7, 11, 11, 100);

    public static final Rank LOWEST = SEVEN;
    /* the highest plain card that may be thrown as a singleton */
    public static final Rank SINGLETON_LIMIT = KING;

    /* place in the sequence order */
    public final int id;
    public final int hashOffset;
    /* place in the trump order */
    public final int trumpPlace;
    /* place in the plain order */
    public final int plainPlace;
    public final String name;
    public final String symbol;
    /* card points as a plain card and as a trump */
    public final int value;
    public final int trumpValue;
    /* points of four of a kind */
    public final int points;

    private Rank(int id, String name, String symbol, int trumpPlace, int plainPlace, int value, int trumpValue, int points) {
        this.id = id;
        this.hashOffset = id;
        this.name = name;
        this.symbol = symbol;
        this.trumpPlace = trumpPlace;
        this.plainPlace = plainPlace;
        this.value = value;
        this.trumpValue = trumpValue;
        this.points = points;
        registry.addElement(this);
    }

    /**
     * Compares in the trump order.
     */
    public final int compareTo(Object o) {
        // Places run 0 to 7, so the difference cannot overflow. For example, jack against nine
        // gives 7 - 6 = 1.
        return trumpPlace - ((Rank) o).trumpPlace;
    }

    /**
     * Compares in the sequence order.
     */
    public final int compareStrength(Rank rank) {
        return id - rank.id;
    }

    /**
     * @return the rank below in the sequence order, null below the seven
     */
    public static Rank lowerRank(Rank rank) {
        // Relies on the registry index equalling id.
        return rank.id > 0 ? (Rank) registry.elementAt(rank.id - 1) : null;
    }

    public static SuitRegistry.Iterator iterator() {
        return registry.iterator();
    }

    public static int size() {
        return registry.size();
    }
}
