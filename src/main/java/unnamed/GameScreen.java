/*
 * Runs the card game on screen: it owns the BridgeTable model, the TableView that draws it and the
 * dialogs. It turns key actions into card selection and play, and plays the other seats around the
 * human's move. Keys arrive through the NavigationListener in handleInput, which plays the
 * highlighted card, moves the highlight, or advances the game through handleTurn, or through
 * updateGame during bidding. The human sits at thirdSeat. board.enabled marks when that seat may
 * act, board.highlighted is the card under the cursor, and board.selected is the card just played.
 */
package unnamed;

import alvovan.Alvovan;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GameView {
    /**
     * When true, play stops for the human's turn within each trick; when false, handleTurn plays
     * whole tricks automatically. It also gates the bidding panel in redraw, and starts as true.
     */
    private boolean firstRound;
    public final Alvovan alvovan;
    private MainMenu menu;
    private TurnScreen renderer;
    private Popup messageBox;
    private final BridgeTable game2;
    private final TableView board;
    /**
     * Number of cards played in the current trick before the human's turn, as returned by
     * runAutoPlay; it is -1 until the first run.
     */
    private int selectedIndex;
    private final BiddingScreen infoPanel;
    private BoardPainter painter;
    /**
     * The same object as the inherited game canvas, kept so the menu's run-game handler can switch
     * back to it.
     */
    private final DoubleBufferCanvas displayRef;

    /**
     * The round starts before BiddingScreen is created, and init comes last because it reads
     * board, game2 and displayRef.
     */
    public GameScreen(Alvovan alvovan) {
        super(false);
        this.firstRound = true;
        this.board = new TableView(this, this.getWidth(), this.getHeight());
        this.selectedIndex = -1;
        this.alvovan = alvovan;
        this.game2 = new BridgeTable();
        this.game2.startRound();
        this.infoPanel = new BiddingScreen(this.game2, this.game);
        this.displayRef = this.game;
        this.init();
    }

    private void init() {
        this.game.palette = Color.BLACK_GREEN;
        this.painter = new BoardPainter(this);
        this.game.setFocus(this.painter);
        this.game.listener = new NavigationListener() {
            public final boolean handleKey(FocusableNode node, int keyCode, int action) {
                // input reaches the table only while no dialog is shown
                if (game.selected == null) {
                    handleInput(keyCode, action);
                    return true;
                }
                return false;
            }

            public final boolean handleEvent(FocusableNode node, int keyCode) {
                return false;
            }
        };
        this.flushGraphics();
        this.setFullScreenMode(true);
        // Board sizes are read again after full-screen mode is set, since the canvas dimensions
        // can change with that switch.
        this.board.resize(this.getWidth(), this.getHeight());
        this.menu = new MainMenu(this, this.game);
        this.renderer = new TurnScreen(this.game, this.board, this.game2);
        this.messageBox = new Popup(this.game);
        // A score message advances and runs the turn screen, then restores the standard commands
        // on the Alvovan object.
        this.game.keyState.register(Alvovan.MT_SCORE, new CardEventHandler() {
            public final void handle(Message message) {
                renderer.advance();
                renderer.run();
                alvovan.setStandartCommandsCommand();
            }
        });
        // The menu is shown first; its run-game message swaps the display back to the table
        // canvas.
        this.setGame(this.menu);
        this.menu.keyState.register(Alvovan.MT_RUN_GAME, new CardEventHandler() {
            public final void handle(Message message) {
                setGame(displayRef);
            }
        });
    }

    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    /**
     * Later size changes are ignored; the board keeps the size set in init.
     */
    public final void sizeChanged(int width, int height) {
    }

    /**
     * Action 8 first tries to play the highlighted card and then still falls through to
     * handleIdleTurn, because handleSelection claims only actions 2 and 5. So one press plays the
     * card and also lets the rest of the trick proceed.
     */
    private void handleInput(int x, int y) {
        if (y == 8) {
            this.playSelectedCard();
        }

        if (!this.handleSelection(y)) {
            this.handleIdleTurn(x, y);
        }
    }

    /**
     * Action 2 steps back and action 5 steps forward through the human's hand to the nearest card
     * that canPlay allows, wrapping at both ends. The highlight changes, with a refresh, only when
     * that card differs from the current one. The method returns true even when nothing moved, so
     * these actions never advance the game during an enabled turn.
     */
    private boolean handleSelection(int dir) {
        if (game2.isPlaying() && this.board.enabled && (dir == 2 || dir == 5)) {
            Player next = game2.thirdSeat();
            Card candidate = null;

            if (dir == 2) {
                candidate = findPreviousPlayable();
            }
            if (dir == 5) {
                candidate = findNextPlayable();
            }

            if (candidate != null && game2.canPlay(next, candidate) && !candidate.equals(board.highlighted)) {
                board.highlighted = candidate;
                game.refresh();
            }

            return true;
        }

        return false;
    }

    /**
     * Both index helpers return -1 for an empty hand.
     */
    private int getLastIndex() {
        return game2.thirdSeat().cards.size() > 0 ? game2.thirdSeat().cards.size() - 1 : -1;
    }

    private int getFirstIndex() {
        return game2.thirdSeat().cards.size() > 0 ? 0 : -1;
    }

    /**
     * Matches by identity rather than equals. It returns -1 when nothing is highlighted or the
     * highlighted card has left the hand, so the next search starts from an end.
     */
    private int findCurrentIndex() {
        if (this.board.highlighted != null) {
            for (int index = 0; index < this.game2.thirdSeat().cards.size(); index++) {
                Card card = this.game2.thirdSeat().cards.get(index);
                if (this.board.highlighted == card) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Wraps below 0 to the last card: index 0 in a five-card hand gives 4, and a start of -1 also
     * gives the last card.
     */
    private int previousCardIndex(int index) {
        return index < 1 ? this.getLastIndex() : index - 1;
    }

    /**
     * The loop ends only on a card that canPlay accepts, so it relies on the hand holding one. It
     * can return the current card when that is the only playable one.
     */
    private Card findPreviousPlayable() {
        int index = this.findCurrentIndex();
        Card card;
        do {
            index = this.previousCardIndex(index);
            card = this.game2.thirdSeat().cards.get(index);
        } while (!this.game2.canPlay(this.game2.thirdSeat(), card));

        return card;
    }

    /**
     * Wraps the last index to 0: index 4 of five cards gives 0, and -1 also starts at 0.
     */
    private int nextCardIndex(int index) {
        if (index < 0) {
            return this.getFirstIndex();
        }
        if (index == (this.game2.thirdSeat().cards.size() - 1)) {
            return this.getFirstIndex();
        }
        return index + 1;
    }

    private Card findNextPlayable() {
        int index = this.findCurrentIndex();
        Card card;
        do {
            index = this.nextCardIndex(index);
            card = this.game2.thirdSeat().cards.get(index);
        } while (!this.game2.canPlay(this.game2.thirdSeat(), card));

        return card;
    }

    private void playSelectedCard() {
        if (this.game2.isPlaying() && this.board.enabled && this.board.highlighted != null) {
            Player player = this.game2.thirdSeat();
            Card card = this.board.highlighted;
            if (card == null) {
                return;
            }
            if (this.game2.canPlay(player, card) && card.equals(this.board.highlighted)) {
                // Read before the card is added, so it reflects the trick as it stood when the
                // player acted.
                Card leadCard = this.game2.trickStack.leadCard();
                player.cards.remove(card);
                this.game2.trickStack.add(card);
                if (this.game2.isBelote(player, card)) {
                    this.game2.declareBelote(player, card.suit);
                }
                // A card that opens the trick is recorded as a favoured suit of the player.
                if (leadCard == null) {
                    player.favouredSuits.add(card.suit);
                }
                // A card that does not follow the lead suit records its own suit as discarded and
                // the lead suit as excluded for this player.
                if (leadCard != null && !leadCard.suit.equals(card.suit)) {
                    player.discardedSuits.add(card.suit);
                    player.excludedSuits.add(leadCard.suit);
                }
                // selected tells handleTurn that the human has played, so its next call plays the
                // remaining seats.
                this.board.selected = card;
                this.game.refresh();
                // Pauses for 200 ms only when no popup was shown.
                if (!this.announceMove(player, card)) {
                    pause(200L);
                }
                // Disabling blocks further selection or play until handleTurn enables the board
                // again.
                this.board.enabled = false;
            }
        }
    }

    /**
     * During bidding, any key that was not claimed goes to updateGame; otherwise the key goes to
     * handleTurn with its original action.
     */
    private void handleIdleTurn(int keyCode, int action) {
        if (this.game2.isBidding()) {
            this.updateGame();
            return;
        }
        this.handleTurn(keyCode, action);
    }

    private void finishRound() {
        this.game2.completeTrick();
        this.game2.endGame();
        this.renderer.showResults();
    }

    private void handleTurn(int code, int action) {
        if (this.game2.isPlaying()) {
            // A finished trick is collected only while no human card is pending, and
            // completeTrick's result decides whether to repaint.
            if ((this.board.selected == null) && (this.game2.completeTrick())) {
                this.game.refresh();
            }

            // Once allPassed holds, the round ends and results are shown instead of playing.
            if (this.game2.allPassed()) {
                this.finishRound();
                return;
            }
            // Outside the first round, every seat plays automatically from current, one full trick
            // per call.
            if (!this.firstRound) {
                this.autoPlayRound();
                this.game.refresh();
                return;
            }
            // The human has just played, so the marks are cleared and the seats after thirdSeat
            // finish the trick. With four seats and two cards played before the human,
            // selectedIndex is 2 and playRemaining(3) plays 4 - 3 = 1 more card.
            if (this.board.selected != null) {
                this.board.selected = null;
                this.board.highlighted = null;
                this.playRemaining(this.selectedIndex + 1);
                return;
            }
            // At the start of the human's part of a trick, the seats before thirdSeat play and
            // then input is enabled. When the human leads (index 0), the same action goes to
            // handleSelection, so a 2 or 5 press moves the highlight at once.
            if (!this.board.enabled) {
                this.selectedIndex = this.runAutoPlay();
                this.board.enabled = true;
                if (this.selectedIndex == 0) {
                    this.handleSelection(action);
                }
            }
        } else {
            // When the game is neither playing nor bidding, the next round begins.
            this.resetRound();
        }
    }

    /**
     * Plays a card for each seat from current until thirdSeat comes up, announcing each card and
     * refreshing, and returns how many cards were played before that seat. It returns 0 when
     * thirdSeat is already current and also when thirdSeat is not met within seats.length seats.
     */
    private int runAutoPlay() {
        Player player = this.game2.current;
        int index = 0;
        while (index < this.game2.seats.length) {
            if (player.equals(this.game2.thirdSeat())) {
                return index;
            }

            Card card = this.game2.playCard(player);
            if (this.game2.isBelote(player, card)) {
                this.game2.declareBelote(player, card.suit);
            }

            if (!this.announceMove(player, card)) {
                pause(200L);
            }

            player = this.game2.nextSeat(player);
            this.game.refresh();
            ++index;
        }

        return 0;
    }

    /**
     * Plays seats.length - played cards, starting with the seat after thirdSeat; played includes
     * the human's own card.
     */
    private void playRemaining(int played) {
        Player player = this.game2.nextSeat(this.game2.thirdSeat());
        int index = 0;
        while (index < (this.game2.seats.length - played)) {
            Card card = this.game2.playCard(player);
            if (this.game2.isBelote(player, card)) {
                this.game2.declareBelote(player, card.suit);
            }

            if (!this.announceMove(player, card)) {
                pause(200L);
            }

            player = this.game2.nextSeat(player);
            this.game.refresh();
            ++index;
        }
    }

    /**
     * Plays exactly one card for each seat, starting with current and following nextSeat, with the
     * same belote, popup and pause handling as the other play loops.
     */
    private void autoPlayRound() {
        Player player = this.game2.current;
        int index = 0;
        while (index < this.game2.seats.length) {
            Card card = this.game2.playCard(player);
            if (this.game2.isBelote(player, card)) {
                this.game2.declareBelote(player, card.suit);
            }

            if (!this.announceMove(player, card)) {
                pause(200L);
            }

            player = this.game2.nextSeat(player);
            this.game.refresh();
            ++index;
        }
    }

    /**
     * Shows the bidding panel when it is the human's turn in the first round, and otherwise starts
     * the table timer. The panel is centred horizontally, and vertically it is centred unless its
     * bottom would reach the human's first card slot; in that case it sits just above the slot.
     * Example: a height of 320 and a panel height of 100 give a centred bottom of 210. With slot.y
     * at 250, y becomes 110; with slot.y at 200, y becomes 100.
     */
    private void redraw() {
        this.board.clearCurrentAnnounce(this.game2, this.game.buffer.getGraphics());
        if (this.firstRound && this.game2.currentSeat().equals(this.game2.thirdSeat())) {
            Rect slot = this.board.getSlotBounds(this.game2, 0, this.game2.thirdSeat());
            this.infoPanel.computeBounds();
            this.infoPanel.x = (this.getWidth() - this.infoPanel.getWidth2()) / 2;
            if (((this.getHeight() + this.infoPanel.getHeight2()) / 2) < slot.y) {
                ((Component) this.infoPanel).y = (this.getHeight() - this.infoPanel.getHeight2()) / 2;
            } else {
                ((Component) this.infoPanel).y = slot.y - this.infoPanel.getHeight2();
            }
            this.infoPanel.showModal();
            // The announcement area is cleared again after showModal returns, before the highlight
            // is painted.
            this.board.clearCurrentAnnounce(this.game2, this.game.buffer.getGraphics());
        } else {
            this.game2.startTimer();
        }

        this.board.paintAnnounceHighlight(this.game2, this.game.buffer.getGraphics());
        this.game.refresh();
    }

    /**
     * Once the auction is over, a playing table is repainted in full with step 0, and a table that
     * is not playing restarts the round. While the auction is still open, redraw handles the
     * display.
     */
    private void updateGame() {
        if (this.game2.isAuctionOver()) {
            if (this.game2.isPlaying()) {
                this.board.clearCurrentAnnounce(this.game2, this.game.buffer.getGraphics());
                this.game2.refreshAll();
                this.board.paintAll(this.game2, this.game.buffer.getGraphics(), 0L);
                this.game.refresh();
                return;
            }
            this.resetRound();
            return;
        }

        this.redraw();
    }

    /**
     * Moves the lead to the next seat before starting the round, clears the human's play state,
     * and sets painter.step to 10 for the next frame only.
     */
    private void resetRound() {
        this.game2.nextLeader();
        this.game2.startRound();
        this.game2.resetSides();
        this.board.selected = null;
        this.board.enabled = false;
        this.painter.step = 10;
        this.game.refresh();
    }

    /**
     * Fills the popup for the card just played. It adds a belote entry when this player is the
     * beloteCaller, and each of the player's quartets and melds when a non-not-trump bid stands
     * and the deck is empty. It returns whether anything was shown, so callers pause only when no
     * popup appeared.
     */
    private boolean announceMove(Player player, Card card) {
        this.messageBox.clearItems();
        if (player.equals(this.game2.beloteCaller)) {
            this.messageBox.addItem(Belotes.getImage(card.suit), "Alvovan");
        }

        Bid bid;
        if ((bid = this.game2.auction.currentBid()) != null && !bid.suit.equals(BidSuit.NOT_TRUMP) && this.game2.deck.isEmpty()) {
            ItemIterator quartets = player.cards.quartets.iterator();
            while (quartets.hasNext()) {
                this.messageBox.addItem(((Quartet) quartets.next()).getIcon(), "4 cards");
            }

            ItemIterator melds = player.cards.hand.iterator();
            while (melds.hasNext()) {
                this.messageBox.addItem(((Meld) melds.next()).suit.getImage(), "Sequence");
            }
        }

        if (this.messageBox.isEmpty()) {
            return false;
        }

        this.messageBox.showFor(player);
        return true;
    }

    /**
     * These static accessors let helpers such as BoardPainter reach the private fields of a given
     * screen.
     */
    public static DoubleBufferCanvas getDisplay(GameScreen canvas) {
        return canvas.game;
    }

    /**
     * Feeds a key action into the same path that the navigation listener uses.
     */
    public static void dispatchInput(GameScreen canvas, int keyCode, int action) {
        canvas.handleInput(keyCode, action);
    }

    public static BridgeTable getGame(GameScreen canvas) {
        return canvas.game2;
    }

    public static TableView getBoard(GameScreen canvas) {
        return canvas.board;
    }

    public static DoubleBufferCanvas getDisplayRef(GameScreen canvas) {
        return canvas.displayRef;
    }

    public static TurnScreen getRenderer(GameScreen canvas) {
        return canvas.renderer;
    }
}
