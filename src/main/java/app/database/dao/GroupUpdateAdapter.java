/*
 * Rewrites a whole GroupEntity row, matched by uid, for upsertGroupGraph. The base adapter runs
 * the UPDATE once per entity with the values from bind; a uid that has no row updates nothing and
 * inserts nothing.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.GroupEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public GroupUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique constraint, that
        // other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `GroupEntity` SET `uid` = ?,`group_id` = ?,`name` = ?,`description` = ?,`avatar_url` = ?,`jid` = ?,`tenant_id` = ?,`tenant_name` = ?,`chat_id` = ?,`member_count` = ?,`liveview_enabled` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final GroupEntity entity = (GroupEntity) item;
        // Parameters 1 to 13 are the new values in SET order. A null field binds NULL and clears
        // that column in the stored row.
        statement.bindLong(1, entity.uid);
        if (entity.groupId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.groupId);
        }
        if (entity.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.name);
        }
        if (entity.description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.description);
        }
        if (entity.avatarUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.avatarUrl);
        }
        if (entity.jid == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.jid);
        }
        if (entity.tenantId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.tenantId);
        }
        if (entity.tenantName == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.tenantName);
        }
        if (entity.chatId == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.chatId);
        }
        statement.bindLong(10, entity.memberCount);
        final int _tmp;
        _tmp = entity.liveViewEnabled ? 1 : 0;
        // The flag is written as 1 or 0.
        statement.bindLong(11, _tmp);
        if (entity.prevCursor == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.prevCursor);
        }
        if (entity.nextCursor == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.nextCursor);
        }
        // The fourteenth parameter is the WHERE key. It repeats parameter 1, so the row keeps its
        // uid.
        statement.bindLong(14, entity.uid);
    }
}
