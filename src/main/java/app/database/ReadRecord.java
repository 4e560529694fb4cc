/*
 * Holds one row of the READ table in public boxed fields, so any column may be null. The full
 * constructor stores its last argument as chatId.
 */
package app.database;

public final class ReadRecord {
    public Long id;
    public Long seqId;
    public String readFrom;
    public String chatJid;
    public Long chatId;

    public ReadRecord() {
    }

    public ReadRecord( final Long columnId, final Long columnSeqId, final String columnReadFrom, final String columnChatJid, final Long columnTypeId ) {
        this.id = columnId;
        this.seqId = columnSeqId;
        this.readFrom = columnReadFrom;
        this.chatJid = columnChatJid;
        this.chatId = columnTypeId;
    }
}
