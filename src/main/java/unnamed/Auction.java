package unnamed;

/**
 * The auction: the calls in the order they were made.
 */
public final class Auction extends CardList {

    /**
     * Every element must be a Bid; any other element makes this cast throw.
     */
    public final Bid get(int index) {
        return (Bid) elementAt(index);
    }

    /**
     * @return the calls of one player
     */
    public final Auction callsOf(Player player) {
        Auction calls = new Auction();
        for (int i = 0; i < size(); i++) {
            if (get(i).hand.equals(player)) {
                calls.addElement(get(i));
            }
        }
        return calls;
    }

    /**
     * @return the last call of a player, or null
     */
    public final Bid findBid(Player player) {
        Auction calls = callsOf(player);
        // callsOf keeps auction order, so the last element is the player's latest call.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * @return the last call that is not a pass (a double or redouble too), or null
     */
    public final Bid currentBid() {
        for (int i = size() - 1; i >= 0; i--) {
            if (!get(i).suit.equals(BidSuit.PASS)) {
                return get(i);
            }
        }
        return null;
    }

    /**
     * @return the call that made the contract, without double or redouble, or null
     */
    public final Bid previousBid() {
        for (int i = size() - 1; i >= 0; i--) {
            // A double or redouble has a strain other than NONE, so it is skipped and the call it
            // modifies is found.
            if (!get(i).suit.equals(BidSuit.PASS) && get(i).strain.equals(CallModifier.NONE)) {
                return get(i);
            }
        }
        return null;
    }

    public final Player highestBidder() {
        Bid bid = previousBid();
        return bid == null ? null : bid.hand;
    }

    /**
     * The auction ends with three passes after a call, or with four passes.
     */
    public final boolean isComplete() {
        int passes = 0;
        // Counts only the passes at the end; a pass before the last call stops the count.
        for (int i = size() - 1; i >= 0 && get(i).suit.equals(BidSuit.PASS); i--) {
            passes++;
        }
        // With no call at all, four passes end it; after a call, three do. For example, a call
        // followed by 3 passes ends the auction, but 3 passes alone do not.
        return currentBid() == null ? passes == 4 : passes == 3;
    }

    private static String modifier(Bid bid) {
        if (bid.strain.equals(CallModifier.DOUBLE)) {
            return " x2";
        }
        if (bid.strain.equals(CallModifier.REDOUBLE)) {
            return " x4";
        }
        return "";
    }

    /**
     * @return the current call and who made it
     */
    public final String describe() {
        Bid bid = currentBid();
        return bid == null ? "" : bid.hand.name + ": " + bid.suit.label + modifier(bid);
    }

    /**
     * @return the declarer's initial and the double or redouble, for the table's header
     */
    public final String contractText() {
        // Needs a contract: previousBid() is null before any call, and the dereference would then
        // throw.
        return previousBid().hand.initial() + modifier(currentBid());
    }

    /**
     * @return the contract and its declarer, for the title of the points panel
     */
    public final String headerText() {
        return previousBid().suit.label + modifier(currentBid()) + " - " + previousBid().hand.name;
    }
}
