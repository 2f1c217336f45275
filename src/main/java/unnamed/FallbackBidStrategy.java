package unnamed;

public final class FallbackBidStrategy extends GameRules {

	private final MoveResolver fallback;
	
	public FallbackBidStrategy(BridgeTable game) {
		super(game);
		fallback = new MoveResolver(game);
	}

	/**
	 * Only opens the auction: once a bid exists, this always returns null.
	 */
	public final Bid computeState(Player player) {
		Bid bid;
		// with no bid made yet, take the fallback's bid if it is allowed
		if (board.auction.currentBid() == null && (bid = fallback.computeState(player)) != null && canOverbid(bid)) {
			return bid;
		}
		return null;
	}
}
