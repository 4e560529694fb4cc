package event;

import jp.co.prirevia.joindatabase.model.Message;

/** Posted on the event bus when a message of a chat was stored. */
public final class MessageSavedEvent {
    public final Message message;
    public final String chatJid;

    public MessageSavedEvent(Message message, String chatJid) {
        this.message = message;
        this.chatJid = chatJid;
    }
}
