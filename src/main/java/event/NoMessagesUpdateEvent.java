package event;

/** Posted on the event bus when a chat's batch of messages came back empty. */
public final class NoMessagesUpdateEvent {
    public final String chatJid;

    public NoMessagesUpdateEvent(String chatJid) {
        this.chatJid = chatJid;
    }
}
