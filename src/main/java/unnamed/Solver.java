package unnamed;

import java.util.Iterator;

public final class Solver {

    private final CardSet candidates;

    public Solver(CardSet board) {
        this.candidates = board;
    }

    public final void solve() {
        placeForced();

        applyTiers();
    }

    public final int totalCount() {
        int count = 0;

        for (Iterator<SequenceSize> it = candidates.bestRankCache.iterator(); it.hasNext();) {
            count += it.next().size();
        }

        for (Iterator<Move> it = candidates.bestSuitCache.iterator(); it.hasNext();) {
            count += it.next().size();
        }

        return count;
    }

    private void placeForced() {
        candidates.bestRankCache.clear();

        Rank letter;

        // Record ranks above ACE that are held in every suit
        for (Iterator<Rank> it = Rank.iterator(); it.hasNext();) {
            if ((letter = it.next()).compareTo(Rank.ACE) <= 0 || candidates.countRank(letter) != Suit.count()) {
                continue;
            }

            candidates.bestRankCache.add(new SequenceSize(letter));
        }
    }

    private void applyTiers() {
        candidates.bestSuitCache.clear();

        CardSet clone = new CardSet(candidates);

        // Cards already recorded in bestRankCache are taken out of the copy
        for (Iterator<SequenceSize> it = candidates.bestRankCache.iterator(); it.hasNext();) {

            SequenceSize item = it.next();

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
                    x = clone.find(Rank.next(x.rank), trump);
                    clone.remove(x);
                }

                recordTier(count, y);

            } while (x != null);
        }
    }


    private void recordTier(int count, Card x) {
        switch (count) {
            case 3:

                candidates.bestSuitCache.add(new Move(x, MoveType.SEQUENCE_50));
                break;
            case 4:

                candidates.bestSuitCache.add(new Move(x, MoveType.IMAGE_50));
                break;
            case 5:

                candidates.bestSuitCache.add(new Move(x, MoveType.IMAGE_20));
                break;
            default:
                return;
        }
    }
}
