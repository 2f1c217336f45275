/*
 * Records which of the four suits have a belote marked and scores 20 points for each marked suit.
 * The suit images are static and shared by every instance, while the marks belong to each
 * instance.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Belotes {
    /**
     * Indexed by suit.id and loaded once at class initialisation in club, diamond, heart, spade
     * order; getImage returns the entry at that id.
     */
    private final static Image[] images = new Image[4];
    private final boolean[] marked = new boolean[4];

    static {
        Belotes.images[0] = ImageUtils.loadImage("/pictures/belotclub.png");
        Belotes.images[1] = ImageUtils.loadImage("/pictures/belotdiamond.png");
        Belotes.images[2] = ImageUtils.loadImage("/pictures/belotheart.png");
        Belotes.images[3] = ImageUtils.loadImage("/pictures/belotspade.png");
    }

    public static Image getImage(Suit suit) {
        return Belotes.images[suit.id];
    }

    /**
     * Marking a suit that is already marked changes nothing, so each suit counts at most once
     * until clearMarks runs.
     */
    public final void setMarked(Suit suit) {
        this.marked[suit.id] = true;
    }

    /**
     * Sums pointsFor over every suit from Suit.iterator. For example, hearts and spades marked
     * give 40, and all four give 80.
     */
    public final int getTotalPoints() {
        int total = 0;
        ItemIterator suits = Suit.iterator();
        while (suits.hasNext()) {
            total += this.pointsFor((Suit) suits.next());
        }

        return total;
    }

    public final boolean isMarked(Suit suit) {
        return this.marked[suit.id];
    }

    private int pointsFor(Suit suit) {
        if (this.marked[suit.id]) {
            return 20;
        }
        return 0;
    }

    public final void clearMarks() {
        for (int i = 0; i < this.marked.length; ++i) {
            this.marked[i] = false;
        }
    }
}
