/*
 * Deletes SiteEntity rows by uid for deleteGroupGraph. Only the entity's uid is bound, so its
 * other fields do not affect which row is removed, and an unknown uid deletes nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.SiteEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SiteDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `SiteEntity` WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        statement.bindLong(1, ((SiteEntity) item).uid);
    }
}
