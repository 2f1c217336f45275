/*
 * Team of two players with shared captured cards, belotes and a score list, plus public counters.
 * It finds a player's partner, totals card points, gives the 90-point bonus for holding the whole
 * deck, and ranks two teams by their best declarations, with quartets beating sequences. paint and
 * toString produce the same "Team [a,b]" text, paint with the names coloured.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final public class Side {
    /**
     * Filled by Player's constructor through setPlayer. paint, totalHandSize and the
     * best-declaration searches read both slots without null checks, while toString and initials
     * accept empty slots.
     */
    public final Player[] players = new Player[2];
    final public Candidates cards = new Candidates();
    final public Belotes belotes = new Belotes();
    final public ScoreList scores = new ScoreList();
    public int score = 0, total = 0, distribution = 0, rounded = 0, declarerBonus = 0, penalty = 0, scoringPoints = 0, points = 0;

    final public void setPlayer(Player p, int where) {
        if (where >= 0 && where < players.length) {
            players[where] = p;
        } else {
            throw new RuntimeException("Player's index out of range");
        }
    }

    /**
     * Compares by reference, not equals; a player in neither slot throws.
     */
    final public Player partnerOf(Player p) {
        if (p == players[0]) {
            return players[1];
        } else if (p == players[1]) {
            return players[0];
        } else {
            throw new RuntimeException("The player is not team player");
        }
    }

    final public int countPoints() {
        int result = 0;
        for (ItemIterator i = cards.iterator(); i.hasNext(); ) {
            Card card = (Card) i.next();
            result += card.getPoints();
        }
        return result;
    }

    final public int totalHandSize() {
        int result = 0;
        for (int index = 0; index < players.length; index++) {
            Player player = players[index];
            result += player.cards.size();
        }
        return result;
    }

    /**
     * Gives 90 only when the team holds every card, Rank.size() * Suit.size() of them; otherwise
     * 0.
     */
    final public int countDistribution() {
        if (cards.size() == (Rank.size() * Suit.size())) {
            return 90;
        }
        return 0;
    }

    /**
     * Brackets and commas use the incoming colour and names use dark orange; the original colour
     * is restored at the end.
     */
    final public void paint(final Graphics g, int x, int y) {
        int color = g.getColor();
        String s1 = "Team [";
        g.drawString(s1, x, y, Graphics.TOP | Graphics.LEFT);
        x += g.getFont().stringWidth(s1);

        for (int index = 0; index < players.length; index++) {
            if (index > 0) {
                String s2 = ",";
                g.setColor(color);
                g.drawString(s2, x, y, Graphics.TOP | Graphics.LEFT);
                x += g.getFont().stringWidth(s2);
            }
            String s3 = players[index].name;
            g.setColor(Color.DARK_ORANGE.rgb);
            g.drawString(s3, x, y, Graphics.TOP | Graphics.LEFT);
            x += g.getFont().stringWidth(s3);
        }

        String s4 = "]";
        g.setColor(color);
        g.drawString(s4, x, y, Graphics.TOP | Graphics.LEFT);
        x += g.getFont().stringWidth(s4);
    }

    final public String toString() {
        String result = "Team [";
        for (int index = 0; index < players.length; index++) {
            if (index > 0) {
                result += ",";
            }
            result += players[index] == null ? "Null" : players[index].name;
        }

        result += "]";
        return result;
    }

    final public String initials() {
        String result = "";
        for (int index = 0; index < players.length; index++) {
            if (index > 0) {
                result += "/";
            }

            // Upper-cased first letter of each name, or ? for a missing or empty name; e.g. Ann
            // and bob give A/B.
            result += players[index] != null && players[index].name.length() != 0 ? players[index].name.substring(0, 1).toUpperCase() : "?";
        }
        return result;
    }

    /**
     * Highest quartet held by either player according to compareTo, or null if there is none; ties
     * keep the first one found.
     */
    private Quartet bestQuartet() {
        Quartet best = null;
        for (int j = 0; j < players.length; j++) {
            Player player = players[j];
            CardList icons = player.cards.quartets;
            for (ItemIterator l = icons.iterator(); l.hasNext(); ) {
                Quartet icon = (Quartet) l.next();
                if (best == null || icon.compareTo(best) > 0) {
                    best = icon;
                }
            }
        }
        return best;
    }

    private Meld bestMeld() {
        Meld best = null;
        for (int j = 0; j < players.length; j++) {
            Player player = players[j];
            Hand sequences = player.cards.hand;
            for (ItemIterator l = sequences.iterator(); l.hasNext(); ) {
                Meld sequence = (Meld) l.next();
                if (best == null || sequence.compareTo(best) > 0) {
                    best = sequence;
                }
            }
        }
        return best;
    }

    /**
     * @return the points of the four of a kind and sequences of the team's players
     */
    final public int announces() {
        int result = 0;
        for (int j = 0; j < players.length; j++) {
            for (ItemIterator l = players[j].cards.quartets.iterator(); l.hasNext(); ) {
                result += ((Quartet) l.next()).getPoints();
            }
            for (ItemIterator l = players[j].cards.hand.iterator(); l.hasNext(); ) {
                result += ((Meld) l.next()).getValue();
            }
        }
        return result;
    }

    /**
     * A team with any quartet beats one without. If both have quartets the best quartets decide,
     * and if neither has one the best melds decide. No declarations on either side gives 0.
     */
    final public int compareTo(Side other) {
        Quartet ownIcon = this.bestQuartet(), otherIcon = other.bestQuartet();
        Meld ownCard = this.bestMeld(), otherCard = other.bestMeld();
        if (ownIcon == null) {
            if (otherIcon == null) {
                if (ownCard == null) {
                    return otherCard == null ? 0 : -1;
                } else {
                    return otherCard == null ? 1 : ownCard.compareTo(otherCard);
                }
            } else {
                return -1;
            }
        } else {
            return otherIcon == null ? 1 : ownIcon.compareTo(otherIcon);
        }
    }
}
