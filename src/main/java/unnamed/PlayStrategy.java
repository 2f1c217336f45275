/*
 * Picks the card a computer player plays. choose tries a fixed chain of pickers and takes the
 * first non-null card, ending with firstCandidate. Most pickers look for singletons or low cards
 * that isSafe does not protect. Whenever the chosen card does not follow the lead suit, the
 * player's excludedSuits and discardedSuits are updated, and pickFallback later reads the
 * partner's discardedSuits.
 */
package unnamed;

import java.util.Iterator;

public abstract class PlayStrategy extends HintFinder {

	private static int minSupport = 3;
	private static int strongSupport = 4;

	public PlayStrategy(BridgeTable table) {
		super(table);
	}

	public final Card selectCell(Player player) {
		Suit suit;
		int size;

		suit = player.cards.longestSuit();

		if(suit == null) return null;

		size = player.cards.countOf(suit);

		// With exactly three cards and a safe top card, null is returned; the top card is led only
		// from four or more. An unsafe top gives way to the queen, or to the lowest card if the
		// queen is absent.
		if(size >= minSupport) {
			Card ace = player.cards.highestOf(suit);

			if(!isSafe(ace, true)) {
				if(player.cards.cardOf(Rank.QUEEN, suit) != null)
					return player.cards.cardOf(Rank.QUEEN, suit);
				else return player.cards.lowestOf(suit);
			} else if(size >= strongSupport) return ace;
		}

		return null;
	}

	private Card pickPartnerWinner(Player player) {
		Player partner = player.partner();
		Player cursor = table.current;
		Card attacker = table.trickStack.leadCard();

		// Plays low only when the partner is the seat to act and the lead card isSafe.
		if(cursor.equals(partner)) {
			if(isSafe(attacker, false)) {
				return findSmallest(player, null);
			}
		}

		return null;
	}

	private Card pickFollow(Player player) {
		if(allValid(player)) {
			return findLargest(player, null);
		}

		return null;
	}

	private Card pickSingleton(Player player) { // look for a singleton
		Card best = null;

		for(Iterator i = Suit.iterator(); i.hasNext(); ) {
			Suit suit = (Suit)i.next();
			int size;

			if((size = player.cards.countOf(suit)) == 1) {
				Card item = player.cards.lowestOf(suit);

				// Keeps the lowest unsafe singleton; unlike pickCheapest, trump singletons count
				// here.
				if(!isSafe(item, true) &&
						(best == null || best.compareToCard(item) > 0))
					best = item;
			}
		}

		return best;
	}

	private Card pickCheapest(Player player) {
		Card best = null;

		for(Iterator i = Suit.iterator(); i.hasNext(); ) {
			Suit suit = (Suit)i.next();
			int size;

			if((size = player.cards.countOf(suit)) == 1) {
				Card item = player.cards.lowestOf(suit);

				if(!item.isTrump() && !isSafe(item, true)) {
					if(best == null || best.compareToCard(item) > 0)
						best = item;
				}
			}
		}

		return best;
	}

	private Card pickSafest(Player player) { // pick an unlocked suit
		Card best = null;

		for(Iterator i = Suit.iterator(); i.hasNext(); ) {
			Suit suit = (Suit)i.next();
			Card card;

			if(super.isLocked(player, suit)) continue;

			card = player.cards.lowestOf(suit);

			if(card == null) continue;

			int size = player.cards.countOf(suit);
			boolean keepGuard = size > 2;
			boolean keepTwo = size > 1;
			boolean keepRun = size + countDigit(suit) == Rank.size();

			Card ace = player.cards.highestOf(suit);
			boolean covered = ace != null && isSafe(ace, true);
			boolean aceTrump = ace != null && ace.isTrump();

			// Skips singletons, doubletons whose top card is an unsafe trump, and suits where held
			// cards plus countDigit equal Rank.size(). Of the remaining suits, the lowest card
			// wins.
			if((!keepGuard && ((!covered && aceTrump) || !keepTwo)) || keepRun
					|| (best != null && best.compareToCard(card) <= 0)) continue;

			best = card;
		}

		return best;
	}

	public final Card choose(Player player) {
		Card card = null;

		card = pickPartnerWinner(player);
		if(card == null) card = pickFollow(player);
		if(card == null) card = pickCheapest(player);
		if(card == null) card = pickSafest(player);
		if(card == null) card = pickSingleton(player);
		if(card == null) card = findLargest(player, null);

		if(card == null) card = pickFallback(player);
		if(card == null) card = firstCandidate(player);
		if(card != null) { // record when the chosen card does not follow the lead suit
			Card lead = table.trickStack.leadCard();
			if(lead != null && !lead.suit.equals(card.suit)) {
				player.excludedSuits.add(lead.suit);
				player.discardedSuits.add(card.suit);
			}
		}

		return card;
	}

	private static Card pickFallback(Player player) {
		Card best = null;

		// Applies only to a four-card hand made of two doubletons; any other shape returns null.
		if(player.cards.size() != 4) return null;

		SuitRegistry register = new SuitRegistry();

		for(Iterator i = player.cards.iterator(); i.hasNext(); ) {
			Card card = (Card)i.next();

			if(player.cards.countOf(card.suit) != 2)
				return null;
			register.add(card.suit);
		}

		Player partner = player.partner();

		for(Iterator j = register.iterator(); j.hasNext(); ) {
			Suit suit = (Suit)j.next();

			// A suit the partner has not discarded replaces the current pick. Between two
			// discarded suits, the one with the later first index in the partner's list wins.
			if(best == null || !partner.discardedSuits.contains(suit))
				best = player.cards.lowestOf(suit);
			else {
				int sign = partner.discardedSuits.indexOf(suit);
				int other;
				if((other = partner.discardedSuits.indexOf(best.suit)) != -1)
					if(sign > other) {
						best = player.cards.lowestOf(suit);
					}
			}
		}

		return best;
	}

	public final Player selectCell() {
		Card card = table.trickStack.leadCard();
		// The trick must hold a card, because the lead suit is read without a null check.
		return playerOf(table.trickStack.highestOf(card.suit));
	}
}
