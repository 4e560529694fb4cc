package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.UserEntity;
import persistence.DeleteOrUpdateAdapter;
import sql.SupportStatement;

/**
 * Deletes a user row by uid alone. Other fields are ignored, and a uid with no row deletes
 * nothing.
 */
public final class UserDeleteAdapter extends DeleteOrUpdateAdapter {
    public UserDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportStatement statement, final Object item) {
        statement.bindLong(1, ((UserEntity) item).uid);
    }
}
