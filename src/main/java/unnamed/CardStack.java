package unnamed;

import java.util.Iterator;

public final class CardStack extends Candidates {

	/**
	 * The first card added is the lead.
	 */
	public final Card leadCard() {
		Iterator i;

		if((i = iterator()).hasNext()) return (Card)i.next();
		else return null;
	}

	public final Card peekTopPlay() {
		Iterator i;

		if((i = iterator()).hasNext())
			return (Card)highestOf(((Card)i.next()).suit);
		else return null;
	}

	public final Card playedInSuit(Suit suit) {
		return highestInSuit(suit);
	}

	/**
	 * The card that wins the trick so far: the highest of the led suit,
	 * unless a trump of another suit was played.
	 */
	public final Card winningCard() {
		Card best = null;

		for(Iterator i = iterator(); i.hasNext(); ) {
			Card card = (Card)i.next();

			// A card of another suit takes over only when its ordering is RANK_ORDER and the
			// current best's is not. Later cards of that suit then compete through compareCards.
			if(best == null || (card.suit.equals(best.suit) ? card.compareCards(best) > 0
					: card.ordering != best.ordering && card.ordering == Ordering.RANK_ORDER))
				best = card;
		}

		return best;
	}

}
