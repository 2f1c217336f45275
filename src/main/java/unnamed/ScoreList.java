package unnamed;

import java.util.Enumeration;

/**
 * The scores of a side, one entry a deal.
 */
public final class ScoreList extends CardList {

    public final void add(int score) {
        // Each score is boxed as an Integer, which get() unboxes when summing.
        addElement(new Integer(score));
    }

    /**
     * @return the sum of the entries
     */
    public final int get() {
        // An empty list sums to zero.
        int total = 0;
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            total += ((Integer) e.nextElement()).intValue();
        }
        return total;
    }
}
