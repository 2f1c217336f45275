package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest {

    @BeforeClass
    public static void device() {
        Emulator.start(null);
    }

    /**
     * Ends a deal where North/South took the named cards (a suit initial alone
     * stands for the whole suit) and East/West the others.
     */
    private static BridgeTable scored(BridgeTable table, BidSuit contract, String northSouth, boolean lastTrickToNorthSouth) {
        // The deck is ordered for the contract first, so each card carries that contract's points.
        Candidates deck = Candidates.create();
        Tables.order(deck, contract);
        String[] names = northSouth.split(" ");
        for (int i = 0; i < names.length; i++) {
            // A lone suit initial takes the whole suit, found through its seven.
            Candidates taken = names[i].length() == 1 ? deck.cardsInSuit(Tables.card(deck, "7" + names[i]).suit)
                    : new Candidates();
            if (names[i].length() > 1) {
                taken.add(Tables.card(deck, names[i]));
            }
            deck.removeAll(taken);
            table.sides[0].cards.addAll(taken);
        }
        table.sides[1].cards.addAll(deck);
        // current stands for the winner of the last trick.
        table.current = table.seats[lastTrickToNorthSouth ? 0 : 1];
        table.endGame();
        // Clearing the taken cards lets the same table score another deal, as the hanging case
        // does.
        table.sides[0].cards.clear();
        table.sides[1].cards.clear();
        return table;
    }

    private static BridgeTable scored(BidSuit contract, String northSouth, boolean lastTrickToNorthSouth) {
        return scored(Tables.table(contract, "", "", "", ""), contract, northSouth, lastTrickToNorthSouth);
    }

    private static void assertScores(BridgeTable table, int northSouth, int eastWest) {
        assertEquals(northSouth, table.sides[0].scores.get());
        assertEquals(eastWest, table.sides[1].scores.get());
    }

    @Test
    public void madeFailedHangingAndDoubledContracts() {
        // made: each side scores its own
        assertScores(scored(BidSuit.HEART, "H S", true), 10, 6);
        // failed: all to the other side
        assertScores(scored(BidSuit.HEART, "H", false), 0, 16);
        // a tie: the callers' points hang over to the next deal
        BridgeTable table = scored(BidSuit.HEART, "H AS KS KD", false);
        // The callers' 8 hang over: when North/South win the next deal they take them, 10 + 8 =
        // 18, against 6 + 8 = 14.
        assertScores(table, 0, 8);
        assertScores(scored(table, BidSuit.HEART, "H S", true), 18, 14);
        // doubled: the winner of the deal takes all, twice
        table = Tables.table(BidSuit.HEART, "", "", "", "");
        // The double by East goes in as the second call of the auction.
        table.auction.insertElementAt(new Bid(BidSuit.HEART, CallModifier.DOUBLE, table.seats[3]), 1);
        // 10 + 6 = 16, doubled to 32, all to the side that won.
        assertScores(scored(table, BidSuit.HEART, "H S", true), 32, 0);
    }

    @Test
    public void eachContractRoundsItsOwnWay() {
        // a suit: 86 and 76, a six rounds up for the lower side only
        BridgeTable table = scored(BidSuit.HEART, "H AS QS", true);
        // 86 rounds down to 8, and 76 rounds up to 8.
        assertEquals(8, table.sides[0].rounded);
        assertEquals(8, table.sides[1].rounded);
        // all trumps: 134 and 124, a four rounds up for the lower side only
        table = scored(BidSuit.ALL_TRUMP, "H S", true);
        assertEquals(13, table.sides[0].rounded);
        assertEquals(13, table.sides[1].rounded);
        // no trumps: card points count double, (63 + 10) * 2 = 146 rounds up
        table = scored(BidSuit.NOT_TRUMP, "H S QD", true);
        assertEquals(146, table.sides[0].total);
        assertEquals(15, table.sides[0].rounded);
        assertEquals(11, table.sides[1].rounded);
    }

    @Test
    public void theGameEndsAt151() {
        BridgeTable table = new BridgeTable();
        table.sides[0].scores.add(150);
        table.sides[1].scores.add(140);
        // 150 does not end the game; only a side past 150 wins, here with 152.
        assertNull(table.findWinningSide());
        table.sides[1].scores.add(12);
        assertEquals(table.sides[1], table.findWinningSide());
        table.startRound();
        // A new round after a win clears the scores and gives the winning side 1.
        assertEquals(1, table.sides[1].score);
        assertEquals(0, table.sides[0].score);
        assertEquals(0, table.sides[1].scores.size());
    }
}
