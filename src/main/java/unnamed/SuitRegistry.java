/*
 * Wraps a java.util.Iterator in the project's ItemIterator type; CardList.iterator returns one, so
 * rank, suit and card lists are all walked through it.
 */
package unnamed;

/**
 * A list of suits, in the order they were added.
 */
public final class SuitRegistry extends CardList {

    /**
     * Every method forwards to the wrapped iterator, so remove changes the underlying list.
     */
    public static final class Iterator implements ItemIterator {
        private final java.util.Iterator items;

        public Iterator(java.util.Iterator items) {
            this.items = items;
        }

        public final boolean hasNext() {
            return items.hasNext();
        }

        public final Object next() {
            return items.next();
        }

        public final void remove() {
            items.remove();
        }
    }
}
