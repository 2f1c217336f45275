/*
 * Value object that pairs a card with a SequenceSize, ordered first by size and then by the
 * strength of the card's rank.
 */
package unnamed;

final public class Meld {
    final public Card rank;
    final public SequenceSize suit;

    public Meld(Card card, SequenceSize size) {
        rank = card;
        suit = size;
    }

    final public int getValue() {
        return suit.value;
    }

    final public String toString() {
        return rank.toString() + "[" + suit.value + "]";
    }

    final public String suitName() {
        return suit.toString();
    }

    /**
     * A nonzero size comparison decides; only ties fall back to comparing the ranks of the two
     * cards.
     */
    final public int compareTo(Object obj) {
        Meld other = (Meld) obj;
        int result = 0;
        if ((result = suit.compareTo(other.suit)) == 0) {
            result = rank.rank.compareStrength(other.rank.rank);
        }

        return result;
    }

    final public int hashCode() {
        // Size value times 100 plus the card's hashKey, built from the same two fields that equals
        // compares.
        return suit.value * 100 + rank.hashKey;
    }

    final public boolean equals(Object obj) {
        if (obj instanceof Meld) {
            Meld other = (Meld) obj;
            return suit.equals(other.suit) && rank.equals(other.rank);
        }
        return false;
    }
}
