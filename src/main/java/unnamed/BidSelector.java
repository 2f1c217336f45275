/*
 * Proposes a counter-bid for a player whose current bid is a suit call. computeState tries three
 * sources in a fixed order: first a suit call from melds or suit strength, then allTrumpFor from
 * jacks, nines and high melds, then notTrumpFor from aces and tens. It returns the first candidate
 * that canOverbid accepts, or null; each helper returns null when its test fails.
 */
package unnamed;

import java.util.Iterator;

public final class BidSelector extends GameRules {

	public BidSelector(BridgeTable table) {
		super(table);
	}

	public final Bid computeState(Player player) {
		Bid current = stateOf(player);
		Bid state = null;

		// Only a held suit bid is answered; with no bid, or a bid of any other kind, null comes
		// back without consulting any helper.
		if(current != null && current.isSuitBid()) {
			// A candidate that canOverbid rejects does not end the search; control falls through
			// to the next source.
			if((state = chooseAlternative(player, current)) != null) {
				if(canOverbid(state)) return state;
			}

			if((state = doubleBid(player)) != null) {
				if(canOverbid(state)) return state;
			}

			if((state = redoubleBid(player)) != null) {
				if(canOverbid(state)) return state;
			}
		}
		return null;
	}

	// try to find an alternative suit call
	private Bid chooseAlternative(Player player, Bid current) {
		Bid result;

		if((result = suitBid(player)) == null)
			result = notrumpBid(player);

		if(result == null)
			result = fallbackBid(player);

		if(result != null) {
			// A candidate whose suit ranks below the bid it answers becomes an all-trump call, so
			// this step never offers a lower suit.
			if(result.suit.compareRank(current.suit) < 0) {
				result = new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, player);
			}
		}

		return result;
	}

	private Bid suitBid(Player player) {
		Iterator i;
		Meld card;

		i = player.cards.hand.iterator();

		while(i.hasNext()) {
			// The first 50 or 100 meld in hand iteration order decides the suit; later melds are
			// not examined.
			if((card = (Meld)i.next()).suit.equals(SequenceSize.SIZE_50)
				|| card.suit.equals(SequenceSize.SIZE_100)) {
				return new Bid(resultFor(card.rank.suit), CallModifier.NONE, player);
			}
		}

		return null;
	}

	private Bid notrumpBid(Player player) {
		Iterator i;
		Meld card;

		i = player.cards.hand.iterator();

		while(i.hasNext()) {
			if((card = (Meld)i.next()).suit.equals(SequenceSize.SIZE_20)
				&& (card.rank.rank.equals(Rank.KING)
				|| card.rank.rank.equals(Rank.QUEEN)
				|| card.rank.rank.equals(Rank.JACK))) {
				return new Bid(resultFor(card.rank.suit), CallModifier.NONE, player);
			}
		}

		return null;
	}

	private Bid fallbackBid(Player player) {
		Bid result;

		if((result = openingBid(player)) != null)
			return result;

		if((result = passBid(player)) != null)
			return result;

		return null;
	}

	private Bid openingBid(Player player) {
		Suit suit = player.cards.longestSuit();

		if(suit != null) {
			int total = player.cards.countOf(suit);
			boolean equals3 = player.cards.cardOf(Rank.JACK, suit) != null;
			boolean equals4 = player.cards.cardOf(Rank.NINE, suit) != null;
			boolean equals5 = player.cards.cardOf(Rank.ACE, suit) != null;

			// Worked cases for the longest suit: J,9,x bids, J,A,x bids, J,x,x,x bids, but J,x,x
			// does not.
			if(total > 2 && equals3 && equals4)
				return new Bid(resultFor(suit), CallModifier.NONE, player);
			else if(total > 2 && equals3 && equals5)
				return new Bid(resultFor(suit), CallModifier.NONE, player);
			else if(total > 3 && equals3)
				return new Bid(resultFor(suit), CallModifier.NONE, player);
		}
		return null;
	}

	private Bid passBid(Player player) {
		Suit strongWonSuit = findCommonWin(player);

		if(strongWonSuit != null) {
			int count = player.cards.count(Rank.ACE);

			if(count > 0) {
				return new Bid(resultFor(strongWonSuit), CallModifier.NONE, player);
			}
		}

		return null;
	}

	private Bid doubleBid(Player player) {
		int equals3 = player.cards.count(Rank.JACK);
		int equals4 = player.cards.count(Rank.NINE);

		Iterator i;
		Meld card;

		i = player.cards.hand.iterator();

		while(i.hasNext()) {
			if(((card = (Meld)i.next()).suit.equals(SequenceSize.SIZE_50)
				|| card.suit.equals(SequenceSize.SIZE_100))
				&& card.rank.rank.compareStrength(Rank.TEN) > 0) {
				return allTrumpFor(player);
			}
		}

		// Seats on the leader's team need less. One jack with one nine suffices there, while the
		// other team needs one jack with two nines, hasFullDoubleSet, or at least four nines with
		// no jack.
		if(player.team == board.leader.team) {
			if(equals3 > 1) return allTrumpFor(player);
			else if(equals3 == 1 && equals4 >= 1) return allTrumpFor(player);
			else if(equals3 == 0 && equals4 >= 3) return allTrumpFor(player);
		} else {
			if(equals3 > 1) return allTrumpFor(player);
			else if(equals3 == 1 && equals4 >= 2) return allTrumpFor(player);
			else if(hasFullDoubleSet(player)) return allTrumpFor(player);
			else if(equals3 == 0 && equals4 > 3) return allTrumpFor(player);
		}

		return null;
	}

	private Bid redoubleBid(Player player) {
		int equals5 = player.cards.count(Rank.ACE);
		int equals6 = player.cards.count(Rank.TEN);

		// Three aces suffice for either team. Two aces need one ten on the leader's team, but two
		// tens or hasFullTripleSet on the other.
		if(player.team == board.leader.team) {
			if(equals5 > 2) return notTrumpFor(player);
			else if(equals5 == 2 && equals6 >= 1) return notTrumpFor(player);
		} else {
			if(equals5 > 2) return notTrumpFor(player);
			else if(equals5 == 2 && equals6 >= 2) return notTrumpFor(player);
			else if(equals5 == 2 && hasFullTripleSet(player)) return notTrumpFor(player);
		}
		return null;
	}
}
