/*
 * Picks a bid for the player on turn by running an ordered cascade of hand-evaluation rules, each
 * of which returns a Bid or null, and taking the first non-null result. A pending move from
 * findPendingMove is returned straight away. Otherwise the rules are tried in this order:
 * all-trump rules from ace and king counts, no-trump rules from queen and jack counts, meld-based
 * rules, and then longest-suit strength rules. A bid produced by the rules goes through
 * doubleIfOpposed and is kept only if canOverbid accepts it. The rules read shared state through
 * the inherited board (its leader and the leader's team) and countWinningTurns, and earlier groups
 * shadow later ones.
 */
package unnamed;

public final class MoveResolver extends GameRules {

	public MoveResolver(BridgeTable table) {
		super(table);
	}

	/**
	 * Returns a possible bid for the player on turn.
	 * @param player_go Player on turn
	 * @return null if no rule applies or the possible bid is not valid
	 */
	public final Bid computeState(Player player_go) {

		Bid ePossible_Move = null;

		// A pending move skips both doubleIfOpposed and canOverbid, so it is returned even if it
		// could not overbid.
		if ((ePossible_Move = findPendingMove(player_go)) != null) return ePossible_Move;
		if ((ePossible_Move = tryRules(player_go)) != null) {
			// Validate possible move before return
			ePossible_Move = doubleIfOpposed(ePossible_Move, player_go);
			// canOverbid checks the bid after doubleIfOpposed has changed it. A rejected bid gives
			// null here and does not fall through to later rules.
			return ((canOverbid(ePossible_Move)) ? ePossible_Move : null);
		} 

		return null;
	}

	/**
	 * The order is a priority. For example, a hand that meets an all-trump rule never reaches the
	 * no-trump or suit rules.
	 */
	private Bid tryRules(Player player_go) {

		Bid possible_Move = null;

		if ((possible_Move = tryMajorRules(player_go)) != null) return possible_Move;
		if ((possible_Move = tryMinorRules(player_go)) != null) return possible_Move;
		if ((possible_Move = tryFinalRules(player_go)) != null) return possible_Move;

		return null;
	}

	private Bid tryMajorRules(Player player_go) {

		// Pre-Calculate some stats
		int count_aces  = player_go.cards.countRank(Rank.ACE);
		int count_kings = player_go.cards.countRank(Rank.KING);

		Suit longest_suit = player_go.cards.longestSuit();
		int count_suit    = player_go.cards.countSuit(longest_suit); 

		// The leader with hasFullTripleSet and exactly five cards in the longest suit bids all
		// trump whatever the ace and king counts are.
		if (player_go.equals(board.leader) && hasFullTripleSet(player_go) && (count_suit == 5)) {
			return allTrumpFor(player_go);
		}
		else if ((player_go.team == board.leader.team) || (countWinningTurns() == 3)) {
			if (count_aces > 2) {
				return allTrumpFor(player_go);
			}
			else if ((count_aces == 2) && (count_kings >= 1)) {
				return allTrumpFor(player_go);
			}
			else if ((count_aces == 2) && player_go.cards.hand.isEmpty()) {
				return allTrumpFor(player_go);
			}
			else if ((count_aces == 1) && (count_kings >= 3)) {
				return allTrumpFor(player_go);
			}
			else if (count_kings > 3) {
				return allTrumpFor(player_go);
			}
		}
		else {
			if (count_aces > 2) {
				return allTrumpFor(player_go);
			}
			else if ((count_aces == 2) && (count_kings >= 2)) {
				return allTrumpFor(player_go);
			}
			else if ((count_aces == 2) && (count_kings >= 1) && player_go.cards.hand.isEmpty()) {
				return allTrumpFor(player_go);
			}
			else if (count_kings > 3) {
				return allTrumpFor(player_go);
			}
		}

		return null;
	}

	private Bid tryMinorRules(Player player_go) {

		// Pre-Calculate some stats
		int count_queens = player_go.cards.countRank(Rank.QUEEN);
		int count_jacks  = player_go.cards.countRank(Rank.JACK);

		Suit longest_suit = player_go.cards.longestSuit();
		int count_suit = player_go.cards.countSuit(longest_suit); 

		// This mirrors the all-trump rules, using hasFullDoubleSet, queens and jacks to give a
		// no-trump bid.
		if (player_go.equals(board.leader) && hasFullDoubleSet(player_go) && (count_suit == 5)) {
			return notTrumpFor(player_go);
		}
		else if ((player_go.team == board.leader.team) || (countWinningTurns() == 3)) {
			if (count_queens > 2) {
				return notTrumpFor(player_go);
			}
			else if ((count_queens == 2) && (count_jacks >= 1)) {
				return notTrumpFor(player_go);
			}
			else if ((count_queens == 1) && (count_jacks >= 3)) {
				return notTrumpFor(player_go);
			}
		}
		else {
			if (count_queens > 2) {
				return notTrumpFor(player_go);
			}
			else if ((count_queens == 2) && (count_jacks >= 2)) {
				return notTrumpFor(player_go);
			}
			else if ((count_queens == 2) && hasFullDoubleSet(player_go)) {
				return notTrumpFor(player_go);
			}
		}

		return null;
	}

	private Bid tryFinalRules(Player player_go) {

		Bid possible_Move = null;

		if ((possible_Move = trySpecialKind(player_go)) != null) return possible_Move;
		if ((possible_Move = tryBonusRule(player_go)) != null) return possible_Move;
		if ((possible_Move = tryFallbackRules(player_go)) != null) return possible_Move;

		// possible_Move is always null here, because each non-null result returned earlier.
		return possible_Move;
	}

	private Bid trySpecialKind(Player player_go) {

		Meld    hrc;

		Hand         melds = player_go.cards.hand;
		OptionalMeld lastCard  = melds.lastCard();

		// hrc is assigned inside the first comparison, so the second comparison tests the same
		// meld. A SIZE_50 or SIZE_100 last meld bids the suit taken from its rank field.
		if (lastCard.isPresent() && ((hrc = lastCard.get()).suit.equals(SequenceSize.SIZE_50) || hrc.suit.equals(SequenceSize.SIZE_100))) {
			return new Bid(resultFor(hrc.rank.suit), CallModifier.NONE, player_go);
		}
		else return null;
	}

	private Bid tryBonusRule(Player player_go) {

		Meld    hrc;

		Hand         melds = player_go.cards.hand;
		OptionalMeld lastCard  = melds.lastCard();

		// Only a SIZE_20 last meld whose rank is TEN, NINE or ACE triggers this bid.
		if (lastCard.isPresent() && ((hrc = lastCard.get()).suit.equals(SequenceSize.SIZE_20) && 
			(hrc.rank.rank.equals(Rank.TEN) || hrc.rank.rank.equals(Rank.NINE) || hrc.rank.rank.equals(Rank.ACE)))) {
			return new Bid(resultFor(hrc.rank.suit), CallModifier.NONE, player_go);
		}
		else return null;
	}

	private Bid tryFallbackRules(Player player_go) {

		Bid possible_Move = null;

		if ((possible_Move = tryCountRules(player_go)) != null) return possible_Move; 
		if ((possible_Move = tryLastRules(player_go)) != null) return possible_Move; 

		return null;
	}

	private Bid tryCountRules(Player player_go) {

		// PRE-Actual-Move Calculations
		// Calculate Our Longest Suit
		Suit suit;

		// A null longest suit skips every suit rule, and the method returns null.
		if ((suit = player_go.cards.longestSuit()) != null) {

			// PRE-Stats Calculations Calculate Actual Cards bools
			int     count_suit_cards  = player_go.cards.countSuit(suit);

			// Each flag tells whether that rank is held in the longest suit, not anywhere in the
			// hand.
			boolean aces_in_suit      = (player_go.cards.findCard(Rank.ACE, suit) != null);
			boolean kings_in_suit     = (player_go.cards.findCard(Rank.KING, suit) != null);
			boolean queens_in_suit    = (player_go.cards.findCard(Rank.QUEEN, suit) != null);
			boolean jacks_in_suit     = (player_go.cards.findCard(Rank.JACK, suit) != null);
			boolean tens_in_suit      = (player_go.cards.findCard(Rank.TEN, suit) != null);
			boolean nines_in_suit     = (player_go.cards.findCard(Rank.NINE, suit) != null);

			// count_queens counts queens across the whole hand, even though the branches below
			// test cards of one suit.
			int     count_queens      = player_go.cards.countRank(Rank.QUEEN);
			// This is true when the player's score is not behind the opponents'. For example, 40
			// against 40 gives 0, which counts. The branches below are checked in order. A suit of
			// three or more cards with the ace needs one extra condition. A suit of four or more
			// cards with the ace qualifies with no other condition.
			boolean hasFullSingleSet  = (scoreOf(player_go) - opponentsScoreOf(player_go) >= 0);

			// Aces && Kings + Winning Turns
			if ((count_suit_cards > 2) && aces_in_suit && kings_in_suit && (countWinningTurns() == 3))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Aces && Queens + Winning Turns
			else if ((count_suit_cards > 2) && aces_in_suit && queens_in_suit && (countWinningTurns() == 3))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Aces && Kings
			else if ((count_suit_cards > 2) && aces_in_suit && kings_in_suit && (count_queens > 0))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Aces && Queens
			else if ((count_suit_cards > 2) && aces_in_suit && queens_in_suit && (count_queens > 1))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Aces + already SingleSet
			else if ((count_suit_cards > 2) && aces_in_suit && hasFullSingleSet && (count_queens > 0))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Aces && Jacks 
			else if ((count_suit_cards > 2) && aces_in_suit && jacks_in_suit && (count_queens > 0))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
	
			// Aces
			else if ((count_suit_cards > 2) && aces_in_suit && (count_queens > 1))
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			
			// Kings && Queens
			else if ((count_suit_cards > 3) && kings_in_suit && queens_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Kings && Jacks
			else if ((count_suit_cards > 3) && kings_in_suit && jacks_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Kings && Tens && Nines
			else if ((count_suit_cards > 3) && kings_in_suit && tens_in_suit && nines_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// Ace
			else if ((count_suit_cards > 3) && aces_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
			// 5 Suit
			else if ((count_suit_cards > 4) && aces_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);

			else if ((count_suit_cards > 4) && kings_in_suit)
				return new Bid(resultFor(suit), CallModifier.NONE, player_go);
		}
		return null;
	}

	private Bid tryLastRules(Player player_go) {

		Suit commonWin;

		// findCommonWin supplies the suit. A bid then needs two or more queens anywhere in the
		// hand, or exactly one queen together with at least one jack.
		if ((commonWin = findCommonWin(player_go)) != null) {
			int count_queens = player_go.cards.countRank(Rank.QUEEN);
			int count_jacks  = player_go.cards.countRank(Rank.JACK);

			if (count_queens > 1) {
				return new Bid(resultFor(commonWin), CallModifier.NONE, player_go);
			}
			else if ((count_queens == 1) && (count_jacks > 0)) {
				return new Bid(resultFor(commonWin), CallModifier.NONE, player_go);
			}
		}

		return null;		
	}
}
