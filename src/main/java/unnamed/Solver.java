/*
 * Finds scoring melds in a set of Candidates and writes them back into its quartets and hand
 * lists. solve must run placeForced before applyTiers, because applyTiers removes the cards of
 * each recorded Quartet before looking for runs, so no card counts in both lists. totalCount then
 * gives the number of melds found.
 */
package unnamed;

import java.util.Iterator;

public final class Solver {

    private final Candidates candidates;

    public Solver(Candidates board) {
        this.candidates = board;
    }

    public final void solve() {
        placeForced();

        applyTiers();
    }

    public final int totalCount() {
        int count = 0;

        count += candidates.quartets.size();

        count += candidates.hand.size();

        return count;
    }

    private void placeForced() {
        candidates.quartets.clear();

        Rank letter;

        // Record ranks from the QUEEN up (trump order) that are held in every suit
        for (Iterator<Rank> it = Rank.iterator(); it.hasNext();) {
            if ((letter = it.next()).compareTo(Rank.QUEEN) < 0 || candidates.countRank(letter) != Suit.size()) {
                continue;
            }

            // Each qualifying rank adds one Quartet; the list is cleared first so repeated solve
            // calls do not stack entries.
            candidates.quartets.add(new Quartet(letter));
        }
    }

    private void applyTiers() {
        candidates.hand.clear();

        Candidates clone = new Candidates(candidates);

        // Cards already recorded in quartets are taken out of the copy
        for (Iterator<Quartet> it = candidates.quartets.iterator(); it.hasNext();) {

            Quartet item = it.next();

            Card x;

            for (Iterator<Suit> itx = Suit.iterator(); itx.hasNext();) {

                Suit x2 = itx.next();

                if ((x = clone.find(item.rank, x2)) != null) {
                    clone.remove(x);
                }
            }
        }

        for (Iterator<Suit> itx = Suit.iterator(); itx.hasNext();) {

            Suit trump = itx.next();

            Card x = null;

            // Each pass takes the card findLast returns and follows its run; when findLast gives
            // null, continue jumps to the loop test, which ends this suit.
            do {
                int count = 0;
                Card y = x = clone.findLast(trump);

                if (x != null) {
                    clone.remove(x);
                    count++;
                } else {
                    continue;
                }

                // Follow the run of consecutive ranks, at most five cards
                while (clone.isFull(x) && count < 5) {
                    count++;
                    x = clone.find(Rank.lowerRank(x.rank), trump);
                    clone.remove(x);
                }

                // y is the run's first card, so a run of four is recorded as a SIZE_50 meld headed
                // by y.
                recordTier(count, y);

            } while (x != null);
        }
    }


    private void recordTier(int count, Card x) {
        // Runs of 3, 4 and 5 cards map to SIZE_20, SIZE_50 and SIZE_100; shorter runs add nothing.
        switch (count) {
            case 3:

                candidates.hand.add(new Meld(x, SequenceSize.SIZE_20));
                break;
            case 4:

                candidates.hand.add(new Meld(x, SequenceSize.SIZE_50));
                break;
            case 5:

                candidates.hand.add(new Meld(x, SequenceSize.SIZE_100));
                break;
            default:
                return;
        }
    }
}
