/*
 * Score tests for a player's side, measured against the 151 target and against the opponents'
 * score.
 */
package unnamed;

public abstract class ThresholdEvaluator extends GameRules {

	private static final int MAX_GAP = BidSuit.ALL_TRUMP.points * 2;

	public ThresholdEvaluator(BridgeTable table) {
		super(table);
	}

	public final boolean isNearlyWon(Player player) {
		// True once the side has 138 or more, since 151 - 138 = 13.
		if((151 - scoreOf(player)) <= 13) return true;
		else return false;
	}

	public final boolean isNearlyLost(Player player) {
		if((151 - opponentsScoreOf(player)) <= 13) return true;
		else return false;
	}

	public final boolean isSafe(Player player) {
		int penalty = scoreOf(player);

		// Passes while the opponents' score plus bonusFor, minus the player's own score, is at
		// least -6; isStrong needs MAX_GAP, twice the ALL_TRUMP points.
		if((opponentsScoreOf(player) + bonusFor(player) - penalty) >= (-6)) return true;
		else return false;
	}

	public final boolean isStrong(Player player) {
		int penalty = scoreOf(player);

		if((opponentsScoreOf(player) + bonusFor(player) - penalty) >= MAX_GAP) return true;
		else return false;
	}

}
