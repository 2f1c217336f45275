/*
 * Represents four cards of one rank. It scores by the rank's points, compares and hashes by rank,
 * and supplies a text form and one of three icons for display.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Quartet {
    /**
     * Each instance loads its own copy of all three icons.
     */
    private final Image icon100 = ImageUtils.loadImage("/pictures/equal100.png");
    private final Image icon150 = ImageUtils.loadImage("/pictures/equal150.png");
    private final Image icon200 = ImageUtils.loadImage("/pictures/equal200.png");
    public final Rank rank;

    public Quartet(Rank rank) {
        this.rank = rank;
    }

    public final int getPoints() {
        return this.rank.points;
    }

    /**
     * Throws ClassCastException for an argument that is not a Quartet.
     */
    public final int compareTo(Object other) {
        Quartet icon = (Quartet) other;
        return this.rank.compareTo((Object) icon.rank);
    }

    /**
     * Uses rank.id, so quartets that are equal, and therefore share the same Rank object, hash
     * alike.
     */
    public final int hashCode() {
        return this.rank.id;
    }

    public final boolean equals(Object other) {
        if (other instanceof Quartet) {
            Quartet icon = (Quartet) other;
            // Compares Rank references, so two quartets are equal only when they hold the
            // identical Rank instance.
            if (this.rank == icon.rank) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Produces the points, then "(4", the rank symbol and a closing parenthesis.
     */
    public final String toString() {
        return new StringBuffer().append(String.valueOf(this.rank.points)).append("(4").append(this.rank.symbol).append(")").toString();
    }

    public final String describe() {
        return new StringBuffer().append("4 cards(").append(this.rank.points).append(")").toString();
    }

    /**
     * Jacks get the 200 icon, nines get the 150 icon, and any other rank gets the 100 icon.
     */
    public final Image getIcon() {
        if (this.rank.equals(Rank.JACK)) {
            return this.icon200;
        }
        if (this.rank.equals(Rank.NINE)) {
            return this.icon150;
        }
        return this.icon100;
    }
}
