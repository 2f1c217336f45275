/*
 * Decides from the counts of honors and trumps in a player's hand whether to bid, returning
 * asCandidate's bid when a rule fits and null otherwise.
 */
package unnamed;

public final class BidRule extends HintStrategy {
    
    public BidRule(BridgeTable t) {
        super(t);
    }
    
    public final Bid findPreferred(Player player, Bid lastBid) {
        final int HONORS = player.cards.count(Attribute.HONORS);
        final int TRUMPS = player.cards.count(Attribute.TRUMPS);
        
   // For example, 3 honors and 0 trumps fails both preferred rules but passes the fallback's first
   // rule.
   if (HONORS > 3) return asCandidate(player, lastBid);
   
   if ((HONORS > 2) && (TRUMPS > 0)) return asCandidate(player, lastBid);  

    return null;
   }
    
    public final Bid findFallback(Player player, Bid lastBid) { 
         final int HONORS = player.cards.count(Attribute.HONORS);
         final int TRUMPS = player.cards.count(Attribute.TRUMPS);
    
  if (HONORS > 0) return asCandidate(player, lastBid);

  if (TRUMPS > 1) return asCandidate(player, lastBid);
  
    return null;
    
    
   
    }
   
}
