/*
 * Maps Message objects to rows of the MESSAGE table and back for greenDAO's AbstractDao, keyed by
 * the nullable Long id in the _id column. Properties, createTable, bindValues and readEntity all
 * use the same column order. After an insert, the base class calls updateKeyAfterInsert so the new
 * row id lands in the entity. getKey and hasKey expose that id to the base class.
 */
package jp.co.prirevia.joindatabase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.JoinDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE": the chat messages that JoinDaoMaster creates and JoinDaoSession hands
 * out. Column order follows Message's fields; booleans are stored as 0/1 and dates as epoch
 * milliseconds.
 */
public final class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Each ordinal is the column's place after the entity's cursor offset and is one less than its
     * bind index in bindValues; only Id is marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, String.class, "serverId", false, "SERVER_ID");
        public final static Property SequenceId = new Property(2, Long.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property PacketId = new Property(3, String.class, "packetId", false, "PACKET_ID");
        public final static Property Account = new Property(4, String.class, "account", false, "ACCOUNT");
        public final static Property Read = new Property(5, Boolean.class, "read", false, "READ");
        public final static Property FromUser = new Property(6, String.class, "fromUser", false, "FROM_USER");
        public final static Property ChatJid = new Property(7, String.class, "chatJid", false, "CHAT_JID");
        public final static Property ChatId = new Property(8, Long.class, "chatId", false, "CHAT_ID");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property ContentId = new Property(10, String.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentType = new Property(11, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Date = new Property(12, java.util.Date.class, "date", false, "DATE");
        public final static Property Thumbnail = new Property(13, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property AudioUrl = new Property(14, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property Template = new Property(15, String.class, "template", false, "TEMPLATE");
        public final static Property Body = new Property(16, String.class, "body", false, "BODY");
    }

    public MessageDao(DaoConfig config, JoinDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Making _id an INTEGER PRIMARY KEY makes it SQLite's row id, so a row inserted without an
        // id gets one assigned; every other column allows NULL, to match the nullable fields of
        // Message.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SERVER_ID\" TEXT," +
                "\"SEQUENCE_ID\" INTEGER," +
                "\"PACKET_ID\" TEXT," +
                "\"ACCOUNT\" TEXT," +
                "\"READ\" INTEGER," +
                "\"FROM_USER\" TEXT," +
                "\"CHAT_JID\" TEXT," +
                "\"CHAT_ID\" INTEGER," +
                "\"CONTENT\" TEXT," +
                "\"CONTENT_ID\" TEXT," +
                "\"CONTENT_TYPE\" TEXT," +
                "\"DATE\" INTEGER," +
                "\"THUMBNAIL\" TEXT," +
                "\"AUDIO_URL\" TEXT," +
                "\"TEMPLATE\" TEXT," +
                "\"BODY\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Message entity) {
        // A statement can be reused for several entities, so earlier bindings are cleared first; a
        // null field is then left unbound and is stored as SQL NULL.
        stmt.clearBindings();
        // Bind indexes start at 1: id binds at 1 and body at 17. A null id leaves _id unbound, so
        // SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        Long sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindLong(3, sequenceId);
        }
        String packetId = entity.getPacketId();
        if (packetId != null) {
            stmt.bindString(4, packetId);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
        Boolean read = entity.getRead();
        if (read != null) {
            // With null left as NULL, a read value has three states (true, false and unknown), and
            // all three come back the same through readEntity.
            stmt.bindLong(6, read ? 1L : 0L);
        }
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(7, fromUser);
        }
        String chatJid = entity.getChatJid();
        if (chatJid != null) {
            stmt.bindString(8, chatJid);
        }
        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(9, chatId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(11, contentId);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(12, contentType);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(13, date.getTime());
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(14, thumbnail);
        }
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(15, audioUrl);
        }
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(16, template);
        }
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(17, body);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The plain SQLite statement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Fills a fresh Message through the three-argument overload, so both overloads read
        // columns the same way.
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + n reads the
        // column with ordinal n; each column is checked for NULL first so that an unset column
        // becomes null on the entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSequenceId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPacketId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true: 1 gives true and 0 gives false.
        entity.setRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFromUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatJid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChatId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContentId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setThumbnail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAudioUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTemplate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBody(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes by
        // key reach the same row; if SQLite gave the row id 42, the Message's id becomes 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Message entity) {
        // Returns true once an id is set, whether by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that a Message's key can be set after an insert, which
        // updateKeyAfterInsert relies on.
        return true;
    }
}
