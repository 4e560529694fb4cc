/*
 * Maps ReadRecord objects to rows of the READ table for greenDAO's AbstractDao, working on
 * ReadRecord's public fields directly rather than through accessors. bindValues and readEntity
 * follow the five-column order of Properties, and each bind index is one above its column's
 * ordinal. updateKeyAfterInsert stores the new row id in the record's id field.
 */
package jp.co.prirevia.joindatabase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.JoinDaoSession;
import app.database.ReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ" (read receipts: who read a chat up to which sequence id), whose table
 * JoinDaoMaster creates. Rows map to ReadRecord.
 */
public final class ReadDao extends AbstractDao<ReadRecord, Long> {

    public static final String TABLENAME = "READ";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SeqId = new Property(1, Long.class, "seqId", false, "SEQ_ID");
        public final static Property ReadFrom = new Property(2, String.class, "readFrom", false, "READ_FROM");
        public final static Property ChatJid = new Property(3, String.class, "chatJid", false, "CHAT_JID");
        public final static Property ChatId = new Property(4, Long.class, "chatId", false, "CHAT_ID");
    }

    public ReadDao(DaoConfig config, JoinDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ReadRecord entity) {
        // Clearing first means a null field leaves its column NULL, instead of keeping a value
        // bound for an earlier record.
        stmt.clearBindings();
        // Bind index n + 1 holds the column with ordinal n: seqId goes to 2 and chatId goes to 5.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.seqId != null) stmt.bindLong(2, entity.seqId);
        if (entity.readFrom != null) stmt.bindString(3, entity.readFrom);
        if (entity.chatJid != null) stmt.bindString(4, entity.chatJid);
        if (entity.chatId != null) stmt.bindLong(5, entity.chatId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ReadRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ReadRecord readEntity(Cursor cursor, int offset) {
        ReadRecord entity = new ReadRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecord entity, int offset) {
        // Columns are read from offset upward, so with offset 3 the id comes from column 3 and
        // chatId from column 7; each NULL column becomes a null field.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.seqId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.readFrom = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.chatJid = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.chatId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadRecord entity, long rowId) {
        // The assigned row id is written back, so the record can later be updated or deleted by
        // key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ReadRecord entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ReadRecord entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that a ReadRecord's key can be set after an insert, as
        // updateKeyAfterInsert does.
        return true;
    }
}
