/*
 * Checks BridgeTable's card-play rules on tables that Tables builds from named hands, with North
 * as the caller. It covers which cards a seat may play under a suit, all-trump or no-trump
 * contract, which seat wins a finished trick, when AdvancedStrategy counts a card as safe, and
 * whole deals in which the program plays all four seats. Tables.play starts from the seat after
 * those whose cards are already on the trick, so successive play calls continue one trick in seat
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class PlayTest {

    /**
     * Indexes into table.seats, in the order Tables.table takes the hands; play passes from each
     * index to the next, so North and South are partners against West and East.
     */
    private static final int NORTH = 0, WEST = 1, SOUTH = 2, EAST = 3;

    @Test
    public void suitContractFollowTrumpAndOvertrump() {
        // Each hand holds only the cards named, so every canPlay answer depends on those few cards
        // alone.
        BridgeTable table = Tables.table(BidSuit.HEART, "AS", "7S JH", "9H AC", "8H");
        Tables.play(table, "AS");
        // follow suit when able
        assertTrue(Tables.canPlay(table, WEST, "7S"));
        assertFalse(Tables.canPlay(table, WEST, "JH"));
        Tables.play(table, "7S");
        // void while the partner wins: any card
        assertTrue(Tables.canPlay(table, SOUTH, "AC"));

        table = Tables.table(BidSuit.HEART, "AS", "JH 7H KC", "8S", "KS");
        Tables.play(table, "AS");
        // void while the other side wins: trump
        assertTrue(Tables.canPlay(table, WEST, "7H"));
        assertFalse(Tables.canPlay(table, WEST, "KC"));

        table = Tables.table(BidSuit.HEART, "AS", "9H", "JH 7H KC", "KS");
        // West trumps North's ace with 9H, so South must overtrump: JH beats the nine, 7H does
        // not, and KC is refused while a higher heart is held.
        Tables.play(table, "AS", "9H");
        // void while the other side wins with a trump: beat it when able
        assertTrue(Tables.canPlay(table, SOUTH, "JH"));
        assertFalse(Tables.canPlay(table, SOUTH, "7H"));
        assertFalse(Tables.canPlay(table, SOUTH, "KC"));

        table = Tables.table(BidSuit.HEART, "9H", "JH 7H AC", "8S", "KC");
        Tables.play(table, "9H");
        // trumps led: beat the best trump when able
        assertTrue(Tables.canPlay(table, WEST, "JH"));
        assertFalse(Tables.canPlay(table, WEST, "7H"));
        assertFalse(Tables.canPlay(table, WEST, "AC"));
    }

    @Test
    public void allTrumpsBeatWhenAbleNoTrumpsFollowOnly() {
        BridgeTable table = Tables.table(BidSuit.ALL_TRUMP, "10D", "AD 7D KC", "8S", "KS");
        Tables.play(table, "10D");
        assertTrue(Tables.canPlay(table, WEST, "AD"));
        assertFalse(Tables.canPlay(table, WEST, "7D"));
        assertFalse(Tables.canPlay(table, WEST, "KC"));

        table = Tables.table(BidSuit.NOT_TRUMP, "10D", "AD 7D KC", "8S", "KS");
        Tables.play(table, "10D");
        assertTrue(Tables.canPlay(table, WEST, "AD"));
        assertTrue(Tables.canPlay(table, WEST, "7D"));
        assertFalse(Tables.canPlay(table, WEST, "KC"));
    }

    /**
     * Each hand holds one card, so playing the cards in order fills the trick once, from North to
     * East. After completeTrick the stack is empty, the winning team holds the four cards, and
     * table.current is the winner, who leads next.
     */
    private static Player winner(BidSuit contract, String... cards) {
        BridgeTable table = Tables.table(contract, cards);
        Tables.play(table, cards);
        assertTrue(table.completeTrick());
        assertEquals(0, table.trickStack.size());
        assertEquals(4, table.current.team.cards.size());
        return table.current;
    }

    @Test
    public void theWinnerOfATrickTakesItAndLeadsTheNext() {
        // a trump beats the led suit
        assertEquals(EAST, winner(BidSuit.HEART, "AS", "10S", "KS", "7H").index);
        // the best trump wins
        assertEquals(SOUTH, winner(BidSuit.HEART, "AH", "10H", "9H", "QH").index);
        // all trumps: the jack beats the ace, another suit never wins
        assertEquals(WEST, winner(BidSuit.ALL_TRUMP, "AD", "JD", "10D", "JC").index);
        // no trumps: the ten beats the king, another suit never wins
        assertEquals(SOUTH, winner(BidSuit.NOT_TRUMP, "KD", "QD", "10D", "AC").index);
    }

    @Test
    public void aCardIsSafeOnceTheHigherCardsOfItsSuitWerePlayed() {
        BridgeTable table = Tables.table(BidSuit.HEART, "AD 7C", "10D 8C", "KD 9C", "7D 10C");
        HintFinder hints = new AdvancedStrategy(table);
        Card king = Tables.card(table.seats[SOUTH].cards, "KD");
        // With the ace and ten of diamonds still out, the king is not safe.
        assertFalse(hints.isSafe(king, false));
        Tables.play(table, "AD", "10D");
        // With AD and 10D only on the unfinished trick, the king is safe just when the second
        // argument is true; once the trick is completed, it is safe with false as well.
        assertFalse(hints.isSafe(king, false));
        assertTrue(hints.isSafe(king, true));
        Tables.play(table, "KD", "7D");
        assertTrue(table.completeTrick());
        assertTrue(hints.isSafe(king, false));
    }

    /** The program plays a whole deal for all four seats. */
    private static BridgeTable deal(BidSuit contract) {
        BridgeTable table = new BridgeTable();
        table.startRound();
        Tables.call(table, new Bid(contract, CallModifier.NONE, table.leader));
        for (int i = 0; i < 3; i++) {
            Tables.call(table, GameRules.passFor(table.seats[i]));
        }
        assertTrue(table.isAuctionOver());
        table.refreshAll();
        // Eight tricks of four cards use the 32 cards dealt by startRound.
        for (int trick = 0; trick < 8; trick++) {
            Player player = table.current;
            for (int i = 0; i < 4; i++) {
                // The legal cards are gathered before playCard chooses, so the chosen card can be
                // checked against the hand as it stood.
                Vector legal = new Vector();
                for (int j = 0; j < player.cards.size(); j++) {
                    if (table.canPlay(player, player.cards.get(j))) {
                        legal.addElement(player.cards.get(j));
                    }
                }
                Card card = table.playCard(player);
                assertTrue(contract + ": " + player + " played " + card + " of " + legal + " on " + table.trickStack + " after " + table.auction, legal.contains(card));
                // Belote is declared after each card, as Tables.play does, so the deal's scoring
                // sees it.
                if (table.isBelote(player, card)) {
                    table.declareBelote(player, card.suit);
                }
                player = table.nextSeat(player);
            }
            assertTrue(table.completeTrick());
        }
        assertTrue(table.allPassed());
        table.endGame();
        return table;
    }

    @Test
    public void theProgramPlaysWholeDealsWithLegalCards() {
        for (int n = 0; n < 20; n++) {
            BridgeTable table = deal(BidSuit.SPADE);
            // These totals are asserted only for the spade deals: 32 cards, 152 points and a
            // declarerBonus of 10 across the two sides. The all-trump and no-trump deals are
            // checked only for legal play.
            assertEquals(32, table.sides[0].cards.size() + table.sides[1].cards.size());
            assertEquals(152, table.sides[0].points + table.sides[1].points);
            assertEquals(10, table.sides[0].declarerBonus + table.sides[1].declarerBonus);
            deal(BidSuit.ALL_TRUMP);
            deal(BidSuit.NOT_TRUMP);
        }
    }
}
