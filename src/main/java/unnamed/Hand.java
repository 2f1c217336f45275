package unnamed;

/**
 * The sequences (Meld) announced in a hand.
 */
public final class Hand extends CardList {

    public final OptionalMeld lastCard() {
        // Wraps the last sequence, or none for an empty list, so callers test isPresent() instead
        // of null.
        return new OptionalMeld(isEmpty() ? null : (Meld) lastElement());
    }
}
