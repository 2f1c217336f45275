/*
 * Base for card-play hint logic: findHint sends a seat to one of four abstract handlers by its
 * position relative to table.current, and subclasses supply those handlers plus selectCell, reset
 * and tryApply. The concrete helpers all read shared state from the one BridgeTable given to the
 * constructor: the current trick in trickStack, the tricks iterated from deck, the hands in sides
 * and seats, and the calls in auction. Search helpers such as findLead chain narrower finders in a
 * fixed order and return the first card found, with null meaning no finder matched.
 */
package unnamed;

import java.util.Iterator;

public abstract class HintFinder {

    public final BridgeTable table;

    public HintFinder(BridgeTable table) {
        this.table = table;
    }

    public abstract Player selectCell();

    /**
     * Dispatches by seat distance from table.current: the current seat itself, the seat after it,
     * or the seat two after it; any other seat goes to forGeneral.
     */
    public final Card findHint(Player cell) {
        Player winner = table.current;

        if (cell.equals(winner)) {
            return forSolved(cell);
        }

        Player successor = table.nextSeat(winner);

        if (cell.equals(successor)) {
            return forPeer(cell);
        }

        Player predecessor = table.nextSeat(successor);

        if (cell.equals(predecessor)) {
            return forNeighbour(cell);
        }

        return forGeneral(cell);
    }

    public abstract Card forSolved(Player player);

    public abstract Card forPeer(Player player);

    public abstract Card forNeighbour(Player player);

    public abstract Card forGeneral(Player player);

    public abstract void reset();

    public abstract boolean tryApply(Player cell, Card card);

    /**
     * Returns the first non-null entry of the hand, or null when the hand is empty or holds only
     * nulls.
     */
    public static Card firstCandidate(Player cell) {
        for (Iterator<Card> it = cell.cards.iterator(); it.hasNext();) {
            Card card = it.next();

            if (card != null) {
                return card;
            }
        }

        return null;
    }

    /**
     * Assumes the trick was led by table.current: the seat advances once per card, so the third
     * card in trickStack maps to the seat two after current. Returns null if x is not in the
     * trick.
     */
    public final Player playerOf(Card x) {
        Player winner = table.current;

        for (Iterator<Card> it = table.trickStack.iterator(); it.hasNext(); winner = table.nextSeat(winner)) {
            Card card = it.next();

            if (card.equals(x)) {
                return winner;
            }
        }

        return null;
    }

    /**
     * True if the player's card wins the trick so far.
     */
    public final boolean isWinning(Player player) {
        return player.equals(playerOf(table.trickStack.winningCard()));
    }

    /**
     * Both region checks read auction.previousBid and return false when there is none, so with no
     * previous bid neither is true.
     */
    public final boolean hasOtherRegion(Player team) {
        Bid high = table.auction.previousBid();
        return high != null && high.hand.team != team.team;
    }

    public final boolean hasSameRegion(Player team) {
        Bid high = table.auction.previousBid();
        return high != null && high.hand.team == team.team;
    }

    /**
     * Counts cards of the suit held in every entry of table.sides plus those already in
     * trickStack.
     */
    public final int countDigit(Suit digit) {
        int count = 0;

        for (int i = 0; i < table.sides.length; i++) {
            count += table.sides[i].cards.countSuit(digit);
        }

        return count + table.trickStack.countSuit(digit);
    }

    /**
     * True if any side holds the card; trickStack is searched only when full is true, so a card
     * already played counts as located only under full.
     */
    public final boolean isBlocked(Rank rank, Suit digit, boolean full) {
        int i;

        for (i = 0; i < table.sides.length; i++) {
            if (table.sides[i].cards.find(rank, digit) != null) {
                return true;
            }
        }

        if (full && table.trickStack.find(rank, digit) != null) {
            return true;
        }

        return false;
    }

    /**
     * Suits with no matching bid category map to BidSuit.PASS; toDigit likewise maps any other
     * category, such as PASS, to null.
     */
    public static BidSuit toCategory(Suit digit) {
        if (digit.equals(Suit.CLUB)) {
            return BidSuit.CLUB;
        }

        if (digit.equals(Suit.DIAMOND)) {
            return BidSuit.DIAMOND;
        }

        if (digit.equals(Suit.HEART)) {
            return BidSuit.HEART;
        }

        if (digit.equals(Suit.SPADE)) {
            return BidSuit.SPADE;
        }

        return BidSuit.PASS;
    }

    public static Suit toDigit(BidSuit category) {
        if (category.equals(BidSuit.CLUB)) {
            return Suit.CLUB;
        }

        if (category.equals(BidSuit.DIAMOND)) {
            return Suit.DIAMOND;
        }

        if (category.equals(BidSuit.HEART)) {
            return Suit.HEART;
        }

        if (category.equals(BidSuit.SPADE)) {
            return Suit.SPADE;
        }

        return null;
    }

    /**
     * True if any player on side t1 has a call, taken from auction.callsOf, whose suit equals this
     * suit's category.
     */
    public final boolean hasKindIn(Side t1, Suit digit) {
        BidSuit category = toCategory(digit);

        for (int i = 0; i < t1.players.length; i++) {
            Player cell = t1.players[i];

            Auction cat = table.auction.callsOf(cell);

            for (Iterator<Bid> it = cat.iterator(); it.hasNext();) {
                Bid call = it.next();

                if (call.suit.equals(category)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks the partner's calls in auction order and stops at the first suit call in a suit this
     * player holds: the findLast card is preferred when isSafe passes without the trick, otherwise
     * the findFirst card is used. Non-suit calls are skipped; null if no such suit.
     */
    public final Card findSingle(Player computer) {
        Player peer = computer.partner();

        Auction peer_cat = table.auction.callsOf(peer);

        for (Iterator<Bid> it = peer_cat.iterator(); it.hasNext();) {

            Bid call = it.next();

            if (call.isSuitBid()) {
                Suit digit = toDigit(call.suit);

                Card card;
                if ((card = computer.cards.findLast(digit)) != null && isSafe(card, false)) {
                    return card;
                }

                if ((card = computer.cards.findFirst(digit)) != null) {
                    return card;
                }
            }
        }

        return null;
    }



    /**
     * Leads the first non-trump suit, in Suit order, that this team has led without any opponent
     * following, taking the hand's findFirst card in it.
     */
    public final Card findAny(Player cell, Suit trump) {
        for (Iterator<Suit> itx = Suit.iterator(); itx.hasNext();) {
            Suit digit = itx.next();

            if (trump != null && trump.equals(digit)) {
                continue;
            }

            if (!isVoidForOpponents(digit, cell.team)) {
                continue;
            }

            Card c;

            if ((c = cell.cards.findFirst(digit)) != null) {
                return c;
            }
        }

        return null;
    }

    /**
     * True if the team led this suit in a trick where no opposing player followed it.
     */
    public final boolean isVoidForOpponents(Suit digit, Side team) {
        // For each matching lead every seat is examined and any non-team seat whose card has the
        // suit clears the flag; cardFor must give a card for each seat, as its suit is read
        // without a null check.
        for (Iterator<Trick> it = table.deck.iterator(); it.hasNext();) {
            Trick trick = it.next();
            Player leader = trick.first;
            Card led = trick.cardFor(leader);

            if (leader.team == team && led.suit.equals(digit)) {
                boolean unanswered = true;

                for (int i = 0; i < table.seats.length; i++) {
                    Card card = trick.cardFor(table.seats[i]);

                    if (table.seats[i].team != team && card.suit.equals(digit)) {
                        unanswered = false;
                        break;
                    }
                }

                if (unanswered) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Tries the partner's favouredSuits in their iteration order, skipping trump and any suit in
     * the partner's excludedSuits, and returns the first card found via findFirst.
     */
    public static Card findFavoured(Player cell, Suit trump) {
        Player peer = cell.partner();

        for (Iterator<Suit> itx = peer.favouredSuits.iterator(); itx.hasNext();) {
            Suit digit = itx.next();

            Card c;

            if ((trump == null || !trump.equals(digit)) && !peer.excludedSuits.contains(digit)
                    && (c = cell.cards.findFirst(digit)) != null) {
                return c;
            }
        }

        return null;
    }

    public static boolean isFavouredBy(Side t1, Suit digit) {
        for (int i = 0; i < t1.players.length; i++) {
            if (t1.players[i].favouredSuits.contains(digit)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans suits in Suit order, always skipping trump, partner-excluded and partner-discarded
     * suits; with strict set it also skips any suit the team has bid or favours, since && binds
     * tighter than ||. Returns the findFirst card of the first remaining suit held.
     */
    public final Card findFree(Player cell, Suit trump, boolean strict) {
        Player peer = cell.partner();

        for (Iterator<Suit> itx = Suit.iterator(); itx.hasNext();) {
            Suit digit = itx.next();

            if (strict && (hasKindIn(cell.team, digit) || isFavouredBy(cell.team, digit))
                    || trump != null && digit.equals(trump) || peer.excludedSuits.contains(digit)) {
                continue;
            }

            boolean allowed = true;

            if (peer.discardedSuits.contains(digit)) {
                allowed = false;
            }

            Card c;

            if (allowed && (c = cell.cards.findFirst(digit)) != null) {
                return c;
            }
        }

        return null;
    }

    public static Card findDiscarded(Player cell, Suit trump) {
        Player peer = cell.partner();

        int count = 0;
        Suit digit = null;

        // Only the last listed suit is considered, and only when more than two are listed
        for (Iterator<Suit> itx = peer.discardedSuits.iterator(); itx.hasNext();) {
            digit = itx.next();
            count++;
        }

        Card c;

        // count > 2 needs at least three entries, e.g. HEART, CLUB, SPADE leaves SPADE as the
        // candidate; it must also be neither trump nor partner-excluded.
        if (count > 2 && !peer.excludedSuits.contains(digit) && (trump == null || !digit.equals(trump))
                && (c = cell.cards.findFirst(digit)) != null) {
            return c;
        }

        return null;
    }

    /**
     * Tries the finders from most to least specific and returns the first hit; the two findFree
     * calls run strict first, then relaxed.
     */
    public final Card findLead(Player cell, Suit trump) {
        Card c;

        if ((c = findAny(cell, trump)) != null) {
            return c;
        }

        if ((c = findFavoured(cell, trump)) != null) {
            return c;
        }

        if ((c = findFree(cell, trump, true)) != null) {
            return c;
        }

        if ((c = findFree(cell, trump, false)) != null) {
            return c;
        }

        if ((c = findDiscarded(cell, trump)) != null) {
            return c;
        }

        return null;
    }

    /**
     * True when the player's cards of the suit plus countDigit's count equal Rank.size(), i.e.
     * every rank of that suit is accounted for.
     */
    public final boolean accountsForSuit(Player cell, Card card) {
        int count = countDigit(card.suit);

        if (cell.cards.countSuit(card.suit) + count == Rank.size()) {
            return true;
        }

        return false;
    }

    public final Card findAccounted(Player cell, Suit trump) {
        for (Iterator<Card> it = cell.cards.iterator(); it.hasNext();) {
            Card card = it.next();

            if ((trump == null || !card.suit.equals(trump)) && accountsForSuit(cell, card)) {
                return card;
            }
        }

        return null;
    }

    /**
     * Returns false on the first rank that x compares below and isBlocked cannot locate;
     * full_cover is passed on, so true also searches the current trick. If x compares below no
     * rank, the result is true.
     */
    public final boolean isSafe(Card x, boolean full_cover) {
        for (Iterator<Rank> it = Rank.iterator(); it.hasNext();) {
            Rank rank = it.next();

            if (x.compareToRank(rank) < 0 && !isBlocked(rank, x.suit, full_cover)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Among non-trump cards in fully accounted suits, the kept card is replaced whenever it
     * compares greater than the new one, so the result is the candidate that compares lowest, the
     * earlier one on ties; null if none qualify.
     */
    public final Card findLargest(Player cell, Suit trump) {
        Card big = null;

        for (Iterator<Card> it1 = cell.cards.iterator(); it1.hasNext();) {
            Card card = it1.next();

            if (trump != null && trump.equals(card.suit)) {
                continue;
            }

            if (!accountsForSuit(cell, card)) {
                continue;
            }

            if (big == null || big.compareToCard(card) > 0) {
                big = card;
            }
        }

        return big;
    }

    /**
     * Only non-trump cards alone in their suit that fail isSafe with the trick included qualify;
     * the kept card is replaced when it compares lower, so the one comparing highest is returned.
     */
    public final Card findSmallest(Player cell, Suit trump) {
        Card low = null;

        for (Iterator<Card> it1 = cell.cards.iterator(); it1.hasNext();) {
            Card card = it1.next();

            if (trump != null && trump.equals(card.suit)) {
                continue;
            }

            int size = cell.cards.countSuit(card.suit);

            if (size != 1) {
                continue;
            }

            if (isSafe(card, true)) {
                continue;
            }

            if (low == null || low.compareToCard(card) < 0) {
                low = card;
            }
        }

        return low;
    }

    /**
     * For each suit in Suit order, checks only the card findLast returns and gives it back if
     * isSafe passes counting the trick.
     */
    public final Card findPlaceable(Player cell) {
        for (Iterator<Suit> itx = Suit.iterator(); itx.hasNext();) {
            Suit digit = itx.next();

            Card card;

            if ((card = cell.cards.findLast(digit)) == null) {
                continue;
            }

            if (isSafe(card, true)) {
                return card;
            }
        }

        return null;
    }



    /**
     * False as soon as a card is neither safe, counting the trick, nor in a suit isLocked reports;
     * an empty hand gives true.
     */
    public final boolean allValid(Player cell) {
        for (Iterator<Card> it = cell.cards.iterator(); it.hasNext();) {
            Card card = it.next();

            if (!isSafe(card, true) && !isLocked(cell, card.suit)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Looks through the tricks in deck for one led by this player in the suit; hasLed drops the
     * suit test.
     */
    public final boolean hasLedSuit(Player cell, Suit digit) {
        for (Iterator<Trick> it = table.deck.iterator(); it.hasNext();) {
            Trick trick = it.next();
            Player leader = trick.first;
            Card led = trick.cardFor(leader);

            if (leader.equals(cell) && led.suit.equals(digit)) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasLed(Player cell) {
        for (Iterator<Trick> it = table.deck.iterator(); it.hasNext();) {
            Trick trick = it.next();

            if (trick.first.equals(cell)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares the player's cards of a suit with all other seats' cards of it: each round pairs
     * the player's findLast card with the others' findLast card, failing if it compares lower,
     * then removes it along with the others' findFirst card. Once the others have nothing left, or
     * the player holds none, the result is true.
     */
    public final boolean isLocked(Player cell, Suit card) {
        Candidates exclusive = cell.cards.cardsInSuit(card);
        Candidates unbroken = new Candidates();

        for (int i = 0; i < table.seats.length; i++) {
            if (!table.seats[i].equals(cell)) {
                unbroken.addAll(table.seats[i].cards.cardsInSuit(card));
            }
        }

        for (Iterator<Card> it = exclusive.iterator(); it.hasNext();) {
            Card s1 = exclusive.findLast(card);
            Card s2 = unbroken.findLast(card);
            Card s3 = unbroken.findFirst(card);

            if (s2 == null) {
                return true;
            }

            if (s3 == null) {
                return true;
            }

            if (s1.compareToCard(s2) < 0) {
                return false;
            }

            exclusive.remove(s1);
            unbroken.remove(s3);
        }

        return true;
    }
}
