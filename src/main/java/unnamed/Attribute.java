package unnamed;

/**
 * A kind of cards counted by the bidding rules: the honours (aces and tens)
 * or the trump honours (jacks and nines).
 */
public final class Attribute {
    public static final Attribute HONORS = new Attribute(Rank.ACE, Rank.TEN);
    public static final Attribute TRUMPS = new Attribute(Rank.JACK, Rank.NINE);

    /**
     * The two ranks of a kind; count(Attribute) adds the cards of both ranks.
     */
    public final Rank first;
    public final Rank second;

    private Attribute(Rank first, Rank second) {
        this.first = first;
        this.second = second;
    }
}
