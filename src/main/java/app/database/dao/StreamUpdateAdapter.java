/*
 * Rewrites StreamEntity rows matched by uid for upsertGroupGraph. An entity whose uid has no row
 * changes nothing and is not inserted.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.StreamEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StreamUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public StreamUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a clash of the new values with another row's unique constraint deletes that
        // other row so this update goes through.
        return "UPDATE OR REPLACE `StreamEntity` SET `uid` = ?,`stream_id` = ?,`description` = ?,`thumbnail_url` = ?,`stream_url` = ?,`group_id` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final StreamEntity entity = (StreamEntity) item;
        // Parameters 1 to 8 are the new values in SET order; null fields clear their columns.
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
        // Changing groupId moves the stream to another group's list in fetchStreams; null detaches
        // it from all groups.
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
        // Parameter 9 is the WHERE key and repeats parameter 1, so the row's uid does not change.
        statement.bindLong(9, entity.uid);
    }
}
