/*
 * Starts the game in the emulator, sends Play and checks that the table shows a fresh deal in the
 * auction with the game's thread running, then sends Exit and checks that the MIDlet and that
 * thread both end.
 */
package alvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.BridgeTable;
import unnamed.Emulator;
import unnamed.GameScreen;

public class AlvovanTest {

    /**
     * Looks for a live thread whose stack holds GameView.run. The array gets ten spare slots
     * because Thread.enumerate drops threads that do not fit, and more may start between the two
     * calls.
     */
    private static boolean gameThreadRuns() {
        Thread[] threads = new Thread[Thread.activeCount() + 10];
        int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            StackTraceElement[] trace = threads[i].getStackTrace();
            for (int j = 0; j < trace.length; j++) {
                if (trace[j].getClassName().equals("unnamed.GameView") && trace[j].getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }


    @Test
    public void playShowsTheFirstDealAndExitEndsTheMidlet() throws Exception {
        Emulator.start("alvovan.Alvovan");
        final Alvovan midlet = (Alvovan) MIDletBridge.getCurrentMIDlet();
        final GameScreen screen = Alvovan.getScreen(midlet);
        // Before Play, the current display is not the table's.
        assertNotSame("the first screen is not the table", GameScreen.getDisplayRef(screen), GameScreen.getDisplay(screen));

        new Alvovan.CommandHandler(midlet).commandAction(Alvovan.getPlayCommand(midlet), screen);
        boolean[] shown = new boolean[1];
        // Play switches screens on another thread, so the test polls every 20 ms for up to five
        // seconds.
        for (long end = System.currentTimeMillis() + 5000; !shown[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shown[0] = GameScreen.getDisplay(screen) == GameScreen.getDisplayRef(screen);
        }
        assertTrue("Play shows the table", shown[0]);

        BridgeTable game = GameScreen.getGame(screen);
        Set cards = new HashSet();
        for (int i = 0; i < game.seats.length; i++) {
            assertEquals(5, game.seats[i].cards.size());
            cards.addAll(game.seats[i].cards);
        }
        // The set drops repeats, so 20 cards from hands of five shows that no card sits in two
        // seats.
        assertEquals(20, cards.size());
        assertTrue(game.isBidding());
        assertTrue(gameThreadRuns());

        new Alvovan.CommandHandler(midlet).commandAction(Alvovan.getExitCommand(midlet), screen);
        // After Exit the emulator no longer reports this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        boolean[] ended = new boolean[1];
        // The thread may need a moment to leave run, so the test polls again before the final
        // check.
        for (long end = System.currentTimeMillis() + 5000; !ended[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ended[0] = !gameThreadRuns();
        }
        assertFalse("Exit ends the game's thread", gameThreadRuns());
    }
}
