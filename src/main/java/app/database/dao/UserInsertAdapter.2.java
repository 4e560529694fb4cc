package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.UserEntity;
import persistence.InsertAdapter;
import sql.SupportStatement;

/**
 * Inserts a user. When a row already conflicts on its key or a unique column, that row is
 * replaced.
 */
public final class UserInsertAdapter extends InsertAdapter {
    public UserInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns a uid of 0 into NULL, so the database assigns the key for a user that was
        // never saved.
        return "INSERT OR REPLACE INTO `UserEntity` (`uid`,`user_id`,`name`,`email`,`phone`,`avatar_url`,`title`,`tenant_id`,`tenant_name`,`is_contact`,`jid`,`is_blocked`,`is_support`,`chat_id`,`department_name`,`is_deleted`,`contact_id`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportStatement statement, final Object item) {
        final UserEntity entity = (UserEntity) item;
        // 19 parameters in column-list order. Positions are not checked against column names, so a
        // reordered column list must be matched here.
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
        // is_contact, is_blocked, is_support and is_deleted, at positions 10, 12, 13 and 16, are
        // written as 1 or 0, and any non-zero value reads back as true.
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
    }
}
