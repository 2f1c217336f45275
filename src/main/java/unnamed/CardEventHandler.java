/*
 * Callback that EventQueue.dispatchNext calls with each dequeued message whose type token it was
 * registered under.
 */
package unnamed;

public interface CardEventHandler {
    void handle(Message message);
}
