/*
 * Rewrites SiteEntity rows matched by uid for upsertGroupGraph. An entity whose uid has no row
 * changes nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.SiteEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public SiteUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: if the new values clash with another row's unique constraint, that row is
        // removed so this update succeeds.
        return "UPDATE OR REPLACE `SiteEntity` SET `uid` = ?,`site_id` = ?,`text` = ?,`url` = ?,`group_id` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final SiteEntity entity = (SiteEntity) item;
        statement.bindLong(1, entity.uid);
        if (entity.siteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.siteId);
        }
        if (entity.text == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.text);
        }
        if (entity.url == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.url);
        }
        // A changed groupId moves the site to another group as seen by fetchSites; a null one
        // detaches it from every group.
        if (entity.groupId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.groupId);
        }
        if (entity.prevCursor == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.prevCursor);
        }
        if (entity.nextCursor == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.nextCursor);
        }
        // Parameter 8 is the WHERE key and repeats parameter 1, so uid itself stays the same.
        statement.bindLong(8, entity.uid);
    }
}
