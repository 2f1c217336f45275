package alvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.BridgeTable;
import unnamed.Emulator;
import unnamed.GameScreen;
import unnamed.TurnScreen;

public class ScoreCommandTest {

    private Alvovan midlet;
    private GameScreen screen;
    private BridgeTable game;

    /**
     * Waits up to five seconds for the score screen to reach the visibility wanted and, when
     * shown, phase 1, the score table. Both are asserted afterwards, so a timeout fails here.
     */
    private void awaitScreen(boolean visible) throws InterruptedException {
        TurnScreen scores = GameScreen.getRenderer(screen);
        for (long end = System.currentTimeMillis() + 5000; (scores.visible != visible || visible && TurnScreen.getPhase(scores) != 1) && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        assertEquals("the score screen is shown", visible, scores.visible);
        assertEquals("the score table", 1, TurnScreen.getPhase(scores));
    }

    private String table() {
        // A snapshot of the auction, trick, turn, phase and all four hands, compared as text.
        String text = game.auction + " " + game.trickStack + " " + game.current + " " + game.isBidding() + game.isPlaying();
        for (int i = 0; i < game.seats.length; i++) {
            text += " " + game.seats[i].cards;
        }
        return text;
    }

    private void press(int action) {
        // Press and release, so the key is not left held down.
        screen.keyPressed(screen.getKeyCode(action));
        screen.keyReleased(screen.getKeyCode(action));
    }

    /** Score, then Fire on the score table: @return the table before and after */
    private String[] score() throws InterruptedException {
        // The command runs as if chosen from the menu.
        new Alvovan.CommandHandler(midlet).commandAction(Alvovan.getScoreCommand(midlet), screen);
        awaitScreen(true);
        String before = table();
        press(Canvas.FIRE);
        awaitScreen(false);
        return new String[] {before, table()};
    }

    /**
     * The play has begun and a trick is under way.
     */
    private boolean midPlay() {
        return game.isPlaying() && game.trickStack.size() > 0;
    }

    /**
     * Plays on with Right and Fire, as South does, a key at a time, until the
     * play has begun or, past the last trick, the score screen shows.
     */
    private void playOn(boolean toTheEnd) throws InterruptedException {
        // Right moves the selection and Fire plays it, alternately. A key is pressed only once the
        // last one has been taken, and the loop gives up after a minute.
        int keys = 0;
        // Without toTheEnd it stops as soon as a trick is under way; with it, only once the score
        // screen appears after the last trick.
        for (long end = System.currentTimeMillis() + 60000; (toTheEnd || !midPlay()) && !GameScreen.getRenderer(screen).visible
                && System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (!GameScreen.getDisplay(screen).keyState.hasPending()) {
                press(keys++ % 2 == 0 ? Canvas.RIGHT : Canvas.FIRE);
            }
        }
    }

    @Test
    public void scoreShowsTheTableOfScoresAndTheDealGoesOn() throws Exception {
        Emulator.start("alvovan.Alvovan");
        midlet = (Alvovan) MIDletBridge.getCurrentMIDlet();
        screen = Alvovan.getScreen(midlet);
        game = GameScreen.getGame(screen);
        new Alvovan.CommandHandler(midlet).commandAction(Alvovan.getPlayCommand(midlet), screen);
        boolean[] shown = new boolean[1];
        for (long end = System.currentTimeMillis() + 5000; !shown[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shown[0] = GameScreen.getDisplay(screen) == GameScreen.getDisplayRef(screen);
        }

        // before any call: the deal is kept and the auction goes on
        String[] table = score();
        assertEquals(table[0], table[1]);
        assertTrue(game.isBidding() && game.auction.isEmpty());
        // Fire now makes South's call, which must reach the auction within five seconds.
        press(Canvas.FIRE);
        for (long end = System.currentTimeMillis() + 5000; game.auction.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        assertEquals(1, game.auction.size());

        // in the middle of the play: the same hands, trick and turn, and the play goes on
        playOn(false);
        table = score();
        assertEquals(table[0], table[1]);
        assertTrue(midPlay());

        // past the last trick: Fire on the score table deals the next hand
        playOn(true);
        // South's hand is empty and the two sides took all 32 cards between them.
        assertTrue(game.seats[0].cards.isEmpty() && game.sides[0].cards.size() + game.sides[1].cards.size() == 32);
        score();
        assertTrue(game.isBidding() && game.auction.isEmpty() && game.trickStack.isEmpty());
        for (int i = 0; i < game.seats.length; i++) {
            assertEquals(5, game.seats[i].cards.size());
        }
    }
}
