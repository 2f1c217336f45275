package unnamed;

/**
 * Navigate and action listener for bidding-screen buttons.
 */
public final class BidListener implements NavigationListener {
    private final BiddingScreen screen;

    BidListener(BiddingScreen screen) {
        this.screen = screen;
    }

    public final boolean handleKey(FocusableNode node, int type, int keyCode) {
        if (node != null) {
            // Key code 8 is consumed here without acting; the bid itself is placed in handleEvent.
            if (keyCode == 8) {//fire
                return true;
            }
        }

        return false;
    }

    public final boolean handleEvent(FocusableNode node, int keyCode) {
        if (node != null) {
            if (keyCode == 8) {//fire: place the bid and hide the screen
                // The bid is added to the auction before the panel is hidden, so it is already
                // recorded when the panel's run loop sees visible go false and returns.
                BiddingScreen.getGame(screen).auction.add(BiddingScreen.bidOf(screen, node));
                ((Widget) node.parent).hide();
                return true;
            }
        }

        return false;
    }
}
// class BidListener
