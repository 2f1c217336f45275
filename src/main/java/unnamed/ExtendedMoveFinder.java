/*
 * Proposes a double against an opposing plain bid, or else delegates to the inherited
 * findPendingMove. It acts only for players that the inherited checks rate as nearly won or nearly
 * lost.
 */
package unnamed;

public final class ExtendedMoveFinder extends ThresholdEvaluator {
    public ExtendedMoveFinder(BridgeTable table) {
        super(table);
    }

    public final Bid computeState(Player player) {
        if (!this.isNearlyWon(player) && !this.isNearlyLost(player)) {
            return null;
        }
        Bid bid;
        // A double needs a standing bid from the other team with CallModifier.NONE and a nearly
        // won player.
        boolean canDouble = (bid = this.board.auction.currentBid()) != null
                && bid.hand.team != player.team
                && bid.strain.equals(CallModifier.NONE)
                && this.isNearlyWon(player);
        // It also needs more than one winning turn from countWinningTurns; the double keeps the
        // standing bid's suit.
        if (canDouble && this.countWinningTurns() > 1) {
            return new Bid(bid.suit, CallModifier.DOUBLE, player);
        }
        return this.findPendingMove(player);
    }
}
