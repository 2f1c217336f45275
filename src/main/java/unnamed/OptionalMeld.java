package unnamed;

/**
 * An announced sequence that may be missing.
 */
public final class OptionalMeld {
    private final Meld card;

    public OptionalMeld(Meld card) {
        this.card = card;
    }

    public final boolean isPresent() {
        return card != null;
    }

    /**
     * Null when isPresent() is false.
     */
    public final Meld get() {
        return card;
    }
}
