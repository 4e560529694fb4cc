/*
 * Deletes GroupEntity rows by uid for deleteGroupGraph. The base adapter calls bind once per
 * entity and runs the DELETE; only uid is bound, so an entity whose uid matches no row deletes
 * nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.GroupEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GroupDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `GroupEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        statement.bindLong(1, ((GroupEntity) item).uid);
    }
}
