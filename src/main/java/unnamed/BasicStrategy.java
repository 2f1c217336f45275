/*
 * Chooses cards with simpler rules than AdvancedStrategy, looking only at the trick's lead card
 * and winning card. Each chooser returns the first non-null card in a fixed order and falls back
 * to choose or firstCandidate. forPeer, forNeighbour and forGeneral map to pickFollow,
 * pickSingleton and pickCheapest. tryApply allows a card only if it follows the lead suit or the
 * player is void in it. reset rebuilds each side's total and rounded score.
 */
package unnamed;

/*
 * A simple strategy that only looks at the cards allowed in the current trick.
 */
public final class BasicStrategy extends PlayStrategy {

    public BasicStrategy(BridgeTable aTable) {
        super(aTable);
    }

    public final Card forSolved(Player aPlayer) {
        Card ret = null;
                
        // No suit is passed to findAccounted, findSmallest or findLead here. Only a findPlaceable
        // card is recorded in favouredSuits.
        if ((ret = findAccounted(aPlayer, null)) != null) return ret;        
        if ((ret = findPlaceable(aPlayer)) != null) {
            // Remember the suit of the chosen card.
            //            
            aPlayer.favouredSuits.add(ret.suit);                            
            return ret;
        }
        if ((ret = findSingle(aPlayer)) != null) return ret;        
        if ((ret = pickPartnerWinner(aPlayer)) != null) return ret;        
        if ((ret = findSmallest(aPlayer, null)) != null) return ret;
        if ((ret = findLead(aPlayer, null)) != null) return ret;
        if ((ret = choose(aPlayer)) != null) return ret;
        if ((ret = firstCandidate(aPlayer)) != null) return ret;
                    
        return ret;
    }
    
    public final Card forPeer(Player aPlayer) {                               
        return pickFollow(aPlayer);
    }
    
    public final Card forNeighbour(Player aPlayer) {
        return pickSingleton(aPlayer);        
    }

    public final Card forGeneral(Player aPlayer) {
        return pickCheapest(aPlayer);
    }
    
    // Lead low in a suit where we hold the king without the ace,
    // unless the king is safe.
    
    private Card pickPartnerWinner(Player aPlayer) {        
               
        // Suits are tried in registry order. A suit qualifies when the player holds the king
        // without the ace and at least two cards, and the king fails isSafe(ck, false).
        SuitRegistry.Iterator itr = Suit.iterator();        
        while (itr.hasNext()) {
            Suit suit = (Suit) itr.next();
            
            int cCount = aPlayer.cards.countInSuit(suit);
            Card ca = aPlayer.cards.cardOf(Rank.ACE, suit);
            Card ck = aPlayer.cards.cardOf(Rank.KING, suit);
            
            if (ca == null && ck != null && cCount > 1) {
                if ((! isSafe(ck, false))) {
                    return aPlayer.cards.lowestInSuit(suit);
                }
            }
        }   

        return null;
    }

    // This is the simplest strategy. If allowed, then play high, otherwise
    // try to remove the smallest card in the suit. 
    
    private Card pickFollow(Player aPlayer) {        
        
        Card trick = table.trickStack.leadCard();         
        
        // Void in the lead suit goes to choose. Otherwise the top card is played only if it is
        // safe and beats the winning card, and else the lowest card of that suit.
        Card sameSuit = aPlayer.cards.highestInSuit(trick.suit);               
        if (sameSuit != null) {
            if (isSafe(sameSuit, true)
                    && sameSuit.compareCards(table.trickStack.winningCard()) > 0) {
                return sameSuit;
            } else {
                return aPlayer.cards.lowestInSuit(sameSuit.suit);
            }                                 
        }
                        
        return choose(aPlayer);        
    }

    private Card pickSingleton(Player aPlayer) { 
                
        Player turn = table.current;
        Player partner = aPlayer.partner();
                
        // Play a safe card over the winning card when the partner
        // is the current player.
        //
        Card trick = table.trickStack.leadCard(); 
        Card sameC = aPlayer.cards.highestInSuit(trick.suit);
        // The top card of the lead suit goes on the trick only while table.current is the partner,
        // the card is safe, and it beats the winning card.
        if (sameC != null 
                && isSafe(sameC, true)
                && turn.equals(partner)                 
                && sameC.compareCards(table.trickStack.winningCard()) > 0) {
            
            return sameC;
        }
                    
        // If the partner is winning, the player keeps high cards and plays the lowest of the lead
        // suit.
        if (sameC != null && isWinning(partner)) {
            return aPlayer.cards.lowestInSuit(sameC.suit);
        }
                
        // Otherwise the player tries the cheapest card over the winning card before falling back
        // to the lowest card of the lead suit.
        Card cheap = aPlayer.cards.cheapestOver(table.trickStack.winningCard());
        if (cheap != null) return cheap;
                
        Card low = aPlayer.cards.lowestInSuit(trick.suit);        
        if (low != null) return low;
        
        return choose(aPlayer);
    }

    private Card pickCheapest(Player aPlayer) {
        
        Card trick = table.trickStack.leadCard();        
        int sCount = aPlayer.cards.countInSuit(trick.suit);
        
        if (sCount > 0) {                        
            
            Card trickWinner = table.trickStack.winningCard();
            Player trickWinnerPlayer = playerOf(trickWinner);
            Player partner = aPlayer.partner();
            Card sameSuit = aPlayer.cards.highestInSuit(trick.suit);
 
            if (tryApply(aPlayer, sameSuit)
                    && sameSuit.compareCards(trickWinner) > 0) {
                
                return sameSuit;
            }
            
            // The partner holds the trick. The lowest card is played when the top card is a safe
            // singleton, or when the winning card's rank sits directly below the top card's rank
            // (Rank.lowerRank); otherwise the top card is played.
            if (partner.equals(trickWinnerPlayer)) {
                
                if ((isSafe(sameSuit, true) && (aPlayer.cards.countInSuit(sameSuit.suit) == 1))
                        || trickWinner.rank.equals(Rank.lowerRank(sameSuit.rank))) {
                    return aPlayer.cards.lowestInSuit(trick.suit);
                }

                return sameSuit;
            } else {
                
                Card cheapeatOver = null;
                // Against an opponent, a safe top card lets the player beat the winner with the
                // cheapest card cheapestOver finds. An unsafe top card is played only if it beats
                // the winner, and else the lowest card goes.
                if (isSafe(sameSuit, false) 
                        && (cheapeatOver = aPlayer.cards.cheapestOver(trickWinner)) != null) {
                    
                    return cheapeatOver;
                }  
                
                if ((! isSafe(sameSuit, false)) && sameSuit.compareCards(trickWinner) > 0) {
                    return sameSuit;
                }                
                                
                return aPlayer.cards.lowestInSuit(trick.suit);
            }     
        }
        
        return choose(aPlayer);        
    }
        
    public final void reset() {
        
        for (int i = 0; i < table.sides.length; i++) {            
            
            table.sides[i].penalty = 0;
            table.sides[i].points = 0;
            table.sides[i].scoringPoints = 0;                                    
            table.sides[i].declarerBonus = 0;
            table.sides[i].distribution = 0;
            
            table.sides[i].points = table.sides[i].countPoints();
            table.sides[i].distribution = table.sides[i].countDistribution();
            if (table.sides[i] == table.current.team) {
                table.sides[i].declarerBonus = 10;
            }
                        
            // Example: 40 points with the 10 bonus and 6 distribution gives (40 + 10) * 2 + 6 =
            // 106; mod 6 adds 1, so rounded is 11.
            table.sides[i].total = (table.sides[i].points + table.sides[i].declarerBonus) * 2 + table.sides[i].distribution;
            
            int mod = table.sides[i].total % 10;
            int additional = mod < 6 ? 0 : 1;            
            table.sides[i].rounded = (table.sides[i].total/10) + additional;
        }
    }
    
    public final boolean tryApply(Player aPlayer, Card aCard) {
        
        Card ledC = table.trickStack.leadCard();
        if (ledC == null) return true;
                
        // You may play a card from the board if and only if:
        // 
        // - that card has the same suit with the leading card
        //  or
        // - that card has different suit and the player has no 
        //   cards with the leading suit.
        // 
        if (aCard.suit.equals(ledC.suit)) return true;
        
        if ((! aCard.suit.equals(ledC.suit)) && aPlayer.cards.countInSuit(ledC.suit) == 0) {            
            return true;
        }
        
        return false;
    }
}
