/*
 * Reads and writes user profiles through Room. The two write methods run a batch of
 * insert-or-replace or update statements inside a transaction, using the adapters built in the
 * constructor. Three of the four reads query UserEntity, collect every user_id they see, and pass
 * that set to attachLabels. attachLabels joins UsersLabelsEntity with LabelEntity and fills one
 * list per user. Only then is the first row mapped to a UserWithLabels. The suspend reads go
 * through CoroutinesRoom.execute, while observeProfile returns a Flow that re-runs the same bound
 * query whenever any of its three watched tables changes.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;
import app.relations.UserWithLabels;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.LabelEntity;
import jp.co.prirevia.join.database.model.UserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.collection.ArrayMap;

public final class UserDao2 implements UserProfileDao {
    /**
     * Shared by every query, by both adapters and by the explicit transaction calls, so all work
     * in this class hits the same database.
     */
    public final RoomDatabase database;
    /**
     * Used only by saveProfiles; its statement is the INSERT OR REPLACE defined in
     * UserInsertAdapter.
     */
    public final UserInsertAdapter insertionAdapter;
    /**
     * Used only by updateProfiles; its statement matches rows by uid and rewrites every column.
     */
    public final UserUpdateAdapter updateAdapter;


    // Mapped DAO methods
    @Override
    public final Object updateProfiles(final List<UserEntity> users, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable as a transaction on its own executor. The
        // returned Object is the suspend result that Room hands back through the continuation.
        return CoroutinesRoom.execute(
                UserDao2.this.database, true,
                new Callable<Unit>() {
                    public Unit call() throws Exception {
                        // The explicit begin/end pair makes the whole list one unit: if any
                        // entity's update throws, none of the list's changes are kept.
                        UserDao2.this.database.beginTransaction();
                        try {
                            // Runs the update statement once per entity, matching on its uid. An
                            // entity whose uid has no row changes nothing, and an empty list runs
                            // no statement. The affected-row count it returns is not used.
                            UserDao2.this.updateAdapter.handleMultiple(users);

                            // Must come before endTransaction; without it, endTransaction in the
                            // finally block rolls back every update made above.
                            UserDao2.this.database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            // Runs on both success and exception; after an exception no success
                            // mark has been set, so the batch is rolled back and the exception
                            // reaches the caller.
                            UserDao2.this.database.endTransaction();
                        }
                    }
                },
                continuation
        );

    }

    @Override
    public final Object saveProfiles(final List<UserEntity> users, Continuation<? super Unit> continuation) {
        // Same transaction pattern as updateProfiles, but each entity goes through INSERT OR
        // REPLACE, so a row that conflicts on a unique key is replaced rather than failing the
        // batch.
        return CoroutinesRoom.execute(
                UserDao2.this.database, true,
                new Callable<Unit>() {
                    public Unit call() throws Exception {
                        UserDao2.this.database.beginTransaction();
                        try {
                            // Inserts the entities in list order; a later entity that collides
                            // with an earlier one in the same list replaces it, so the last one
                            // wins.
                            UserDao2.this.insertionAdapter.insert(users);

                            UserDao2.this.database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            UserDao2.this.database.endTransaction();
                        }
                    }
                },
                continuation
        );
    }


    // Queried DAO methods
    @Override
    public final Object findProfile(String id, Continuation<? super UserWithLabels> continuation) {
        // One placeholder for the user_id comparison; the acquired query is returned to Room's
        // pool by release() in the finally block of call().
        final RoomSQLiteQuery sqLiteQ = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE user_id = ?", 1);
        // Binding NULL makes the comparison user_id = NULL, which SQL never treats as true, so a
        // null id yields no rows and the method returns null.
        if (id == null) {
            sqLiteQ.bindNull(1);
        } else {
            sqLiteQ.bindString(1, id);
        }
        // Handed to CoroutinesRoom.execute, which links it to cancellation of the calling
        // coroutine.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(
                UserDao2.this.database,
                false,
                cancellationSignal,
                new Callable<UserWithLabels>() {
                    public UserWithLabels call() throws Exception {
                        // Column indexes are looked up by name below, so their order in SELECT *
                        // does not matter; a missing column throws an IllegalArgumentException
                        // before any row is read.
                        final Cursor cursor = DBUtil.query(UserDao2.this.database, sqLiteQ, true);
                        try {
                            final int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                            final int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            final int email = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                            final int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                            final int avatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                            final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            final int tenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_id");
                            final int tenantName = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_name");
                            final int isContact = CursorUtil.getColumnIndexOrThrow(cursor, "is_contact");
                            final int jid = CursorUtil.getColumnIndexOrThrow(cursor, "jid");
                            final int isBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
                            final int isSupport = CursorUtil.getColumnIndexOrThrow(cursor, "is_support");
                            final int chatId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_id");
                            final int departmentName = CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                            final int isDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                            final int contactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                            final int prevCursor = CursorUtil.getColumnIndexOrThrow(cursor, "prev_cursor");
                            final int nextCursor = CursorUtil.getColumnIndexOrThrow(cursor, "next_cursor");
                            // Keyed by user_id; each value starts as an empty list that
                            // attachLabels fills in place.
                            final ArrayMap<String, ArrayList<LabelEntity>> labelsByUserId = new ArrayMap<String, ArrayList<LabelEntity>>();
                            // First pass only gathers distinct non-null user_id values; rows with
                            // a null user_id add no key and later get an empty label list.
                            while (cursor.moveToNext()) {
                                if (!cursor.isNull(userId)) {
                                    final String tmpKey = cursor.getString(userId);
                                    // Skips a key already present, so rows sharing one user_id
                                    // keep a single list and the label query binds each id once.
                                    ArrayList<LabelEntity> collection = labelsByUserId.getOrDefault(tmpKey, null);
                                    if (collection == null) {
                                        labelsByUserId.put(tmpKey, new ArrayList<LabelEntity>());
                                    }
                                }
                            }
                            // Rewinds the cursor after the key pass; the row mapping below starts
                            // again with moveToFirst.
                            cursor.moveToPosition(-1);
                            // Must run before the first row is mapped, because the lists placed
                            // into UserWithLabels are the same ones this call fills.
                            UserDao2.this.attachLabels(labelsByUserId);
                            final UserWithLabels entity;
                            // Only the first row becomes the result; if several rows share the id,
                            // the rest only add their keys to the label lookup.
                            if (cursor.moveToFirst()) {
                                UserEntity userEntity;
                                // A row in which every column is NULL maps to a null UserEntity;
                                // any non-null column builds a full entity.
                                if (!(cursor.isNull(uid) && cursor.isNull(userId) && cursor.isNull(name) && cursor.isNull(email) && cursor.isNull(phone) && cursor.isNull(avatarUrl) && cursor.isNull(title) && cursor.isNull(tenantId)  && cursor.isNull(tenantName) && cursor.isNull(isContact) && cursor.isNull(jid) && cursor.isNull(isBlocked) && cursor.isNull(isSupport) && cursor.isNull(chatId) && cursor.isNull(departmentName) && cursor.isNull(isDeleted) && cursor.isNull(contactId) && cursor.isNull(prevCursor) && cursor.isNull(nextCursor))) {
                                    // uid is read without a null check, unlike the nullable text
                                    // columns below.
                                    final long tmpUid = cursor.getLong(uid);
                                    final String tmpUserId;
                                    if (cursor.isNull(userId)) {
                                        tmpUserId = null;
                                    } else {
                                        tmpUserId = cursor.getString(userId);
                                    }
                                    final String tmpName;
                                    if (cursor.isNull(name)) {
                                        tmpName = null;
                                    } else {
                                        tmpName = cursor.getString(name);
                                    }
                                    final String tmpEmail;
                                    if (cursor.isNull(email)) {
                                        tmpEmail = null;
                                    } else {
                                        tmpEmail = cursor.getString(email);
                                    }
                                    final String tmpPhone;
                                    if (cursor.isNull(phone)) {
                                        tmpPhone = null;
                                    } else {
                                        tmpPhone = cursor.getString(phone);
                                    }
                                    final String tmpAvatarUrl;
                                    if (cursor.isNull(avatarUrl)) {
                                        tmpAvatarUrl = null;
                                    } else {
                                        tmpAvatarUrl = cursor.getString(avatarUrl);
                                    }
                                    final String tmpTitle;
                                    if (cursor.isNull(title)) {
                                        tmpTitle = null;
                                    } else {
                                        tmpTitle = cursor.getString(title);
                                    }
                                    final String tmpTenantId;
                                    if (cursor.isNull(tenantId)) {
                                        tmpTenantId = null;
                                    } else {
                                        tmpTenantId = cursor.getString(tenantId);
                                    }
                                    final String tmpTenantName;
                                    if (cursor.isNull(tenantName)) {
                                        tmpTenantName = null;
                                    } else {
                                        tmpTenantName = cursor.getString(tenantName);
                                    }
                                    final boolean tmpIsContact;
                                    // Booleans are stored as integers: 0 becomes false and any
                                    // other value, such as 1, becomes true.
                                    final int tmpIsContact2 = cursor.getInt(isContact);
                                    tmpIsContact = (tmpIsContact2 != 0);
                                    final String tmpJid;
                                    if (cursor.isNull(jid)) {
                                        tmpJid = null;
                                    } else {
                                        tmpJid = cursor.getString(jid);
                                    }
                                    final boolean tmpIsBlocked;
                                    final int tmpIsBlocked2 = cursor.getInt(isBlocked);
                                    tmpIsBlocked = (tmpIsBlocked2 != 0);
                                    final boolean tmpIsSupport;
                                    final int tmpIsSupport2 = cursor.getInt(isSupport);
                                    tmpIsSupport = (tmpIsSupport2 != 0);
                                    final String tmpChatId;
                                    if (cursor.isNull(chatId)) {
                                        tmpChatId = null;
                                    } else {
                                        tmpChatId = cursor.getString(chatId);
                                    }
                                    final String tmpDepartmentName;
                                    if (cursor.isNull(departmentName)) {
                                        tmpDepartmentName = null;
                                    } else {
                                        tmpDepartmentName = cursor.getString(departmentName);
                                    }
                                    final boolean tmpIsDeleted;
                                    final int tmpIsDeleted2 = cursor.getInt(isDeleted);
                                    tmpIsDeleted = (tmpIsDeleted2 != 0);
                                    final String tmpContactId;
                                    if (cursor.isNull(contactId)) {
                                        tmpContactId = null;
                                    } else {
                                        tmpContactId = cursor.getString(contactId);
                                    }
                                    final String tmpPrevCursor;
                                    if (cursor.isNull(prevCursor)) {
                                        tmpPrevCursor = null;
                                    } else {
                                        tmpPrevCursor = cursor.getString(prevCursor);
                                    }
                                    final String tmpNextCursor;
                                    if (cursor.isNull(nextCursor)) {
                                        tmpNextCursor = null;
                                    } else {
                                        tmpNextCursor = cursor.getString(nextCursor);
                                    }

                                    // Argument order must match the UserEntity constructor and the
                                    // column order in the insert and update adapters.
                                    userEntity = new UserEntity(
                                            tmpUid,
                                            tmpUserId,
                                            tmpName,
                                            tmpEmail,
                                            tmpPhone,
                                            tmpAvatarUrl,
                                            tmpTitle,
                                            tmpTenantId,
                                            tmpTenantName,
                                            tmpIsContact,
                                            tmpJid,
                                            tmpIsBlocked,
                                            tmpIsSupport,
                                            tmpChatId,
                                            tmpDepartmentName,
                                            tmpIsDeleted,
                                            tmpContactId,
                                            tmpPrevCursor,
                                            tmpNextCursor
                                    );
                                } else {
                                    userEntity = null;
                                }
                                final ArrayList<LabelEntity> labels;
                                // A null user_id, or a key with no labels found, falls through to
                                // the empty-list default below.
                                if (!cursor.isNull(userId)) {
                                    labels = labelsByUserId.getOrDefault(cursor.getString(userId), null);
                                } else {
                                    labels = null;
                                }

                                // The label list is never null, so callers can iterate it without
                                // a check even when userEntity itself is null.
                                entity = new UserWithLabels(userEntity, labels == null ? new ArrayList<LabelEntity>() : labels);
                            } else {
                                // No matching row at all gives a null result instead of a
                                // UserWithLabels.
                                entity = null;
                            }
                            return entity;
                        } finally {
                            // Closes the cursor before releasing the query; after release the
                            // pooled query may be reused by another caller and must not be touched
                            // here.
                            cursor.close();
                            sqLiteQ.release();
                        }
                    }
                },
                continuation
        );
    }

    @Override
    public final Object listProfileIds(Continuation<? super List<String>> continuation) {
        // Zero arguments: the query binds nothing and reads only the single user_id column.
        final RoomSQLiteQuery sqLiteQ = RoomSQLiteQuery.acquire("SELECT user_id FROM UserEntity", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(
                UserDao2.this.database,
                false,
                cancellationSignal,
                new Callable<List<String>>() {
                    public List<String> call() throws Exception {
                        // The result has no ORDER BY, so the list follows whatever order SQLite
                        // returns; an empty table gives an empty list.
                        final Cursor cursor = DBUtil.query(UserDao2.this.database, sqLiteQ, false);
                        ArrayList<String> entity;
                        try {
                            // Sized to the row count so the list does not grow while filling.
                            entity = new ArrayList<>(cursor.getCount());

                            while (cursor.moveToNext()) {
                                // Column 0 is user_id; a NULL value is kept as a null element
                                // instead of being skipped, so the list size equals the row count.
                                entity.add(cursor.isNull(0) ? null : cursor.getString(0));
                            }
                        } finally {
                            cursor.close();
                            sqLiteQ.release();
                        }
                        // Returned after the finally block has closed the cursor and released the
                        // query; the list holds plain strings, so it outlives the cursor.
                        return entity;
                    }
                },
                continuation
        );
    }


    @Override
    public final Flow<UserWithLabels> observeProfile(String id) {
        // Both placeholders receive the same id. A row matches if its user_id equals the id or its
        // jid starts with it; for example, id u42 matches jid u42/phone. SQLite LIKE also treats %
        // and _ inside the bound value as wildcards and compares ASCII letters case-insensitively.
        final RoomSQLiteQuery sqLiteQ = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE user_id = ? OR jid LIKE ? || '%'", 2);

        if (id == null) {
            sqLiteQ.bindNull(1);
        } else {
            sqLiteQ.bindString(1, id);
        }
        // A null id binds NULL in both places; NULL || '%' is NULL, so neither test can match and
        // every emission is null.
        if (id == null) {
            sqLiteQ.bindNull(2);
        } else {
            sqLiteQ.bindString(2, id);
        }

        // Watching the junction and label tables as well as UserEntity means that attaching or
        // removing a label re-emits the profile, not only edits to the user row.
        final String[] tableNames = new String[]{"UsersLabelsEntity", "LabelEntity", "UserEntity"};
        // Each change to a watched table re-runs call() with the same bound query; the true flag
        // runs each run inside a transaction.
        return CoroutinesRoom.createFlow(
                UserDao2.this.database, true,
                tableNames,
                new Callable<UserWithLabels>() {
                    // The query is released only when the callable is garbage-collected, because
                    // every re-run of the flow reuses it; releasing it in call() would let the
                    // pool hand it to another caller between emissions.
                    @Override
                    public final void finalize() {
                        sqLiteQ.release();
                    }

                    public UserWithLabels call() throws Exception {
                        // Same column-by-name lookup as findProfile, so the mapping below does not
                        // depend on column order.
                        Cursor cursor = DBUtil.query(UserDao2.this.database, sqLiteQ, true);
                        try {
                            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int email = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                            int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                            int avatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            int tenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_id");
                            int tenantName = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_name");
                            int isContact = CursorUtil.getColumnIndexOrThrow(cursor, "is_contact");
                            int jid = CursorUtil.getColumnIndexOrThrow(cursor, "jid");
                            int isBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
                            int isSupport = CursorUtil.getColumnIndexOrThrow(cursor, "is_support");
                            int chatId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_id");
                            int departmentName = CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                            int isDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                            int contactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                            int prevCursor = CursorUtil.getColumnIndexOrThrow(cursor, "prev_cursor");
                            int nextCursor = CursorUtil.getColumnIndexOrThrow(cursor, "next_cursor");
                            // Rebuilt on every emission, so labels reflect the state of the tables
                            // at the time of that run.
                            final ArrayMap<String, ArrayList<LabelEntity>> labelsByUserId = new ArrayMap<>();
                            while (cursor.moveToNext()) {
                                if (!cursor.isNull(userId)) {
                                    String tmpKey = cursor.getString(userId);
                                    ArrayList<LabelEntity> collection = labelsByUserId.getOrDefault(tmpKey, null);
                                    if (collection == null) {
                                        labelsByUserId.put(tmpKey, new ArrayList<>());
                                    }
                                }
                            }
                            // Rewind, then label filling, must precede the mapping for the same
                            // reason as in findProfile.
                            cursor.moveToPosition(-1);
                            UserDao2.this.attachLabels(labelsByUserId);
                            // Without ORDER BY, which matching row comes first is up to SQLite;
                            // for example, a user_id match and a jid-prefix match on another row
                            // give one of the two.
                            if (cursor.moveToFirst()) {
                                UserEntity entity2;
                                // The all-NULL test gives a null entity with a non-null empty
                                // label list, matching findProfile.
                                if (!(cursor.isNull(uid) && cursor.isNull(userId) && cursor.isNull(name) && cursor.isNull(email) && cursor.isNull(phone) && cursor.isNull(avatarUrl) && cursor.isNull(title) && cursor.isNull(tenantId) && cursor.isNull(tenantName) && cursor.isNull(isContact) && cursor.isNull(jid) && cursor.isNull(isBlocked) && cursor.isNull(isSupport) && cursor.isNull(chatId) && cursor.isNull(departmentName) && cursor.isNull(isDeleted) && cursor.isNull(contactId) && cursor.isNull(prevCursor) && cursor.isNull(nextCursor))) {
                                    // The same field mapping as findProfile written inline:
                                    // nullable text columns use a null check and the four flags
                                    // compare the stored integer with 0.
                                    entity2 = new UserEntity(cursor.getLong(uid), cursor.isNull(userId) ? null : cursor.getString(userId), cursor.isNull(name) ? null : cursor.getString(name), cursor.isNull(email) ? null : cursor.getString(email), cursor.isNull(phone) ? null : cursor.getString(phone), cursor.isNull(avatarUrl) ? null : cursor.getString(avatarUrl), cursor.isNull(title) ? null : cursor.getString(title), cursor.isNull(tenantId) ? null : cursor.getString(tenantId), cursor.isNull(tenantName) ? null : cursor.getString(tenantName), cursor.getInt(isContact) != 0, cursor.isNull(jid) ? null : cursor.getString(jid), cursor.getInt(isBlocked) != 0, cursor.getInt(isSupport) != 0, cursor.isNull(chatId) ? null : cursor.getString(chatId), cursor.isNull(departmentName) ? null : cursor.getString(departmentName), cursor.getInt(isDeleted) != 0, cursor.isNull(contactId) ? null : cursor.getString(contactId), cursor.isNull(prevCursor) ? null : cursor.getString(prevCursor), cursor.isNull(nextCursor) ? null : cursor.getString(nextCursor));
                                } else {
                                    entity2 = null;
                                }
                                ArrayList<LabelEntity> labels = null;
                                if (!cursor.isNull(userId)) {
                                    labels = labelsByUserId.getOrDefault(cursor.getString(userId), null);
                                }
                                // Falls back to a new empty list when the first row's user_id is
                                // null or has no entry.
                                return new UserWithLabels(entity2, labels != null ? labels : new ArrayList<>());
                            }
                            // No matching row emits null instead of ending the flow.
                            return null;
                        } finally {
                            // Closes only the cursor; the query stays bound for the next run and
                            // is released in finalize.
                            cursor.close();
                        }
                    }
                });
    }


    @Override
    public final Object loadProfile(String jidPrefix, Continuation<? super UserWithLabels> continuation) {
        // Prefix match on jid alone; jidPrefix u42 finds jid u42/phone and also u420, since LIKE
        // compares character by character.
        final RoomSQLiteQuery sqLiteQ = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE jid LIKE ? || '%'", 1);

        // A null prefix makes the pattern NULL, so no row matches and the method returns null.
        if (jidPrefix == null) {
            sqLiteQ.bindNull(1);
        } else {
            sqLiteQ.bindString(1, jidPrefix);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(
                UserDao2.this.database,
                false,
                cancellationSignal,
                new Callable<UserWithLabels>() {

                    public UserWithLabels call() throws Exception {

                        // The cursor is closed and the query released in the finally block, on
                        // both normal return and exception.
                        final Cursor cursor = DBUtil.query(UserDao2.this.database, sqLiteQ, true);

                        try {

                            final int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                            final int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            final int email = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                            final int phone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                            final int avatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                            final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            final int tenantId = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_id");
                            final int tenantName = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_name");
                            final int isContact = CursorUtil.getColumnIndexOrThrow(cursor, "is_contact");
                            final int jid = CursorUtil.getColumnIndexOrThrow(cursor, "jid");
                            final int isBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
                            final int isSupport = CursorUtil.getColumnIndexOrThrow(cursor, "is_support");
                            final int chatId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_id");
                            final int departmentName = CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                            final int isDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                            final int contactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                            final int prevCursor = CursorUtil.getColumnIndexOrThrow(cursor, "prev_cursor");
                            final int nextCursor = CursorUtil.getColumnIndexOrThrow(cursor, "next_cursor");

                            // Plays the same role as labelsByUserId in the other reads: one empty
                            // list per distinct user_id, filled by attachLabels.
                            final ArrayMap<String, ArrayList<LabelEntity>> map = new ArrayMap<String, ArrayList<LabelEntity>>();

                            while (cursor.moveToNext()) {
                                if (!cursor.isNull(userId)) {
                                    final String tmpKey  = cursor.getString(userId);
                                    ArrayList<LabelEntity> orDefault = map.getOrDefault(tmpKey, null);
                                    if (orDefault == null) {
                                        map.put(tmpKey, new ArrayList<LabelEntity>());
                                    }
                                }
                            }

                            // The key pass leaves the cursor past the last row; rewind, then label
                            // filling, come before the first row is mapped.
                            cursor.moveToPosition(-1);
                            UserDao2.this.attachLabels(map);

                            final UserWithLabels result;
                            // Only the first jid match is returned; with several users sharing a
                            // prefix, the others only add their keys to the label lookup.
                            if (cursor.moveToFirst()) {

                                final UserEntity entity;

                                // Every column being NULL is the only case that yields a null
                                // UserEntity.
                                if (!(cursor.isNull(uid) && cursor.isNull(userId) && cursor.isNull(name) && cursor.isNull(email) && cursor.isNull(phone) && cursor.isNull(avatarUrl) && cursor.isNull(title) && cursor.isNull(tenantId) && cursor.isNull(tenantName) && cursor.isNull(isContact) && cursor.isNull(jid) && cursor.isNull(isBlocked) && cursor.isNull(isSupport) && cursor.isNull(chatId) && cursor.isNull(departmentName) && cursor.isNull(isDeleted) && cursor.isNull(contactId) && cursor.isNull(prevCursor) && cursor.isNull(nextCursor))) {
                                    final long tmpUid = cursor.getLong(uid);
                                    final String tmpUserId;
                                    if (cursor.isNull(userId)) {
                                        tmpUserId = null;
                                    } else {
                                        tmpUserId = cursor.getString(userId);
                                    }
                                    final String tmpName;
                                    if (cursor.isNull(name)) {
                                        tmpName = null;
                                    } else {
                                        tmpName = cursor.getString(name);
                                    }
                                    final String tmpEmail;
                                    if (cursor.isNull(email)) {
                                        tmpEmail = null;
                                    } else {
                                        tmpEmail = cursor.getString(email);
                                    }
                                    final String tmpPhone;
                                    if (cursor.isNull(phone)) {
                                        tmpPhone = null;
                                    } else {
                                        tmpPhone = cursor.getString(phone);
                                    }
                                    final String tmpAvatarUrl;
                                    if (cursor.isNull(avatarUrl)) {
                                        tmpAvatarUrl = null;
                                    } else {
                                        tmpAvatarUrl = cursor.getString(avatarUrl);
                                    }
                                    final String tmpTitle;
                                    if (cursor.isNull(title)) {
                                        tmpTitle = null;
                                    } else {
                                        tmpTitle = cursor.getString(title);
                                    }
                                    final String tmpTenantId;
                                    if (cursor.isNull(tenantId)) {
                                        tmpTenantId = null;
                                    } else {
                                        tmpTenantId = cursor.getString(tenantId);
                                    }
                                    final String tmpTenantName;
                                    if (cursor.isNull(tenantName)) {
                                        tmpTenantName = null;
                                    } else {
                                        tmpTenantName = cursor.getString(tenantName);
                                    }
                                    final boolean tmpIsContact;
                                    final int tmpIsContact2 = cursor.getInt(isContact);
                                    tmpIsContact = tmpIsContact2 != 0;
                                    final String tmpJid;
                                    if (cursor.isNull(jid)) {
                                        tmpJid = null;
                                    } else {
                                        tmpJid = cursor.getString(jid);
                                    }
                                    final boolean tmpIsBlocked;
                                    final int tmpIsBlocked2 = cursor.getInt(isBlocked);
                                    tmpIsBlocked = (tmpIsBlocked2 != 0);
                                    final boolean tmpIsSupport;
                                    final int tmpIsSupport2 = cursor.getInt(isSupport);
                                    tmpIsSupport = (tmpIsSupport2 != 0);
                                    final String tmpChatId;
                                    if (cursor.isNull(chatId)) {
                                        tmpChatId = null;
                                    } else {
                                        tmpChatId = cursor.getString(chatId);
                                    }
                                    final String tmpDepartmentName;
                                    if (cursor.isNull(departmentName)) {
                                        tmpDepartmentName = null;
                                    } else {
                                        tmpDepartmentName = cursor.getString(departmentName);
                                    }
                                    final boolean tmpIsDeleted;
                                    final int tmpIsDeleted2 = cursor.getInt(isDeleted);
                                    tmpIsDeleted = (tmpIsDeleted2 != 0);
                                    final String tmpContactId;
                                    if (cursor.isNull(contactId)) {
                                        tmpContactId = null;
                                    } else {
                                        tmpContactId = cursor.getString(contactId);
                                    }
                                    final String tmpPrevCursor;
                                    if (cursor.isNull(prevCursor)) {
                                        tmpPrevCursor = null;
                                    } else {
                                        tmpPrevCursor = cursor.getString(prevCursor);
                                    }
                                    final String tmpNextCursor;
                                    if (cursor.isNull(nextCursor)) {
                                        tmpNextCursor = null;
                                    } else {
                                        tmpNextCursor = cursor.getString(nextCursor);
                                    }

                                    entity = new UserEntity(
                                            tmpUid,
                                            tmpUserId,
                                            tmpName,
                                            tmpEmail,
                                            tmpPhone,
                                            tmpAvatarUrl,
                                            tmpTitle,
                                            tmpTenantId,
                                            tmpTenantName,
                                            tmpIsContact,
                                            tmpJid,
                                            tmpIsBlocked,
                                            tmpIsSupport,
                                            tmpChatId,
                                            tmpDepartmentName,
                                            tmpIsDeleted,
                                            tmpContactId,
                                            tmpPrevCursor,
                                            tmpNextCursor
                                    );

                                } else {
                                    entity = null;
                                }


                                // The map is keyed by the first row's user_id; a null value skips
                                // the lookup entirely.
                                final ArrayList<LabelEntity> labels;
                                if (!cursor.isNull(userId)) {
                                    final String curId2 = cursor.getString(userId);
                                    labels = map.getOrDefault(curId2, null);
                                } else {
                                    labels = null;
                                }

                                // An empty list replaces a missing one, so UserWithLabels never
                                // receives null labels.
                                result = new UserWithLabels(entity, labels == null ? new ArrayList<LabelEntity>() : labels);

                            } else {
                                // An empty result gives null.
                                result = null;
                            }
                            return result;
                        } finally {
                            // Releasing here is fine because this query is used for one call only.
                            cursor.close();
                            sqLiteQ.release();
                        }
                    }
                },
                continuation
        );
    }


    // Helper query methods
    public final void attachLabels(
            final ArrayMap<String, ArrayList<LabelEntity>> labelsByUserId) {
        // The key set is a live view of the map; it is only read here, never changed.
        final Set<String> keys = labelsByUserId.keySet();
        // No keys means there are no users to look up, so no SQL is built; an empty IN list is
        // never produced.
        if (keys.isEmpty()) {
            return;
        }
        // Large key sets are looked up recursively in chunks of 999
        if (labelsByUserId.size() > 999) {
            // For example, 2500 keys are split into chunks of 999, 999 and 502, so each recursive
            // call has at most 999 keys and takes the direct query path below.
            ArrayMap<String, ArrayList<LabelEntity>> tmpMap = new ArrayMap<String, ArrayList<LabelEntity>>(999);
            int tmpIndex = 0;
            int mapIndex = 0;
            final int limit = labelsByUserId.size();
            while (mapIndex < limit) {
                // The chunk holds the same list objects as the caller's map, so labels added
                // during the recursive call land in the caller's lists.
                tmpMap.put(labelsByUserId.keyAt(mapIndex), labelsByUserId.valueAt(mapIndex));
                mapIndex++;
                tmpIndex++;
                // After exactly 999 entries the chunk is flushed and a new one started; the
                // counter reset keeps later chunks the same size.
                if (tmpIndex == 999) {
                    this.attachLabels(tmpMap);
                    tmpMap = new ArrayMap<String, ArrayList<LabelEntity>>(999);
                    tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk; when the size is an exact multiple of 999 the
            // counter is 0 and nothing extra runs.
            if (tmpIndex > 0) {
                this.attachLabels(tmpMap);
            }
            return;
        }
        // The SQL is built per call because the number of placeholders equals the number of keys
        // in this call.
        final StringBuilder stringBuilder = new StringBuilder();
        // Column positions in this SELECT are fixed: 0 to 4 are the label fields and 5 is the
        // junction's user_id, which the reading loop below relies on.
        stringBuilder.append("SELECT `LabelEntity`.`uid` AS `uid`,`LabelEntity`.`label_id` AS `label_id`,`LabelEntity`.`name` AS `name`,`LabelEntity`.`prev_cursor` AS `prev_cursor`,`LabelEntity`.`next_cursor` AS `next_cursor`,_junction.`user_id` FROM `UsersLabelsEntity` AS _junction INNER JOIN `LabelEntity` ON (_junction.`label_id` = `LabelEntity`.`label_id`) WHERE _junction.`user_id` IN (");
        final int size = keys.size();
        // Appends one ? per key separated by commas; 3 keys give ?,?,? inside the IN list.
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        final String sql = stringBuilder.toString();
        int arg1 = 0;
        arg1 += size;
        // The argument count equals the placeholder count, so every key gets its own slot.
        final RoomSQLiteQuery sqLiteQ = RoomSQLiteQuery.acquire(sql, arg1);
        int bindingIndex = 1;
        // Slots are numbered from 1, in the key set's iteration order; a null key is bound as NULL
        // and can never match the IN list.
        for (final String key : keys) {
            if (key == null) {
                sqLiteQ.bindNull(bindingIndex);
            } else {
                sqLiteQ.bindString(bindingIndex, key);
            }
            ++bindingIndex;
        }
        // Runs directly on the calling thread inside the caller's callable; it is not wrapped in a
        // separate execute or transaction.
        final Cursor _cursor = DBUtil.query(this.database, sqLiteQ, false);
        try {
            while (_cursor.moveToNext()) {
                // Rows are routed to a list by the junction's user_id in column 5; a NULL there
                // has no list and is skipped.
                if (!_cursor.isNull(5)) {
                    // A user_id not in this map is skipped instead of creating a new entry, so the
                    // map's keys never change during filling.
                    final ArrayList<LabelEntity> _tmpRelation = labelsByUserId.getOrDefault(_cursor.getString(5), null);
                    if (_tmpRelation == null) {
                        continue;
                    }
                    final long _tmpUid;
                    _tmpUid = _cursor.getLong(0);
                    final String _tmpLabelId;
                    if (_cursor.isNull(1)) {
                        _tmpLabelId = null;
                    } else {
                        _tmpLabelId = _cursor.getString(1);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(2)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(2);
                    }
                    final String _tmpPrevCursor;
                    if (_cursor.isNull(3)) {
                        _tmpPrevCursor = null;
                    } else {
                        _tmpPrevCursor = _cursor.getString(3);
                    }
                    final String _tmpNextCursor;
                    if (_cursor.isNull(4)) {
                        _tmpNextCursor = null;
                    } else {
                        _tmpNextCursor = _cursor.getString(4);
                    }
                    // A label linked to several users in the set appears once in each of their
                    // lists, as a separate LabelEntity object.
                    final LabelEntity _item_1 = new LabelEntity(_tmpUid, _tmpLabelId, _tmpName, _tmpPrevCursor, _tmpNextCursor);
                    // Appends in result order; without ORDER BY, label order within a list is
                    // whatever SQLite returns.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * All adapters are created against the database passed in; the write methods use only the
     * insertion and update adapters kept in fields.
     */
    public UserDao2(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UserInsertAdapter(database);
        this.updateAdapter = new UserUpdateAdapter(database);
        new UserDeleteAdapter(database);
        new DeleteAllUsersStatement(database);
    }

}
