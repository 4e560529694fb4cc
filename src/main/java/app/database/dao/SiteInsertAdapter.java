/*
 * Writes SiteEntity rows with INSERT OR REPLACE for saveGroupGraph. The base adapter calls bind
 * once per entity, filling parameters 1 to 7 in the column order of the SQL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.SiteEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SiteInsertAdapter extends EntityInsertionAdapter {
    public SiteInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A uid of 0 is sent as NULL through nullif. OR REPLACE deletes any existing row that
        // clashes on a unique constraint before writing this one.
        return "INSERT OR REPLACE INTO `SiteEntity` (`uid`,`site_id`,`text`,`url`,`group_id`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final SiteEntity entity = (SiteEntity) item;
        // Nullable fields bind NULL when null; the remaining indexes follow the column list.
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
        // group_id is the column fetchSites matches against group keys, so a site saved with a
        // null groupId never appears under any group.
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
    }
}
