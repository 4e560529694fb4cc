package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.UserEntity;
import persistence.DeleteOrUpdateAdapter;
import sql.SupportStatement;

/**
 * Updates the user row whose uid matches. OR REPLACE deletes any other row that the new values
 * would collide with on a unique column.
 */
public final class UserUpdateAdapter extends DeleteOrUpdateAdapter {
    public UserUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `UserEntity` SET `uid` = ?,`user_id` = ?,`name` = ?,`email` = ?,`phone` = ?,`avatar_url` = ?,`title` = ?,`tenant_id` = ?,`tenant_name` = ?,`is_contact` = ?,`jid` = ?,`is_blocked` = ?,`is_support` = ?,`chat_id` = ?,`department_name` = ?,`is_deleted` = ?,`contact_id` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(final SupportStatement statement, final Object item) {
        final UserEntity entity = (UserEntity) item;
        // uid is bound at position 1 as a SET value and again at position 20 for WHERE, from 19
        // SET columns plus one. Every parameter must follow the SET-list order, because positions
        // are not checked against names.
        statement.bindLong(1, entity.uid);
        if (entity.userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.userId);
        }
        if (entity.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.name);
        }
        if (entity.email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.email);
        }
        if (entity.phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.phone);
        }
        if (entity.avatarUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.avatarUrl);
        }
        if (entity.title == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.title);
        }
        if (entity.tenantId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.tenantId);
        }
        if (entity.tenantName == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.tenantName);
        }
        final int _tmp;
        // The four booleans, at positions 10, 12, 13 and 16, are stored as 1 or 0, matching the
        // non-zero test used when reading.
        _tmp = entity.isContact ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.jid == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.jid);
        }
        final int _tmp_1;
        _tmp_1 = entity.isBlocked ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isSupport ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.chatId == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.chatId);
        }
        if (entity.departmentName == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.departmentName);
        }
        final int _tmp_3;
        _tmp_3 = entity.isDeleted ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        if (entity.contactId == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.contactId);
        }
        if (entity.prevCursor == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.prevCursor);
        }
        if (entity.nextCursor == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.nextCursor);
        }
        statement.bindLong(20, entity.uid);
    }
}
