/*
 * Base class for answering an existing bid. chooseMove rejects any bid that would bring the
 * player's team to 151 or more. It then hands off to findPreferred when the player's own bid in
 * the auction has the same suit, and to findFallback otherwise. Static helpers build a redoubled
 * candidate and test the hand for melds.
 */
package unnamed;

public abstract class HintStrategy {
    private final BridgeTable game;

    public HintStrategy(BridgeTable game) {
        this.game = game;
    }

    public final Bid chooseMove(Player player, Bid bid) {
        // Example: a team score of 120 and a suit worth 16 points give 120 + 32 = 152, so no move
        // is chosen.
        if ((player.team.scores.get() + (2 * bid.suit.points)) >= 151) {
            return null;
        }
        Bid current;
        if ((current = this.game.auction.findBid(player)) != null && current.suit.equals(bid.suit)) {
            return this.findPreferred(player, bid);
        }
        return this.findFallback(player, bid);
    }

    public static Bid asCandidate(Player player, Bid bid) {
        return new Bid(bid.suit, CallModifier.REDOUBLE, player);
    }

    /**
     * True only for a SIZE_100 meld whose rank card is an ace.
     */
    public static boolean hasMeldOfKind(Player player) {
        ItemIterator moves = player.cards.hand.iterator();
        Meld meld;
        while (moves.hasNext()) {
            if ((meld = (Meld) moves.next()).suit.equals(SequenceSize.SIZE_100) && meld.rank.rank.equals(Rank.ACE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the player holds any quartet at all.
     */
    public static boolean hasSequenceBonus(Player player) {
        ItemIterator quartets = player.cards.quartets.iterator();
        if (quartets.hasNext()) {
            return true;
        }
        return false;
    }

    public abstract Bid findPreferred(Player player, Bid bid);

    public abstract Bid findFallback(Player player, Bid bid);
}
