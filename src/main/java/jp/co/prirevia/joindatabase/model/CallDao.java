/*
 * A greenDAO DAO that maps Call entities to the CALL table. Ten columns keep one order everywhere:
 * the Properties ordinals 0 to 9, the column list in createTable, the statement bind positions 1
 * to 10, and the cursor offsets offset+0 to offset+9. Inserts bind every non-null field; after an
 * insert, updateKeyAfterInsert writes the new row id into call.id. Reads build a new Call or
 * refill an existing one, turning SQL NULL back into null. Any change to a column must be made in
 * all of these places together.
 */
package jp.co.prirevia.joindatabase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.data.local.db.model.Call;
import app.data.local.db.model.DaoSession;

public class CallDao extends AbstractDao<Call, Long> {

    public static final String TABLENAME = "CALL";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name. Only
     * Id is the key, stored in _id.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public static final Property From = new Property(2, String.class, "from", false, "FROM");
        public static final Property To = new Property(3, String.class, "to", false, "TO");
        public static final Property Media = new Property(4, String.class, "media", false, "MEDIA");
        public static final Property OfferTime = new Property(5, Long.class, "offerTime", false, "OFFER_TIME");
        public static final Property StartTime = new Property(6, Long.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        public static final Property PrevCursor = new Property(8, String.class, "prevCursor", false, "PREV_CURSOR");
        public static final Property NextCursor = new Property(9, String.class, "nextCursor", false, "NEXT_CURSOR");
    }

    public CallDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Every name is quoted, which lets FROM and TO, both SQL keywords, serve as column names. In
     * SQLite an INTEGER PRIMARY KEY column aliases the rowid.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"MEDIA\" TEXT," + // 4: media
                "\"OFFER_TIME\" INTEGER," + // 5: offerTime
                "\"START_TIME\" INTEGER," + // 6: startTime
                "\"END_TIME\" INTEGER," + // 7: endTime
                "\"PREV_CURSOR\" TEXT," + // 8: prevCursor
                "\"NEXT_CURSOR\" TEXT);"); // 9: nextCursor
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement sqLiteStatement, Call call) {
        sqLiteStatement.clearBindings();

        // A null id leaves _id as NULL, so SQLite picks the row id on insert.
        Long id = call.id;
        if (id != null) {
            sqLiteStatement.bindLong(1, id);
        }

        String sessionId = call.sessionId;
        if (sessionId != null) {
            sqLiteStatement.bindString(2, sessionId);
        }

        String from = call.from;
        if (from != null) {
            sqLiteStatement.bindString(3, from);
        }

        String to = call.to;
        if (to != null) {
            sqLiteStatement.bindString(4, to);
        }

        String media = call.media;
        if (media != null) {
            sqLiteStatement.bindString(5, media);
        }

        Long offerTime = call.offerTime;
        if (offerTime != null) {
            sqLiteStatement.bindLong(6, offerTime);
        }

        Long startTime = call.startTime;
        if (startTime != null) {
            sqLiteStatement.bindLong(7, startTime);
        }

        Long endTime = call.endTime;
        if (endTime != null) {
            sqLiteStatement.bindLong(8, endTime);
        }

        String prevCursor = call.prevCursor;
        if (prevCursor != null) {
            sqLiteStatement.bindString(9, prevCursor);
        }

        String nextCursor = call.nextCursor;
        if (nextCursor != null) {
            sqLiteStatement.bindString(10, nextCursor);
        }
    }

    @Override
    public void bindValues(DatabaseStatement database, Call call) {
        database.clearBindings();

        Long id = call.id;
        if (id != null) {
            database.bindLong(1, id);
        }

        String sessionId = call.sessionId;
        if (sessionId != null) {
            database.bindString(2, sessionId);
        }

        String from = call.from;
        if (from != null) {
            database.bindString(3, from);
        }

        String to = call.to;
        if (to != null) {
            database.bindString(4, to);
        }

        String media = call.media;
        if (media != null) {
            database.bindString(5, media);
        }

        Long offerTime = call.offerTime;
        if (offerTime != null) {
            database.bindLong(6, offerTime);
        }

        Long startTime = call.startTime;
        if (startTime != null) {
            database.bindLong(7, startTime);
        }

        Long endTime = call.endTime;
        if (endTime != null) {
            database.bindLong(8, endTime);
        }

        String prevCursor = call.prevCursor;
        if (prevCursor != null) {
            database.bindString(9, prevCursor);
        }

        String nextCursor = call.nextCursor;
        if (nextCursor != null) {
            database.bindString(10, nextCursor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Call readEntity(Cursor cursor, int offset) {
        Call entity = new Call(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Call entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sessionId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.from = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.to = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.media = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.offerTime = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.startTime = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.endTime = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.prevCursor = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.nextCursor = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    public Long updateKeyAfterInsert(Call call, long rowId) {
        call.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Call call) {
        return call != null ? call.id : null;
    }

    @Override
    public boolean hasKey(Call call) {
        return call.id != null;
    }
}
