/*
 * Runs a four-seat card game: it deals hands, tracks the phase, gathers played cards into tricks
 * and scores each round for the two sides. A round starts with startRound and switches to PLAYING
 * once isAuctionOver finds a finished auction holding a bid. playCard and completeTrick then
 * repeat until allPassed finds every hand empty. Seat i sits on side i & 1, so seats 0 and 2 are
 * partners, as are 1 and 3.
 */
package unnamed;

import java.util.Iterator;

public final class BridgeTable {
	private static final String NORTH = "North";
	private static final String WEST = "West";
	private static final String SOUTH = "South";
	private static final String EAST = "East";

	private static final String[] names = {NORTH, WEST, SOUTH, EAST};

	public final CardList deck = new CardList();
	public Auction auction = new Auction();

	/**
	 * current is the seat to act; nextLeader resets it to the new leader and completeTrick moves
	 * it to the seat nextTurn returns. beloteCaller lives for one trick only.
	 */
	public Player leader, current, beloteCaller;
	private Phase phase = Phase.BIDDING;

	public Player[] seats = new Player[4];
	public final Side[] sides = new Side[2];
	/**
	 * Points carried from rounds whose side totals tied; scoreHanging adds to them and the next
	 * made or failed round pays them out and resets them to zero.
	 */
	private int pendingPoints = 0;

	private Candidates baseCardsCache;
	public CardStack trickStack = new CardStack();
	private MoveChooser timerView = new MoveChooser(this);
	private PlayerDispatcher cardPlayer = new PlayerDispatcher(this);

	public BridgeTable() {
		for(int i = 0; i < this.sides.length; i++) {
			this.sides[i] = new Side();
		}

		for(int i = 0; i < this.seats.length; i++) {
			// A player's index must equal its slot, because nextSeat and previousSeat step through
			// seats by that index.
			this.seats[i] = new Player(names[i], this.sides[i & 1], i);
		}

		this.current = this.leader = seats[0];
	}

	public final void resetSides() {
		for(int i = 0; i < sides.length; i++) {
			sides[i].cards.clear();
			sides[i].belotes.clearMarks();
		}
	}

	private void resetSeats() {
		for(int i = 0; i < seats.length; i++) {
			seats[i].cards.clearAll();
		}
	}

	private void dealHands() {
		Bid auction = this.auction.currentBid();

		for(int i = 0; i < seats.length; i++) {
			// Each hand's trump mode follows the current bid: none without a bid, otherwise
			// all-trump, no-trump, or the suit that toSeat maps the bid to.
			if(auction == null) seats[i].cards.noContract();
			else if(auction.suit.equals(BidSuit.ALL_TRUMP)) seats[i].cards.allTrump();
			else if(auction.suit.equals(BidSuit.NOT_TRUMP)) seats[i].cards.notrump();
			else seats[i].cards.setTrump(toSeat(auction));
		}
	}

	private void clearRound() {
		for(int i = 0; i < seats.length; i++) {
			seats[i].cards.clear();
			seats[i].favouredSuits.clear();
			seats[i].discardedSuits.clear();
			seats[i].excludedSuits.clear();
		}
	}

	private void shuffleDeck() {
		baseCardsCache = Candidates.create();
		baseCardsCache.shuffle();

		// Five rounds of one card per seat, in seat order, take twenty cards from the shuffled
		// cache; dealRemaining deals the rest later.
		for(int i = 0; i < 5; i++) {
			for(int j = 0; j < seats.length; j++) {
				seats[j].cards.add(baseCardsCache.remove(0));
			}
		}
	}

	private void dealRemaining() {
		// Deals whole rounds only: with 12 cards left each seat gets 3, and any remainder stays in
		// the cache.
		int count = baseCardsCache.size() / seats.length;

		for(int i = 0; i < count; i++) {
			for(int j = 0; j < seats.length; j++) {
				seats[j].cards.add(baseCardsCache.remove(0));
			}
		}
	}

	public final Side findWinningSide() {
		for(int i = 0; i < sides.length; i++) {
			// Sides are checked in index order, and a positive distribution met before a winner
			// makes the result null. A winner needs at least 151 and strictly more than the other
			// side, so 160 against 160 gives null.
			if(sides[i].distribution > 0) return null;
			if(sides[i].scores.get() >= 151) {
				if(sides[i].scores.get() >
					otherSide(sides[i]).scores.get()) return sides[i];
			}
		}

		return null;
	}

	private void closeTrick() {
		Side winner = null;

		if((winner = findWinningSide()) != null) {
			for(int i = 0; i < sides.length; i++) {
				sides[i].scores.clear();
			}
			winner.score++;
		}
	}

	public final void startRound() {
		closeTrick();

		phase = Phase.BIDDING;

		auction.clear();
		deck.clear();

		resetSides();
		clearRound();

		shuffleDeck();
		dealHands();
		resetSeats();
	}

	public final void nextLeader() {
		leader = nextSeat(leader);
		current = leader;
	}

	public final boolean isBidding() {
		return phase.equals(Phase.BIDDING);
	}

	public final boolean isPlaying() {
		return phase.equals(Phase.PLAYING);
	}

	public final Player nextSeat(Player player) {
		// Wraps around the table: seat 3 is followed by seat 0, and previousSeat takes seat 0 back
		// to seat 3.
		if(player.index < (seats.length - 1))
			return seats[player.index + 1];
		else return seats[0];
	}

	public final Player previousSeat(Player player) {
		if(player.index > 0)
			return seats[player.index - 1];
		else return seats[seats.length - 1];
	}

	public final boolean isAuctionOver() {
		boolean result;
		// A complete auction without a bid still returns true but leaves the phase at BIDDING.
		if((result = auction.isComplete()) && auction.currentBid() != null) {
			phase = Phase.PLAYING;
		}

		return result;
	}

	public final void startTimer() {
		timerView.apply();
	}

	public final Player currentSeat() {
		return timerView.nextCell();
	}

	public final Side otherSide(Side team) {
		if(team == sides[0]) return sides[1];
		else return sides[0];
	}

	public final Side opponentsOf(Player player) {
		return otherSide(player.team);
	}

	public final void refreshAll() {
		dealRemaining();
		resetSeats();
		dealHands();
	}

	public static Suit toSeat(Bid auction) {
		if(auction.suit.equals(BidSuit.CLUB)) return Suit.CLUB;
		else if(auction.suit.equals(BidSuit.DIAMOND)) return Suit.DIAMOND;
		else if(auction.suit.equals(BidSuit.HEART)) return Suit.HEART;
		else if(auction.suit.equals(BidSuit.SPADE)) return Suit.SPADE;
		return null;
	}

	public final boolean isBelote(Player player, Card card) {
		Bid head;

		// A king needs the queen of its suit in hand, and any other face card needs the king. The
		// pair counts when it is in the previousBid's trump suit, or under an all-trump bid when
		// the trick is empty or the card follows the lead suit.
		if(card.isFaceCard() && player.cards.findCard(card.rank.equals(Rank.KING) ? Rank.QUEEN : Rank.KING, card.suit) != null) {
			head = auction.previousBid();
			if(head != null) {
				if(head.isSuitBid()) {
					if(card.suit.equals(toSeat(head))) return true;
				}

				if(head.suit.equals(BidSuit.ALL_TRUMP)) {
					Card lead = trickStack.leadCard();
					if(lead == null || lead.suit.equals(card.suit)) return true;
				}
			}
		}

		return false;
	}

	public final void declareBelote(Player player, Suit suit) {
		player.team.belotes.setMarked(suit);
		this.beloteCaller = player;
	}

	public final Card playCard(Player player) {
		Card card = cardPlayer.playCard(player);
		player.cards.remove(card);
		trickStack.add(card);
		return card;
	}

	public final boolean completeTrick() {
		if(trickStack.size() == seats.length) {
			Player previous = this.current;

			// Runs only once all four seats have played; the side of the seat nextTurn returns
			// receives every card of the trick.
			this.current = this.cardPlayer.nextTurn();
			this.deck.add(new Trick(previous, this.current, this.beloteCaller,
				trickStack));

			for(Iterator i = trickStack.iterator(); i.hasNext(); ) {
				Card card = (Card)i.next();
				this.current.team.cards.add(card);
			}

			this.beloteCaller = null;
			trickStack.clear();
			return true;
		}	else return false;
	}

	public final boolean allPassed() {
		for(int i = 0; i < seats.length; i++) {
			if(seats[i].cards.size() != 0) {
				return false;
			}
		}

		phase = Phase.FINISHED;
		return true;
	}

	public final void endGame() {
		cardPlayer.reset();
		scoreRound();
	}

	private void scoreMade() {
		Bid previous = auction.previousBid();
		Bid last = auction.currentBid();

		if(previous != null && last != null) {
			Side declarers = previous.hand.team;
			Side defenders = otherSide(declarers);

			int total = declarers.rounded + defenders.rounded;

			// Undoubled, each side keeps its own rounded points. Doubled or redoubled, the
			// declarers take twice or four times both sides' total, and they get the carried
			// points in every case.
			if(last.strain.equals(CallModifier.NONE)) {
				declarers.scores.add(declarers.rounded + pendingPoints);
				defenders.scores.add(defenders.rounded);
			} else if(last.strain.equals(CallModifier.DOUBLE))
				declarers.scores.add(2 * total + pendingPoints);
			else if(last.strain.equals(CallModifier.REDOUBLE))
				declarers.scores.add(4 * total + pendingPoints);

			pendingPoints = 0;
		}
	}

	private void scoreFailed() {
		Bid previous = auction.previousBid();
		Bid last = auction.currentBid();

		if(previous != null && last != null) {
			Side declarers = previous.hand.team;
			Side defenders = otherSide(declarers);

			int total = declarers.rounded + defenders.rounded;

			if(last.strain.equals(CallModifier.NONE)) {
				// The defenders take both sides' total, times two or four when doubled or
				// redoubled, plus the carried points.
				defenders.scores.add(total + pendingPoints);
			} else if(last.strain.equals(CallModifier.DOUBLE))
				defenders.scores.add(2 * total + pendingPoints);
			else if(last.strain.equals(CallModifier.REDOUBLE))
				defenders.scores.add(4 * total + pendingPoints);

			pendingPoints = 0;
		}
	}

	private void scoreHanging() {
		Bid previous = auction.previousBid();
		Bid last = auction.currentBid();

		if(previous != null && last != null) {
			Side declarers = previous.hand.team;
			Side defenders = otherSide(declarers);

			int total = declarers.rounded + defenders.rounded;

			if(last.strain.equals(CallModifier.NONE)) {
				// Undoubled, the defenders get the lower half and the rest is carried: a total of
				// 163 scores 81 now and adds 82 to pendingPoints. Doubled or redoubled, the whole
				// multiplied total is carried and nobody scores.
				pendingPoints += total - total / 2;
				defenders.scores.add(total / 2);
			} else if(last.strain.equals(CallModifier.DOUBLE))
				pendingPoints += 2 * total;
			else if(last.strain.equals(CallModifier.REDOUBLE))
				pendingPoints += 4 * total;
		}
	}

	private void scoreRound() {
		Bid previous = auction.previousBid();

		if(previous != null) {
			Side declarers = previous.hand.team;

			// The side of the previousBid's bidder counts as the declarers. A greater total makes
			// the contract, a smaller one fails it, and equal totals hang.
			if(declarers.total > otherSide(declarers).total)
				scoreMade();
			else if(declarers.total < otherSide(declarers).total)
				scoreFailed();
			else scoreHanging();
		}
	}

	public final boolean canPlay(Player p, Card c) {
		return cardPlayer.isValid(p, c);
	}

	public final Player thirdSeat() {
		return this.seats[2];
	}

}
