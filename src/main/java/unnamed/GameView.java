/*
 * Canvas that shows a DoubleBufferCanvas and turns device key callbacks into queued messages.
 * keyPressed, keyRepeated and keyReleased only enqueue a Message tagged with a shared Token. A
 * thread started in showNotify drains that queue and dispatches each message to the handlers bound
 * in bindKeys. A press picks the target node through the game canvas, and a release passes the key
 * to that node. Drawing copies the game's buffer onto the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameView extends GameCanvas implements Runnable {

    /**
     * Static, so the tokens are shared by every view; bindKeys reuses an existing token by name
     * before creating a new one.
     */
    private static Token pressedKey;
    private static Token repeatedKey;
    private static Token releasedKey;
    /**
     * Node chosen on key press; the repeat and release handlers do nothing while it is null.
     */
    private FocusableNode activeInput;
    public DoubleBufferCanvas game;
    private Thread thread;
    private boolean running;


    /**
     * game must exist before init, because bindKeys registers its handlers on game.keyState.
     */
    public GameView(boolean suppressKeyEvents) {
        super(suppressKeyEvents);
        game = new DoubleBufferCanvas(this);
        init();
    }

    public final void paint(Graphics g) {
        if (game != null) {
            // the buffer is kept painted by the components; painting it here again would flush from within paint
            g.drawImage(game.buffer, 0, 0, g.TOP | g.LEFT);
        }
    }

    public final void flushGraphics() {
        flushGraphics(0, 0, getWidth(), getHeight());
    }

    /**
     * Copies the same region of the game buffer into the canvas's off-screen graphics at the same
     * coordinates before flushing it to the screen.
     */
    public final void flushGraphics(int x, int y, int width, int height) {
        getGraphics().drawRegion(game.buffer, x, y, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        super.flushGraphics(x, y, width, height);

    }

    /**
     * Changing the mode changes the canvas size, so the game resizes and repaints its buffer.
     */
    public final void setFullScreenMode(boolean mode) {
        super.setFullScreenMode(mode);
        game.updateSize();
        game.paintBuffer();

    }

    /**
     * A null game is ignored; bindKeys runs again so the key handlers are registered on the new
     * game's keyState.
     */
    public final void setGame(DoubleBufferCanvas game) {
        if (game != null) {
            this.game = game;
            init();
            game.updateSize();
            game.paintBuffer();
        }
    }

    private void init() {
        bindKeys();
    }

    private void bindKeys() {
        pressedKey = Token.find("Key Pressed");
        if (pressedKey == null) {
            pressedKey = Token.create("Key Pressed", true);
        }

        game.keyState.register(pressedKey, new CardEventHandler() {
            public final void handle(final Message ev) {
                KeyEvent ke = (KeyEvent) ev.payload;
                activeInput = game.findTarget(ke.keyCode, getGameAction(ke.keyCode));
            }
        });

        repeatedKey = Token.find("Key Repeated");
        if (repeatedKey == null) {
            repeatedKey = Token.create("Key Repeated", true);
        }

        game.keyState.register(repeatedKey, new CardEventHandler() {
            public final void handle(final Message ev) {
                KeyEvent ke = (KeyEvent) ev.payload;
                if (activeInput != null) {
                    getGameAction(ke.keyCode);
                }
            }
        });

        releasedKey = Token.find("Key Released");
        if (releasedKey == null) {
            releasedKey = Token.create("Key Released", true);
        }

        game.keyState.register(releasedKey, new CardEventHandler() {
            public final void handle(final Message ev) {
                KeyEvent ke = (KeyEvent) ev.payload;
                if (activeInput != null) {
                    activeInput.canReach(ke.keyCode, getGameAction(ke.keyCode));
                }
            }
        });

    }

    /**
     * Setting running to true ends the loop in run at its next check.
     */
    public final void requestStop() {
        running = true;
    }

    public final void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Clearing thread makes the loop in run see that it is no longer the current worker and exit;
     * showNotify starts a fresh one.
     */
    public final void hideNotify() {
        thread = null;
    }

    public final void run() {
        try {
            Thread current = Thread.currentThread();
            // Polls the queue without sleeping and dispatches at most one message per pass.
            while (!running && current == thread) {
                if (game.keyState.hasPending()) {
                    game.keyState.dispatchNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is built on the calling thread and handled later by the thread in run.
     */
    public final void keyPressed(int keyCode) {
        KeyEvent ke = new KeyEvent(this, keyCode);
        Message ev = new Message(pressedKey, ke);
        game.keyState.enqueue(ev);
    }

    public final void keyRepeated(int keyCode) {
        KeyEvent ke = new KeyEvent(this, keyCode);
        Message ev = new Message(repeatedKey, ke);
        game.keyState.enqueue(ev);
    }

    public final void keyReleased(int keyCode) {
        KeyEvent ke = new KeyEvent(this, keyCode);
        Message ev = new Message(releasedKey, ke);
        game.keyState.enqueue(ev);
    }

    /**
     * Sleeps for time milliseconds; zero or a negative value returns at once, and an interrupt is
     * printed before returning early.
     */
    public static void pause(final long time) {
        if (time > 0L) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
