/*
 * Paints BridgeTable state onto a MIDP Graphics, with seats 0 to 3 placed at the top, left, bottom
 * and right of the screen. The slot rectangles from getSlotBounds and slotBounds anchor the seat
 * labels, the announce box and the trick cards, so they all move together. resize sets width,
 * height and the static rowGap, and every position depends on them, so resize must run before any
 * painting. Only seat 2's cards are drawn face up; the other seats show deskImage. The rotated
 * side labels are rendered once and cached, and resize does not clear them.
 */
package unnamed;

import java.util.Iterator;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 Draws the card table: the hands around the table, seat labels, the current bid box,
 the cards played in the trick, the points panel and the score table.
 */
public final class TableView {

    public boolean enabled = false;
    public Card selected = null;
    /**
     * Compared by reference in paintSeat; a lightened overlay is drawn over it only when it is in
     * seat 2's hand.
     */
    public Card highlighted = null;

    private final Image deskImage = ImageUtils.loadImage("/pictures/desk.png");
    private int width;
    private int height;

    /**
     * Field initializers run before the constructor body, so these sizes are already set when the
     * constructor calls resize. They give every slot and trick rectangle its size.
     */
    private final int deskWidth = deskImage.getWidth();
    private final int deskHeight = deskImage.getHeight();

    private final GameView canvas;
    /**
     * Static, so each resize changes it for every TableView instance. It is negative, which makes
     * the cards in the side columns overlap vertically.
     */
    private static int rowGap = -15;

    /**
     * Used as the margin between the screen edge and each hand, which leaves room for the seat
     * names.
     */
    private static final int fontHeight = Fonts.FONT_PLAIN.getHeight();
    private Image leftLabelImage;
    private Image rightLabelImage;
    private Image leftLabelImageActive;
    private Image rightLabelImageActive;

    private final static Image di = ImageUtils.loadImage("/pictures/numbers/dash.png");
    /**
     * Digit images indexed by their value, so drawNumber can draw dv[v % 10] directly.
     */
    private final static Image[] dv = new Image[10];

    static {
        for (int a = 0; a < dv.length; a++) {
            dv[a] = ImageUtils.loadImage("/pictures/numbers/" + a + ".png");
        }
    }

    public TableView(GameView canvas, int width, int height) {
        // resize does not touch canvas, so calling it before canvas is assigned is harmless.
        resize(width, height);
        this.canvas = canvas;
    }

    public final void resize(int w, int h) {
        width = w;
        height = h;
        // The space left after two font margins and three card heights is split into seven parts,
        // and then a card height is subtracted. Example: h=320, fontHeight=16, deskHeight=60 gives
        // (320-32-180)/7 = 15, then 15-60 = -45.
        rowGap = (h - 2 * fontHeight - 3 * deskHeight) / 7;
        rowGap = rowGap - deskHeight;
        // Caps the gap at -30, so the side cards always overlap by at least 30 pixels. Example:
        // h=480 gives 38-60 = -22, which is clamped to -30.
        if (rowGap > -30) {
            rowGap = -30;
        }
    }

    public final void paintAll(BridgeTable bridgeTable, Graphics graphics, long delay) {
        // Labels are drawn for every seat first. paintSeat repeats its own seat's label, which
        // does no harm.
        for (int a = 0; a < bridgeTable.seats.length; a++) {
            paintSeatLabel(bridgeTable, graphics, bridgeTable.seats[a]);
        }

        // Hands are painted starting from the leader and going round by nextSeat, so an animated
        // deal reveals the leader's cards first.
        Player player = bridgeTable.leader;

        for (int a = 0; a < bridgeTable.seats.length; a++) {
            paintSeat(bridgeTable, graphics, player, delay);
            player = bridgeTable.nextSeat(player);
        }
    }

    private void paintSeat(BridgeTable bridgeTable, Graphics g, Player player, long delayMillis) {
        paintSeatLabel(bridgeTable, g, player);
        // During bidding only five slots are laid out, otherwise eight. Slots past the hand's size
        // are skipped, and cards past the slot count are not drawn.
        int maxCards = bridgeTable.isBidding() ? 5 : 8;

        for (int a = 0; a < maxCards; a++) {
            Rect r = getSlotBounds(bridgeTable, a, player);
            if (a < player.cards.size()) {
                Card c = player.cards.get(a);
                // Seat 2 is the only face-up hand; every other seat gets the card-back image.
                if (player.index == 2) {
                    c.draw(g, r.x, r.y);
                } else {
                    drawDesk(g, r.x, r.y);
                }

                if (player.index == 2) {
                    if (c == highlighted) {
                        c.drawLightened(g, r.x, r.y);
                    }
                }
                // With a positive delay, each card is followed by a pause and a full-screen flush,
                // which animates the hand appearing card by card.
                if (delayMillis > 0) {
                    GameView.pause(delayMillis);
                    canvas.flushGraphics();
                }
            }
        }

    }

    private void paintSeatLabel(BridgeTable bridgeTable, Graphics g, Player player) {
        Rect bounds = getSlotBounds(bridgeTable, 0, player);

        g.setFont(Fonts.FONT_PLAIN);
        // The seat whose turn it is gets DARK_ORANGE in drawSeatName and drawBidIcon, and the
        // others get IVORY.
        final boolean isAway = player.equals(bridgeTable.current);

        switch (player.index) {
            case 0:
                // Seat 0's name sits one font height above its card row, and seat 2's name sits
                // just below its row.
                drawSeatName(g, player, bounds.y - g.getFont().getHeight(), isAway);
                break;
            case 1:
                // The side seats get rotated label images placed one pixel in from their edge.
                drawBidIcon(g, player, 0 + 1, isAway);
                break;

            case 2:
                drawSeatName(g, player, bounds.y + bounds.height, isAway);
                break;

            case 3:
                drawBidIcon(g, player, 0 + 1, isAway);
                break;
        }
    }

    private void drawSeatName(Graphics g, Player player, int y, boolean isAway) {
        // Centres the upper-cased name horizontally; only y comes from the caller.
        int x = (width - g.getFont().stringWidth(player.name.toUpperCase())) / 2;
        g.setColor(isAway ? Color.DARK_ORANGE.rgb : Color.IVORY.rgb);
        g.drawString(player.name.toUpperCase(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    private static Image renderLabel(Graphics g, Color color, Player bg, int rot) {
        String label = bg.name.toUpperCase();
        // The off-screen image is exactly the size of the text. It is filled with BLACK_GREEN, the
        // same colour eraseAnnounceBox uses to clear the table, and then rotated by the given
        // Sprite transform, so its width and height swap.
        final Image img = Image.createImage(g.getFont().stringWidth(label), g.getFont().getHeight());

        final Graphics lG = img.getGraphics();
        lG.setFont(g.getFont());

        lG.setColor(Color.BLACK_GREEN.rgb);
        lG.fillRect(0, 0, img.getWidth(), img.getHeight());
        lG.setColor(color.rgb);
        lG.drawString(label, 0, 0, Graphics.TOP | Graphics.LEFT);

        return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), rot);
    }

    private void drawBidIcon(Graphics g, Player player, int x, boolean isAway) {

        if (player.index == 1) {
            // Each label is built from the player's name on first use, so later changes to the
            // name or font do not show until these fields are reset.
            if (leftLabelImage == null) {
                leftLabelImage = renderLabel(g, Color.IVORY, player, Sprite.TRANS_ROT270);
            }
            if (leftLabelImageActive == null) {
                leftLabelImageActive = renderLabel(g, Color.DARK_ORANGE, player, Sprite.TRANS_ROT270);
            }

            // Centres the label vertically, using the inactive image's height for both states.
            final int y = (height - leftLabelImage.getHeight()) / 2;
            g.drawImage(isAway ? leftLabelImageActive : leftLabelImage, x, y, Graphics.TOP | Graphics.LEFT);
        }

        if (player.index == 3) {
            if (rightLabelImage == null) {
                rightLabelImage = renderLabel(g, Color.IVORY, player, Sprite.TRANS_ROT90);

            }
            if (rightLabelImageActive == null) {
                rightLabelImageActive = renderLabel(g, Color.DARK_ORANGE, player, Sprite.TRANS_ROT90);

            }

            final int y = (height - rightLabelImage.getHeight()) / 2;
            // Anchored at RIGHT, so x works as the distance from the right edge.
            g.drawImage(isAway ? rightLabelImageActive : rightLabelImage, width - x, y, Graphics.TOP | Graphics.RIGHT);
        }

    }

    public final Rect getSlotBounds(BridgeTable bridgeTable, int index, Player player) {
        int x = 0;
        int y = 0;
        // Seat 0's cards step by deskWidth-13 and seat 2's by deskWidth-6, so both rows overlap.
        // The side seats step vertically by deskHeight+rowGap. Any other index gives the origin.
        switch (player.index) {
            case 0:
                x = computeStartXWide(bridgeTable) + index * (deskWidth - 13);
                y = fontHeight;
                break;
            case 1:
                x = fontHeight;
                y = computeStartY(bridgeTable) + index * (deskHeight + rowGap);
                break;
            case 2:
                x = computeStartX(bridgeTable) + index * (deskWidth - 6);
                y = height - fontHeight - deskHeight;
                break;
            case 3:
                x = width - fontHeight - deskWidth;
                y = computeStartY(bridgeTable) + index * (deskHeight + rowGap);
                break;
        }
        return new Rect(x, y, deskWidth, deskHeight);
    }

    private int computeStartX(BridgeTable bridgeTable) {
        int maxCards = bridgeTable.isBidding() ? 5 : 8;
        // The row is maxCards cards wide minus the 6-pixel overlaps, and is centred on the screen.
        // Example: width 360, deskWidth 40, 8 cards: 320-42 = 278, and (360-278)/2 = 41.
        return (width - (maxCards * deskWidth) - ((maxCards - 1) * -6)) / 2;
    }

    private int computeStartXWide(BridgeTable bridgeTable) {
        int maxCards = bridgeTable.isBidding() ? 5 : 8;
        // Same centring as computeStartX, but with the 13-pixel overlap used by seat 0.
        return (width - (maxCards * deskWidth) - ((maxCards - 1) * -13)) / 2;
    }

    private int computeStartY(BridgeTable bridgeTable) {
        int maxCards = bridgeTable.isBidding() ? 5 : 8;
        // rowGap is negative, so subtracting (maxCards-1)*rowGap adds the overlap back. Example:
        // h=320, deskHeight 60, rowGap -45, 8 cards: 480-315 = 165, and (320-165)/2 = 77.
        return (height - (maxCards * deskHeight) - ((maxCards - 1) * rowGap)) / 2;
    }

    /**
     * Gives the same rectangle as getSlotBounds. announceBounds and seatBoundsFor use it to place
     * things next to a hand.
     */
    private Rect slotBounds(BridgeTable bridgeTable, int index, Player player) {
        int x = 0;
        int y = 0;
        switch (player.index) {
            case 0:
                x = computeStartXWide(bridgeTable) + index * (deskWidth - 13);
                y = fontHeight;
                break;
            case 1:
                x = fontHeight;
                y = computeStartY(bridgeTable) + index * (deskHeight + rowGap);
                break;
            case 2:
                x = computeStartX(bridgeTable) + index * (deskWidth - 6);
                y = height - fontHeight - deskHeight;
                break;
            case 3:
                x = width - fontHeight - deskWidth;
                y = computeStartY(bridgeTable) + index * (deskHeight + rowGap);
                break;
        }
        return new Rect(x, y, deskWidth, deskHeight);
    }

    private static String describeAnnounce(Bid bid) {
        String text;
        // Suit bids show a full word for a double or redouble. Other bids put the suit's short
        // label before the word, so the box still names the strain without an icon.
        if (bid.isSuitBid()) {
            if (bid.strain.equals(CallModifier.DOUBLE)) {
                text = "Double";
            } else if (bid.strain.equals(CallModifier.REDOUBLE)) {
                text = "Redouble";
            } else {
                text = bid.suit.label;
            }
        } else {
            if (bid.strain.equals(CallModifier.DOUBLE)) {
                text = bid.suit.shortLabel + " Double";
            } else if (bid.strain.equals(CallModifier.REDOUBLE)) {
                text = bid.suit.shortLabel + " Redouble";
            } else {
                text = bid.suit.label;
            }
        }

        return text;
    }

    private Rect announceBounds(BridgeTable bridgeTable, Graphics g, Bid bid) {
        final Font font = Fonts.FONT_PLAIN;

        g.setFont(font);

        // Also sets the font on g, which the width calculation below relies on.
        final Rect bounds = slotBounds(bridgeTable, 0, bid.hand);
        int x = 0;
        int y = 0;
        int w;
        int h;
        final String text = describeAnnounce(bid);
        if (bid.isSuitBid()) {
            // Suit bids reserve room for the icon plus 1+5 pixels of padding, and are as tall as
            // the larger of icon and font. Text-only bids get 2 pixels of padding on each side.
            w = font.stringWidth(text) + 1 + 5 + BridgeTable.toSeat(bid).icon.getWidth();
            h = (BridgeTable.toSeat(bid).icon.getHeight() > font.getHeight() ? BridgeTable.toSeat(bid).icon.getHeight() : font.getHeight());
        } else {
            w = g.getFont().stringWidth(text) + 2 + 2;
            h = font.getHeight();
        }

        // The box sits 4 pixels inward from the bidder's first card slot, toward the table centre,
        // and is centred on the other axis.
        switch (bid.hand.index) {
            case 0:
                x = (width - w) / 2;
                y = bounds.y + bounds.height + 4;
                break;
            case 1:
                x = bounds.x + bounds.width + 4;
                y = (height - h) / 2;
                break;
            case 2:
                x = (width - w) / 2;
                y = bounds.y - 4 - h;
                break;
            case 3:
                y = (height - h) / 2;
                x = bounds.x - 4 - w;
                break;
        }
        return new Rect(x, y, w, h);
    }

    public final void paintCurrentAnnounce(BridgeTable bridgeTable, Graphics graphics) {
        final int count;
        // Because of the short-circuit, count is only assigned during bidding, and only the most
        // recent bid is drawn.
        if (bridgeTable.isBidding() && (count = bridgeTable.auction.size()) > 0) {
            drawAnnounceBox(bridgeTable, graphics, bridgeTable.auction.get(count - 1));
        }
    }

    private void drawAnnounceBox(BridgeTable bridgeTable, Graphics graphics, Bid bid) {
        final Rect bounds = announceBounds(bridgeTable, graphics, bid);
        graphics.setColor(Color.IVORY.rgb);
        graphics.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        graphics.setColor(Color.IVORY.darker().rgb);
        // The border is drawn one pixel outside the fill, so the flushed area below is two pixels
        // wider and taller than the box.
        graphics.drawRect(bounds.x - 1, bounds.y - 1, bounds.width + 1, bounds.height + 1);
        graphics.setColor(Color.MAROON.rgb);
        graphics.setFont(Fonts.FONT_PLAIN);
        String text = describeAnnounce(bid);
        if (bid.isSuitBid()) {
            int x = bounds.x + 2;
            // The icon is drawn 2 pixels in and centred vertically, and the text starts 2 pixels
            // after the icon.
            int y = bounds.y + (bounds.height - BridgeTable.toSeat(bid).icon.getHeight()) / 2;
            graphics.drawImage(BridgeTable.toSeat(bid).icon, x, y, Graphics.TOP | Graphics.LEFT);
            int x2 = x + 2 + BridgeTable.toSeat(bid).icon.getWidth();
            int y2 = bounds.y + (bounds.height - graphics.getFont().getHeight()) / 2;
            graphics.drawString(text, x2, y2, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawString(text, bounds.x + 2, bounds.y, Graphics.TOP | Graphics.LEFT);
        }

        // Only the box and its border are pushed to the screen, not the whole canvas.
        canvas.flushGraphics(bounds.x - 1, bounds.y - 1, (bounds.width + 1) + 1, (bounds.height + 1) + 1);
    }

    public final void clearCurrentAnnounce(BridgeTable bridgeTable, Graphics graphics) {
        final int sz;
        // Unlike paintCurrentAnnounce, this runs in any phase. It must be called while the bid to
        // erase is still last in the auction, because the box's position and size come from that
        // bid's seat and text.
        if ((sz = bridgeTable.auction.size()) > 0) {
            final Bid bid = bridgeTable.auction.get(sz - 1);
            eraseAnnounceBox(bridgeTable, graphics, bid);
        }
    }

    private void eraseAnnounceBox(BridgeTable bridgeTable, Graphics graphics, Bid bid) {
        final Rect bounds = announceBounds(bridgeTable, graphics, bid);
        // Covers both the fill and the border with the table colour.
        graphics.setColor(Color.BLACK_GREEN.rgb);
        graphics.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        graphics.drawRect(bounds.x - 1, bounds.y - 1, bounds.width + 1, bounds.height + 1);
        canvas.flushGraphics(bounds.x - 1, bounds.y - 1, (bounds.width + 1) + 1, (bounds.height + 1) + 1);
    }

    public final void paintAnnounceHighlight(BridgeTable bridgeTable, Graphics graphics) {
        final int sz;
        // Redraws the last bid's box with no check on the game phase.
        if ((sz = bridgeTable.auction.size()) > 0) {
            drawAnnounceBox(bridgeTable, graphics, bridgeTable.auction.get(sz - 1));
        }
    }

    private void drawDesk(Graphics g, int x, int y) {
        g.drawImage(deskImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void paintHeader(BridgeTable bridgeTable, Graphics g) {
        g.setColor(Color.GREEN.rgb);
        g.setFont(Fonts.BID_FONT_SMALL);
        if (bridgeTable.isPlaying()) {
            // The contract text is right-aligned at the top. The strain marker goes just to its
            // left, as "AT" or "NT" text or a suit icon.
            final String contractText = bridgeTable.auction.contractText();

            int tx = width - g.getFont().stringWidth(contractText);
            g.drawString(contractText, tx, 1, Graphics.TOP | Graphics.LEFT);

            final Image img;
            final Bid contract = bridgeTable.auction.currentBid();
            if (contract.suit.equals(BidSuit.ALL_TRUMP) || contract.suit.equals(BidSuit.NOT_TRUMP)) {
                final String txt = contract.suit.equals(BidSuit.ALL_TRUMP) ? "AT" : "NT";
                g.drawString(txt, tx - g.getFont().stringWidth(txt), 1, Graphics.LEFT | Graphics.TOP);
            } else if ((img = contract.suit.equals(BidSuit.CLUB)
                    ? Suit.CLUB.icon : contract.suit.equals(BidSuit.DIAMOND)
                    ? Suit.DIAMOND.icon : contract.suit.equals(BidSuit.HEART)
                    ? Suit.HEART.icon : contract.suit.equals(BidSuit.SPADE)
                    ? Suit.SPADE.icon : null) != null) {
                g.drawImage(img, tx - img.getWidth(), 1, Graphics.LEFT | Graphics.TOP);
            }
        }

        int x = 0;
        // Each side's score is drawn from the left, joined by " : ".
        for (int a = 0; a < bridgeTable.sides.length; a++) {
            final String text = a == 0 ? String.valueOf(bridgeTable.sides[a].scores.get()) : " : " + bridgeTable.sides[a].scores.get();
            g.drawString(text, x, 0, Graphics.TOP | Graphics.LEFT);
            x += g.getFont().stringWidth(text);
        }
    }

    public final void paintPlayedCards(BridgeTable bridgeTable, Graphics g) {
        final Iterator iter = bridgeTable.trickStack.iterator();
        // The first card on trickStack is drawn at the current seat's spot, and each later card at
        // the next seat round.
        Player player = bridgeTable.current;

        while (iter.hasNext()) {
            final Card card = (Card) iter.next();
            paintCard(bridgeTable, g, player, card);
            player = bridgeTable.nextSeat(player);
        }
    }

    private void paintCard(BridgeTable bridgeTable, Graphics g, Player player, Card card) {
        final Rect bounds = seatBoundsFor(bridgeTable, player);
        card.draw(g, bounds.x, bounds.y);
    }


    private Rect seatBoundsFor(BridgeTable bridgeTable, Player player) {
        // A played card sits 4 pixels inward from its seat's first slot, the same spot as
        // announceBounds but card-sized.
        final Rect bounds = slotBounds(bridgeTable, 0, player);
        int x = 0;
        int y = 0;
        switch (player.index) {
            case 0:
                x = (width - deskWidth) / 2;
                y = bounds.y + bounds.height + 4;
                break;
            case 1:
                x = bounds.x + bounds.width + 4;
                y = (height - deskHeight) / 2;
                break;
            case 2:
                x = (width - deskWidth) / 2;
                y = bounds.y - 4 - deskHeight;
                break;
            case 3:
                y = (height - deskHeight) / 2;
                x = bounds.x - 4 - deskWidth;
                break;
        }
        return new Rect(x, y, deskWidth, deskHeight);
    }

    public final void paintPointsPanel(BridgeTable table, Graphics g) {
        g.setFont(Fonts.FONT_PLAIN);
        g.setColor(Color.GREEN.rgb);

        String s = table.auction.headerText();
        final Bid bid = table.auction.currentBid();
        final boolean notrump = bid.suit.equals(BidSuit.NOT_TRUMP);
        final int left = 1;
        // The value column starts ten '#' widths from the left edge, and the detail column another
        // four '#' widths further on.
        final int left3 = left + g.getFont().stringWidth("##########");
        final int left4 = left3 + g.getFont().stringWidth("####") + 0;
        g.drawString(s, (width - g.getFont().stringWidth(s)) / 2, /*y*/ 0, Graphics.TOP | Graphics.LEFT);

        g.setFont(Fonts.BID_FONT_SMALL);
        g.setColor(Color.IVORY.rgb);

        // Each row advances by font height plus 2. A half row is added between sides.
        final int oneBar = g.getFont().getHeight() + 2;
        int y = 0 + oneBar + 2;
        for (int a = 0; a < table.sides.length; a++) {
            // Points
            g.drawString("Points : ", left, y, Graphics.TOP | Graphics.LEFT);
            int off = g.getFont().stringWidth("Points : ");
            table.sides[a].paint(g, left + off, y);
            y += oneBar;

            // Cards
            g.drawString("Cards", left, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(table.sides[a].points), left3, y, Graphics.TOP | Graphics.LEFT);
            y += oneBar;

            // Announce
            if (table.sides[a].announces() > 0 && !notrump) {
                g.drawString("Announce", left, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(table.sides[a].penalty), left3, y, Graphics.TOP | Graphics.LEFT);
                int k = paintCardList(g, left4, y, oneBar, table.sides[a]);
                y += k * oneBar;
            }


            // Couples
            if (table.sides[a].scoringPoints > 0) {
                g.drawString("Couples", left, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(table.sides[a].scoringPoints), left3, y, Graphics.TOP | Graphics.LEFT);
                drawSuitMarks(g, left4, y, oneBar, table.sides[a]);
                y += oneBar;
            }

            // Last hand bonus
            if (table.sides[a].declarerBonus > 0) {
                g.drawString("Last hand", left, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(table.sides[a].declarerBonus), left3, y, Graphics.TOP | Graphics.LEFT);
                y += oneBar;
            }

            // Capot
            if (table.sides[a].distribution > 0) {
                g.drawString("Capot", left, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(table.sides[a].distribution), left3, y, Graphics.TOP | Graphics.LEFT);
                y += oneBar;
            }

            // Total
            final int total = table.sides[a].total;
            // Printed as the rounded value followed by the exact total in brackets.
            if (total >= 0) {
                g.drawString("Total", left, y, Graphics.TOP | Graphics.LEFT);
                g.drawString(table.sides[a].rounded + " (" + table.sides[a].total + ")", left3, y, Graphics.TOP | Graphics.LEFT);
                y += oneBar;
            }

            y += oneBar / 2;
        }
    }

    private int paintCardList(Graphics g, int x, int y, int oneBar, Side team) {
        // k counts the lines used, starting at 1; the caller multiplies it by the row height.
        int k = 1;
        int x2 = x;
        int y2 = y;
        int m = 0;
        int n = 0;
        // greyed out when the announces earned no points
        if (team.penalty == 0) {
            g.setColor(Color.GRAY.rgb);
        }
        for (int a = 0; a < team.players.length; a++) {
            final CardList arr = team.players[a].cards.quartets;
            for (Iterator iter7 = arr.iterator(); iter7.hasNext(); ) {
                final Quartet card = (Quartet) iter7.next();
                // m and n count the items drawn across both loops, so only the very first item has
                // no leading comma.
                final String prefix = m == 0 ? "" : ",";
                String txt = prefix + card.toString();
                int o = g.getFont().stringWidth(txt);
                // When an item would reach the right edge, it moves to a new line at x and drops
                // its comma.
                if (x2 + o >= width) {
                    k++;
                    y2 += oneBar;
                    x2 = x;
                    txt = card.toString();
                    o = g.getFont().stringWidth(txt);
                }
                g.drawString(txt, x2, y2, Graphics.TOP | Graphics.LEFT);
                x2 += o;
                m++;
            }
        }


        for (int a = 0; a < team.players.length; a++) {
            final Hand hand = team.players[a].cards.hand;
            for (Iterator iter8 = hand.iterator(); iter8.hasNext(); ) {
                final Meld couple = (Meld) iter8.next();
                final Suit suit = couple.rank.suit;
                final String suffix = n == 0 && m == 0 ? "" : ",";
                String txt = suffix + String.valueOf(couple.suit);
                String txt2 = txt + " (";
                String txt3 = txt2 + couple.rank.rank.symbol;
                String txt4 = ")";
                // The fit test covers the text, the suit icon with 2 pixels of padding, and the
                // closing bracket.
                if (x2 + (g.getFont().stringWidth(txt3) + (g.getFont().stringWidth(txt4) + (suit.icon.getWidth() + 2))) >= width) {
                    k++;
                    y2 += oneBar;
                    x2 = x;
                    txt = String.valueOf(couple.suit);
                    txt2 = txt + " (";
                    txt3 = txt2 + couple.rank.rank.symbol;
                    g.getFont().stringWidth(txt3);
                    g.getFont().stringWidth(txt4);
                    suit.icon.getWidth();
                }
                g.drawString(txt3, x2, y2, Graphics.TOP | Graphics.LEFT);
                x2 = x2 + g.getFont().stringWidth(txt3);
                // The icon is drawn 1 pixel past the text and centred in the row. x2 then advances
                // by icon width plus 2 before the bracket.
                g.drawImage(suit.icon, 1 + x2, y2 + (oneBar - suit.icon.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                x2 = x2 + (suit.icon.getWidth() + 2);
                g.drawString(txt4, x2, y2, Graphics.TOP | Graphics.LEFT);
                x2 = x2 + g.getFont().stringWidth(txt4);
                n++;
            }
        }
        // Restores IVORY in case the gray colour was set above.
        g.setColor(Color.IVORY.rgb);
        return k;
    }


    private static void drawNumber(Graphics g, int val, int x, int y) {
        // Right-aligns the number in a three-digit field and draws digits from the last cell
        // leftward. Example: 47 puts 7 at x+2d and 4 at x+d. The do-while draws a single 0 for
        // zero. val is expected to be non-negative, because v % 10 indexes dv.
        final int d = dv[0].getWidth() + 1;
        int xe = x + 2 * d;
        int v = val;
        do {
            int c = v % 10;
            g.drawImage(dv[c], xe, y, Graphics.TOP | Graphics.LEFT);
            v /= 10;
            xe -= d;
        } while (v > 0);
    }

    public final void paintScoreTable(BridgeTable bridgeTable, Graphics g) {
        g.setFont(Fonts.FONT_LARGE);
        g.setColor(Color.DARK_ORANGE.rgb);

        String s = "Score";
        int off = g.getFont().stringWidth(s);
        g.drawString(s, (width - off) / 2, 0, Graphics.TOP | Graphics.LEFT);

        g.setFont(Fonts.BID_FONT_SMALL);
        final int wid = 3 * (dv[0].getWidth() + 1);
        final int dashWidth = di.getWidth() + 1;
        final int padColumn = 2;
        // One side's block is two three-digit fields plus the dash and 2 pixels. The two sides sit
        // side by side from off1, or from off3 in the second stack.
        final int blocksRight = 2 * wid + dashWidth + 2;
        final int begPadding = 0;
        int off1 = width / 4 - blocksRight - begPadding;
        int off2 = width / 4 - begPadding;
        final int off3 = 3 * width / 4 - blocksRight - begPadding;
        final int off4 = 3 * width / 4 - begPadding;
        final int yDelta = dv[0].getHeight() + 2;
        final int beg2 = 30 + g.getFont().getHeight();
        // The rows that fit between 30-pixel top and bottom margins and the header. Example:
        // height 320, font 16, yDelta 14: (320-60-16)/14 = 17.
        final int yBlocks = (height - 60 - g.getFont().getHeight()) / yDelta;
        int maxBlocks = 0;
        for (int a = 0; a < bridgeTable.sides.length; a++) {
            if (maxBlocks < bridgeTable.sides[a].scores.size()) {
                maxBlocks = bridgeTable.sides[a].scores.size();
            }
        }
        // If the longest score list fits in one stack, that stack is centred at mid-width and the
        // second divider is not drawn.
        boolean oneStack = maxBlocks <= yBlocks;
        if (oneStack) {
            off1 = width / 2 - blocksRight - begPadding;
            off2 = width / 2 - begPadding;
        }

        g.setColor(Color.GREEN.rgb);
        g.drawLine(off2 - padColumn, 30, off2 - padColumn, height - 30 + 0);
        g.drawLine(off1 - 0, beg2, off1 + 2 * blocksRight + 0, beg2);
        if (!oneStack) {
            g.drawLine(off4 - padColumn, 30, off4 - padColumn, height - 30 + 0);
            g.drawLine(off3 - 0, beg2, off3 + 2 * blocksRight + 0, beg2);


        }

        for (int a2 = 0; a2 < bridgeTable.sides.length; a2++) {
            int value = 0;
            int yo = 30 + g.getFont().getHeight() + 2;

            g.setColor(Color.GREEN.rgb);
            g.drawString(bridgeTable.sides[a2].initials() + " - " + bridgeTable.sides[a2].score, off1 + a2 * blocksRight + 1, 30, Graphics.TOP | Graphics.LEFT);

            if (!oneStack) {
                g.drawString(bridgeTable.sides[a2].initials(), off3 + a2 * blocksRight + 1, 30, Graphics.TOP | Graphics.LEFT);
            }

            g.setColor(Color.IVORY.rgb);
            boolean first = true;
            int block = 0;
            int column = off1;
            for (Iterator iter = bridgeTable.sides[a2].scores.iterator(); iter.hasNext(); block++) {
                int suitValue = ((Integer) iter.next()).intValue();
                // After the first positive score, each positive score is drawn as a dash and its
                // value beside the running total, and the row then advances. Zeros before the
                // first positive score leave the total redrawn in the same place.
                if (!first) {
                    if (suitValue > 0) {
                        g.drawImage(di, wid + column + a2 * blocksRight + 1, yo, Graphics.TOP | Graphics.LEFT);
                        drawNumber(g, suitValue, wid + dashWidth + column + a2 * blocksRight, yo);
                        yo += yDelta;
                    }
                }
                // After yBlocks entries, the list continues at the top of the second stack.
                if (block == yBlocks) {
                    yo = 30 + yDelta + 2;
                    column = off3;
                }
                value += suitValue;
                drawNumber(g, value, column + a2 * blocksRight + 1, yo);
                if (suitValue > 0) {
                    first = false;
                }
            }

            Side bestTeam = bridgeTable.findWinningSide();
            // Marks the winning side with an X made of two crossing lines spanning the rows below
            // its last total.
            if (bridgeTable.sides[a2] == bestTeam) {
                g.drawLine(column + a2 * blocksRight, yo + yDelta, column + blocksRight - 1 + a2 * blocksRight, yo + 3 * yDelta);
                g.drawLine(column + a2 * blocksRight, yo + 3 * yDelta, column + blocksRight - 1 + a2 * blocksRight, yo + yDelta);
            }
        }
    }

    private static void drawSuitMarks(Graphics g, int beg, int y, int yBlocks, Side side) {
        int x = beg;
        final int padding = 2;
        // Every mark advances by the spade icon's width plus 2, whatever suit is drawn.
        final int iconWidth = Suit.SPADE.icon.getWidth() + padding;
        for (Iterator iter8 = Suit.iterator(); iter8.hasNext(); ) {
            final Suit suit2 = (Suit) iter8.next();
            if (!side.belotes.isMarked(suit2)) {
                continue;
            }
            // The yBlocks parameter receives the row height from paintPointsPanel, and is used
            // here to centre each icon vertically in the row.
            g.drawImage(suit2.icon, x, y + (yBlocks - suit2.icon.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
            x += iconWidth;
        }
    }
}
