/*
 * Drives a BridgeTable through its auction. It checks the deal of five cards and then three more,
 * the end of the auction after four passes, who may double and redouble, whether the program's own
 * calls keep the rules over many random deals, and whether the call hints weigh more than a hand's
 * first announce.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class AuctionTest {

    @BeforeClass
    public static void device() {
        Emulator.start(null);
    }

    /**
     * Asserts that each seat holds the given number of cards and returns them all in one set, so
     * the set's size shows whether any card was dealt twice.
     */
    private static Set dealt(BridgeTable table, int each) {
        Set cards = new HashSet();
        for (int i = 0; i < table.seats.length; i++) {
            assertEquals(each, table.seats[i].cards.size());
            cards.addAll(table.seats[i].cards);
        }
        return cards;
    }

    @Test
    public void fiveCardsEachThenThreeMoreOnceAContractIsMade() {
        BridgeTable table = new BridgeTable();
        table.startRound();
        assertEquals(20, dealt(table, 5).size());

        // North calls hearts, and the auction ends only after the three passes that follow.
        Tables.call(table, new Bid(BidSuit.HEART, CallModifier.NONE, table.seats[0]));
        for (int i = 1; i < 4; i++) {
            assertFalse(table.isAuctionOver());
            Tables.call(table, GameRules.passFor(table.seats[i]));
        }
        assertTrue(table.isAuctionOver());
        assertTrue(table.isPlaying());
        table.refreshAll();
        // Once the contract stands and refreshAll has run, each seat holds eight cards, and all 32
        // distinct cards are out.
        assertEquals(32, dealt(table, 8).size());

        // the cards take the contract's order and points
        Candidates all = new Candidates();
        for (int i = 0; i < table.seats.length; i++) {
            all.addAll(table.seats[i].cards);
        }
        // With hearts as trumps, the jack of hearts is worth 20 and beats the ace. The jack of
        // spades, a plain card, is worth 2 and loses to the ace.
        assertEquals(20, all.find(Rank.JACK, Suit.HEART).getPoints());
        assertEquals(2, all.find(Rank.JACK, Suit.SPADE).getPoints());
        assertTrue(all.find(Rank.JACK, Suit.HEART).compareCards(all.find(Rank.ACE, Suit.HEART)) > 0);
        assertTrue(all.find(Rank.JACK, Suit.SPADE).compareCards(all.find(Rank.ACE, Suit.SPADE)) < 0);
    }

    @Test
    public void fourPassesEndTheAuctionWithNoContract() {
        BridgeTable table = new BridgeTable();
        table.startRound();
        // With no call, it takes four passes to end the auction, and the table stays in bidding.
        for (int i = 0; i < 4; i++) {
            assertFalse(table.isAuctionOver());
            Tables.call(table, GameRules.passFor(table.seats[i]));
        }
        assertTrue(table.isAuctionOver());
        assertTrue(table.isBidding());
        assertEquals(null, table.auction.currentBid());
    }

    @Test
    public void doubleByTheOtherSideRedoubleByTheCallers() {
        BridgeTable table = new BridgeTable();
        GameRules rules = new MoveResolver(table);
        Player north = table.seats[0], west = table.seats[1], south = table.seats[2], east = table.seats[3];
        Tables.call(table, new Bid(BidSuit.HEART, CallModifier.NONE, north));

        // After North's hearts, West may call spades but not clubs. South may not double, and East
        // may double but may not redouble a call that has not been doubled.
        assertFalse(rules.canOverbid(new Bid(BidSuit.CLUB, CallModifier.NONE, west)));
        assertTrue(rules.canOverbid(new Bid(BidSuit.SPADE, CallModifier.NONE, west)));
        assertFalse(rules.canOverbid(new Bid(BidSuit.HEART, CallModifier.DOUBLE, south)));
        assertFalse(rules.canOverbid(new Bid(BidSuit.HEART, CallModifier.REDOUBLE, east)));
        assertTrue(rules.canOverbid(new Bid(BidSuit.HEART, CallModifier.DOUBLE, east)));

        // After East's double, North may redouble but West may not. The declarer stays North,
        // because previousBid skips doubles.
        Tables.call(table, new Bid(BidSuit.HEART, CallModifier.DOUBLE, east));
        assertFalse(rules.canOverbid(new Bid(BidSuit.HEART, CallModifier.REDOUBLE, west)));
        assertTrue(rules.canOverbid(new Bid(BidSuit.HEART, CallModifier.REDOUBLE, north)));
        assertEquals(north, table.auction.highestBidder());
    }

    @Test
    public void theProgramsSeatsMakeOnlyAllowedCalls() {
        // Repeats over 40 random deals. On each turn startTimer has the current seat call; its
        // call is taken off so canOverbid judges it against the auction before it, then put back.
        // The 40-call limit stops a loop that never ends.
        for (int deal = 0; deal < 40; deal++) {
            BridgeTable table = new BridgeTable();
            GameRules rules = new MoveResolver(table);
            table.startRound();
            while (!table.isAuctionOver()) {
                assertTrue(table.auction.size() < 40);
                Player seat = table.currentSeat();
                table.startTimer();
                Bid bid = table.auction.get(table.auction.size() - 1);
                assertEquals(seat, bid.hand);
                table.auction.removeElement(bid);
                assertTrue(bid + " by " + seat, bid.suit.equals(BidSuit.PASS) || rules.canOverbid(bid));
                table.auction.add(bid);
            }
        }
    }

    /**
     * Gives seat 2 the named cards, each taken from a fresh deck, and runs clearAll to find its
     * announces.
     */
    private static Player south(BridgeTable table, String hand) {
        Player south = table.seats[2];
        String[] names = hand.split(" ");
        for (int i = 0; i < names.length; i++) {
            south.cards.add(Tables.card(Candidates.create(), names[i]));
        }
        south.cards.clearAll();
        return south;
    }

    @Test
    public void theCallHintsLookPastTheFirstAnnounceOfTheHand() {
        // the tierce to the nine of clubs is the hand's first announce
        BridgeTable table = new BridgeTable();
        for (int i = 0; i < table.sides.length; i++) {
            table.sides[i].scores.add(140);
        }
        GameRules rules = new AlvovanMoveFinder(table);
        assertEquals(BidSuit.SPADE, rules.computeState(south(table, "7C 8C 9C 10S JS QS KS")).suit);
        // Empties the seat so the next hand does not add to the last.
        table.seats[2].cards.clear();
        assertEquals(BidSuit.HEART, rules.computeState(south(table, "7C 8C 9C JH QH KH 7D 9S")).suit);
        table.seats[2].cards.clear();
        // The hand also holds a sequence of five in spades after the clubs, and hasMeldOfKind
        // still finds it.
        assertTrue(HintStrategy.hasMeldOfKind(south(table, "7C 8C 9C 10S JS QS KS AS")));
    }
}
