/*
 * Picks the next call in the auction: nextCell finds whose turn it is and ruleFor asks the eight
 * rule objects, in the order the constructor adds them, for a Bid. The first non-null Bid is
 * appended to table.auction by apply; if every rule declines, a pass for that seat is added
 * instead.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class MoveChooser {

    private final Vector rules = new Vector();

    private final BridgeTable table;

    public MoveChooser(BridgeTable table) {
        this.table = table;

        rules.addElement(new AlvovanMoveFinder(table));
        rules.addElement(new Searcher(table));
        rules.addElement(new Finder(table));
        rules.addElement(new ExtendedMoveFinder(table));
        rules.addElement(new FallbackBidStrategy(table));
        rules.addElement(new MoveResolver(table));
        rules.addElement(new BidSelector(table));
        rules.addElement(new BidStrategy(table));
    }

    public final void apply() {
        Player cell = nextCell();

        table.auction.add(ruleFor(cell));
    }

    public final Player nextCell() {
        // An empty auction starts with table.leader; otherwise the turn goes to the seat after the
        // last bidder.
        if (table.auction.size() == 0) {
            return table.leader;
        }

        Bid play = table.auction.get(table.auction.size() - 1);

        return table.nextSeat(play.hand);
    }

    private Bid ruleFor(Player cell) {
        GameRules rule = null, ref;
        Bid call = null;

        Enumeration it = rules.elements();

        while (it.hasMoreElements()) {
            ref = (GameRules) it.nextElement();
            rule = ref;

            if ((call = rule.computeState(cell)) != null) {
                return call;
            }
        }

        return (rule != null) ? call = GameRules.passFor(cell) : call;
    }
}
