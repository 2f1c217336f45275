/*
 * Decides from ace and king counts whether a player gets the asCandidate bid or null;
 * findPreferred asks for a stronger hand than findFallback.
 */
package unnamed;

public final class Evaluator extends HintStrategy {
	public Evaluator(BridgeTable game) {
		super(game);
	}
	
	/**
	 * Passes on four aces, one ace with four kings, three aces with a king, or hasMeldOfKind.
	 */
	public final Bid findPreferred(Player player, Bid partnerBid) {
		int numberA = player.cards.countOf(Rank.ACE);
		int numberK = player.cards.countOf(Rank.KING);
		if (numberA > 3) {
			// без масти НТ 4А
			return asCandidate(player, partnerBid);
		} else if (numberA > 0
		&& numberK > 3) {
			// без масти НТ 1А4К
			return asCandidate(player, partnerBid);
		} else if (numberA > 2
		&& numberK > 0) {
			// без масти НТ 3А1К
			return asCandidate(player, partnerBid);
		} else if (hasMeldOfKind(player)) {
			return asCandidate(player, partnerBid);
		}
		return null;
	}
	
	/**
	 * Example: one ace and two kings pass here through the ace-and-king branch but fail
	 * findPreferred unless hasMeldOfKind holds.
	 */
	public final Bid findFallback(Player player, Bid partnerBid) {
		int numberA = player.cards.countOf(Rank.ACE);
		int numberK = player.cards.countOf(Rank.KING);
		if (numberA > 1) {
			// без масти НТ или ПП
			return asCandidate(player, partnerBid);
		} else if (numberA > 0
		&& numberK > 0) {
			return asCandidate(player, partnerBid);
		} else if (numberK > 2) {
			// без масти НТ 3К
			return asCandidate(player, partnerBid);
		} else if (hasMeldOfKind(player)) {
			return asCandidate(player, partnerBid);
		}
		return null;
	}
}
