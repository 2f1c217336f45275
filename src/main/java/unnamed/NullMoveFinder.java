/*
 * A HintFinder that never suggests anything: every finder method returns null, tryApply returns
 * false and reset does nothing, so any caller gets no player, no card and no applied move.
 */
package unnamed;

public final class NullMoveFinder extends HintFinder {
    public NullMoveFinder(BridgeTable table) {
        super(table);
    }

    public final Player selectCell() {
        return null;
    }

    public final Card forSolved(Player player) {
        return null;
    }

    public final Card forPeer(Player player) {
        return null;
    }

    public final Card forNeighbour(Player player) {
        return null;
    }

    public final Card forGeneral(Player player) {
        return null;
    }

    public final void reset() {
    }

    public final boolean tryApply(Player player, Card card) {
        return false;
    }
}
