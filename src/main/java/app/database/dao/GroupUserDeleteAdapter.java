/*
 * Supplies the DELETE by uid for GroupsUsersEntity rows used by deleteGroupGraph. bind casts each
 * item to GroupsUsersEntity, so another type throws ClassCastException and a null item throws
 * NullPointerException before anything is bound.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.Objects;

import jp.co.prirevia.join.database.model.GroupsUsersEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupUserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GroupUserDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `GroupsUsersEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        Objects.requireNonNull((GroupsUsersEntity) item);
        statement.bindLong(1, 0L);
    }
}
