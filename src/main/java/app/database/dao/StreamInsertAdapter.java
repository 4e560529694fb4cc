/*
 * Writes StreamEntity rows with INSERT OR REPLACE for saveGroupGraph. The base adapter calls bind
 * once per entity, filling parameters 1 to 8 in the order of the column list.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.StreamEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StreamInsertAdapter extends EntityInsertionAdapter {
    public StreamInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL instead of 0. OR REPLACE deletes a clashing row,
        // on the key or any unique column, before inserting this one.
        return "INSERT OR REPLACE INTO `StreamEntity` (`uid`,`stream_id`,`description`,`thumbnail_url`,`stream_url`,`group_id`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final StreamEntity entity = (StreamEntity) item;
        // Text fields bind NULL when null, so missing values are stored as NULL rather than as
        // strings.
        statement.bindLong(1, entity.uid);
        if (entity.streamId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.streamId);
        }
        if (entity.description == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.description);
        }
        if (entity.thumbnailUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.thumbnailUrl);
        }
        if (entity.streamUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.streamUrl);
        }
        // group_id is what fetchStreams matches against group keys; a null groupId leaves the
        // stream outside every group's list.
        if (entity.groupId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.groupId);
        }
        if (entity.prevCursor == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.prevCursor);
        }
        if (entity.nextCursor == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.nextCursor);
        }
    }
}
