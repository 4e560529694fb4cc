/*
 * Runs a prepared Room query against the dao's database and turns each result row into a
 * UserWithLabels that pairs a UserEntity with that user's label list. The cursor is read in two
 * passes. The first pass gathers the distinct non-null user_id values into a map of empty lists,
 * and the map is handed to the dao's attachLabels. The cursor is then rewound so the second pass
 * can build one entity per row and look up its list in the same map. The cursor is closed when
 * call ends, and the query is released only when the object is finalized.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.relations.UserWithLabels;
import jp.co.prirevia.join.database.model.LabelEntity;
import jp.co.prirevia.join.database.model.UserEntity;

public final class ContactSearchCallable implements Callable {
    /**
     * Supplies both the database the query runs on and the attachLabels step that receives the
     * user_id map.
     */
    public final UserDaoImpl2 dao;
    /**
     * Not released after call, so the same query can be run again by repeated calls until finalize
     * releases it.
     */
    public final RoomSQLiteQuery sql;

    public ContactSearchCallable(UserDaoImpl2 userDaoImpl2, RoomSQLiteQuery roomSqlStatement) {
        this.dao = userDaoImpl2;
        this.sql = roomSqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList<UserWithLabels> result;
        UserEntity userEntity;
        String userId;
        String name;
        String email;
        String phone;
        String avatarUrl;
        String title;
        String tenantId;
        String tenantName;
        boolean isContact;
        String jid;
        boolean isBlocked;
        boolean isSupport;
        String chatId;
        String departmentName;
        boolean isDeleted;
        String contactId;
        String prevCursor;
        String nextCursor;
        // The cursor is closed in the finally block, so every exit path, including an exception
        // from attachLabels or a missing column, frees it.
        Cursor cursor = DBUtil.query(this.dao.__db, this.sql, true);
        try {
            // Each index is resolved once before any row is read; if any of these columns is
            // absent from the result, getColumnIndexOrThrow throws before any row is processed.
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
            // Keyed by user_id, so rows that repeat a user_id share one list; rows with a null
            // user_id get no entry.
            ArrayMap<String, ArrayList<LabelEntity>> labelsByUserId = new ArrayMap<>();
            while (cursor.moveToNext()) {
                if (!cursor.isNull(userIdIndex)) {
                    String key = cursor.getString(userIdIndex);
                    // A key is inserted only the first time it appears. For example, rows with
                    // user_id "a", "a", "b" leave two keys, each mapped to an empty list.
                    if (labelsByUserId.getOrDefault(key, null) == null) {
                        labelsByUserId.put(key, new ArrayList<>());
                    }
                }
            }
            // Rewinds to before the first row; without this the second loop's first moveToNext
            // would return false and the result would be empty.
            cursor.moveToPosition(-1);
            // Every key is already in the map at this point, so whatever attachLabels puts into
            // these lists is what the rows built below receive.
            this.dao.attachLabels(labelsByUserId);
            // Pre-sized to the row count, because each row adds exactly one element.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean isNull = cursor.isNull(uidIndex);
                // The entity is null only when all nineteen columns are null; a single non-null
                // column, even a flag, makes the else branch build a full entity.
                if (isNull && cursor.isNull(userIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(emailIndex) && cursor.isNull(phoneIndex) && cursor.isNull(avatarUrlIndex) && cursor.isNull(titleIndex) && cursor.isNull(tenantIdIndex) && cursor.isNull(tenantNameIndex) && cursor.isNull(isContactIndex) && cursor.isNull(jidIndex) && cursor.isNull(isBlockedIndex) && cursor.isNull(isSupportIndex) && cursor.isNull(chatIdIndex) && cursor.isNull(departmentNameIndex) && cursor.isNull(isDeletedIndex) && cursor.isNull(contactIdIndex) && cursor.isNull(prevCursorIndex) && cursor.isNull(nextCursorIndex)) {
                    userEntity = null;
                } else {
                    // uid is read directly without a null check, unlike the text columns below.
                    long uid = cursor.getLong(uidIndex);
                    if (cursor.isNull(userIdIndex)) {
                        userId = null;
                    } else {
                        userId = cursor.getString(userIdIndex);
                    }
                    if (cursor.isNull(nameIndex)) {
                        name = null;
                    } else {
                        name = cursor.getString(nameIndex);
                    }
                    if (cursor.isNull(emailIndex)) {
                        email = null;
                    } else {
                        email = cursor.getString(emailIndex);
                    }
                    if (cursor.isNull(phoneIndex)) {
                        phone = null;
                    } else {
                        phone = cursor.getString(phoneIndex);
                    }
                    if (cursor.isNull(avatarUrlIndex)) {
                        avatarUrl = null;
                    } else {
                        avatarUrl = cursor.getString(avatarUrlIndex);
                    }
                    if (cursor.isNull(titleIndex)) {
                        title = null;
                    } else {
                        title = cursor.getString(titleIndex);
                    }
                    if (cursor.isNull(tenantIdIndex)) {
                        tenantId = null;
                    } else {
                        tenantId = cursor.getString(tenantIdIndex);
                    }
                    if (cursor.isNull(tenantNameIndex)) {
                        tenantName = null;
                    } else {
                        tenantName = cursor.getString(tenantNameIndex);
                    }
                    // Flags are stored as integers, and any non-zero value counts as true. For
                    // example, 1 or 2 gives true and 0 gives false; the same rule applies to
                    // is_blocked, is_support and is_deleted.
                    if (cursor.getInt(isContactIndex) != 0) {
                        isContact = true;
                    } else {
                        isContact = false;
                    }
                    if (cursor.isNull(jidIndex)) {
                        jid = null;
                    } else {
                        jid = cursor.getString(jidIndex);
                    }
                    if (cursor.getInt(isBlockedIndex) != 0) {
                        isBlocked = true;
                    } else {
                        isBlocked = false;
                    }
                    if (cursor.getInt(isSupportIndex) != 0) {
                        isSupport = true;
                    } else {
                        isSupport = false;
                    }
                    if (cursor.isNull(chatIdIndex)) {
                        chatId = null;
                    } else {
                        chatId = cursor.getString(chatIdIndex);
                    }
                    if (cursor.isNull(departmentNameIndex)) {
                        departmentName = null;
                    } else {
                        departmentName = cursor.getString(departmentNameIndex);
                    }
                    if (cursor.getInt(isDeletedIndex) != 0) {
                        isDeleted = true;
                    } else {
                        isDeleted = false;
                    }
                    if (cursor.isNull(contactIdIndex)) {
                        contactId = null;
                    } else {
                        contactId = cursor.getString(contactIdIndex);
                    }
                    if (cursor.isNull(prevCursorIndex)) {
                        prevCursor = null;
                    } else {
                        prevCursor = cursor.getString(prevCursorIndex);
                    }
                    if (cursor.isNull(nextCursorIndex)) {
                        nextCursor = null;
                    } else {
                        nextCursor = cursor.getString(nextCursorIndex);
                    }
                    // Argument order must match the UserEntity constructor, which takes the
                    // columns in the same order they were indexed above.
                    userEntity = new UserEntity(uid, userId, name, email, phone, avatarUrl, title, tenantId, tenantName, isContact, jid, isBlocked, isSupport, chatId, departmentName, isDeleted, contactId, prevCursor, nextCursor);
                }
                ArrayList<LabelEntity> labels;
                // The label lookup uses user_id even when the entity is null, so the list is
                // chosen independently of whether the entity was built.
                if (cursor.isNull(userIdIndex)) {
                    labels = null;
                } else {
                    labels = labelsByUserId.getOrDefault(cursor.getString(userIdIndex), null);
                }
                // A null user_id, or a key attachLabels removed, falls back to a fresh empty list,
                // so UserWithLabels never receives null labels. Rows sharing a user_id get the
                // same list instance from the map.
                if (labels == null) {
                    labels = new ArrayList<>();
                }
                result.add(new UserWithLabels(userEntity, labels));
            }
            // The result is computed before the finally block closes the cursor, so the returned
            // list does not depend on the cursor staying open.
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here, rather than in call, ties the query's lifetime to this object's garbage
        // collection.
        this.sql.release();
    }
}
