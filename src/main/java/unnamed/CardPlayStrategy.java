/*
 * Picks a card for a player from the shared table, with one entry point per play situation, and
 * settles each side's score. forSolved tries a fixed chain of finders and returns the first
 * non-null card, ending with firstCandidate. The other three entry points each delegate to one
 * private picker that reads the trick's lead and winning cards. tryApply tests a card against the
 * lead suit, and reset rebuilds and rounds every side's score fields.
 */
package unnamed;

/**
 * Card play strategy.
 */
public final class CardPlayStrategy extends PlayStrategy {

    /**
     * @param table shared table
     */
    public CardPlayStrategy(BridgeTable table) {
        super(table);
    }

    /**
     * @see PlayStrategy#forSolved(Player)
     */
    public final Card forSolved(Player player) {
        Card card;
        // Order is priority: a finder that returns a card hides all later ones, so reordering
        // changes play.
        if ((card = findAccounted(player, null)) != null) {
            return card;
        }
        Card card2;
        if ((card2 = findPlaceable(player)) != null) {
            // The only step in this chain that changes player state: the card's suit is removed
            // from favouredSuits before the card is returned.
            player.favouredSuits.remove(card2.suit);
            return card2;
        }
        Card card3;
        if ((card3 = findSingle(player)) != null) {
            return card3;
        }
        Card card4;
        if ((card4 = pickPartnerWinner(player)) != null) {
            return card4;
        }
        Card card5;
        if ((card5 = selectCell(player)) != null) {
            return card5;
        }
        Card card6;
        if ((card6 = findLead(player, null)) != null) {
            return card6;
        }
        Card card7;
        if ((card7 = pickSafest(player)) != null) {
            return card7;
        }
        Card card8;
        if ((card8 = choose(player)) != null) {
            return card8;
        }
        return firstCandidate(player);
    }

    /**
     * @see PlayStrategy#forPeer(Player)
     */
    public final Card forPeer(Player player) {
        return pickFollow(player);
    }

    /**
     * @see PlayStrategy#forNeighbour(Player)
     */
    public final Card forNeighbour(Player player) {
        return pickSingleton(player);
    }

    /**
     * @see PlayStrategy#forGeneral(Player)
     */
    public final Card forGeneral(Player player) {
        return pickCheapest(player);
    }

    /**
     * Takes the first suit in Suit.iterator order where the player lacks the ace but holds the
     * king with at least one other card, and isSafe(king, false) is false, then returns cardIn for
     * that suit. A null result lets forSolved move on.
     */
    private Card pickPartnerWinner(Player player) {
        SuitRegistry.Iterator suits = Suit.iterator();
        while (suits.hasNext()) {
            Suit suit = (Suit) suits.next();
            int count = player.cards.countOf(suit);
            Card high = player.cards.cardAt(Rank.ACE, suit);
            Card second = player.cards.cardAt(Rank.KING, suit);
            if (high == null && second != null && count > 1 && !isSafe(second, false)) {
                return player.cards.cardIn(suit);
            }
        }
        return null;
    }

    /**
     * Reads lead.suit directly, so a lead card must already be on the trick. Tries in turn: a
     * lead-suit card that isSafe and beats the winning card, any card higherThan the winner, any
     * lead-suit card, then choose.
     */
    private Card pickFollow(Player player) {
        Card lead = table.trickStack.leadCard();
        Card card2;
        if ((card2 = player.cards.cardOfSuit(lead.suit)) != null && isSafe(card2, true) && card2.compareCards(table.trickStack.winningCard()) > 0) {
            return card2;
        }
        Card card3;
        if ((card3 = player.cards.higherThan(table.trickStack.winningCard())) != null) {
            return card3;
        }
        Card card4;
        if ((card4 = player.cards.cardIn(lead.suit)) != null) {
            return card4;
        }
        return choose(player);
    }

    /**
     * Like pickFollow, but the safe, winning lead-suit card is played only when table.current
     * equals the partner. A lead-suit card is also played outright when isWinning holds for the
     * partner.
     */
    private Card pickSingleton(Player player) {
        Player current = table.current;
        Player partner = player.partner();
        Card lead = table.trickStack.leadCard();
        Card card2 = player.cards.cardOfSuit(lead.suit);
        Card winning = table.trickStack.winningCard();
        if (card2 != null && isSafe(card2, true) && current.equals(partner) && card2.compareCards(winning) > 0) {
            return card2;
        }
        if (card2 != null && isWinning(partner)) {
            return card2;
        }
        Card card4;
        if ((card4 = player.cards.higherThan(table.trickStack.winningCard())) != null) {
            return card4;
        }
        Card card5;
        if ((card5 = player.cards.cardIn(lead.suit)) != null) {
            return card5;
        }
        return choose(player);
    }

    /**
     * Holding the lead suit: the lead-suit card is played if tryApply allows it and it beats the
     * winner. If it isSafe, a higherThan card is tried instead; if not, it is played when it beats
     * the winner. Otherwise any lead-suit card is played, and a player without the lead suit falls
     * to choose.
     */
    private Card pickCheapest(Player player) {
        Card lead = table.trickStack.leadCard();
        int count;
        if ((count = player.cards.countOf(lead.suit)) > 0) {
            Card winning = table.trickStack.winningCard();
            Card card3 = player.cards.cardOfSuit(lead.suit);
            if (tryApply(player, card3) && card3.compareCards(winning) > 0) {
                return card3;
            }
            if (isSafe(card3, true)) {
                Card card4;
                if ((card4 = player.cards.higherThan(winning)) != null) {
                    return card4;
                }
            } else if (card3.compareCards(winning) > 0) {
                return card3;
            }
            Card card4;
            return card4 = player.cards.cardIn(lead.suit);
        } else {
            return choose(player);
        }
    }

    /**
     * Returns the lowest-ranked card of the first non-empty suit in Suit.iterator order, and null
     * only for an empty hand.
     */
    private static Card pickSafest(Player player) {
        SuitRegistry.Iterator suits = Suit.iterator();
        while (suits.hasNext()) {
            Suit suit = (Suit) suits.next();
            if (player.cards.countOf(suit) > 0) {
                return player.cards.cardAt(Rank.LOWEST, suit);
            }
        }
        return null;
    }

    /**
     * @see PlayStrategy#tryApply(Player, unnamed.Card)
     */
    public final boolean tryApply(Player player, Card card) {
        // True with no lead; when the card follows suit and beats the card playedInSuit gives for
        // the lead suit; when it follows suit and the player's cardOfSuit ranks below that card;
        // or when it is off-suit and the player has no lead-suit card. Example: hearts led, the
        // player holds a heart and offers a spade, so false.
        Card lead;
        if ((lead = table.trickStack.leadCard()) == null) {
            return true;
        }
        Card winning = table.trickStack.playedInSuit(lead.suit);
        if (card.suit.equals(lead.suit) && card.compareToCard(winning) > 0) {
            return true;
        }
        if (card.suit.equals(lead.suit) && player.cards.cardOfSuit(lead.suit).compareToCard(winning) < 0) {
            return true;
        }
        if (!card.suit.equals(lead.suit) && player.cards.countOf(lead.suit) == 0) {
            return true;
        }
        return false;
    }

    /**
     * @see PlayStrategy#reset()
     */
    public final void reset() {
        // Each side is zeroed and rebuilt: card points, belote points, announces() as penalty only
        // when compareTo ranks the side above the other side, distribution, and 10 for
        // table.current's team. The total is their sum.
        for (int i = 0; i < table.sides.length; i++) {
            table.sides[i].penalty = 0;
            table.sides[i].points = 0;
            table.sides[i].scoringPoints = 0;
            table.sides[i].declarerBonus = 0;
            table.sides[i].distribution = 0;
            table.sides[i].points = table.sides[i].countPoints();
            table.sides[i].scoringPoints = table.sides[i].belotes.getTotalPoints();
            if (table.sides[i].compareTo(table.otherSide(table.sides[i])) > 0) {
                table.sides[i].penalty = table.sides[i].announces();
            }
            table.sides[i].distribution = table.sides[i].countDistribution();
            if (table.sides[i] == table.current.team) {
                table.sides[i].declarerBonus = 10;
            }
            table.sides[i].total = table.sides[i].points + table.sides[i].declarerBonus + table.sides[i].scoringPoints + table.sides[i].penalty + table.sides[i].distribution;
        }
        // A second loop, because a remainder of 4 compares against the other side's finished
        // total. Remainders 5 to 9 round up, and 4 rounds up only when this side is lower.
        // Example: 147 gives 15; 144 against 150 gives 15; 144 against 140 gives 14.
        for (int i = 0; i < table.sides.length; i++) {
            int remainder = table.sides[i].total % 10;
            int carry = 0;
            if (remainder > 4) {
                carry = 1;
            }
            if (remainder == 4 && table.sides[i].total < table.otherSide(table.sides[i]).total) {
                carry = 1;
            }
            table.sides[i].rounded = table.sides[i].total / 10 + carry;
        }
    }

}
