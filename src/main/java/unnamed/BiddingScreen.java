/*
 * Builds a two-column bidding panel over a BridgeTable and keeps it in step with the auction. The
 * constructor places each button beside its picture in rows Y0 apart, and all buttons share one
 * BidListener. computeBounds reruns updateButtons, which reads the current bid to flag the calls
 * on offer and to size the panel, adding a description label once a bid exists. When a button
 * fires, BidListener gets the matching Bid from bidOf, adds it to the auction and hides the panel,
 * which ends showModal.
 */
package unnamed;

/**
 * Micro Edition bidding-screen widget: a bordered panel of pass, suit,
 * NT, AT, double and redouble buttons together with a label describing
 * the current bid.
 */
public final class BiddingScreen extends BorderedPanel {
    /**
     * Supplies currentSeat and the auction; getGame hands it to BidListener so the chosen Bid can
     * be appended.
     */
    private final BridgeTable game;

    private final Button passButton;

    private final Button clubButton;

    private final Button diamondButton;

    private final Button heartButton;

    private final Button spadeButton;

    private final Button ntButton;

    private final Button atButton;

    private final Button doubleButton;

    private final Button redoubleButton;

    private final ImageWidget allAcesPicture;

    private final ImageWidget allJacksPicture;

    private final ImageWidget doublePicture;

    private final ImageWidget redoublePicture;

    private final ImageWidget clubPicture;

    private final ImageWidget diamondPicture;

    private final ImageWidget heartPicture;

    private final ImageWidget spadePicture;

    /**
     * Placed below the five button rows to show auction.describe(); hidden while there is no
     * current bid.
     */
    private final TextLabel handView;

    /**
     * @param game   table state to read bids from and write bids to
     * @param parent owning component
     */
    public BiddingScreen(BridgeTable game, Component parent) {
        super(parent);
        this.game = game;
        // The border colour is the cream fill with each channel halved; BorderedPanel draws the
        // border in focusPalette.
        palette = Color.CREAM;
        focusPalette = palette.darker();
        handView = new TextLabel(this);
        BidListener listener = new BidListener(this);

        //pass bid
        passButton = new Button(this, "Pass");
        //suit
        clubButton = new Button(this, "Club");
        diamondButton = new Button(this, "Diamond");
        diamondButton.font = Fonts.BID_FONT_SMALL;
        heartButton = new Button(this, "Heart");
        spadeButton = new Button(this, "Spade");
        //strain
        ntButton = new Button(this, "NT");
        atButton = new Button(this, "AT");
        //double, redouble
        doubleButton = new Button(this, "Dbl");
        redoubleButton = new Button(this, "Rdbl");

        clubPicture = new ImageWidget(this, "/pictures/club.png");
        diamondPicture = new ImageWidget(this, "/pictures/diamond.png");
        heartPicture = new ImageWidget(this, "/pictures/heart.png");
        spadePicture = new ImageWidget(this, "/pictures/spade.png");
        allAcesPicture = new ImageWidget(this, "/pictures/allAces.png");
        allJacksPicture = new ImageWidget(this, "/pictures/allJacks.png");
        doublePicture = new ImageWidget(this, "/pictures/double.png");
        redoublePicture = new ImageWidget(this, "/pictures/redouble.png");

        //layout
        int X1 = 2 + clubPicture.getBounds().width + 2;
        int X2 = X1 + diamondButton.getBounds().width + 2;
        int X3 = X2 + 2 + allAcesPicture.getBounds().width;

        //pass button
        passButton.x = X1;
        passButton.y = 2;
        passButton.focusPalette = Color.BLACK_GREEN;
        passButton.brightPalette = Color.GREEN;
        passButton.font = Fonts.BID_FONT_SMALL;
        passButton.listener = listener;
        passButton.show();

        // Y0 is the row pitch, the pass button's height plus 2; row n of either column starts at
        // Y0*n + 2.
        int Y0 = 2 + passButton.getHeight2();
        // Centres a suit picture against its button, e.g. a 20-high button and a 12-high picture
        // give DY=4; FY below does the same for the right column.
        int DY = (passButton.getHeight2() - clubPicture.getHeight2()) / 2;

        //club
        clubPicture.x = 2;
        clubPicture.y = Y0 + DY + 2;
        clubPicture.show();

        clubButton.x = X1;
        clubButton.y = Y0 + 2;
        clubButton.focusPalette = Color.BLACK_GREEN;
        clubButton.brightPalette = Color.GREEN;
        clubButton.font = Fonts.BID_FONT_SMALL;
        clubButton.listener = listener;
        clubButton.show();

        //diamond
        diamondPicture.x = 2;
        diamondPicture.y = Y0 * 2 + DY + 2;
        diamondPicture.show();

        diamondButton.x = X1;
        diamondButton.y = Y0 * 2 + 2;
        diamondButton.focusPalette = Color.BLACK_GREEN;
        diamondButton.brightPalette = Color.GREEN;
        diamondButton.font = Fonts.BID_FONT_SMALL;
        diamondButton.listener = listener;
        diamondButton.show();

        //heart
        heartPicture.x = 2;
        heartPicture.y = Y0 * 3 + DY + 2;
        heartPicture.show();

        heartButton.x = X1;
        heartButton.y = Y0 * 3 + 2;
        heartButton.focusPalette = Color.BLACK_GREEN;
        heartButton.brightPalette = Color.GREEN;
        heartButton.font = Fonts.BID_FONT_SMALL;
        heartButton.listener = listener;
        heartButton.show();

        //spade
        spadePicture.x = 2;
        spadePicture.y = Y0 * 4 + DY + 2;
        spadePicture.show();

        spadeButton.x = X1;
        spadeButton.y = Y0 * 4 + 2;
        spadeButton.focusPalette = Color.BLACK_GREEN;
        spadeButton.brightPalette = Color.GREEN;
        spadeButton.font = Fonts.BID_FONT_SMALL;
        spadeButton.listener = listener;
        spadeButton.show();

        // Left-column buttons take the diamond button's width, the width used for X2 above, so the
        // column lines up.
        passButton.fixedWidth = diamondButton.getWidth2();
        clubButton.fixedWidth = diamondButton.getWidth2();
        heartButton.fixedWidth = diamondButton.getWidth2();
        spadeButton.fixedWidth = diamondButton.getWidth2();

        //nt
        int FY = (passButton.getBounds().height - allAcesPicture.getBounds().height) / 2;

        allAcesPicture.x = X2;
        allAcesPicture.y = Y0 * 0 + FY + 2;
        allAcesPicture.show();

        ntButton.x = X3;
        ntButton.y = Y0 * 0 + 2;
        ntButton.focusPalette = Color.BLACK_GREEN;
        ntButton.brightPalette = Color.GREEN;
        ntButton.font = Fonts.BID_FONT_SMALL;
        ntButton.listener = listener;
        ntButton.show();

        //at
        allJacksPicture.x = X2;
        allJacksPicture.y = Y0 * 1 + FY + 2;
        allJacksPicture.show();

        atButton.x = X3;
        atButton.y = Y0 * 1 + 2;
        atButton.focusPalette = Color.BLACK_GREEN;
        atButton.brightPalette = Color.GREEN;
        atButton.font = Fonts.BID_FONT_SMALL;
        atButton.listener = listener;
        atButton.show();

        //double
        doublePicture.x = X2;
        doublePicture.y = Y0 * 2 + FY + 2;
        doublePicture.show();

        doubleButton.x = X3;
        doubleButton.y = Y0 * 2 + 2;
        doubleButton.focusPalette = Color.BLACK_GREEN;
        doubleButton.brightPalette = Color.GREEN;
        doubleButton.font = Fonts.BID_FONT_SMALL;
        doubleButton.listener = listener;
        doubleButton.show();

        //redouble
        redoublePicture.x = X2;
        redoublePicture.y = Y0 * 3 + FY + 2;
        redoublePicture.show();

        redoubleButton.x = X3;
        redoubleButton.y = Y0 * 3 + 2;
        redoubleButton.focusPalette = Color.BLACK_GREEN;
        redoubleButton.brightPalette = Color.GREEN;
        redoubleButton.font = Fonts.BID_FONT_SMALL;
        redoubleButton.listener = listener;
        redoubleButton.show();

        // Right-column buttons take the redouble button's width, which also fixes the panel's
        // right edge.
        ntButton.fixedWidth = redoubleButton.getWidth2();
        atButton.fixedWidth = redoubleButton.getWidth2();
        doubleButton.fixedWidth = redoubleButton.getWidth2();

        // Right edge of the redouble column plus a 2-pixel margin, and five rows plus top and
        // bottom margins. Example: X3=82 and a 30-wide button give 114; Y0=22 gives 2+110+2=114.
        fixedWidth = X3 + 2 + redoubleButton.getBounds().width;
        fixedHeight = 2 + Y0 * 5 + 2;
    }

    /**
     * Blocks in BorderedPanel.run, which shows the panel and calls parent.layout() until visible
     * turns false; BidListener's fire handler hides the button's parent to end the loop.
     */
    public final void showModal() {
        super.run();
    }

    /**
     * Each layout pass reruns updateButtons, so the flags and the panel size follow the auction's
     * current bid.
     */
    public final void computeBounds() {
        updateButtons();
    }

    private void updateButtons() {
        attach(passButton);
        // The no-bid defaults: Dbl and Rdbl and their pictures false, every contract button and
        // picture true.
        doubleButton.autoSize = false;
        redoubleButton.autoSize = false;
        doublePicture.autoSize = false;
        redoublePicture.autoSize = false;
        clubButton.autoSize = true;
        clubPicture.autoSize = true;
        diamondButton.autoSize = true;
        diamondPicture.autoSize = true;
        heartButton.autoSize = true;
        heartPicture.autoSize = true;
        spadeButton.autoSize = true;
        spadePicture.autoSize = true;
        ntButton.autoSize = true;
        allAcesPicture.autoSize = true;
        atButton.autoSize = true;
        allJacksPicture.autoSize = true;
        Bid bid;
        if ((bid = game.auction.currentBid()) != null) {
            Player bidder = bid.hand;
            Player seat = game.currentSeat();
            // Doubling and redoubling are only flagged for a seat whose team differs from the team
            // of the player who made the current bid.
            boolean partners = seat.team == bidder.team;
            // Dbl needs an undoubled current bid. Rdbl needs a current bid with the DOUBLE
            // modifier, which getBid builds for the doubler, so the redouble goes to the doubler's
            // opponents.
            if (!partners && bid.strain.equals(CallModifier.NONE)) {
                doubleButton.autoSize = true;
                doublePicture.autoSize = true;
            }
            if (!partners && bid.strain.equals(CallModifier.DOUBLE)) {
                redoubleButton.autoSize = true;
                redoublePicture.autoSize = true;
            }
            // A contract button and its picture are flagged false when compareRank puts the
            // current bid's suit at or above that button's suit.
            if (bid.suit.compareRank(BidSuit.CLUB) >= 0) {
                clubButton.autoSize = false;
                clubPicture.autoSize = false;
            }
            if (bid.suit.compareRank(BidSuit.DIAMOND) >= 0) {
                diamondButton.autoSize = false;
                diamondPicture.autoSize = false;
            }
            if (bid.suit.compareRank(BidSuit.HEART) >= 0) {
                heartButton.autoSize = false;
                heartPicture.autoSize = false;
            }
            if (bid.suit.compareRank(BidSuit.SPADE) >= 0) {
                spadeButton.autoSize = false;
                spadePicture.autoSize = false;
            }
            if (bid.suit.compareRank(BidSuit.NOT_TRUMP) >= 0) {
                ntButton.autoSize = false;
                allAcesPicture.autoSize = false;
            }
            if (bid.suit.compareRank(BidSuit.ALL_TRUMP) >= 0) {
                atButton.autoSize = false;
                allJacksPicture.autoSize = false;
            }
        }
        // With no bid the label is hidden and the size is the constructor's formula, measured
        // again with getWidth2 and getHeight2.
        if (bid == null) {
            handView.hide();
            int X1 = 2 + clubPicture.getWidth2() + 2;
            int X2 = X1 + diamondButton.getWidth2() + 2;
            int X3 = X2 + 2 + allAcesPicture.getWidth2();

            int Y0 = 2 + passButton.getHeight2();

            fixedWidth = X3 + 2 + redoubleButton.getWidth2();
            fixedHeight = 2 + Y0 * 5 + 2;
            return;
        }
        int X1 = 2 + clubPicture.getWidth2() + 2;
        int X2 = X1 + diamondButton.getWidth2() + 2;
        int X3 = X2 + 2 + allAcesPicture.getWidth2();

        int Y0 = 2 + passButton.getHeight2();

        // With a bid the label goes one row below the last button row, and the height grows to
        // hold it.
        handView.text = game.auction.describe();
        handView.focusPalette = Color.TOMATO;
        handView.y = 2 + Y0 * 5;
        handView.font = Fonts.BID_FONT_SMALL;
        handView.show();

        // Same width sum as the no-bid branch. Height is five rows plus the label plus 8 pixels of
        // margin, e.g. Y0=22 and a 14-high label give 4+110+14+4=132.
        fixedWidth = 2 + X3 + redoubleButton.getWidth2();
        fixedHeight = 4 + Y0 * 5 + handView.getHeight2() + 2 + 2;
        // Centres the label horizontally: a 114-wide panel and a 60-wide label give x=27.
        handView.x = (getWidth2() - handView.getWidth2()) / 2;

    }

    /**
     * Matches the pressed component by identity and builds a Bid for the table's current seat. Dbl
     * and Rdbl copy the current bid's suit with DOUBLE or REDOUBLE. With no current bid, or an
     * unmatched component, it returns PASS, so the caller always gets a Bid.
     */
    private Bid getBid(Component button) {
        Player seat = game.currentSeat();
        if (button == passButton) {
            return new Bid(BidSuit.PASS, CallModifier.NONE, seat);
        }
        if (button == clubButton) {
            return new Bid(BidSuit.CLUB, CallModifier.NONE, seat);
        }
        if (button == diamondButton) {
            return new Bid(BidSuit.DIAMOND, CallModifier.NONE, seat);
        }
        if (button == heartButton) {
            return new Bid(BidSuit.HEART, CallModifier.NONE, seat);
        }
        if (button == spadeButton) {
            return new Bid(BidSuit.SPADE, CallModifier.NONE, seat);
        }
        if (button == ntButton) {
            return new Bid(BidSuit.NOT_TRUMP, CallModifier.NONE, seat);
        }
        if (button == atButton) {
            return new Bid(BidSuit.ALL_TRUMP, CallModifier.NONE, seat);
        }
        Bid bid;
        if (button == doubleButton && (bid = game.auction.currentBid()) != null) {
            return new Bid(bid.suit, CallModifier.DOUBLE, seat);
        }
        Bid bid2;
        if (button == redoubleButton && (bid2 = game.auction.currentBid()) != null) {
            return new Bid(bid2.suit, CallModifier.REDOUBLE, seat);
        }
        return new Bid(BidSuit.PASS, CallModifier.NONE, seat);
    }

    /**
     * Static route to the private getBid for BidListener, which holds the screen but not its
     * buttons.
     */
    public static Bid bidOf(BiddingScreen screen, Component button) {
        return screen.getBid(button);
    }

    public static BridgeTable getGame(BiddingScreen screen) {
        return screen.game;
    }


}
// class BiddingScreen
