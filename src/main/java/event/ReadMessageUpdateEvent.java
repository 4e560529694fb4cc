package event;

/** Posted on the event bus when a chat member has read up to a sequence id. */
public final class ReadMessageUpdateEvent {
    public final String chatJid;
    public final String readFrom;
    public final int seqId;

    public ReadMessageUpdateEvent(String chatJid, String readFrom, int seqId) {
        this.chatJid = chatJid;
        this.readFrom = readFrom;
        this.seqId = seqId;
    }
}
