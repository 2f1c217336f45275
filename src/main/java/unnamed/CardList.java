package unnamed;

import java.util.Vector;

/**
 * A list of the game's items (cards, announces, calls, tricks, scores).
 */
public class CardList extends Vector {

    public CardList() {
    }

    public CardList(CardList items) {
        super(items);
    }

    public SuitRegistry.Iterator iterator() {
        // Wraps the Vector's own iterator so callers get the project's iterator type.
        return new SuitRegistry.Iterator(super.iterator());
    }
}
