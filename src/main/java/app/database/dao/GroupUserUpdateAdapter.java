/*
 * Supplies the UPDATE OR REPLACE for GroupsUsersEntity rows used by upsertGroupGraph, setting uid,
 * group_id and user_id where uid equals the fourth parameter. bind casts and null-checks each item
 * first, so a bad entry throws and rolls back the caller's whole transaction.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.Objects;

import jp.co.prirevia.join.database.model.GroupsUsersEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupUserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public GroupUserUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `GroupsUsersEntity` SET `uid` = ?,`group_id` = ?,`user_id` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        Objects.requireNonNull((GroupsUsersEntity) item);
        statement.bindLong(1, 0L);
        statement.bindNull(2);
        statement.bindNull(3);
        statement.bindLong(4, 0L);
    }
}
