/*
 * Abstract base for bidding logic over a shared BridgeTable. Subclasses implement computeState to
 * choose a Bid for a player, and the final helpers read the table's auction to test overbids,
 * count trailing passes and answer a double. The three helper objects built in the constructor
 * share the same table and are only used by findPendingMove, which picks one by the suit of an
 * opposing doubled bid. The static helpers inspect only a player's cards (melds, quartets,
 * Jack-Nine pairs, Ace-Ten-King and Jack-Nine-Ace sets) and never touch the table.
 */
package unnamed;

public abstract class GameRules {
    public final BridgeTable board;
    private final BidRule winChecker;
    private final Evaluator moveGenerator;
    private final AnnounceChooser scoreCounter;

    /**
     * All three helpers receive the same table as board, so each sees the auction as it changes.
     */
    public GameRules(BridgeTable g) {
        board = g;
        winChecker = new BidRule(g);
        moveGenerator = new Evaluator(g);
        scoreCounter = new AnnounceChooser(g);
    }

    public abstract Bid computeState(Player p);

    public static BidSuit resultFor(Suit suit) {
        // Maps each of the four card suits to the bid suit of the same name; any other value falls
        // through to PASS.
        return suit.equals(Suit.CLUB) ? BidSuit.CLUB : suit.equals(Suit.DIAMOND) ? BidSuit.DIAMOND : suit.equals(Suit.HEART) ? BidSuit.HEART : suit.equals(Suit.SPADE) ? BidSuit.SPADE : BidSuit.PASS;
    }

    /**
     * Looks up the bid recorded in the auction for p's partner, not for p; partnerOf throws if p
     * is not one of its team's two players.
     */
    public final Bid stateOf(Player p) {
        Player partner = p.team.partnerOf(p);
        return board.auction.findBid(partner);
    }

    public static Bid passFor(Player p) {
        return new Bid(BidSuit.PASS, CallModifier.NONE, p);
    }

    public static Bid allTrumpFor(Player p) {
        return new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, p);
    }

    public static Bid notTrumpFor(Player p) {
        return new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, p);
    }

    /**
     * True when there is no bid yet, when highest.suit ranks below on.suit and on has no modifier,
     * or when on doubles a plain bid or redoubles a double of the same suit made by the other
     * team; everything else is false. E.g. a plain SPADE by team A followed by SPADE DOUBLE from
     * team B gives true, but the same double from team A gives false.
     */
    public final boolean canOverbid(Bid on) {
        Bid highest = board.auction.currentBid();
        if (highest == null) {
            return true;
        } else if (highest.suit.compareRank(on.suit) < 0) {
            return on.strain.equals(CallModifier.NONE);
        } else if (highest.suit.equals(on.suit) && highest.hand.team != on.hand.team) {
            boolean doubles = highest.strain.equals(CallModifier.NONE) && on.strain.equals(CallModifier.DOUBLE);
            boolean redoubles = highest.strain.equals(CallModifier.DOUBLE) && on.strain.equals(CallModifier.REDOUBLE);

            return doubles || redoubles;
        }

        return false;
    }

    public static int scoreOf(Player p) {
        return p.team.scores.get();
    }

    public final int opponentsScoreOf(Player p) {
        return board.opponentsOf(p).scores.get();
    }

    /**
     * Adds the values of the player's melds whose size equals SIZE_100 and the points of quartets
     * of Jacks or Nines; other melds and quartets add nothing, and empty lists give 0.
     */
    public static int bonusFor(Player p) {
        int total = 0;
        Hand sequences = p.cards.hand;
        {
            ItemIterator sequenceIterator = sequences.iterator();
            while (sequenceIterator.hasNext()) {
                Meld sequence = (Meld) sequenceIterator.next();
                if (sequence.suit.equals(SequenceSize.SIZE_100)) {
                    total += sequence.suit.value;
                }
            }
        }

        CardList icons = p.cards.quartets;
        {
            ItemIterator iconIterator = icons.iterator();
            while (iconIterator.hasNext()) {
                Quartet icon = (Quartet) iconIterator.next();
                if (icon.rank.equals(Rank.JACK) || icon.rank.equals(Rank.NINE)) {
                    total += icon.getPoints();
                }
            }
        }

        return total;
    }

    /**
     * Counts the passes at the end of the auction: each non-pass resets the count, so passes
     * before the last real bid are not counted. E.g. PASS, HEART, PASS, PASS gives 2.
     */
    public final int countWinningTurns() {
        int count = 0;
        ItemIterator bids = board.auction.iterator();
        while (bids.hasNext()) {
            Bid bid = (Bid) bids.next();
            if (bid.suit.equals(BidSuit.PASS)) {
                ++count;
            } else {
                count = 0;
            }
        }

        return count;
    }

    /**
     * Returns the first suit, in Suit.iterator order, in which the player holds both the Jack and
     * the Nine, or null if there is none.
     */
    public static Suit findCommonWin(Player p) {
        for (ItemIterator i = Suit.iterator(); i.hasNext(); ) {
            Suit suit = (Suit) i.next();
            Card jack = p.cards.find(Rank.JACK, suit);
            Card nine = p.cards.find(Rank.NINE, suit);
            if (jack != null && nine != null) {
                return suit;
            }
        }

        return null;
    }

    /**
     * Turns ps into a doubled bid by p only when the current highest bid comes from the other team
     * of ps's bidder and names the same suit; otherwise ps is returned unchanged.
     */
    public final Bid doubleIfOpposed(Bid ps, Player p) {
        Bid highest = board.auction.currentBid();
        if (highest != null && highest.hand.team != ps.hand.team) {
            if (highest.suit.equals(ps.suit)) {
                return new Bid(ps.suit, CallModifier.DOUBLE, p);
            }
        }
        return ps;
    }

    /**
     * Acts only on a doubled bid by p's opponents: NOT_TRUMP goes to winChecker, ALL_TRUMP to
     * moveGenerator and any other suit to scoreCounter. Null means no such bid is pending.
     */
    public final Bid findPendingMove(Player p) {
        Bid highest = board.auction.currentBid();
        if (highest != null && highest.hand.team != p.team && highest.strain.equals(CallModifier.DOUBLE)) {
            if (highest.suit.equals(BidSuit.NOT_TRUMP)) {
                return this.winChecker.chooseMove(p, highest);
            } else if (highest.suit.equals(BidSuit.ALL_TRUMP)) {
                return this.moveGenerator.chooseMove(p, highest);
            } else {
                return this.scoreCounter.chooseMove(p, highest);
            }
        }
        return null;
    }

    /**
     * True if the player holds Ace, Ten and King of one suit; suits are checked in iterator order
     * and the search stops at the first match.
     */
    public static boolean hasFullDoubleSet(Player p) {
        for (ItemIterator i = Suit.iterator(); i.hasNext(); ) {
            Suit suit = (Suit) i.next();
            boolean hasAce = p.cards.find(Rank.ACE, suit) != null;
            boolean hasTen = p.cards.find(Rank.TEN, suit) != null;
            boolean hasKing = p.cards.find(Rank.KING, suit) != null;
            if (hasAce && hasTen && hasKing) {

                return true;
            }
        }
        return false;
    }

    /**
     * Same search as hasFullDoubleSet, but for Jack, Nine and Ace of one suit.
     */
    public static boolean hasFullTripleSet(Player p) {
        for (ItemIterator i = Suit.iterator(); i.hasNext(); ) {
            Suit suit = (Suit) i.next();
            boolean hasJack = p.cards.find(Rank.JACK, suit) != null;
            boolean hasNine = p.cards.find(Rank.NINE, suit) != null;
            boolean hasAce = p.cards.find(Rank.ACE, suit) != null;
            if (hasJack && hasNine && hasAce) {
                return true;
            }
        }
        return false;
    }
}
