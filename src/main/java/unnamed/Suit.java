/*
 * Represents the four suits as fixed constants with ids 0 to 3, each loading its icon when the
 * class is initialised. Equality and hashing use only the id. The static block can fill the
 * registry because static initialisers run in textual order, so the constants and registry already
 * exist by then. iterator and size expose that registry, and the strategies iterate suits in the
 * order added: club, diamond, heart, spade.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * <code>Suit</code> represents a typesafe enum class with values
 * <code>CLUB, DIAMOND, HEART, SPADE</code>. Each suit is identified by 
 * a numerical value, a name and an icon.
 */
public final class Suit {

    public final int id;
    public final String name;
    public final Image icon;

    public static final Suit CLUB    = new Suit(0, "Club",    ImageUtils.loadImage("/pictures/club.png"));
    public static final Suit DIAMOND = new Suit(1, "Diamond", ImageUtils.loadImage("/pictures/diamond.png"));
    public static final Suit HEART   = new Suit(2, "Heart",   ImageUtils.loadImage("/pictures/heart.png"));
    public static final Suit SPADE   = new Suit(3, "Spade",   ImageUtils.loadImage("/pictures/spade.png"));

    private static final SuitRegistry registry = new SuitRegistry();

    static {
        registry.add(CLUB);
        registry.add(DIAMOND);
        registry.add(HEART);
        registry.add(SPADE);
    }

    private Suit(int anId, String aS, Image anImg) {
        id = anId;
        name = aS;
        icon = anImg;
    }

    public final String toString() {
        return name;
    }

    public final int hashCode() {
        int result = 355 + id;
        return result;
    }

    public final boolean equals(Object object) {
        if (object instanceof Suit) {
            if (id == ((Suit)object).id) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static SuitRegistry.Iterator iterator() { return registry.iterator(); }
    public static int size() { return registry.size(); }
}
