/*
 * Writes UserEntity objects with an insert-or-replace statement. createQuery names all 19 columns,
 * and bind fills the matching placeholders in that same order. saveProfiles passes a list to
 * Room's insertion adapter, which binds and runs this statement once per entity. Adding or
 * reordering a column requires editing the column list and the index numbers in bind together.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.UserEntity;

public final class UserInsertAdapter extends EntityInsertionAdapter<UserEntity> {
    public UserInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns a uid of 0 into NULL, so 0 means that no key has been chosen yet and the
        // database assigns one when uid is an integer primary key. OR REPLACE removes any row that
        // conflicts on a unique key before inserting.
        return "INSERT OR REPLACE INTO `UserEntity` (`uid`,`user_id`,`name`,`email`,`phone`,`avatar_url`,`title`,`tenant_id`,`tenant_name`,`is_contact`,`jid`,`is_blocked`,`is_support`,`chat_id`,`department_name`,`is_deleted`,`contact_id`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final UserEntity profile) {
        // uid goes to slot 1 unconditionally; a value of 0 reaches nullif in the SQL, while 5 is
        // stored as 5.
        statement.bindLong(/*index*/1, profile.uid);

        // Android statement bindings do not accept a null string, so each nullable text field is
        // checked and bound with bindNull instead.
        String userId = profile.userId;
        if (userId == null) {
            statement.bindNull(/*index*/2);
        } else {
            statement.bindString(/*index*/2, userId);
        }

        String name = profile.name;
        if (name == null) {
            statement.bindNull(/*index*/3);
        } else {
            statement.bindString(/*index*/3, name);
        }

        String email = profile.email;
        if (email == null) {
            statement.bindNull(/*index*/4);
        } else {
            statement.bindString(/*index*/4, email);
        }

        String phone = profile.phone;
        if (phone == null) {
            statement.bindNull(/*index*/5);
        } else {
            statement.bindString(/*index*/5, phone);
        }

        String avatarUrl = profile.avatarUrl;
        if (avatarUrl == null) {
            statement.bindNull(/*index*/6);
        } else {
            statement.bindString(/*index*/6, avatarUrl);
        }

        String title = profile.title;
        if (title == null) {
            statement.bindNull(/*index*/7);
        } else {
            statement.bindString(/*index*/7, title);
        }

        String tenantId = profile.tenantId;
        if (tenantId == null) {
            statement.bindNull(/*index*/8);
        } else {
            statement.bindString(/*index*/8, tenantId);
        }

        String tenantName = profile.tenantName;
        if (tenantName == null) {
            statement.bindNull(/*index*/9);
        } else {
            statement.bindString(/*index*/9, tenantName);
        }

        // Booleans are stored as integer 1 or 0; the reads map any non-zero value back to true.
        final int sqLiteCompatInt3 = profile.isContact ? 1 : 0;
        statement.bindLong(/*index*/10, ((long) sqLiteCompatInt3));

        // Slot 11 is jid, the column the readers match by prefix.
        String jid = profile.jid;
        if (jid == null) {
            statement.bindNull(/*index*/11);
        } else {
            statement.bindString(/*index*/11, jid);
        }

        final int sqLiteCompatInt4 = profile.isBlocked ? 1 : 0;
        statement.bindLong(/*index*/12, ((long) sqLiteCompatInt4));

        final int sqLiteCompatInt5 = profile.isSupport ? 1 : 0;
        statement.bindLong(/*index*/13, ((long) sqLiteCompatInt5));

        String chatId = profile.chatId;
        if (chatId == null) {
            statement.bindNull(/*index*/14);
        } else {
            statement.bindString(/*index*/14, chatId);
        }

        String departmentName = profile.departmentName;
        if (departmentName == null) {
            statement.bindNull(/*index*/15);
        } else {
            statement.bindString(/*index*/15, departmentName);
        }

        // is_deleted is stored like the other flags; this statement writes the flag but does not
        // filter on it.
        final int sqLiteCompatInt6 = profile.isDeleted ? 1 : 0;
        statement.bindLong(/*index*/16, ((long) sqLiteCompatInt6));

        String contactId = profile.contactId;
        if (contactId == null) {
            statement.bindNull(/*index*/17);
        } else {
            statement.bindString(/*index*/17, contactId);
        }

        String prevCursor = profile.prevCursor;
        if (prevCursor == null) {
            statement.bindNull(/*index*/18);
        } else {
            statement.bindString(/*index*/18, prevCursor);
        }

        // Slot 19 is the last one; the VALUES list has exactly 19 placeholders, so there is no
        // slot 20 here.
        String nextCursor = profile.nextCursor;
        if (nextCursor == null) {
            statement.bindNull(/*index*/19);
        } else {
            statement.bindString(/*index*/19, nextCursor);
        }
    }
}
