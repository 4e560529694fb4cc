/*
 * Reads user rows from the UserEntity table through Room and pairs each row with its labels, which
 * come from a second query joining the UsersLabelsEntity junction table to LabelEntity. Three
 * suspending lookups follow one pattern: bind arguments, then inside a callable run by
 * CoroutinesRoom.execute walk the cursor once to collect distinct user_id keys, rewind, let
 * attachLabels fill the key-to-list map in batches, and walk again to build UserWithLabels values.
 * A fourth method returns a Flow that Room re-runs when any of the three tables changes. The only
 * shared state is the RoomDatabase in __db, and each method acquires its own statement on every
 * call.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import app.relations.UserWithLabels;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;
import jp.co.prirevia.join.database.model.LabelEntity;
import jp.co.prirevia.join.database.model.UserEntity;

import kotlin.coroutines.Continuation;

/**
 * Each suspending method returns Object because that is how a Kotlin suspend function appears from
 * Java: the value is either the result itself or the coroutine-suspended marker, with the real
 * result delivered later through the continuation argument.
 */
public final class UserDaoImpl2 implements ProfileSearchDao {
    /**
     * Database every query in this class runs against; it is set once by the constructor and
     * passed to every Room helper call, including the label batches in attachLabels.
     */
    public final RoomDatabase __db;

    /**
     * Only stores the database; no query runs and no statement is acquired until one of the
     * methods is called.
     */
    public UserDaoImpl2(final RoomDatabase database) {
        this.__db = database;
    }

    /**
     * Returns the first row whose contact_id equals handle, paired with its labels, or null when
     * no row matches. The handle is compared with contact_id, not with user_id; user_id is used
     * only as the key for the label lookup.
     */
    @Override
    public final Object findProfileByHandle(final String handle,
            final Continuation<? super UserWithLabels> continuation) {
        final String sql = "SELECT * FROM UserEntity WHERE contact_id = ?";
        // acquire takes a statement sized for one bound argument from Room's shared pool; the
        // count must equal the number of ? marks in the SQL, and the statement is released once in
        // the finally block after the cursor has been read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null handle binds SQL NULL, and contact_id = NULL is never true in SQL, so a null
        // handle always ends with no row and a null result.
        if (handle == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, handle);
        }
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        // false runs the callable outside a transaction; Room runs it off the calling thread and
        // resumes the continuation with its return value or with any exception it throws.
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserWithLabels>() {
            @Override
            public UserWithLabels call() throws Exception {
                // This cursor is walked twice, once for label keys and once to build results, and
                // true is passed here, whereas attachLabels reads its cursor in a single forward
                // pass and passes false.
                final Cursor _cursor = DBUtil.query(__db, statement, true);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but every name must exist: getColumnIndexOrThrow throws before any
                    // row is read if a column is renamed or dropped, and the same list appears in
                    // all three suspending methods.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contact");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
                    final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "department_name");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // Maps each distinct user_id to an initially empty label list; attachLabels
                    // appends into these same list objects, and the build step later reads them
                    // back by the same key.
                    final ArrayMap<String, ArrayList<LabelEntity>> _collectionlabels = new ArrayMap<String, ArrayList<LabelEntity>>();
                    // The key pass visits every matching row, not only the first, so labels are
                    // fetched for all of them even though just row 0 becomes the result.
                    while (_cursor.moveToNext()) {
                        // Rows whose user_id is NULL get no map entry; later they receive a new
                        // empty label list instead of null.
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                            // The lookup keeps duplicates out: two rows with user_id "u1" share
                            // one list, so the map holds exactly one entry per distinct id.
                            ArrayList<LabelEntity> _tmpRelation = _collectionlabels.getOrDefault(_tmpKey, null);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<LabelEntity>();
                                _collectionlabels.put(_tmpKey, _tmpRelation);
                            }
                        }
                    }
                    // The key pass left the cursor after the last row; moving to position -1 puts
                    // it back before the first row so the build step starts again at row 0.
                    _cursor.moveToPosition(-1);
                    // Must run between the two passes: it issues its own query on __db and fills
                    // the lists in the map, so every key has to be collected first to fetch all
                    // labels in one batch of up to 999 keys.
                    UserDaoImpl2.this.attachLabels(_collectionlabels);
                    final UserWithLabels _result;
                    // Only the first row is used; an empty cursor makes the method return null
                    // rather than a wrapper with a null user.
                    if (_cursor.moveToFirst()) {
                        final UserEntity _tmpUser;
                        // The user is null only when all 19 columns are NULL; one non-null column,
                        // even just next_cursor, is enough to build a UserEntity with the others
                        // set to null or zero-like values.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfIsContact) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfIsSupport) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfDepartmentName) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            // uid is read as a long with no null branch, unlike the String
                            // columns, which each map NULL to null.
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpTenantId;
                            if (_cursor.isNull(_cursorIndexOfTenantId)) {
                                _tmpTenantId = null;
                            } else {
                                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                            }
                            final String _tmpTenantName;
                            if (_cursor.isNull(_cursorIndexOfTenantName)) {
                                _tmpTenantName = null;
                            } else {
                                _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
                            }
                            final boolean _tmpIsContact;
                            final int _tmp;
                            // Integer column to boolean: 0 gives false and any other stored value,
                            // such as 1 or -1, gives true; is_blocked, is_support and is_deleted
                            // follow the same rule.
                            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
                            _tmpIsContact = _tmp != 0;
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
                            }
                            final boolean _tmpIsBlocked;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
                            _tmpIsBlocked = _tmp_1 != 0;
                            final boolean _tmpIsSupport;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSupport);
                            _tmpIsSupport = _tmp_2 != 0;
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final String _tmpDepartmentName;
                            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
                                _tmpDepartmentName = null;
                            } else {
                                _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
                            }
                            final boolean _tmpIsDeleted;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            _tmpIsDeleted = _tmp_3 != 0;
                            final String _tmpContactId;
                            if (_cursor.isNull(_cursorIndexOfContactId)) {
                                _tmpContactId = null;
                            } else {
                                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                            }
                            final String _tmpPrevCursor;
                            if (_cursor.isNull(_cursorIndexOfPrevCursor)) {
                                _tmpPrevCursor = null;
                            } else {
                                _tmpPrevCursor = _cursor.getString(_cursorIndexOfPrevCursor);
                            }
                            final String _tmpNextCursor;
                            if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                                _tmpNextCursor = null;
                            } else {
                                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                            }
                            // Arguments must follow the UserEntity constructor's parameter order;
                            // many adjacent ones are Strings, so swapping, say, name and email
                            // would still compile but fill the wrong fields.
                            _tmpUser = new UserEntity(_tmpUid,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpAvatarUrl,_tmpTitle,_tmpTenantId,_tmpTenantName,_tmpIsContact,_tmpJid,_tmpIsBlocked,_tmpIsSupport,_tmpChatId,_tmpDepartmentName,_tmpIsDeleted,_tmpContactId,_tmpPrevCursor,_tmpNextCursor);
                        } else {
                            _tmpUser = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabelsCollection;
                        // The label list is found by this row's user_id, the same key the key pass
                        // stored, so any row with a non-null user_id finds a list, possibly empty.
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
                            _tmpLabelsCollection = _collectionlabels.getOrDefault(_tmpKey_1, null);
                        } else {
                            _tmpLabelsCollection = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabels;
                        // Null here only arises from a NULL user_id; substituting a new empty list
                        // means a UserWithLabels never carries null labels.
                        if (_tmpLabelsCollection == null) {
                            _tmpLabels = new ArrayList<LabelEntity>();
                        } else {
                            _tmpLabels = _tmpLabelsCollection;
                        }
                        _result = new UserWithLabels(_tmpUser,_tmpLabels);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement run even when a column
                    // lookup or constructor throws; once released, the statement may be reused by
                    // Room for another query, so nothing touches it afterwards.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row whose is_contact matches the flag, sorted by name ascending, each with its
     * labels; when nothing matches the result is an empty list, never null.
     */
    @Override
    public final Object listProfiles(final boolean isContact,
            final Continuation<? super List<UserWithLabels>> continuation) {
        final String sql = "SELECT * FROM UserEntity WHERE is_contact = ? ORDER BY name ASC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // true binds 1 and false binds 0, so with true only rows storing exactly 1 match, even
        // though reading treats any non-zero is_contact as true.
        final int _tmp = isContact ? 1 : 0;
        statement.bindLong(_argIndex, _tmp);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserWithLabels>>() {
            @Override
            public List<UserWithLabels> call() throws Exception {
                // Same two-pass read as findProfileByHandle: gather keys, rewind, call
                // attachLabels, then build one item per row.
                final Cursor _cursor = DBUtil.query(__db, statement, true);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contact");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
                    final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "department_name");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // One entry per distinct non-null user_id, each starting as an empty list for
                    // attachLabels to fill.
                    final ArrayMap<String, ArrayList<LabelEntity>> _collectionlabels = new ArrayMap<String, ArrayList<LabelEntity>>();
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                            ArrayList<LabelEntity> _tmpRelation = _collectionlabels.getOrDefault(_tmpKey, null);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<LabelEntity>();
                                _collectionlabels.put(_tmpKey, _tmpRelation);
                            }
                        }
                    }
                    // Rewind after the key pass; without it the build loop below would find the
                    // cursor already past the last row and return an empty list.
                    _cursor.moveToPosition(-1);
                    // Runs one label query per 999 distinct keys before any UserWithLabels is
                    // built.
                    UserDaoImpl2.this.attachLabels(_collectionlabels);
                    // Capacity is preset to the number of rows, since exactly one item is added
                    // per row.
                    final List<UserWithLabels> _result = new ArrayList<UserWithLabels>(_cursor.getCount());
                    // Items keep the ORDER BY name ASC order of the cursor; rows with NULL name
                    // sort first in SQLite's ascending order.
                    while (_cursor.moveToNext()) {
                        final UserEntity _tmpUser;
                        // A row produces a null user only when all 19 columns are NULL, and such a
                        // row is still added to the list as an item with a null user.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfIsContact) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfIsSupport) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfDepartmentName) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpTenantId;
                            if (_cursor.isNull(_cursorIndexOfTenantId)) {
                                _tmpTenantId = null;
                            } else {
                                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                            }
                            final String _tmpTenantName;
                            if (_cursor.isNull(_cursorIndexOfTenantName)) {
                                _tmpTenantName = null;
                            } else {
                                _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
                            }
                            // 0 reads as false and any non-zero value as true, here and for the
                            // three other boolean columns below.
                            final boolean _tmpIsContact;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsContact);
                            _tmpIsContact = _tmp_1 != 0;
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
                            }
                            final boolean _tmpIsBlocked;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
                            _tmpIsBlocked = _tmp_2 != 0;
                            final boolean _tmpIsSupport;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSupport);
                            _tmpIsSupport = _tmp_3 != 0;
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final String _tmpDepartmentName;
                            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
                                _tmpDepartmentName = null;
                            } else {
                                _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
                            }
                            final boolean _tmpIsDeleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            _tmpIsDeleted = _tmp_4 != 0;
                            final String _tmpContactId;
                            if (_cursor.isNull(_cursorIndexOfContactId)) {
                                _tmpContactId = null;
                            } else {
                                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                            }
                            final String _tmpPrevCursor;
                            if (_cursor.isNull(_cursorIndexOfPrevCursor)) {
                                _tmpPrevCursor = null;
                            } else {
                                _tmpPrevCursor = _cursor.getString(_cursorIndexOfPrevCursor);
                            }
                            final String _tmpNextCursor;
                            if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                                _tmpNextCursor = null;
                            } else {
                                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                            }
                            // Constructor arguments follow the same fixed order as in
                            // findProfileByHandle; both places must change together if
                            // UserEntity's constructor changes.
                            _tmpUser = new UserEntity(_tmpUid,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpAvatarUrl,_tmpTitle,_tmpTenantId,_tmpTenantName,_tmpIsContact,_tmpJid,_tmpIsBlocked,_tmpIsSupport,_tmpChatId,_tmpDepartmentName,_tmpIsDeleted,_tmpContactId,_tmpPrevCursor,_tmpNextCursor);
                        } else {
                            _tmpUser = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabelsCollection;
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
                            // Two rows with the same user_id, for example "u1", receive the very
                            // same ArrayList, so changing one item's labels after return changes
                            // the other's too.
                            _tmpLabelsCollection = _collectionlabels.getOrDefault(_tmpKey_1, null);
                        } else {
                            _tmpLabelsCollection = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabels;
                        // Null only for a NULL user_id; that row gets its own new empty list, not
                        // shared with any other row.
                        if (_tmpLabelsCollection == null) {
                            _tmpLabels = new ArrayList<LabelEntity>();
                        } else {
                            _tmpLabels = _tmpLabelsCollection;
                        }
                        final UserWithLabels _item;
                        // The item is added whether or not the user is null, so the list size
                        // always equals the cursor's row count.
                        _item = new UserWithLabels(_tmpUser,_tmpLabels);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup runs on both normal return and exceptions, so the pooled statement
                    // is returned even when reading fails.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Like listProfiles, but keeps only rows whose name contains query as a substring; because
     * SQLite's LIKE ignores ASCII case by default, query "ann" matches names such as "Anna" and
     * "Joanna".
     */
    @Override
    public final Object searchProfiles(final boolean isContact, final String query,
            final Continuation<? super List<UserWithLabels>> continuation) {
        // The pattern is built in SQL by wrapping the bound text in % wildcards, so callers pass
        // plain text; a % or _ inside query still acts as a LIKE wildcard since nothing escapes
        // it.
        final String sql = "SELECT * FROM UserEntity WHERE is_contact = ? and name LIKE '%' || ? || '%' ORDER BY name ASC";
        // Two placeholders: slot 1 is the contact flag and slot 2 the search text; the count
        // passed to acquire must match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        // true binds 1 and false binds 0, matching how listProfiles binds the same flag.
        final int _tmp = isContact ? 1 : 0;
        statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null query makes the whole pattern NULL, so LIKE is never true and the result is an
        // empty list; an empty string gives '%%', which matches every non-NULL name.
        if (query == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, query);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserWithLabels>>() {
            @Override
            public List<UserWithLabels> call() throws Exception {
                // Read follows the same key pass, rewind, attachLabels and build pass as the two
                // methods above.
                final Cursor _cursor = DBUtil.query(__db, statement, true);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contact");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
                    final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "department_name");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // Collects one empty list per distinct user_id among the matched rows only, so
                    // labels are fetched just for users that passed the name filter.
                    final ArrayMap<String, ArrayList<LabelEntity>> _collectionlabels = new ArrayMap<String, ArrayList<LabelEntity>>();
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                            ArrayList<LabelEntity> _tmpRelation = _collectionlabels.getOrDefault(_tmpKey, null);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<LabelEntity>();
                                _collectionlabels.put(_tmpKey, _tmpRelation);
                            }
                        }
                    }
                    // Rewinds so the build loop below sees every row again from the start.
                    _cursor.moveToPosition(-1);
                    // Label lists are filled in place before any item is built; items built
                    // afterwards only read them.
                    UserDaoImpl2.this.attachLabels(_collectionlabels);
                    // Sized to the row count, since each matched row becomes one item.
                    final List<UserWithLabels> _result = new ArrayList<UserWithLabels>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserEntity _tmpUser;
                        // A user is null only when every column is NULL; a row whose name matched
                        // the LIKE cannot be all NULL, because NULL never matches.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfIsContact) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfIsSupport) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfDepartmentName) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpTenantId;
                            if (_cursor.isNull(_cursorIndexOfTenantId)) {
                                _tmpTenantId = null;
                            } else {
                                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                            }
                            final String _tmpTenantName;
                            if (_cursor.isNull(_cursorIndexOfTenantName)) {
                                _tmpTenantName = null;
                            } else {
                                _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
                            }
                            // 0 reads as false and any other value as true; the same holds for
                            // is_blocked, is_support and is_deleted below.
                            final boolean _tmpIsContact;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsContact);
                            _tmpIsContact = _tmp_1 != 0;
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
                            }
                            final boolean _tmpIsBlocked;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
                            _tmpIsBlocked = _tmp_2 != 0;
                            final boolean _tmpIsSupport;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSupport);
                            _tmpIsSupport = _tmp_3 != 0;
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final String _tmpDepartmentName;
                            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
                                _tmpDepartmentName = null;
                            } else {
                                _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
                            }
                            final boolean _tmpIsDeleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            _tmpIsDeleted = _tmp_4 != 0;
                            final String _tmpContactId;
                            if (_cursor.isNull(_cursorIndexOfContactId)) {
                                _tmpContactId = null;
                            } else {
                                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                            }
                            final String _tmpPrevCursor;
                            if (_cursor.isNull(_cursorIndexOfPrevCursor)) {
                                _tmpPrevCursor = null;
                            } else {
                                _tmpPrevCursor = _cursor.getString(_cursorIndexOfPrevCursor);
                            }
                            final String _tmpNextCursor;
                            if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                                _tmpNextCursor = null;
                            } else {
                                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                            }
                            // Argument order must match the UserEntity constructor, as in the
                            // other two methods.
                            _tmpUser = new UserEntity(_tmpUid,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpAvatarUrl,_tmpTitle,_tmpTenantId,_tmpTenantName,_tmpIsContact,_tmpJid,_tmpIsBlocked,_tmpIsSupport,_tmpChatId,_tmpDepartmentName,_tmpIsDeleted,_tmpContactId,_tmpPrevCursor,_tmpNextCursor);
                        } else {
                            _tmpUser = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabelsCollection;
                        if (!_cursor.isNull(_cursorIndexOfUserId)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
                            // Rows sharing a user_id get the same list instance, as in
                            // listProfiles.
                            _tmpLabelsCollection = _collectionlabels.getOrDefault(_tmpKey_1, null);
                        } else {
                            _tmpLabelsCollection = null;
                        }
                        final ArrayList<LabelEntity> _tmpLabels;
                        // A new empty list replaces null so every item has a usable label list.
                        if (_tmpLabelsCollection == null) {
                            _tmpLabels = new ArrayList<LabelEntity>();
                        } else {
                            _tmpLabels = _tmpLabelsCollection;
                        }
                        final UserWithLabels _item;
                        // One item per matched row, kept in name order.
                        _item = new UserWithLabels(_tmpUser,_tmpLabels);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup is guaranteed on both success and failure of the read above.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow of contacts instead of suspending; query is tested against name, tenant_name,
     * title and department_name, a match in any one being enough, and results are sorted by name.
     */
    @Override
    public final Flow observeProfileSearch(final String query) {
        // Five placeholders: slot 1 is the contact flag and slots 2 to 5 each take the same query
        // text for the four LIKE tests; adding a searched column means raising the count in
        // acquire and binding one more slot.
        final String sql = "SELECT * FROM UserEntity WHERE is_contact = ? AND (name LIKE '%' || ? || '%' OR tenant_name LIKE '%' || ? || '%' OR title LIKE '%' || ? || '%' OR department_name LIKE '%' || ? || '%') ORDER BY name ASC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 5);
        int _argIndex = 1;
        // The contact flag is fixed to 1 here, so only rows flagged as contacts can ever appear;
        // the method has no parameter to change it.
        final int _tmp = 1;
        statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null query binds NULL to all four slots, which makes every LIKE test NULL, so no row
        // matches; an empty string instead matches every row with at least one non-NULL text
        // column among the four.
        if (query == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, query);
        }
        _argIndex = 4;
        if (query == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, query);
        }
        _argIndex = 5;
        if (query == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, query);
        }
        // true runs each query in a transaction, and the three table names are the ones Room
        // watches: a write to any of them triggers a new query and a new emission. The statement
        // is handed to ContactSearchCallable with this DAO and is not released in this method.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] {"UsersLabelsEntity", "LabelEntity", "UserEntity"}, new ContactSearchCallable(UserDaoImpl2.this, statement));
    }

    // Fills the label lists of the given map, querying in batches of at most 999 keys.
    public final void attachLabels(final ArrayMap<String, ArrayList<LabelEntity>> map) {
        // The keys are the distinct user_id values a caller gathered, and the values are the
        // caller's own lists, so results reach the caller through the map itself rather than a
        // return value.
        final Set<String> keys = map.keySet();
        // An empty map means no row had a non-null user_id; returning early skips the label query
        // entirely.
        if (keys.isEmpty()) {
            return;
        }
        // Larger maps are split so no single statement binds more than 999 parameters, SQLite's
        // long-standing default limit on host parameters; for example, 2500 keys lead to recursive
        // calls with 999, 999 and 502 keys.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<LabelEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LabelEntity>>(999);
            int _tmpInnerIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // The chunk stores references to the caller's lists, not copies, so filling a
                // chunk fills the original map's lists.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerIndex++;
                // A full chunk of 999 is sent at once and a fresh map started; each recursive call
                // holds at most 999 keys, so it takes the single-query path below.
                if (_tmpInnerIndex == 999) {
                    attachLabels(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<LabelEntity>>(999);
                    _tmpInnerIndex = 0;
                }
            }
            // Sends the remaining keys, fewer than 999; when the size is an exact multiple, such
            // as 1998, the counter is 0 here and nothing is left to send.
            if (_tmpInnerIndex > 0) {
                attachLabels(_tmpInnerMap);
            }
            // Stops the oversized map from also falling through to the single-query path after its
            // chunks were handled.
            return;
        }
        // Columns are selected in a fixed order, the five label columns at positions 0 to 4 and
        // the junction's user_id at 5, and the fixed indexes below depend on that order; the join
        // links each user to its labels by label_id.
        final StringBuilder _sb = new StringBuilder("SELECT `LabelEntity`.`uid` AS `uid`,`LabelEntity`.`label_id` AS `label_id`,`LabelEntity`.`name` AS `name`,`LabelEntity`.`prev_cursor` AS `prev_cursor`,`LabelEntity`.`next_cursor` AS `next_cursor`,_junction.`user_id` FROM `UsersLabelsEntity` AS _junction INNER JOIN `LabelEntity` ON (_junction.`label_id` = `LabelEntity`.`label_id`) WHERE _junction.`user_id` IN (");
        final int _inputSize = map.keySet().size();
        // Appends one ? per key, separated by commas; for 3 keys the clause becomes IN (?,?,?).
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order with a 1-based index, so each ? receives
        // exactly one key; a null key would bind SQL NULL, which IN never matches.
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false is passed because this cursor is read in one forward pass.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // _junction.user_id
            final int _itemKeyIndex = 5;
            // Label columns are read by position rather than by name because the SELECT list fixes
            // their order; reordering that list means changing these five constants and
            // _itemKeyIndex together.
            final int _cursorIndexOfUid = 0;
            final int _cursorIndexOfLabelId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfPrevCursor = 3;
            final int _cursorIndexOfNextCursor = 4;
            // Each joined row is one user-label link; a label linked to two listed users appears
            // once in each user's list, as two separate LabelEntity objects.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A key absent from the map is skipped; since the IN clause lists only map
                    // keys, every non-null user_id should find its list.
                    ArrayList<LabelEntity> _tmpRelation = map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final LabelEntity _item_1;
                        final long _tmpUid;
                        // uid is read without a null check, while the four String columns below
                        // each map NULL to null.
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpLabelId;
                        if (_cursor.isNull(_cursorIndexOfLabelId)) {
                            _tmpLabelId = null;
                        } else {
                            _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPrevCursor;
                        if (_cursor.isNull(_cursorIndexOfPrevCursor)) {
                            _tmpPrevCursor = null;
                        } else {
                            _tmpPrevCursor = _cursor.getString(_cursorIndexOfPrevCursor);
                        }
                        final String _tmpNextCursor;
                        if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                            _tmpNextCursor = null;
                        } else {
                            _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
                        }
                        // Arguments follow the LabelEntity constructor order: uid, label_id, name,
                        // prev_cursor, next_cursor.
                        _item_1 = new LabelEntity(_tmpUid,_tmpLabelId,_tmpName,_tmpPrevCursor,_tmpNextCursor);
                        // Appends to the list shared with the caller; labels within one list
                        // follow the database's row order, since the query has no ORDER BY.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed even if reading a column or building a LabelEntity throws.
            _cursor.close();
        }
    }
}
