package unnamed;

/**
 * Chooses a response to the other team's bid. Each try method proposes a candidate, and the first
 * one that canOverbid accepts is returned.
 */
public final class BidStrategy extends GameRules {
	
	public BidStrategy(BridgeTable game) {
		super(game);
	}
	
	/**
	 * Returns null when there is nothing to answer or no candidate can overbid. The order of the
	 * tries sets their priority, and a candidate that cannot overbid falls through to the next
	 * try.
	 */
	public final Bid computeState(Player player) {
		// only answer an unmodified bid made by the other team
		Bid currentBid;
		if ((currentBid = board.auction.currentBid()) == null || currentBid.hand.team == player.team || !currentBid.strain.equals(CallModifier.NONE)) {
			return null;
		}
		
		Bid bid = null;
		if ((bid = tryPartnerBid(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		if ((bid = tryFiveCardBid(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		if ((bid = tryCountBid(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		if ((bid = tryNoTrumpBid(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		if ((bid = tryFiveCardTrump(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		if ((bid = tryFallbackBid(player)) != null && canOverbid(bid)) {
			return bid;
		}
		
		return null;
	}
	
	private Bid tryPartnerBid(Player player) {
		// as leader, bid all trump on the partner's 50 or 100 sequence topped above the jack
		Hand partner;
		OptionalMeld trick;
		Meld card;
		if (board.leader == player && (trick = (partner = player.cards.hand).lastCard()).isPresent()) {
			if ((card = trick.get()).suit.equals(SequenceSize.SIZE_50) || card.suit.equals(SequenceSize.SIZE_100)) {
				// Only a top card strictly above the jack qualifies; a jack-topped sequence does
				// not.
				if (card.rank.rank.compareStrength(Rank.JACK) > 0) {
					return new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
				}
			}
		}
		return null;
	}

	private Bid tryFiveCardBid(Player player) {
		// as leader, bid all trump when holding exactly five cards in the
		// longest suit with the ace of that suit
		if (board.leader == player) {
			Suit suit = player.cards.longestSuit();
			int cnt = player.cards.countInSuit(suit);
			boolean validBid = player.cards.findCard(Rank.ACE, suit) != null;
			// The longest suit must hold exactly five cards, so a six-card suit does not qualify.
			if (cnt == 5 && validBid) {
				return new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
			}
		}
		return null;
	}

	private Bid tryCountBid(Player player) {
		// count points to determine if we are ahead.
		// we allow for a neutral (zero diff) as "ahead".
		int diff = (scoreOf(player) - opponentsScoreOf(player));
		boolean ahead = diff >= 0;
		
		// against a not trump bid, weigh the aces and tens in hand
		Bid bid;
		// currentBid() is not null here because computeState returns early when there is no bid.
		if ((bid = board.auction.currentBid()).suit.equals(BidSuit.NOT_TRUMP)) {
			int aces = player.cards.countRank(Rank.ACE);
			int tens = player.cards.countRank(Rank.TEN);			
			
			Bid proposed = new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
			// Three or more aces.
			if (aces > 2) {
				return proposed;
			}
			
			// two aces and a ten
			if (aces == 2 && tens >= 1) {
				return proposed;
			}
			
			// two aces while ahead
			if (aces == 2 && ahead) {
				return proposed;
			}
			
			// two aces and a partner without trumps
			if (aces == 2 && player.cards.hand.isEmpty()) {
				// Unlike the other cases, this one goes through doubleIfOpposed with notTrumpFor
				// instead of the all trump proposal.
				return doubleIfOpposed(notTrumpFor(player), player);
			}
			
			// one ace and three tens
			if (aces == 1 && tens >= 3) {
				return proposed;
			}
			
			// more than three tens
			if (tens > 3) {
				return doubleIfOpposed(notTrumpFor(player), player);
			}
		}
		return null;
	}

	/**
	 * Two nines are enough when stateOf gives a suit bid. Otherwise it takes three nines, or two
	 * nines and a jack.
	 */
	private Bid tryNoTrumpBid(Player player) {
		int nines = player.cards.countRank(Rank.NINE);
		int jacks = player.cards.countRank(Rank.JACK);
		Bid proposed = new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, player);
		
		Bid state = stateOf(player);
		// A null state counts as no suit bid.
		boolean nextSuitBid = (state != null && state.suit.isSuit);
		if (nines > 1 && nextSuitBid) {
			return proposed;
		}
		
		if (nines > 2) {
			return proposed;
		}
		
		if (nines == 2 && jacks >= 1) {
			return proposed;
		}
		
		return null;
	}

	private Bid tryFiveCardTrump(Player player) {
		// as leader, bid not trump when holding exactly five cards in the
		// longest suit with the nine of that suit
		if (board.leader == player) {
			Suit suit = player.cards.longestSuit();
			int cnt = player.cards.countInSuit(suit);
			boolean validBid = player.cards.findCard(Rank.NINE, suit) != null;
			if (cnt == 5 && validBid) {
				return new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, player);
			}
		}
		return null;
	}

	/**
	 * Tried in this order; bid is still null at the end when every try fails.
	 */
	private Bid tryFallbackBid(Player player) {
		Bid bid = null;
		if ((bid = tryTrumpSuitBid(player)) != null) {
			return bid;
		}
		
		if ((bid = tryOverBid(player)) != null) {
			return bid;
		}
		
		if ((bid = tryLastResort(player)) != null) {
			return bid;
		}
		
		return bid;
	}

	/**
	 * Unlike tryPartnerBid, this neither needs the leader nor limits the top card's rank, and it
	 * bids the sequence's suit.
	 */
	private Bid tryTrumpSuitBid(Player player) {
		Hand partner;
		OptionalMeld trick;
		Meld card;
		if ((trick = (partner = player.cards.hand).lastCard()).isPresent()) {
			if ((card = trick.get()).suit.equals(SequenceSize.SIZE_50) || card.suit.equals(SequenceSize.SIZE_100)) {
				return new Bid(resultFor(card.rank.suit), CallModifier.NONE, player);
			}
		}
		return null;
	}

	private Bid tryOverBid(Player player) {
		// bid the suit of the partner's 20 sequence, depending on its top card
		// and on the player's own cards
		Bid bid = null;
		Hand partner = player.cards.hand;
		OptionalMeld trick;
		if ((trick = partner.lastCard()).isPresent()) {
			Meld lead = trick.get();
			if (lead.suit.equals(SequenceSize.SIZE_20)
					&& (lead.rank.rank.equals(Rank.KING) || lead.rank.rank.equals(Rank.QUEEN) || lead.rank.rank.equals(Rank.ACE))) {
				return new Bid(resultFor(lead.rank.suit), CallModifier.NONE, player);				
			}

			int suitcount;
			if (lead.suit.equals(SequenceSize.SIZE_20) && lead.rank.rank.equals(Rank.NINE)
					&& (suitcount = player.cards.countInSuit(lead.rank.suit)) > 3) {
				return new Bid(resultFor(lead.rank.suit), CallModifier.NONE, player);
			}

			// a 20 sequence topped by a jack or ten: bid the same suit when holding at least one nine
			int rankCount;
			if (lead.suit.equals(SequenceSize.SIZE_20)
					&& (lead.rank.rank.equals(Rank.JACK) || lead.rank.rank.equals(Rank.TEN))
					&& (rankCount = player.cards.countRank(Rank.NINE)) > 0) {
				return new Bid(resultFor(lead.rank.suit), CallModifier.NONE, player);
			}
		}
		return bid;
	}

	private Bid tryLastResort(Player player) {
		Bid bid = null;
		if ((bid = tryHighPoints(player)) != null) {
			return bid;
		}
		
		if ((bid = tryLastSuit(player)) != null) {
			return bid;
		}
		
		return null;
	}

	/**
	 * The checks run in order and the first match wins. nines counts the whole hand, while hasNine
	 * looks only at the longest suit.
	 */
	private Bid tryHighPoints(Player player) {
		// bid the longest suit when its length and top cards are strong enough
		Suit suit = player.cards.longestSuit();
		int nines = player.cards.countRank(Rank.NINE);
		if (suit == null) {
			return null;
		}

		int suitcount = player.cards.countInSuit(suit);
		boolean hasAce = player.cards.findCard(Rank.ACE, suit) != null;
		boolean hasTen = player.cards.findCard(Rank.TEN, suit) != null;
		boolean hasNine = player.cards.findCard(Rank.NINE, suit) != null;
		boolean hasJack = player.cards.findCard(Rank.JACK, suit) != null;
		boolean hasKing = player.cards.findCard(Rank.KING, suit) != null;
		boolean hasQueen = player.cards.findCard(Rank.QUEEN, suit) != null;
		
		if ((suitcount > 2 && hasAce && nines > 0)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		if ((suitcount > 2 && hasAce && hasTen)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}		
		
		if ((suitcount > 2 && hasAce && hasNine)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}

		if ((suitcount > 2 && hasAce && hasJack)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		// Needs two or more nines in the whole hand, besides the ten and nine of the suit.
		if ((suitcount > 2 && hasTen && hasNine && nines > 1)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}

		if ((suitcount > 3 && hasTen && hasNine)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		if ((suitcount > 3 && hasTen && hasJack)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		if ((suitcount > 3 && hasTen && hasKing && hasQueen)) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		if (suitcount > 3 && hasAce) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		if (suitcount > 4 && hasAce) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}

		if (suitcount > 4 && hasTen) {
			return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		
		return null;
	}
	
	/**
	 * The nines are counted across the whole hand. Returns null when findCommonWin finds no suit.
	 */
	private Bid tryLastSuit(Player player) {
		// bid the most common winning suit when holding at least one nine
		Suit suit = findCommonWin(player);
		int nines;
		if (suit == null || (nines = player.cards.countRank(Rank.NINE)) <= 0) {
			return null;
		}
		return new Bid(resultFor(suit), CallModifier.NONE, player);
	}
}
