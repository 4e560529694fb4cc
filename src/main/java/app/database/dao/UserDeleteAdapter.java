/*
 * Deletes a UserEntity row by primary key: bind places only the entity's uid into the single
 * placeholder, so an entity with uid 7 removes the row whose uid is 7 and leaves every other field
 * unused.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.UserEntity;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    public UserDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return  "DELETE FROM `UserEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final UserEntity profile) {
        statement.bindLong(/*index*/1, profile.uid);
    }
}
