package unnamed;

public abstract class ThresholdEvaluator extends GameRules {

	private static final int MAX_GAP = BidSuit.ALL_TRUMP.points * 2;

	public ThresholdEvaluator(BridgeTable table) {
		super(table);
	}

	public final boolean isNearlyWon(Player player) {
		if((151 - trickCount(player)) <= 13) return true;
		else return false;
	}

	public final boolean isNearlyLost(Player player) {
		if((151 - remainingFor(player)) <= 13) return true;
		else return false;
	}

	public final boolean isSafe(Player player) {
		int penalty = trickCount(player);

		if((remainingFor(player) + bonusFor(player) - penalty) >= (-6)) return true;
		else return false;
	}

	public final boolean isStrong(Player player) {
		int penalty = trickCount(player);

		if((remainingFor(player) + bonusFor(player) - penalty) >= MAX_GAP) return true;
		else return false;
	}

}
