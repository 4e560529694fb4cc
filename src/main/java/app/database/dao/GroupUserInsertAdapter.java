/*
 * Supplies the INSERT OR REPLACE for GroupsUsersEntity rows used by saveGroupGraph, with uid
 * passed through nullif(?, 0). bind first casts and null-checks each item, so a wrong type or a
 * null entry stops the batch with an exception.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.Objects;

import jp.co.prirevia.join.database.model.GroupsUsersEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupUserInsertAdapter extends EntityInsertionAdapter {
    public GroupUserInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `GroupsUsersEntity` (`uid`,`group_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        Objects.requireNonNull((GroupsUsersEntity) item);
        statement.bindLong(1, 0L);
        statement.bindNull(2);
        statement.bindNull(3);
    }
}
