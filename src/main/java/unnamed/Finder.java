/*
 * Proposes a stronger bid for a player who is nearly won or nearly lost while the base bid from
 * stateOf is a suit bid with strain NONE. computeState tries three generators in order: a refined
 * bid from melds or suit length, a notrump bid and an all-trump bid. It returns the first result
 * that canOverbid accepts, or null.
 */
package unnamed;

public final class Finder extends ThresholdEvaluator {
	public Finder(BridgeTable game) {
		super(game);
	}
	
	public final Bid computeState(Player player) {
		Bid strongBid = stateOf(player);
		if ((isNearlyWon(player) || isNearlyLost(player))
		&& strongBid != null && strongBid.isSuitBid() && strongBid.strain.equals(CallModifier.NONE)) {
			Bid candidate = null;
			if ((candidate = refineBid(player, strongBid)) != null) {
				if (canOverbid(candidate)) {
					return candidate;
				}
			}
			if ((candidate = tryMinorBid(player)) != null) {
				if (canOverbid(candidate)) {
					return candidate;
				}
			}
			if ((candidate = tryFinalBid(player)) != null) {
				if (canOverbid(candidate)) {
					return candidate;
				}
			}
		}
		return null;
	}
	
	/**
	 * Takes a trump meld bid first and falls back to the long-suit or queen test only when there
	 * is none.
	 */
	private Bid refineBid(Player player, Bid strongBid) {
		Bid candidate = null;
		if ((candidate = tryTrumpMeld(player)) == null) {
			candidate = tryNotrumpFallback(player);
		}
		// a candidate ranked below the base bid is replaced by all trumps
		if (candidate != null && candidate.suit.compareRank(strongBid.suit) < 0) {
			candidate = new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
		}
		return candidate;
	}
	
	/**
	 * Bids the suit of the hand's last meld when that meld's suit field is SequenceSize.SIZE_50 or
	 * SIZE_100.
	 */
	private Bid tryTrumpMeld(Player player) {
		OptionalMeld lastBid;
		Meld meld;
		lastBid = player.cards.hand.lastCard();
		if (lastBid.isPresent()
		&& ((meld = lastBid.get()).suit.equals(SequenceSize.SIZE_50)
		|| meld.suit.equals(SequenceSize.SIZE_100))) {
			return new Bid(resultFor(meld.rank.suit), CallModifier.NONE, player);
		}
		return null;
	}
	
	/**
	 * Example: a four-card longest suit holding the ace but not the king fails the first test and
	 * passes the second. A hand failing both still gets a bid in the suit from findCommonWin when
	 * it holds at least two queens.
	 */
	private Bid tryNotrumpFallback(Player player) {
		Suit longSuit;
		if ((longSuit = player.cards.longestSuit()) != null) {
			int maxNumber = player.cards.lengthOf(longSuit);
			Card ace = player.cards.findCard(Rank.ACE, longSuit);
			Card king = player.cards.findCard(Rank.KING, longSuit);
			if (maxNumber > 2 && ace != null && king != null) {
				return new Bid(resultFor(longSuit), CallModifier.NONE, player);
			}
			if (maxNumber > 3 && ace != null) {
				return new Bid(resultFor(longSuit), CallModifier.NONE, player);
			}
		}
		int numberVd;
		Suit maxSuit;
		if ((maxSuit = findCommonWin(player)) != null
		&& ((numberVd = player.cards.countOf(Rank.QUEEN)))
		> 1) {
			return new Bid(resultFor(maxSuit), CallModifier.NONE, player);
		}
		return null;
	}
	
	/**
	 * Bids notrump for a SIZE_50 or SIZE_100 last meld ranked above the jack, for exactly one ace
	 * with two or more kings, or for two aces with a king.
	 */
	private Bid tryMinorBid(Player player) {
		int numberI, numberK;
		numberI = player.cards.countOf(Rank.ACE);
		numberK = player.cards.countOf(Rank.KING);
		OptionalMeld lastBid;
		Meld meld;
		if ((lastBid = player.cards.hand.lastCard()).isPresent()
		&& ((meld = lastBid.get()).suit.equals(SequenceSize.SIZE_50)
		|| meld.suit.equals(SequenceSize.SIZE_100))
		&& meld.rank.rank.compareStrength(Rank.JACK) > 0) {
			return notTrumpFor(player);
		}
		if (numberI == 1 && numberK > 1) {
			return notTrumpFor(player);
		} else if (numberI > 1 && numberK > 0) {
			return notTrumpFor(player);
		}
		return null;
	}
	
	private Bid tryFinalBid(Player player) {
		int numberVd, numberVp;
		numberVd = player.cards.countOf(Rank.QUEEN);
		numberVp = player.cards.countOf(Rank.JACK);
		// The leader's team needs three queens, or two queens with a jack; the other team needs
		// two jacks beside the two queens.
		if (player.team == this.board.leader.team) {
			if (numberVd > 2) {
				return allTrumpFor(player);
			} else if (numberVd == 2 && numberVp >= 1) {
				return allTrumpFor(player);
			}
		} else {
			if (numberVd > 2) {
				return allTrumpFor(player);
			} else if (numberVd == 2 && numberVp >= 2) {
				return allTrumpFor(player);
			}
		}
		return null;
	}
}
