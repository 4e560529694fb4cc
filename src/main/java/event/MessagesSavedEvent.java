package event;

/** Posted on the event bus when a batch of a chat's messages was stored. */
public final class MessagesSavedEvent {
    public final String chatJid;

    public MessagesSavedEvent(String chatJid) {
        this.chatJid = chatJid;
    }
}
