/*
 * Suggests an opening bid for a player, but only while the auction has no current bid, by testing
 * hand features in a fixed order. computeState tries findBasicHint first, which needs the
 * inherited isNearlyWon and isSafe checks. It then tries findConditionalHint, which needs
 * isNearlyLost and picks the MoveResolver result for strong players or the meld search for the
 * rest. The meld search tries all-trump, then not-trump, then suits taken from melds or the
 * longest suit. Every candidate must also pass canOverbid before it is returned.
 */
package unnamed;

public final class AlvovanMoveFinder extends ThresholdEvaluator {
    /**
     * Built on the same table as this finder; it is consulted only for strong players in the
     * nearly lost case.
     */
    private final MoveResolver sequenceFinder;

    public AlvovanMoveFinder(BridgeTable table) {
        super(table);
        this.sequenceFinder = new MoveResolver(table);
    }

    /**
     * Returns null whenever a bid already stands. When both hints apply, the basic hint wins over
     * the conditional one.
     */
    public final Bid computeState(Player player) {
        if (this.board.auction.currentBid() == null) {
            Bid bid = this.findBasicHint(player);
            if (bid != null) {
                return bid;
            }
            Bid conditional = this.findConditionalHint(player);
            if (conditional != null) {
                return conditional;
            }
        }
        return null;
    }

    private Bid findBasicHint(Player player) {
        Bid bid;
        // The conditions run left to right, so findMeldHint is called only once the player is
        // nearly won and safe, and its bid is kept only if canOverbid accepts it.
        if (super.isNearlyWon(player) && this.isSafe(player) && (bid = this.findMeldHint(player)) != null && this.canOverbid(bid)) {
            return bid;
        }
        return null;
    }

    private Bid findConditionalHint(Player player) {
        if (this.isNearlyLost(player)) {
            // Strong hands take MoveResolver's suggestion instead of the meld search; either
            // result must still pass canOverbid.
            if (this.isStrong(player)) {
                Bid bid = this.sequenceFinder.computeState(player);
                if (bid != null && this.canOverbid(bid)) {
                    return bid;
                }
            } else {
                Bid bid = this.findMeldHint(player);
                if (bid != null && this.canOverbid(bid)) {
                    return bid;
                }
            }
        }
        return null;
    }

    /**
     * The first non-null search wins, so a hand that qualifies for all-trump is never offered as
     * not-trump.
     */
    private Bid findMeldHint(Player player) {
        Bid bid = this.findSequenceHint(player);
        if (bid != null) {
            return bid;
        }
        Bid alternate = this.findAlternateHint(player);
        if (alternate != null) {
            return alternate;
        }
        Bid combined = this.findCombinedHint(player);
        if (combined != null) {
            return combined;
        }
        return null;
    }

    private Bid findSequenceHint(Player player) {
        int jacks = player.cards.count(Rank.JACK);
        int nines = player.cards.count(Rank.NINE);
        Bid bid = new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
        // Counts cover the whole hand, and both team branches apply the same test. For example,
        // three jacks and one nine give an all-trump bid, while two jacks and four nines give
        // null.
        if (player.team == this.board.leader.team) {
            if (jacks > 2 && nines > 0) {
                return bid;
            }
        } else if (jacks > 2 && nines > 0) {
            return bid;
        }
        return null;
    }

    private Bid findAlternateHint(Player player) {
        int aces = player.cards.count(Rank.ACE);
        int tens = player.cards.count(Rank.TEN);
        Bid bid = new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, player);
        // Same test shape as findSequenceHint, using aces and tens: three or more aces plus any
        // ten yield a not-trump bid.
        if (player.team == this.board.leader.team) {
            if (aces > 2 && tens > 0) {
                return bid;
            }
        } else if (aces > 2 && tens > 0) {
            return bid;
        }
        return null;
    }

    /**
     * Meld-based suits are tried before the longest-suit test. The last return can only be null,
     * because longSequence was null to get there.
     */
    private Bid findCombinedHint(Player player) {
        Bid bid = this.findAlvovanHint(player);
        if (bid != null) {
            return bid;
        }
        Bid fourCard = this.findFourCardHint(player);
        if (fourCard != null) {
            return fourCard;
        }
        Bid longSequence = this.findLongSequenceHint(player);
        if (longSequence != null) {
            return longSequence;
        }
        return longSequence;
    }

    private Bid findAlvovanHint(Player player) {
        ItemIterator moves = player.cards.hand.iterator();
        Meld meld;
        while (moves.hasNext()) {
            // Takes the first meld, in hand iteration order, whose size is SIZE_50 or SIZE_100;
            // the suit of its rank card, passed through resultFor, becomes the bid.
            if ((meld = (Meld) moves.next()).suit.equals(SequenceSize.SIZE_50) || meld.suit.equals(SequenceSize.SIZE_100)) {
                return new Bid(resultFor(meld.rank.suit), CallModifier.NONE, player);
            }
        }
        return null;
    }

    private Bid findFourCardHint(Player player) {
        ItemIterator moves = player.cards.hand.iterator();
        Meld meld;
        while (moves.hasNext()) {
            // Only SIZE_20 melds whose rank card is a king, queen or jack count here.
            if ((meld = (Meld) moves.next()).suit.equals(SequenceSize.SIZE_20)
                    && (meld.rank.rank.equals(Rank.KING) || meld.rank.rank.equals(Rank.QUEEN) || meld.rank.rank.equals(Rank.JACK))) {
                return new Bid(resultFor(meld.rank.suit), CallModifier.NONE, player);
            }
        }
        return null;
    }

    private Bid findLongSequenceHint(Player player) {
        Suit suit = player.cards.longestSuit();
        if (suit != null) {
            int suitCount = player.cards.countInSuit(suit);
            boolean hasJack = player.cards.findCard(Rank.JACK, suit) != null;
            boolean hasNine = player.cards.findCard(Rank.NINE, suit) != null;
            boolean hasAce = player.cards.findCard(Rank.ACE, suit) != null;
            int aces = player.cards.count(Rank.ACE);
            // The longest suit is tested in this order: four or more cards with its jack and nine
            // plus any ace in hand; four or more with its jack and ace plus at least two aces in
            // all; or five or more with its jack. For example, jack, nine and two more of a suit
            // with one ace anywhere passes the first test.
            if (suitCount > 3 && hasJack && hasNine && aces > 0) {
                return new Bid(resultFor(suit), CallModifier.NONE, player);
            }
            if (suitCount > 3 && hasJack && hasAce && aces > 1) {
                return new Bid(resultFor(suit), CallModifier.NONE, player);
            }
            if (suitCount > 4 && hasJack) {
                return new Bid(resultFor(suit), CallModifier.NONE, player);
            }
        }
        Suit otherSuit;
        int aces;
        // Reached when longestSuit is null or no test passed; the inherited findCommonWin suit is
        // used only when the hand holds at least two aces.
        if ((otherSuit = findCommonWin(player)) != null && (aces = player.cards.count(Rank.ACE)) > 1) {
            return new Bid(resultFor(otherSuit), CallModifier.NONE, player);
        }
        return null;
    }
}
