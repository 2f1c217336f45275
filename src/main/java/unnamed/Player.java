/*
 * Seat at the table with a name, a card holder, a team and three suit registries. Identity goes by
 * index alone: equals and hashCode ignore name and team.
 */
package unnamed;

final public class Player {
    final public String name;
    final public Candidates cards = new Candidates();
    final public Side team;
    final public int index;
    final public SuitRegistry favouredSuits = new SuitRegistry();
    final public SuitRegistry discardedSuits = new SuitRegistry();
    final public SuitRegistry excludedSuits = new SuitRegistry();

    /**
     * Registers itself in its team at slot i / 2, so seats 0 and 1 fill slot 0 and seats 2 and 3
     * fill slot 1; an index above 3 makes setPlayer throw. Two teammates must come from different
     * halves, such as seats 0 and 2.
     */
    public Player(String e, Side t, int i) {
        name = e;
        team = t;
        t.setPlayer(this, i / 2);
        index = i;
    }

    final public Player partner() {
        return team.partnerOf(this);
    }

    final public String toString() {
        return name;
    }

    final public String initial() {
        // An empty name gives "?".
        return name.length() > 0 ? name.substring(0, 1) : "?";
    }

    final public int hashCode() {
        int hashValue = 0;
        hashValue = 413 + index;
        return hashValue;
    }

    final public boolean equals(Object obj) {
        if (obj instanceof Player) {
            if (index == ((Player) obj).index) {
                return true;
            } else {
                return false;
            }
        }
        return false;

    }
}
