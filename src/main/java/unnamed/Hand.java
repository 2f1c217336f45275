package unnamed;

/**
 * The sequences (Card2) announced in a hand.
 */
public final class Hand extends CardList {

    public final OptionalCard lastCard() {
        return new OptionalCard(isEmpty() ? null : (Card2) lastElement());
    }
}
