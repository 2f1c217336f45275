/*
 * Routes card play to one of four strategies, chosen by the auction's current bid. No bid uses the
 * pass chooser, ALL_TRUMP and NOT_TRUMP each have their own, and any other bid uses the default.
 * Every public method reads the current bid again, so the strategy follows the auction as it
 * changes.
 */
package unnamed;

public final class PlayerDispatcher {
	private final BridgeTable game;
	private final HintFinder defaultChooser;
	private final HintFinder allTrumpChooser;
	private final HintFinder notTrumpChooser;
	private final HintFinder passChooser;
	
	public PlayerDispatcher(BridgeTable game) {
		this.game = game;
		defaultChooser = new AdvancedStrategy(game);
		allTrumpChooser = new CardPlayStrategy(game);
		notTrumpChooser = new BasicStrategy(game);
		passChooser = new NullMoveFinder(game);
	}

	private HintFinder selectChooser(Bid bid) {
		if (bid == null) {
			return passChooser;
		}
		
		if (BidSuit.ALL_TRUMP.equals(bid.suit)) {
			return allTrumpChooser;
		} else if (BidSuit.NOT_TRUMP.equals(bid.suit)) {
			return notTrumpChooser;
		} else {
			return defaultChooser;
		}
	}
	
	public final Card playCard(Player player) {
		Card card;
		Bid bid = game.auction.currentBid();
		
		card = selectChooser(bid).findHint(player);
		
		// verify card
		if (!selectChooser(bid).tryApply(player, card)) {
			System.out.println("The card IS NOT VALID : " + card.toString());
		}

		return card;
	}
	
	public final Player nextTurn() {
		Bid bid = game.auction.currentBid();
		return selectChooser(bid).selectCell();
	}
	
	public final void reset() {
		Bid bid = game.auction.currentBid();
		selectChooser(bid).reset();
	}

	public final boolean isValid(Player player, Card card) {
		Bid bid = game.auction.currentBid();
		return selectChooser(bid).tryApply(player, card);
	}

}
