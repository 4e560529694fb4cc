/*
 * Deletes StreamEntity rows by uid for deleteGroupGraph. Only uid is bound, so the other fields
 * are ignored, and a uid with no row deletes nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.StreamEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StreamDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public StreamDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `StreamEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        statement.bindLong(1, ((StreamEntity) item).uid);
    }
}
