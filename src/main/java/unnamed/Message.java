package unnamed;

/**
 * Immutable command passed between components: a token plus an optional payload.
 */
public final class Message {
    public final Object payload;
    public final Token type;

    /**
     * Creates a message carrying no payload.
     * @param type message kind
     */
    public Message(Token type) {
        this(type, null);
    }

    /**
     * Creates a message with a payload.
     * @param type message kind
     * @param payload optional data object
     */
    public Message(Token type, Object payload) {
        // A null type is rejected at construction, so every Message has a type; payload may be
        // null.
        if (null == type) {
            throw new RuntimeException("Message type is null");
        }

        this.type = type;
        this.payload = payload;
    }
}
