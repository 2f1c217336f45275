/*
 * Returns a candidate bid for the player through the inherited asCandidate, or null when no check
 * passes. findPreferred accepts only hasMeldOfKind, while findFallback also accepts
 * hasSequenceBonus.
 */
package unnamed;

public final class AnnounceChooser extends HintStrategy {

    public AnnounceChooser(BridgeTable bridgeTable) {
        super(bridgeTable);
    }

    public final Bid findPreferred(Player player, Bid partnerBid) {
        if (hasMeldOfKind(player)) {
            return asCandidate(player, partnerBid);
        }

        return null;
    }

    public final Bid findFallback(Player player, Bid partnerBid) {
        if (hasMeldOfKind(player)) {
            return asCandidate(player, partnerBid);
        }

        if (hasSequenceBonus(player)) {
            return asCandidate(player, partnerBid);
        }

        return null;
    }

}
