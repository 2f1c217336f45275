/*
 * Holds messages in arrival order and delivers them one at a time to a handler looked up by the
 * message's type token. Callers enqueue messages, may check hasPending, and call dispatchNext once
 * for each message to deliver; nothing is handled until dispatchNext runs.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class EventQueue {
    private final Vector queue = new Vector();
    private final Hashtable listeners = new Hashtable();

    /**
     * Null messages are dropped without a trace.
     */
    public final void enqueue(Message message) {
        if (message != null) {
            this.queue.addElement(message);
        }
    }

    private Message dequeue() {
        if (this.queue.size() > 0) {
            Message message = (Message) this.queue.elementAt(0);
            // removeElement removes the first equal element, which is the one just read at index
            // 0.
            this.queue.removeElement(message);
            return message;
        }

        return null;
    }

    /**
     * Keeps at most one handler per token; registering again replaces the earlier handler.
     */
    public final void register(Token token, CardEventHandler handler) {
        if (this.listeners.containsKey(token)) {
            this.listeners.remove(token);
        }

        this.listeners.put(token, handler);
    }

    public final boolean hasPending() {
        if (this.queue.size() > 0) {
            return true;
        }
        return false;
    }

    public final void dispatchNext() {
        Message message;
        CardEventHandler handler;
        // The message is consumed even when no handler is registered for its type, so it is lost
        // rather than kept for later.
        if ((message = this.dequeue()) != null && (handler = (CardEventHandler) this.listeners.get(message.type)) != null) {
            handler.handle(message);
        }
    }
}
