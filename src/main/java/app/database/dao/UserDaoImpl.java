/*
 * Builds an observable list of users filtered by blocked state and sorted by name. observeUsers
 * prepares and binds the query once. The callable handed to Room's coroutine flow runs that query,
 * maps each row to a UserEntity and returns the list. Room runs the callable again whenever the
 * UserEntity table is invalidated, so collectors get a fresh list after each write. Every run
 * shares the same bound statement, which is released only when the callable is finalized.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import jp.co.prirevia.join.database.model.UserEntity;
import kotlinx.coroutines.flow.Flow;

public final class UserDaoImpl implements UserDao {

    public final RoomDatabase database;

    public UserDaoImpl(RoomDatabase r) {
        this.database = r;
    }

    @Override
    public final Flow<List<UserEntity>> observeUsers(boolean is_blocked) {
        // The second argument is the number of bind slots; acquire takes the statement from Room's
        // pool, so it has to be released afterwards rather than simply dropped.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE is_blocked = ? ORDER BY NAME ASC", 1);
        // SQLite has no boolean type, so the flag is bound as 1 or 0 to compare against the
        // integer column; for example, observeUsers(true) matches only rows where is_blocked = 1.
        statement.bindLong(1, is_blocked ? 1 : 0);
        // Passing true runs each query inside a transaction, and the table array tells Room which
        // table's invalidations should trigger a new emission.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"UserEntity"}, new Callable<List<UserEntity>>() {

            public final List<UserEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(UserDaoImpl.this.database, statement, false);
                try {
                    // Column positions are looked up once per run, before the loop, so each row
                    // needs only indexed reads; a missing column throws here and fails that
                    // emission.
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int tenantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_id");
                    int tenantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_name");
                    int isContactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_contact");
                    int jidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jid");
                    int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
                    int isSupportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_support");
                    int chatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_id");
                    int departmentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int prevCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prev_cursor");
                    int nextCursorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_cursor");
                    // The list is sized to the row count up front, and an empty result yields an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long uid = cursor.getLong(uidIndex);
                        // nextCursor starts as null and is set only when its column holds a value,
                        // which is the same null handling the other text columns use inline.
                        String nextCursor = null;
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String tenantId = cursor.isNull(tenantIdIndex) ? null : cursor.getString(tenantIdIndex);
                        String tenantName = cursor.isNull(tenantNameIndex) ? null : cursor.getString(tenantNameIndex);
                        // Boolean columns treat any nonzero integer as true and 0 as false.
                        boolean isContact = cursor.getInt(isContactIndex) != 0;
                        String jid = cursor.isNull(jidIndex) ? null : cursor.getString(jidIndex);
                        boolean isBlocked = cursor.getInt(isBlockedIndex) != 0;
                        boolean isSupport = cursor.getInt(isSupportIndex) != 0;
                        String chatId = cursor.isNull(chatIdIndex) ? null : cursor.getString(chatIdIndex);
                        String departmentName = cursor.isNull(departmentNameIndex) ? null : cursor.getString(departmentNameIndex);
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        String contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                        String prevCursor = cursor.isNull(prevCursorIndex) ? null : cursor.getString(prevCursorIndex);
                        if (!cursor.isNull(nextCursorIndex)) {
                            nextCursor = cursor.getString(nextCursorIndex);
                        }
                        // The argument order must match the UserEntity constructor; swapping two
                        // adjacent String columns would still compile but would store the fields
                        // in the wrong place.
                        arrayList.add(new UserEntity(uid, userId, name, email, phone, avatarUrl, title, tenantId, tenantName, isContact, jid, isBlocked, isSupport, chatId, departmentName, isDeleted, contactId, prevCursor, nextCursor));
                    }
                    // The cursor is closed on both the normal path and the failure path so that no
                    // run leaks it, and the failure is rethrown so that the flow sees it.
                    cursor.close();
                    return arrayList;
                } catch (Throwable th) {
                    cursor.close();
                    throw th;
                }
            }

            // Releases the query statement once the callable is collected.
            public final void finalize() {
                statement.release();
            }
        });
    }
}
