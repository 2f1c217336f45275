/*
 * Records a trick: the leading player, a second player, and the played cards in play order copied
 * from src. The priority argument is not kept.
 */
package unnamed;

final public class Trick {
    public final Player first;
    public final Player second;
    public final Candidates order = new Candidates();

    public Trick(Player turn, Player command, Player priority, Candidates src) {
        first = turn;
        second = command;
        order.addAll(src);
    }

    /**
     * Walks the cards while advancing a seat index from first.index, wrapping 3 to 0, and returns
     * the card at p's seat, or null if fewer cards were played. E.g. with first at seat 2 and p at
     * seat 0, it returns the third card.
     */
    final public Card cardFor(Player p) {
        Card result = null;
        int index = first.index;
        for (ItemIterator i = order.iterator(); i.hasNext(); ) {
            Card card = (Card) i.next();
            if (index == p.index) {
                result = card;
                break;
            } else {
                index += 1;
                if (index == 4) {
                    index = 0;
                }
            }
        }
        return result;
    }
}
