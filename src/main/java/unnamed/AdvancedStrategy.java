/*
 * Chooses cards for a player by running ordered rule chains and returning the first non-null card.
 * Every rule is keyed to the suit getLedSuit derives from the auction's current bid, which the
 * rules treat as trump. forSolved and the three phase entry points (phases 1 to 3 through
 * chooseByPhase) share the fallbacks chooseFinal and firstCandidate. chooseFinal records the
 * player's excluded and discarded suits when its card does not follow the lead. tryApply checks a
 * card against the trick's lead card, and reset computes each side's total and rounded score.
 */
package unnamed;

/*
 * A strategy that takes the trump suit of the highest bid into account.
 */
public final class AdvancedStrategy extends HintFinder {

    public AdvancedStrategy(BridgeTable aTable) {
        super(aTable);                
    }

    /**
     * Rules are tried in a fixed priority order and the first non-null card wins, so moving a line
     * changes which rule takes precedence. chooseFinal is passed phase 0, so its phase-3 trump
     * rule never fires here.
     */
    public final Card forSolved(Player aPlayer) {
        Card ret = null;
        
        // chooseCapture only fires for the highest bidder, and chooseDiscard only when the partner
        // is the highest bidder, so at most one of the two can match.
        if ((ret = chooseCapture(aPlayer)) != null) return ret;
        if ((ret = chooseDiscard(aPlayer)) != null) return ret;                

        if ((ret = chooseMatchingSuit(aPlayer)) != null) return ret;
        if ((ret = findAccounted(aPlayer, getLedSuit())) != null) return ret;        
        if ((ret = findLead(aPlayer, getLedSuit())) != null) return ret;
        if ((ret = pickOffSuit(aPlayer)) != null) return ret;

        // No rule matches to apply. Select a final card.
        //
        if ((ret = chooseFinal(aPlayer, 0)) != null) return ret;
        // Reached only when chooseFinal returns null; chooseFinal already ends with its own
        // firstCandidate call.
        if ((ret = firstCandidate(aPlayer)) != null) return ret;
                  
        return ret;
    }

    public final Card forPeer(Player aPlayer) {
        // Phase 1; forNeighbour and forGeneral pass 2 and 3. The phase number only matters inside
        // chooseCover and chooseTrumpByPhase.
        return chooseByPhase(aPlayer, 1);
    }
    
    public final Card forNeighbour(Player aPlayer) {
        return chooseByPhase(aPlayer, 2);
    }

    public final Card forGeneral(Player aPlayer) {
        return chooseByPhase(aPlayer, 3);
    }
    
    /*
     * Choose a card for the given phase (1 to 3). When trump is led the
     * trump rules are tried first.
     */
    
    private Card chooseByPhase(Player aPlayer, int aPhase) {
        Card ret = null;
        
        // Assumes a card has already been led, because the lead card is dereferenced without a
        // null check.
        Card trick = table.trickStack.leadCard();        
        
        // When the lead is in the bid suit, the trump rules get first say; otherwise play goes
        // straight to following the led suit.
        if (trick.suit.equals(getLedSuit())) {
            if ((ret = chooseTrump(aPlayer)) != null) return ret;
        }
        
        if ((ret = chooseFromBoard(aPlayer, aPhase)) != null) return ret;
        if ((ret = chooseFinal(aPlayer, aPhase)) != null) return ret;                        
        if ((ret = firstCandidate(aPlayer)) != null) return ret;
        
        return ret;
    }
    
    /*
     * Returns the player of the trump card played to the trick, or else the
     * player of the card played in the led suit.
     */      
    public final Player selectCell() {
                        
        // The bid-suit card on the trick takes precedence; only when playedInSuit finds none is
        // the holder of the led suit's card returned.
        Card maxCard = table.trickStack.playedInSuit(getLedSuit());
        if (maxCard != null) return playerOf(maxCard);
        
        Card trick = table.trickStack.leadCard();

        return playerOf(table.trickStack.playedInSuit(trick.suit));        
    }

    private Suit getLedSuit() {
        Bid bid = table.auction.currentBid();
        // The bid-suit card on the trick takes precedence; only when playedInSuit finds none is
        // the holder of the led suit's card returned.
        return BridgeTable.toSeat(bid);
    }
    
    /**
     * Walks every rank and returns false as soon as a rank above the card is not blocked in its
     * suit. It returns true only when every higher rank is blocked, and a card of the top rank is
     * trivially true.
     */
    private boolean isLeadingSafe(Card aCard, boolean followWisely) {
        SuitRegistry.Iterator itr = Rank.iterator();
        while (itr.hasNext()) {
            Rank rank = (Rank) itr.next();
            
            if (rank.compareTo(aCard.rank) > 0) {
                if (! isBlocked(rank, aCard.suit, followWisely)) {
                    return false;
                }
            }
        }                        
        
        return true;
    }
    
    // Follow the led suit: high when no higher rank threatens the card,
    // otherwise low.
    
    private Card chooseFromBoard(Player aPlayer, int aPhase) {
        Card trick = table.trickStack.leadCard();
        // While the player holds the led suit this method always returns a card from it: the high
        // card if isLeadingSafe accepts it, else the lowest. chooseCheapest is reached only when
        // the player is void in the led suit.
        Card high = aPlayer.cards.highestInSuit(trick.suit);
        
        if (high != null && isLeadingSafe(high, false)) return high;
        
        Card low = aPlayer.cards.lowestInSuit(trick.suit);        
        if (low != null) return low;                                
            
        Card cheap = chooseCheapest(aPlayer, aPhase);
        if (cheap != null) return cheap;

        return null;            
    }
    
    // Without a trump on the trick cover by phase, otherwise react to the
    // trump already played.
    
    private Card chooseCheapest(Player aPlayer, int aPhase) {
        // The presence of a bid-suit card already on the trick picks the branch: without one the
        // player covers by phase, with one the player reacts to it in chooseOverTrump.
        Card played = table.trickStack.playedInSuit(getLedSuit());
        if (played == null) {
            return chooseCover(aPlayer, aPhase);
        }
        return chooseOverTrump(aPlayer);
    }

    /**
     * Picks a bid-suit card while void in the led suit. The branches depend on whether the winning
     * card's holder is on the player's team, on the phase, and on how many bid-suit cards the
     * player holds (sCount).
     */
    private Card chooseCover(Player aPlayer, int aPhase) {
        
        int sCount = aPlayer.cards.countInSuit(getLedSuit());
        
        Player maxCell = playerOf(table.trickStack.winningCard());
        
        // Teammate holds the trick. Returns null when none of the teamwork cases applies, so the
        // caller falls through to chooseFinal.
        if (maxCell.team == aPlayer.team) {
                                    
            //
            // Teamwork deterministics
            //            
            
            Card high = aPlayer.cards.highestInSuit(getLedSuit());
            // With exactly one bid-suit card and the partner not winning, that lone card is played
            // when isSafe(high, true) fails.
            if (high != null && sCount == 1 && ! isWinning(aPlayer.partner())) {
                if (! isSafe(high, true)) return high;
            }
            
            Card current = table.trickStack.winningCard();
            // Only phase 2 reaches this case, and only when the current winning card fails
            // isSafe(current, false) and the player holds a bid-suit card.
            if (aPhase == 2 && ! isSafe(current, false) && high != null) {
                
                    // Partner can always win
                    if (isWinning(aPlayer.partner())) {
                        return aPlayer.cards.lowestInSuit(getLedSuit());
                    } else {
                        // Play high unless we have 2+ cards
                        if (! isSafe(high, true)) {
                            return high;
                        } else { 
                            if (sCount > 1) return aPlayer.cards.lowestInSuit(getLedSuit());
                        }
                    }
                }
                
            return null;
        }

        // Phase 3 with exactly two bid-suit cards plays the higher one unless it passes
        // isSafe(high, true).
        if (aPhase == 3 && sCount == 2) {
            // Mid-game cover. 
            
            Card high = aPlayer.cards.highestInSuit(getLedSuit());
            if (high != null && ! isSafe(high, true)) return high;
        }
        
        //
        // Opponent deterministics        
        //
        Card pickCheap = null;
        // Only the highest bidder gets a chooseByPhaseSuit card; if that returns null, play falls
        // through to the count-based rules below.
        if (aPlayer.equals(table.auction.highestBidder()) 
                && (pickCheap = chooseByPhaseSuit(aPlayer)) != null) {
            
            return pickCheap;
        }
         
        // Example: sCount 2 with the partner not winning plays the lowest bid-suit card when the
        // top one is safe, and otherwise the top one. sCount 0 leaves high null, so the method
        // returns null.
        if (sCount <= 2 && ! isWinning(aPlayer.partner())) {
            Card high = aPlayer.cards.highestInSuit(getLedSuit());
            if (high == null) return null;
            
            if (isSafe(high, true)) {                
                return aPlayer.cards.lowestInSuit(getLedSuit());
            } else {
                return high;
            }

        } else {
            
            Card low = aPlayer.cards.lowestInSuit(getLedSuit());            
            // The previous seat is used here. When it is the highest bidder, the player plays the
            // cheapest card above its own lowest bid-suit card, falling back to that lowest card.
            Player partner = table.previousSeat(aPlayer);
            
            if (partner == table.auction.highestBidder() && low != null) {
                Card cheapeatOver = aPlayer.cards.cheapestOver(low);
                if (cheapeatOver != null) return cheapeatOver;
            }
                        
            return low;
        }        
    }
    
    /**
     * Discards the lowest card of the longest suit, but returns null when the longest suit is the
     * bid suit.
     */
    private Card pickOffSuit(Player aPlayer) {
    
        Suit suit = aPlayer.cards.longestSuit();
        if (suit != null && ! suit.equals(getLedSuit())) {
            return aPlayer.cards.lowestInSuit(suit);
        }
                   
        return null;
    }
    
    private Card chooseOverTrump(Player aPlayer) {
        
        // Only called from chooseCheapest after a bid-suit card was found on the trick, so played
        // and its holder are non-null here.
        Card played = table.trickStack.playedInSuit(getLedSuit());
        Player holder = playerOf(played);
        if (holder.team == aPlayer.team) {
            Card high = aPlayer.cards.highestInSuit(getLedSuit());
            // A teammate holds the bid-suit card. The player overplays with their top bid-suit
            // card only if it is not safe, allValid holds and they hold exactly two suits;
            // otherwise the method returns null.
            if (high != null && ! isSafe(high, true) && allValid(aPlayer) && aPlayer.cards.countSuits() == 2) {
                return high;
            }
        } else {
            // An opponent holds it, so the player tries to beat it with the cheapest card
            // cheapestOver finds above it.
            Card over = aPlayer.cards.cheapestOver(played);
            if (over != null) {
                return over;
            }
        }
        
        return null;
    }

    private Card chooseFinal(Player aPlayer, int aPhase) {
        
        // Each fallback runs only if every earlier one returned null. The last one,
        // firstCandidate, means a null result needs firstCandidate to return null as well.
        Card ret = chooseAgainstOpponent(aPlayer);
        if (ret == null) ret = chooseDrawTrump(aPlayer);
        if (ret == null) ret = chooseSingleRun(aPlayer);
        if (ret == null) ret = chooseHighest(aPlayer);
        if (ret == null) ret = aPlayer.cards.cardOutside(getLedSuit());
        if (ret == null) ret = chooseTrumpByPhase(aPlayer, aPhase);
        if (ret == null) ret = firstCandidate(aPlayer);
        
        // Remember that the led suit was not followed.
        //
        Card trick;
        // Runs after the card is chosen. A card off the lead suit marks the lead suit as excluded
        // for this player and the card's suit as discarded, and both sets are updated on every
        // such choice.
        if (ret != null && (trick = table.trickStack.leadCard()) != null && ! trick.suit.equals(ret.suit)) {
            aPlayer.excludedSuits.add(trick.suit);
            aPlayer.discardedSuits.add(ret.suit);
        }
        
        return ret;        
    }

    private Card chooseTrump(Player aPlayer) {
        Suit trump = getLedSuit();
        Card ret = null;
        
        // The top bid-suit card is kept for a trick the partner is winning, and only played if it
        // passes isSafe(ret, false).
        if (isWinning(aPlayer.partner()) && (ret = aPlayer.cards.highestInSuit(trump)) != null) {
                
            if (isSafe(ret, false)) {
                return ret;
            }
        }
        
        // Otherwise the player beats the current winning card as cheaply as cheapestOver allows,
        // then falls back to the lowest bid-suit card.
        Card winning = aPlayer.cards.cheapestOver(table.trickStack.winningCard());                
        if (winning != null) return winning;
        
        Card low = aPlayer.cards.lowestInSuit(trump);        
        if (low != null) return low;                        
                
        return null;               
    }
    
    private Card chooseCapture(Player aPlayer) { 
                
        // Only for the highest bidder, and only while isVoidForOpponents reports the opponents are
        // not void in the bid suit.
        if (table.auction.highestBidder() == aPlayer && ! isVoidForOpponents(getLedSuit(), aPlayer.team)) {
            
            int sCount = aPlayer.cards.countInSuit(getLedSuit());
            int foreign = countDigit(getLedSuit());
            // Bid-suit ranks neither held by the player nor counted by countDigit. Example: if
            // Rank.size() were 8, holding 3 with 2 counted leaves 3 unknown, so sCount >= unknown
            // holds and the top card is tried.
            int unknown = Rank.size() - foreign - sCount; 
        
            // The first clause needs more than two cards and a zero countDigit count. The second
            // needs at least one unknown rank so that an empty remainder does not trigger it.
            if ((sCount > 2 && foreign == 0)
                    || (sCount >= unknown && unknown > 0)) {
                
                Card high = aPlayer.cards.highestInSuit(getLedSuit());                
                if (isSafe(high, true)) {                    
                    return high;
                }
            }
        }
                       
        return null;
    }
    
    private Card chooseDiscard(Player aPlayer) {
        
        Player partner = aPlayer.partner();
        
        // Applies when the partner is the highest bidder, the opponents are not void in the bid
        // suit, and hasLedSuit reports the player lacks it.
        if (table.auction.highestBidder().equals(partner) && ! isVoidForOpponents(getLedSuit(), aPlayer.team) && ! hasLedSuit(aPlayer, getLedSuit())) {
            
            // The club suit is tested by name here, whatever the bid suit is.
            Card clubs = aPlayer.cards.highestInSuit(Suit.CLUB);
            if (clubs != null && isSafe(clubs, false)) {
                return clubs;
            }
                    
            return aPlayer.cards.lowestInSuit(getLedSuit());
        }
        
        return null;        
    }
    
    private Card chooseMatchingSuit(Player aPlayer) {
        
        // Play the highest card of a non-trump suit if it is safe.
        // 
        SuitRegistry.Iterator itr = Suit.iterator();
        // Suits are tried in registry order (club, diamond, heart, spade), so the first qualifying
        // suit in that order wins even if a later one also qualifies.
        while (itr.hasNext()) {
            Suit suit = (Suit) itr.next();            
            if (! suit.equals(getLedSuit())) {
                Card card = aPlayer.cards.highestInSuit(suit);
                if (card != null && isSafe(card, true)) {
                    return card;
                }
            }
        }
                
        return null;
    }
                
    private Card chooseAgainstOpponent(Player aPlayer) {
          
        Player partner = aPlayer.partner();
        Player turn = table.current;
        Card trick = table.trickStack.leadCard();
        // Only when table.current is the partner and the lead card passes isSafe(trick, false)
        // does the player shed findSmallest in the bid suit.
        if (turn.equals(partner) && isSafe(trick, false)) {
            return findSmallest(aPlayer, getLedSuit());
        }
        
        return null;        
    }     
    
    private Card chooseDrawTrump(Player aPlayer) {
        
        if (hasSameRegion(aPlayer)) {
            int sCount;
            Card low;
            // When the player's bid-suit count plus countDigit's count covers all Rank.size()
            // ranks, the lowest bid-suit card is played; otherwise findLargest decides.
            if ((sCount = aPlayer.cards.countInSuit(getLedSuit())) > 0
                    && countDigit(getLedSuit()) + sCount == Rank.size()
                    && (low = aPlayer.cards.lowestInSuit(getLedSuit())) != null) {
                return low;
            }
            return findLargest(aPlayer, getLedSuit());
        }
        
        return null;
    }
        
    // Choose the lowest singleton of a non-trump suit that is neither safe
    // nor above the singleton limit.
    
    private Card chooseSingleRun(Player aPlayer) {
        
        // Tracks the best singleton found so far; it is replaced whenever compareCards ranks a
        // later one lower.
        Card maxCard = null;
        
        SuitRegistry.Iterator itr = Suit.iterator();
        while (itr.hasNext()) {
            
            Suit suit = (Suit)itr.next();                        
            
            Card card = aPlayer.cards.lowestInSuit(suit);
            if (card != null && (! suit.equals(getLedSuit()))) {
            
                boolean unique = aPlayer.cards.countInSuit(suit) == 1;
                // True when the held count plus countDigit's count equals every rank in the suit;
                // such suits are skipped.
                boolean muststand = (aPlayer.cards.countInSuit(suit) + countDigit(suit) == Rank.size());
                
                Card high = aPlayer.cards.highestInSuit(suit);
                boolean canWin = high != null && isSafe(high, true);
                    
                // For a singleton, high and card are the same card, so the rank limit is checked
                // on the card itself.
                if (unique && ! canWin && ! muststand && high.compareToRank(Rank.SINGLETON_LIMIT) <= 0) {
                    if (maxCard == null || maxCard.compareCards(card) > 0) {
                        maxCard = card;
                    }
                }                                                                                
            }
        }       
        
        return maxCard;
    }
    
    // Choose the lowest card of a non-trump suit where we hold three or more
    // cards, or two or more with a safe top card.
    
    private Card chooseHighest(Player aPlayer) {
        
        // Keeps the lowest-ranked candidate by compareCards across all qualifying non-bid suits.
        Card maxCard = null;
        SuitRegistry.Iterator itr = Suit.iterator();
        while (itr.hasNext()) {
            
            Suit suit = (Suit)itr.next();                        
            
            Card card = aPlayer.cards.lowestInSuit(suit);
            if (card != null && (! card.suit.equals(getLedSuit()))) {
                                    
                int sCount = aPlayer.cards.countInSuit(suit);
                boolean multi = sCount > 2;
                boolean base = sCount > 1;
                boolean muststand = (sCount + countDigit(suit) == Rank.size());
                
                Card high = aPlayer.cards.highestInSuit(suit);
                boolean save = high != null && isSafe(high, true);
                    
                // Example: three hearts qualify on count alone, while two diamonds qualify only if
                // the top diamond passes isSafe(high, true). Suits flagged muststand are skipped
                // either way.
                if (multi || (save && base)) {
                    if ((! muststand) && (maxCard == null || maxCard.compareCards(card) > 0)) {
                        maxCard = card;
                    }
                }                
                                                                                
            }
        }
        
        return maxCard;
    }
    
    private Card chooseTrumpByPhase(Player aPlayer, int aPhase) {
        
        int sCount = aPlayer.cards.countInSuit(getLedSuit());
        Card high;
        // Only phase 3 with exactly two bid-suit cards plays the top one, and only when it is not
        // safe. Otherwise the lowest bid-suit card is played, which is null when the player holds
        // none.
        if (aPhase == 3 && sCount == 2 && (high = aPlayer.cards.highestInSuit(getLedSuit())) != null && ! isSafe(high, true)) {
            return high;
        }
        
        return aPlayer.cards.lowestInSuit(getLedSuit());
    }
    
    /**
     * Recomputes scores from the sides' current state rather than clearing them: every field is
     * zeroed and then rebuilt in the same pass.
     */
    public final void reset() {
        
        for (int i = 0; i < table.sides.length; i++) {
            table.sides[i].penalty = 0;
            table.sides[i].points = 0;
            table.sides[i].scoringPoints = 0;                                    
            table.sides[i].declarerBonus = 0;
            table.sides[i].distribution = 0;
            
            // scoringPoints comes from belotes.getTotalPoints(), and penalty is set to announces()
            // only for a side that compares greater than the other side.
            table.sides[i].points = table.sides[i].countPoints();            
            table.sides[i].scoringPoints = table.sides[i].belotes.getTotalPoints();
            if (table.sides[i].compareTo(table.otherSide(table.sides[i])) > 0) {
               table.sides[i].penalty = table.sides[i].announces();
            }            
            table.sides[i].distribution = table.sides[i].countDistribution();
            // The 10-point bonus goes to whichever side is the team of table.current when this
            // runs.
            if (table.sides[i] == table.current.team) {
                table.sides[i].declarerBonus = 10;
            }
                        
            table.sides[i].total = (table.sides[i].points + table.sides[i].declarerBonus + table.sides[i].scoringPoints + table.sides[i].penalty) + table.sides[i].distribution;
        }

        // Rounding is a second pass because it reads the other side's total, which must already be
        // computed.
        for (int i = 0; i < table.sides.length; i++) {
        
            int mod = table.sides[i].total % 10;            
        
            int additional = 0;
            if (mod > 6) additional = 1;
            // Example: total 47 gives mod 7 and rounded 5. Total 46 rounds up to 5 only when the
            // other side's total is higher, and stays 4 otherwise.
            if (mod == 6 && table.sides[i].total < table.otherSide(table.sides[i]).total) additional = 1;
            
            table.sides[i].rounded = (table.sides[i].total/10) + additional; 
        }
    }           
    
    private boolean isSafeOver(Player aPlayer, Card aCard, Card aLedCard) {
        
        // The highest card on the trick in the lead suit, as playedInSuit returns it; following
        // succeeds if the card beats it.
        Card current = table.trickStack.playedInSuit(aLedCard.suit);        
        
        // Suit follow if able to cover
        //               
        if (aCard.suit.equals(aLedCard.suit) && aCard.compareCards(current) > 0) {
            // Three cases allow the card: it follows suit and beats current, it follows suit when
            // the player's top card in that suit is below current, or the player is void in the
            // lead suit.
            return true;    
        }
        
        // Suit follow if unable to cover
        //
        if (aCard.suit.equals(aLedCard.suit) && aPlayer.cards.highestInSuit(aLedCard.suit).compareCards(current) < 0) {
            return true;
        }

        // Cutoff if the other suit is not represented.
        //
        if ((! aCard.suit.equals(aLedCard.suit)) && aPlayer.cards.countInSuit(aLedCard.suit) == 0) {            
            return true;
        }
        
        return false;
        
    }
    
    private boolean isSafeUnder(Player aPlayer, Card aCard, Card aLedCard) {
        
        // Suit follow is always allowed.
        //
        if (aCard.suit.equals(aLedCard.suit)) {            
            return true;    
        }
        
        // Cutoff if the other suit is not represented.
        //
        if (aPlayer.cards.countInSuit(aLedCard.suit) == 0) {
            
            // When void in both the lead suit and the bid suit, the player may discard anything.
            if (aPlayer.cards.countInSuit(getLedSuit()) == 0) {
                // No trumps either: any card may be played.
                return true;
            }
                    
            Card current = table.trickStack.playedInSuit(getLedSuit());        

            Player holder = null;
            // No bid-suit card is on the trick yet: a bid-suit card is allowed, and so is any card
            // when the player's team holds the winning card.
            if (current == null) {
                
                // No trump played yet: a trump is allowed, otherwise only
                // when our side is winning the trick.
                //
                if (aCard.suit.equals(getLedSuit())) {
                    return true;
                }
                
                holder = playerOf(table.trickStack.winningCard());                
                if (aPlayer.team == holder.team) {
                    return true;
                }
                
            } else {
                // A bid-suit card is already on the trick: any card is allowed if a teammate
                // played it. Otherwise the card must overtrump it, unless the player's highest
                // bid-suit card is below it.
                holder = playerOf(current);
                if (aPlayer.team == holder.team) {
                    return true;
                }
                    
                if (aCard.suit.equals(getLedSuit()) && aCard.compareCards(current) > 0) {
                    return true;
                }

                // Allowed when our highest trump cannot beat the played trump.
                //                
                if (aPlayer.cards.highestInSuit(getLedSuit()).compareCards(current) < 0) {
                    return true;
                }                                     
            }
            
        }
        
        return false;
    }
    
    public final boolean tryApply(Player aPlayer, Card aCard) {        
        
        Card ledC = table.trickStack.leadCard();
        
        // With no lead card, the player is leading, so any card is allowed.
        if (ledC == null) return true;        
        
        // A lead in the bid suit is checked by isSafeOver; any other lead is checked by
        // isSafeUnder.
        if (ledC.suit.equals(getLedSuit())) {
            
            return isSafeOver(aPlayer, aCard, ledC);
        } else {
            
            return isSafeUnder(aPlayer, aCard, ledC);
        }
    }

    
    private Card chooseByPhaseSuit(Player aPlayer) {        
        
        // us holds this player's bid-suit cards, and them pools the bid-suit cards of every other
        // seat.
        Candidates us = aPlayer.cards.cardsInSuit(getLedSuit());
        Candidates them = new Candidates();
        for (int i = 0; i < table.seats.length; i++) {
            if (table.seats[i] != aPlayer) {
                them.addAll(table.seats[i].cards.cardsInSuit(getLedSuit()));
            }
        }
                
        SuitRegistry.Iterator itr = us.iterator();
        while (itr.hasNext()) {            
            
            Card first = us.highestIn(getLedSuit());
            Card d0 = them.highestIn(getLedSuit()); 
            Card d1 = them.lowestIn(getLedSuit());
            // Opponents with no bid-suit cards left means our highest wins outright.
            if (d0 == null) return first;
            if (d1 == null) return first;
                        
            // Our top card losing to their top card ends the search with null.
            if (first.compareCards(d0) < 0) return null;
            
            // Otherwise our top card is paired off against their lowest card, and the next round
            // compares what remains.
            us.remove(first);
            them.remove(d1);
        }                  
                    
        return null;
    }
            
}
