package unnamed;

/**
 * An announced sequence that may be missing.
 */
public final class OptionalCard {
    private final Card2 card;

    public OptionalCard(Card2 card) {
        this.card = card;
    }

    public final boolean isPresent() {
        return card != null;
    }

    public final Card2 get() {
        return card;
    }
}
