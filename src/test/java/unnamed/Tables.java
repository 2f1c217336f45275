package unnamed;

/**
 * Tables with made-up hands and a contract, for the rules' tests.
 */
public final class Tables {

    /**
     * @param hands the cards of North, West, South and East, as "AS 10H 7C"
     * @return a table where North called the contract and the others passed
     */
    public static BridgeTable table(BidSuit contract, String... hands) {
        Emulator.start(null);
        BridgeTable table = new BridgeTable();
        // Cards come from a fresh deck and are not removed from it, so a name given twice puts the
        // same Card in two places.
        Candidates deck = Candidates.create();
        for (int i = 0; i < hands.length; i++) {
            String[] names = hands[i].split(" ");
            for (int j = 0; j < names.length; j++) {
                // Skips the empty names that split leaves for doubled spaces.
                if (names[j].length() > 0) {
                    table.seats[i].cards.add(card(deck, names[j]));
                }
            }
        }
        call(table, new Bid(contract, CallModifier.NONE, table.seats[0]));
        // Seats 1 to 3 pass after North's bid.
        for (int i = 0; i < 3; i++) {
            call(table, GameRules.passFor(table.seats[i + 1]));
        }
        table.isAuctionOver();
        for (int i = 0; i < table.seats.length; i++) {
            order(table.seats[i].cards, contract);
        }
        return table;
    }

    public static void call(BridgeTable table, Bid bid) {
        table.auction.add(bid);
    }

    /** Gives the cards the order and points of the contract, as the deal does. */
    public static void order(Candidates cards, BidSuit contract) {
        if (contract.equals(BidSuit.ALL_TRUMP)) {
            cards.allTrump();
        } else if (contract.equals(BidSuit.NOT_TRUMP)) {
            cards.notrump();
        } else {
            cards.setTrump(HintFinder.toDigit(contract));
        }
    }

    /** @param name a rank symbol and a suit initial: "10H", "JS" */
    public static Card card(Candidates cards, String name) {
        // The suit initial is the last character, so "10H" gives rank "10" and initial 'H'.
        String symbol = name.substring(0, name.length() - 1);
        char initial = name.charAt(name.length() - 1);
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (card.rank.symbol.equals(symbol) && card.suit.name.charAt(0) == initial) {
                return card;
            }
        }
        throw new IllegalArgumentException(name + " is not in " + cards);
    }

    /** Plays the named cards to the trick from the current seat on, as South's play does. */
    public static void play(BridgeTable table, String... names) {
        Player player = table.current;
        // Cards already on the trick were played from the current seat on, so the next player is
        // that many seats further round.
        for (int i = 0; i < table.trickStack.size(); i++) {
            player = table.nextSeat(player);
        }
        for (int i = 0; i < names.length; i++) {
            Card card = card(player.cards, names[i]);
            player.cards.remove(card);
            table.trickStack.add(card);
            // Belote is checked after the card has left the hand and joined the trick.
            if (table.isBelote(player, card)) {
                table.declareBelote(player, card.suit);
            }
            player = table.nextSeat(player);
        }
    }

    /** @return whether the named card of the seat may be played now */
    public static boolean canPlay(BridgeTable table, int seat, String name) {
        return table.canPlay(table.seats[seat], card(table.seats[seat].cards, name));
    }
}
