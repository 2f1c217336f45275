package unnamed;

import java.util.Collections;

/**
 * A list of cards: a hand, a team's taken cards, the deck. A hand also keeps
 * its announces: the four of a kind (quartets) and the sequences (hand).
 */
public class Candidates extends CardList {
    public final CardList quartets = new CardList();
    public final Hand hand = new Hand();

    public Candidates() {
    }

    /**
     * Copies only the cards; quartets and hand start empty in the copy.
     */
    public Candidates(Candidates cards) {
        super(cards);
    }

    /**
     * @return the 32 cards
     */
    public static Candidates create() {
        // Every suit times the eight ranks, grouped suit by suit in iteration order.
        Candidates deck = new Candidates();
        for (SuitRegistry.Iterator s = Suit.iterator(); s.hasNext(); ) {
            Suit suit = (Suit) s.next();
            for (SuitRegistry.Iterator r = Rank.iterator(); r.hasNext(); ) {
                deck.addElement(new Card(suit, (Rank) r.next()));
            }
        }
        return deck;
    }

    public final void shuffle() {
        // Shuffles this list in place through its List view, with the library's default random
        // source.
        Collections.shuffle(this);
    }

    public final Card get(int index) {
        return (Card) elementAt(index);
    }

    public final int countOf(Rank rank) {
        int count = 0;
        for (int i = 0; i < size(); i++) {
            if (get(i).rank.equals(rank)) {
                count++;
            }
        }
        return count;
    }

    public final int countOf(Suit suit) {
        return cardsInSuit(suit).size();
    }

    public final int count(Attribute attribute) {
        // For example, two aces and one ten give 3 for HONORS.
        return countOf(attribute.first) + countOf(attribute.second);
    }

    /* the same counts and searches under other names */

    public final int count(Rank rank) {
        return countOf(rank);
    }

    public final int countRank(Rank rank) {
        return countOf(rank);
    }

    public final int countInSuit(Suit suit) {
        return countOf(suit);
    }

    public final int countSuit(Suit suit) {
        return countOf(suit);
    }

    public final int lengthOf(Suit suit) {
        return countOf(suit);
    }

    public final Card find(Rank rank, Suit suit) {
        return findCard(rank, suit);
    }

    public final Card cardOf(Rank rank, Suit suit) {
        return findCard(rank, suit);
    }

    public final Card cardAt(Rank rank, Suit suit) {
        return findCard(rank, suit);
    }

    public final Card highestOf(Suit suit) {
        return highestInSuit(suit);
    }

    public final Card highestIn(Suit suit) {
        return highestInSuit(suit);
    }

    public final Card cardOfSuit(Suit suit) {
        return highestInSuit(suit);
    }

    public final Card findLast(Suit suit) {
        return highestInSuit(suit);
    }

    public final Card lowestOf(Suit suit) {
        return lowestInSuit(suit);
    }

    public final Card lowestIn(Suit suit) {
        return lowestInSuit(suit);
    }

    public final Card cardIn(Suit suit) {
        return lowestInSuit(suit);
    }

    public final Card findFirst(Suit suit) {
        return lowestInSuit(suit);
    }

    public final Card higherThan(Card card) {
        return cheapestOver(card);
    }

    /**
     * @return the number of suits held
     */
    public final int countSuits() {
        int count = 0;
        for (SuitRegistry.Iterator s = Suit.iterator(); s.hasNext(); ) {
            if (countOf((Suit) s.next()) > 0) {
                count++;
            }
        }
        return count;
    }

    public final Card findCard(Rank rank, Suit suit) {
        for (int i = 0; i < size(); i++) {
            if (get(i).rank.equals(rank) && get(i).suit.equals(suit)) {
                return get(i);
            }
        }
        return null;
    }

    public final Candidates cardsInSuit(Suit suit) {
        Candidates cards = new Candidates();
        for (int i = 0; i < size(); i++) {
            if (get(i).suit.equals(suit)) {
                cards.addElement(get(i));
            }
        }
        return cards;
    }

    /**
     * @return the highest card of the suit in the cards' order, or null
     */
    public final Card highestInSuit(Suit suit) {
        Card best = null;
        for (int i = 0; i < size(); i++) {
            Card card = get(i);
            // Only a strictly greater card replaces best, so among equal cards the earlier one is
            // kept.
            if (card.suit.equals(suit) && (best == null || card.compareCards(best) > 0)) {
                best = card;
            }
        }
        return best;
    }

    /**
     * @return the lowest card of the suit in the cards' order, or null
     */
    public final Card lowestInSuit(Suit suit) {
        Card best = null;
        for (int i = 0; i < size(); i++) {
            Card card = get(i);
            if (card.suit.equals(suit) && (best == null || card.compareCards(best) < 0)) {
                best = card;
            }
        }
        return best;
    }

    /**
     * @return the lowest card of the same suit that beats the given card, or null
     */
    public final Card cheapestOver(Card other) {
        Card best = null;
        for (int i = 0; i < size(); i++) {
            Card card = get(i);
            // Only same-suit cards that beat the given card qualify; the lowest of those is kept.
            if (card.suit.equals(other.suit) && card.compareCards(other) > 0 && (best == null || card.compareCards(best) < 0)) {
                best = card;
            }
        }
        return best;
    }

    /**
     * @return the first card that is not of the suit, or null
     */
    public final Card cardOutside(Suit suit) {
        for (int i = 0; i < size(); i++) {
            if (!get(i).suit.equals(suit)) {
                return get(i);
            }
        }
        return null;
    }

    /**
     * @return the suit with the most cards, or null when empty
     */
    public final Suit longestSuit() {
        Suit longest = null;
        for (SuitRegistry.Iterator s = Suit.iterator(); s.hasNext(); ) {
            Suit suit = (Suit) s.next();
            // Empty suits never win, and when lengths are equal the suit met first in iteration
            // stays.
            if (countOf(suit) > 0 && (longest == null || countOf(suit) > countOf(longest))) {
                longest = suit;
            }
        }
        return longest;
    }

    /**
     * @return true when the card below the given one in the sequence order is here
     */
    public final boolean isFull(Card card) {
        // A seven has no lower rank; the search with a null rank matches no card, so the result is
        // false.
        return findCard(Rank.lowerRank(card.rank), card.suit) != null;
    }

    private void setOrdering(Suit trump, Ordering trumps, Ordering others) {
        // noContract, allTrump and notrump pass no trump and the same ordering twice, so every
        // card gets that ordering.
        for (int i = 0; i < size(); i++) {
            get(i).ordering = get(i).suit.equals(trump) ? trumps : others;
        }
    }

    public final void noContract() {
        setOrdering(null, Ordering.PRIORITY, Ordering.PRIORITY);
    }

    public final void allTrump() {
        setOrdering(null, Ordering.RANK_ORDER, Ordering.RANK_ORDER);
    }

    public final void notrump() {
        setOrdering(null, Ordering.RANK, Ordering.RANK);
    }

    public final void setTrump(Suit trump) {
        // The trump suit gets RANK_ORDER; every other suit gets RANK.
        setOrdering(trump, Ordering.RANK_ORDER, Ordering.RANK);
    }

    /**
     * Finds the announces of the hand anew.
     */
    public final void clearAll() {
        new Solver(this).solve();
    }
}
