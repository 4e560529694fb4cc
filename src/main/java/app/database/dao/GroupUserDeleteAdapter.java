package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.Objects;

import jp.co.prirevia.join.database.model.GroupsUsersEntity;
import persistence.DeleteOrUpdateAdapter;
import sql.SupportStatement;

/**
 * Delete statement for GroupsUsersEntity rows, used by deleteGroupGraph.
 */
public final class GroupUserDeleteAdapter extends DeleteOrUpdateAdapter {
    public GroupUserDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `GroupsUsersEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportStatement statement, final Object item) {
        // A null item throws NullPointerException before the uid is bound.
        Objects.requireNonNull((GroupsUsersEntity) item);
        statement.bindLong(1, 0L);
    }
}
