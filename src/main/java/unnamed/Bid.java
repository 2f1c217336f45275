package unnamed;

/**
 * A call in the auction: a suit (or pass), a modifier for double or
 * redouble, and the player who made it.
 *
 * @see CallModifier
 * @see BidSuit
 * @see Player
 * @see BridgeTable
 */
public final class Bid {
    public final BidSuit suit;

    /**
     * Holds the double or redouble modifier (CallModifier.NONE for a plain call); the denomination
     * itself is in suit.
     */
    public final CallModifier strain;

    public final Player hand;

    /**
     * @param suit   bid suit
     * @param strain modifier applied
     * @param hand   bidder
     */
    public Bid(BidSuit suit, CallModifier strain, Player hand) {
        this.suit = suit;
        this.strain = strain;
        this.hand = hand;
    }

    /**
     * Suit label followed by the modifier label.
     *
     * @see Object#toString()
     */
    public final String toString() {
        // Both suit and strain must be non-null, or this throws.
        return new StringBuffer().append(suit.label).append(strain.label).toString();
    }

    public final boolean isSuitBid() {
        return suit.isSuit;
    }

}
// class Bid
