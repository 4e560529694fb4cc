package event;

/** Posted on the event bus when a chat's batch of messages came back empty. */
public final class InviteViewState {
    public final String chatJid;

    public InviteViewState(String chatJid) {
        this.chatJid = chatJid;
    }
}
