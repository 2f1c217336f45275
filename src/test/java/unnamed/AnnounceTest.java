/*
 * Checks how announces are found and scored: sequences of three, four and five cards, four of a
 * kind and the cards it uses up, the belote of a king and queen of trumps, and which side's
 * announces count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnnounceTest {

    @BeforeClass
    public static void device() {
        Emulator.start(null);
    }

    /**
     * Takes each named card, such as "9H", from a fresh 32-card deck. It then runs clearAll once
     * all the cards are in, so quartets and hand list the announces of the whole hand.
     */
    private static Candidates hand(String cards) {
        Candidates deck = Candidates.create();
        Candidates hand = new Candidates();
        String[] names = cards.split(" ");
        for (int i = 0; i < names.length; i++) {
            hand.add(Tables.card(deck, names[i]));
        }
        hand.clearAll();
        return hand;
    }

    /**
     * Asserts exactly one sequence and no four of a kind, and returns that sequence.
     */
    private static Meld sequence(String cards) {
        Candidates hand = hand(cards);
        assertEquals(0, hand.quartets.size());
        assertEquals(1, hand.hand.size());
        return (Meld) hand.hand.get(0);
    }

    @Test
    public void sequencesOfThreeFourAndFive() {
        // 7H 8H 9H is a sequence of three worth 20, and its rank is its top card, the nine. The
        // ace of spades stands apart.
        Meld tierce = sequence("7H 8H 9H AS");
        assertEquals(20, tierce.getValue());
        assertEquals(Rank.NINE, tierce.rank.rank);
        // Four cards in a row are worth 50 and five are worth 100; the extra cards in other suits
        // add nothing.
        assertEquals(50, sequence("9D 10D JD QD 7C").getValue());
        assertEquals(100, sequence("10S JS QS KS AS 7H 8D").getValue());
        // Without the nine of hearts, no three cards are in a row.
        assertEquals(0, hand("7H 8H 10H JH").hand.size());
    }

    @Test
    public void fourOfAKindAndItsCardsNotReused() {
        // Four jacks score 200 and four nines 150, the points Rank gives each.
        Candidates jacks = hand("JH JS JD JC 9S");
        assertEquals(1, jacks.quartets.size());
        assertEquals(200, ((Quartet) jacks.quartets.get(0)).getPoints());
        assertEquals(150, ((Quartet) hand("9H 9S 9D 9C").quartets.get(0)).getPoints());

        // Sevens score no points and give no four of a kind; 7H 8H is too short for a sequence.
        Candidates sevens = hand("7H 7S 7D 7C 8H");
        assertEquals(0, sevens.quartets.size());
        assertEquals(0, sevens.hand.size());

        // The king of hearts goes to the four of a kind, so K Q J of hearts does not also count as
        // a sequence.
        Candidates kings = hand("KH KS KD KC QH JH");
        assertEquals(100, ((Quartet) kings.quartets.get(0)).getPoints());
        assertEquals(0, kings.hand.size());
    }

    @Test
    public void beloteWhenTheKingOrQueenOfTrumpsIsPlayedWithTheOtherHeld() {
        // Hearts are trumps and seat 0 holds both the king and the queen. Playing the king marks
        // the belote for seat 0's side, worth 20.
        BridgeTable table = Tables.table(BidSuit.HEART, "KH QH 7S", "KS QS", "AH", "7H");
        Tables.play(table, "KH", "QS");
        assertEquals(table.seats[0], table.beloteCaller);
        assertTrue(table.seats[0].team.belotes.isMarked(Suit.HEART));
        assertEquals(20, table.seats[0].team.belotes.getTotalPoints());
        // the queen of a suit that is not trumps
        assertFalse(table.seats[1].team.belotes.isMarked(Suit.SPADE));

        // With all suits trumps, seat 1 plays the king of spades while it holds the queen and gets
        // the belote in spades. The king and queen of hearts come from two seats, so seat 0's side
        // gets nothing.
        table = Tables.table(BidSuit.ALL_TRUMP, "7S", "KS QS", "KH", "QH");
        Tables.play(table, "7S", "KS", "KH", "QH");
        assertTrue(table.seats[1].team.belotes.isMarked(Suit.SPADE));
        assertEquals(0, table.seats[0].team.belotes.getTotalPoints());
    }

    @Test
    public void theSideWithTheBetterAnnounceCountsIt() {
        // Four nines worth 150 beat a sequence of five worth 100.
        BridgeTable table = Tables.table(BidSuit.SPADE, "9H 9S 9D 9C", "10D JD QD KD AD", "7C", "7D");
        for (int i = 0; i < table.seats.length; i++) {
            table.seats[i].cards.clearAll();
        }
        Side nines = table.seats[0].team, quinte = table.seats[1].team;
        assertTrue(nines.compareTo(quinte) > 0);
        assertTrue(quinte.compareTo(nines) < 0);
        assertEquals(150, nines.announces());
        assertEquals(100, quinte.announces());

        // sequences of one length: the one to the ace beats the one to the nine
        table = Tables.table(BidSuit.SPADE, "7H 8H 9H", "QD KD AD", "7C", "8C");
        for (int i = 0; i < table.seats.length; i++) {
            table.seats[i].cards.clearAll();
        }
        assertTrue(table.seats[1].team.compareTo(table.seats[0].team) > 0);
        assertTrue(table.seats[0].team.compareTo(table.seats[1].team) < 0);
    }
}
