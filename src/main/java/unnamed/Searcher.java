/*
 * Picks a bid for a player while the auction has a current bid. computeState tries the nearly-won
 * path first, then the nearly-lost path. Each path keeps a proposal only if canOverbid accepts it,
 * except the pending move on the won path, which is returned unchecked. findFallbackBid chains
 * hand tests from all trumps through notrump to bids from resultFor, and strong hands on the lost
 * path defer to MoveResolver.
 */
package unnamed;

public final class Searcher extends ThresholdEvaluator {
	private final MoveResolver helper;
	
	public Searcher(BridgeTable brain) {
		super(brain);
		this.helper = new MoveResolver(brain);
	}
	
	public final Bid computeState(Player player) {
		Bid bid, proposal;
		if ((bid = this.board.auction.currentBid())
		!= null) {
			// checks if we are about to win auction
			if ((proposal = searchWinning(player))
			!= null) {
				return proposal;
			}
			// checks if we are about to loss
			if ((proposal = searchNearlyLost(player))
			!= null) {
				return proposal;
			}
		}
		return null;
	}
	
	/**
	 * A pending move is returned as is. When there is none and isSafe fails, this returns null, so
	 * computeState goes on to the nearly-lost path. Otherwise a fallback bid passes through
	 * doubleIfOpposed before the canOverbid check.
	 */
	private Bid searchWinning(Player player) {
		if (isNearlyWon(player)) {
			Bid proposal, temp;
			if ((proposal = findPendingMove(player))
			!= null
			|| !isSafe(player)) {
				return proposal;
			}
			if ((proposal = findFallbackBid(player))
			!= null) {
				if ((temp = doubleIfOpposed(proposal, player)) != null
				&& canOverbid(temp)) {
					return temp;
				}
			}
		}
		return null;
	}
	
	private Bid searchNearlyLost(Player player) {
		if (isNearlyLost(player)) {
			Bid proposal;
			if (isStrong(player)) {
				if ((proposal = this.helper.computeState(player)) != null
				&& canOverbid(proposal)) {
					return proposal;
				}
			} else if ((proposal = findFallbackBid(player))
			!= null
			&& canOverbid(proposal)) {
				return proposal;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first non-null result of the three tests, or null when all fail.
	 */
	private Bid findFallbackBid(Player player) {
		Bid bid = null;
		if ((bid = trySuitBid(player)) != null) {
			return bid;
		}
		if ((bid = tryMajorBid(player)) != null) {
			return bid;
		}
		if ((bid = tryOtherBids(player)) != null) {
			return bid;
		}
		return bid;
	}
	
	/**
	 * Needs three or more aces and at least one king, on either team.
	 */
	private Bid trySuitBid(Player player) {
		int numberI = player.cards.countOf(Rank.ACE);
		int numberK = player.cards.countOf(Rank.KING);
		Bid result = new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
		if (player.team == this.board.leader.team) {
			if (numberI > 2 && numberK > 0) {
				return result;
			}
		} else {
			if (numberI > 2 && numberK > 0) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Needs three or more queens and at least one jack, on either team.
	 */
	private Bid tryMajorBid(Player player) {
		int numberVd = player.cards.countOf(Rank.QUEEN);
		int numberVp = player.cards.countOf(Rank.JACK);
		Bid result = new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, player);
		if (player.team == this.board.leader.team) {
			if (numberVd > 2 && numberVp > 0) {
				return result;
			}
		} else {
			if (numberVd > 2 && numberVp > 0) {
				return result;
			}
		}
		return null;
	}
	
	private Bid tryOtherBids(Player player) {
		Bid bid = null;
		if ((bid = tryTrumpMeld(player)) != null) {
			return bid;
		}
		if ((bid = tryTrumpSequence(player)) != null) {
			return bid;
		}
		if ((bid = tryLongSuit(player)) != null) {
			return bid;
		}
		return bid;
	}
	
	private Bid tryTrumpMeld(Player player) {
		OptionalMeld lastBid;
		Meld meld;
		if ((lastBid = player.cards.hand.lastCard())
		.isPresent()
		&& ((meld = lastBid.get())
		.suit.equals(SequenceSize.SIZE_50)
		|| meld.suit.equals(SequenceSize.SIZE_100))) {
			return new Bid(resultFor(meld.rank.suit),
			CallModifier.NONE, player);
		}
		return null;
	}
	
	/**
	 * Takes a SIZE_20 last meld only when its rank is nine, ten or ace.
	 */
	private Bid tryTrumpSequence(Player player) {
		OptionalMeld lastBid;
		Meld meld;
		if ((lastBid = player.cards.hand.lastCard())
		.isPresent()
		&& (meld = lastBid.get()).suit.equals(SequenceSize.SIZE_20)
		&& (meld.rank.rank.equals(Rank.NINE) || meld.rank.rank.equals(Rank.TEN) ||
		meld.rank.rank.equals(Rank.ACE))) {
			return new Bid(resultFor(meld.rank.suit),
			CallModifier.NONE, player);
		}
		return null;
	}
	
	/**
	 * numberVdpp counts queens in the whole hand, while the other flags look only at the longest
	 * suit. Example: five cards of that suit with the ace and no queen anywhere fail the first two
	 * rules and pass the third. Failing all three, a findCommonWin suit is bid when the hand holds
	 * two or more queens.
	 */
	private Bid tryLongSuit(Player player) {
		Suit maxSuit;
		if ((maxSuit = player.cards.longestSuit()) != null) {
			int maxNumber = player.cards.lengthOf(maxSuit);
			int numberT = (player.cards.findCard(Rank.ACE,
			maxSuit) != null
			? 1 : 0);
			int numberK = (player.cards.findCard(Rank.KING,
			maxSuit) != null
			? 1 : 0);
			int numberD = (player.cards.findCard(Rank.QUEEN,
			maxSuit) != null
			? 1 : 0);
			int numberVdpp = player.cards.countOf(Rank.QUEEN);
			if (maxNumber > 3 && numberT != 0 && numberK != 0 && numberVdpp > 0) {
				return new Bid(resultFor(maxSuit),
				CallModifier.NONE, player);
			}
			if (maxNumber > 3 && numberT != 0 && numberD != 0 && numberVdpp > 1) {
				return new Bid(resultFor(maxSuit),
				CallModifier.NONE, player);
			}
			if (maxNumber > 4 && numberT != 0) {
				return new Bid(resultFor(maxSuit),
				CallModifier.NONE, player);
			}
		}
		Suit currentSuit;
		int numberVd;
		if (((currentSuit = findCommonWin(player)) != null)
		&& ((numberVd = player.cards.countOf(Rank.QUEEN)) > 1)) {
			return new Bid(resultFor(currentSuit),
			CallModifier.NONE, player);
		}
		return null;
	}
}
