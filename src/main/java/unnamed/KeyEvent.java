/*
 * Holds the key code of one key callback; the view argument is not stored.
 */
package unnamed;

final public class KeyEvent {
    int keyCode;

    KeyEvent(GameView gc, int keyCode) {
        this.keyCode = keyCode;
    }
}
