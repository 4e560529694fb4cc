/*
 * Reads and writes groups together with their users, sites and streams in a Room SQLite database.
 * Each read runs a main query on GroupEntity and collects every row's group_id as a key. It then
 * calls fetchUsers, fetchSites and fetchStreams to fill one list per key, and a second pass over
 * the same cursor builds GroupWithRelations values. findGroup and the two list methods run once as
 * suspend calls, while observeGroup and observeGroups return flows that re-run when any of five
 * tables changes. The three graph methods apply the insert, delete or update adapters held in
 * fields to five entity lists inside one transaction, so a failure in any step undoes all of them.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import jp.co.prirevia.join.database.model.GroupEntity;
import jp.co.prirevia.join.database.model.GroupsUsersEntity;
import jp.co.prirevia.join.database.model.SiteEntity;
import jp.co.prirevia.join.database.model.StreamEntity;
import jp.co.prirevia.join.database.model.UserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import app.relations.GroupWithRelations;

/**
 * Implements GroupDao with one adapter per table and per write kind, all built on the same
 * RoomDatabase. Read methods build their SQL and bindings inline and share the three fetch helpers
 * at the end of the class.
 */
public final class GroupDaoImpl implements GroupDao {
    /**
     * Runs every query and transaction in this class and is handed to each adapter in the
     * constructor.
     */
    public final RoomDatabase database;
    /**
     * Insert adapters issue INSERT OR REPLACE per entity; only saveGroupGraph uses them.
     */
    public final GroupInsertAdapter insertGroup;
    public final UserInsertAdapter insertUser;
    public final SiteInsertAdapter insertSite;
    public final StreamInsertAdapter insertStream;
    public final GroupUserInsertAdapter insertGroupUser;
    /**
     * Delete adapters remove rows by uid; only deleteGroupGraph uses them.
     */
    public final GroupDeleteAdapter deleteGroup;
    public final UserDeleteAdapter deleteUser;
    public final SiteDeleteAdapter deleteSite;
    public final StreamDeleteAdapter deleteStream;
    public final GroupUserDeleteAdapter deleteGroupUser;
    /**
     * Update adapters rewrite whole rows matched by uid; only upsertGroupGraph uses them.
     */
    public final GroupUpdateAdapter updateGroup;
    public final UserUpdateAdapter updateUser;
    public final SiteUpdateAdapter updateSite;
    public final StreamUpdateAdapter updateStream;
    public final GroupUserUpdateAdapter updateGroupUser;

    /**
     * Builds all fifteen adapters up front from the given database; later calls reuse them instead
     * of creating new ones.
     */
    public GroupDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertGroup = new GroupInsertAdapter(database);
        this.insertUser = new UserInsertAdapter(database);
        this.insertSite = new SiteInsertAdapter(database);
        this.insertStream = new StreamInsertAdapter(database);
        this.insertGroupUser = new GroupUserInsertAdapter(database);
        this.deleteGroup = new GroupDeleteAdapter(database);
        this.deleteUser = new UserDeleteAdapter(database);
        this.deleteSite = new SiteDeleteAdapter(database);
        this.deleteStream = new StreamDeleteAdapter(database);
        this.deleteGroupUser = new GroupUserDeleteAdapter(database);
        this.updateGroup = new GroupUpdateAdapter(database);
        this.updateUser = new UserUpdateAdapter(database);
        this.updateSite = new SiteUpdateAdapter(database);
        this.updateStream = new StreamUpdateAdapter(database);
        this.updateGroupUser = new GroupUserUpdateAdapter(database);
    }

    /**
     * Returns one group matched by exact group_id or by jid prefix, with its users, sites and
     * streams, or null when no row matches. It is a suspend function: the result reaches the
     * caller through the continuation once Room has run the callable.
     */
    @Override
    public final Object findGroup(final String key, final Continuation<? super GroupWithRelations> continuation) {
        // The same key fills both parameters. For key "abc", a row matches when group_id is
        // exactly "abc" or jid starts with "abc", as in "abc@x". SQLite LIKE ignores ASCII case,
        // and a % or _ inside the key acts as a wildcard.
        final String _sql = "SELECT * FROM GroupEntity WHERE group_id = ? OR jid LIKE ? || '%'";
        // Acquires a pooled statement with two argument slots; it must go back to the pool after
        // use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null key binds NULL to both slots; group_id = NULL and LIKE NULL are never true, so no
        // row matches and the method returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Parameter indexes are 1-based; slot 2 is the LIKE operand and gets the same key as slot
        // 1.
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Passed to Room so that cancelling the calling coroutine can also abort the running
        // SQLite query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<GroupWithRelations>() {
            @Override
            public GroupWithRelations call() throws Exception {
                // The true flag lets DBUtil copy rows out of the cursor window. This cursor stays
                // open while fetchUsers, fetchSites and fetchStreams run their own queries.
                final Cursor _cursor = DBUtil.query(database, _statement, true);
                try {
                    // Columns are found by name because the query uses SELECT *, so positions
                    // follow the table layout; a missing column throws here before any row is
                    // read.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
                    final int _cursorIndexOfLiveViewEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveview_enabled");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // One map per relation, keyed by group_id. The first pass gives each key an
                    // empty list, and the fetch methods append into those lists.
                    final ArrayMap<String, ArrayList<UserEntity>> _collectionUsers = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<SiteEntity>> _collectionSites = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<StreamEntity>> _collectionStreams = new ArrayMap<>();
                    // First pass: registers every non-null group_id in all three maps. Example:
                    // rows with keys g1, g2, g1 yield the maps {g1: [], g2: []}, and both g1 rows
                    // later receive the same list objects.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey = _cursor.getString(_cursorIndexOfString);
                            // getOrDefault keeps an existing list, so a duplicate group_id does
                            // not reset a list that another row already registered.
                            ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.getOrDefault(_tmpKey, null);
                            if (_tmpUsersCollection == null) {
                                _tmpUsersCollection = new ArrayList<UserEntity>();
                                _collectionUsers.put(_tmpKey, _tmpUsersCollection);
                            }
                        }
                        final String _tmpKey_1;
                        // The key is read again for each map; each of the three blocks checks NULL
                        // on its own, so a NULL group_id adds nothing to any map.
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<SiteEntity> _tmpSitesCollection = _collectionSites.getOrDefault(_tmpKey_1, null);
                            if (_tmpSitesCollection == null) {
                                _tmpSitesCollection = new ArrayList<SiteEntity>();
                                _collectionSites.put(_tmpKey_1, _tmpSitesCollection);
                            }
                        }
                        final String _tmpKey_2;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<StreamEntity> _tmpStreamsCollection = _collectionStreams.getOrDefault(_tmpKey_2, null);
                            if (_tmpStreamsCollection == null) {
                                _tmpStreamsCollection = new ArrayList<StreamEntity>();
                                _collectionStreams.put(_tmpKey_2, _tmpStreamsCollection);
                            }
                        }
                    }
                    // Rewinds to before the first row. The fetch calls below only read the maps,
                    // and the second pass then starts from the top.
                    _cursor.moveToPosition(-1);
                    // Each fetch runs one IN query per batch of up to 999 keys and appends
                    // matching rows to the lists already in its map. The lists must therefore
                    // exist before these calls, which the first pass ensures.
                    fetchUsers(_collectionUsers);
                    fetchSites(_collectionSites);
                    fetchStreams(_collectionStreams);
                    final GroupWithRelations _result;
                    // Only the first row becomes the result. With no ORDER BY, SQLite decides
                    // which matching row comes first; an empty result gives null.
                    if (_cursor.moveToFirst()) {
                        final GroupEntity _tmpGroup;
                        // The group is null only when every column of the row is NULL; a row with
                        // at least one value is always turned into a GroupEntity, with NULL text
                        // columns mapped to null fields.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfString) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfMemberCount) && _cursor.isNull(_cursorIndexOfLiveViewEnabled) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpGroupId;
                            // group_id is read again here for the entity itself, separately from
                            // its use as the relation key.
                            if (_cursor.isNull(_cursorIndexOfString)) {
                                _tmpGroupId = null;
                            } else {
                                _tmpGroupId = _cursor.getString(_cursorIndexOfString);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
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
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final int _tmpMemberCount;
                            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                            final boolean _tmpLiveViewEnabled;
                            final int _tmp;
                            // liveview_enabled is stored as an integer. Any non-zero value reads
                            // as true, so 1 gives true and 0 gives false, matching the 1 or 0
                            // written by the insert and update adapters.
                            _tmp = _cursor.getInt(_cursorIndexOfLiveViewEnabled);
                            _tmpLiveViewEnabled = _tmp != 0;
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
                            // Arguments follow the GroupEntity constructor order, which differs
                            // from none of the column reads above; adding a column means adding
                            // both a read and a constructor argument.
                            _tmpGroup = new GroupEntity(_tmpUid, _tmpGroupId, _tmpName, _tmpDescription, _tmpAvatarUrl, _tmpJid, _tmpTenantId, _tmpTenantName, _tmpChatId, _tmpMemberCount, _tmpLiveViewEnabled, _tmpPrevCursor, _tmpNextCursor);
                        } else {
                            _tmpGroup = null;
                        }
                        // Looks the group's lists up again by group_id. A NULL group_id, or a key
                        // the map lacks, falls back to a new empty list below, so the result never
                        // holds a null collection.
                        final ArrayList<UserEntity> _tmpUsersCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_3;
                            _tmpKey_3 = _cursor.getString(_cursorIndexOfString);
                            _tmpUsersCollection_1 = _collectionUsers.getOrDefault(_tmpKey_3, null);
                        } else {
                            _tmpUsersCollection_1 = null;
                        }
                        final ArrayList<UserEntity> _tmpUsersCollection_2;
                        // An empty list stands in for a missing one, so callers can iterate
                        // without null checks.
                        if (_tmpUsersCollection_1 == null) {
                            _tmpUsersCollection_2 = new ArrayList<UserEntity>();
                        } else {
                            _tmpUsersCollection_2 = _tmpUsersCollection_1;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_1;
                        // Sites are resolved by the same key and fallback rule as users.
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_4;
                            _tmpKey_4 = _cursor.getString(_cursorIndexOfString);
                            _tmpSitesCollection_1 = _collectionSites.getOrDefault(_tmpKey_4, null);
                        } else {
                            _tmpSitesCollection_1 = null;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_2;
                        if (_tmpSitesCollection_1 == null) {
                            _tmpSitesCollection_2 = new ArrayList<SiteEntity>();
                        } else {
                            _tmpSitesCollection_2 = _tmpSitesCollection_1;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_1;
                        // Streams are resolved by the same key and fallback rule as users and
                        // sites.
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_5;
                            _tmpKey_5 = _cursor.getString(_cursorIndexOfString);
                            _tmpStreamsCollection_1 = _collectionStreams.getOrDefault(_tmpKey_5, null);
                        } else {
                            _tmpStreamsCollection_1 = null;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_2;
                        if (_tmpStreamsCollection_1 == null) {
                            _tmpStreamsCollection_2 = new ArrayList<StreamEntity>();
                        } else {
                            _tmpStreamsCollection_2 = _tmpStreamsCollection_1;
                        }
                        // Pairs the group, which may be null, with the three lists. The lists are
                        // the same objects the fetch methods filled, not copies.
                        _result = new GroupWithRelations(_tmpGroup,_tmpUsersCollection_2, _tmpSitesCollection_2, _tmpStreamsCollection_2);
                    } else {
                        // Reached when the cursor has no rows.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs whether mapping succeeds or throws. The statement is used for this
                    // single run only, so it is released together with the cursor.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same lookup as findGroup, but as a Flow. The query re-runs and a new value is emitted
     * whenever Room records a write to GroupsUsersEntity, UserEntity, SiteEntity, StreamEntity or
     * GroupEntity. A null emission means no group matched at that moment.
     */
    @Override
    public final Flow<GroupWithRelations> observeGroup(final String key) {
        // Same SQL and matching rules as findGroup: exact group_id or jid prefix, with a null key
        // matching nothing.
        final String _sql = "SELECT * FROM GroupEntity WHERE group_id = ? OR jid LIKE ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Binding happens once, when the flow is created; every later re-run reuses these two
        // bound values.
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The true flag runs each re-query in a transaction, so the group row and its three
        // relation queries see one state of the database. The table names decide which writes
        // trigger a re-run; a write to any other table does not.
        return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"GroupsUsersEntity","UserEntity","SiteEntity","StreamEntity","GroupEntity"}, new Callable<GroupWithRelations>() {
            @Override
            public GroupWithRelations call() throws Exception {
                // Called again for every emission, so it closes only its own cursor and leaves the
                // statement bound for the next run.
                final Cursor _cursor = DBUtil.query(database, _statement, true);
                try {
                    // Column positions are resolved by name on each run from the SELECT * result.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
                    final int _cursorIndexOfLiveViewEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveview_enabled");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // Fresh maps on every run, so lists from an earlier emission are never
                    // appended to again.
                    final ArrayMap<String, ArrayList<UserEntity>> _collectionUsers = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<SiteEntity>> _collectionSites = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<StreamEntity>> _collectionStreams = new ArrayMap<>();
                    // First pass registers non-null group_id keys exactly as in findGroup; rows
                    // sharing a key share one list per relation.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey = _cursor.getString(_cursorIndexOfString);
                            ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.getOrDefault(_tmpKey, null);
                            if (_tmpUsersCollection == null) {
                                _tmpUsersCollection = new ArrayList<UserEntity>();
                                _collectionUsers.put(_tmpKey, _tmpUsersCollection);
                            }
                        }
                        final String _tmpKey_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<SiteEntity> _tmpSitesCollection = _collectionSites.getOrDefault(_tmpKey_1, null);
                            if (_tmpSitesCollection == null) {
                                _tmpSitesCollection = new ArrayList<SiteEntity>();
                                _collectionSites.put(_tmpKey_1, _tmpSitesCollection);
                            }
                        }
                        final String _tmpKey_2;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<StreamEntity> _tmpStreamsCollection = _collectionStreams.getOrDefault(_tmpKey_2, null);
                            if (_tmpStreamsCollection == null) {
                                _tmpStreamsCollection = new ArrayList<StreamEntity>();
                                _collectionStreams.put(_tmpKey_2, _tmpStreamsCollection);
                            }
                        }
                    }
                    // Rewinds before the relation loads; the moveToFirst below would reposition
                    // the cursor in any case.
                    _cursor.moveToPosition(-1);
                    // Loads users, then sites, then streams; each call only touches its own map,
                    // so the order does not change the result.
                    fetchUsers(_collectionUsers);
                    fetchSites(_collectionSites);
                    fetchStreams(_collectionStreams);
                    final GroupWithRelations _result;
                    // An empty result emits null rather than ending or failing the flow.
                    if (_cursor.moveToFirst()) {
                        final GroupEntity _tmpGroup;
                        // A GroupEntity is built unless every column of the first row is NULL.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfString) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfMemberCount) && _cursor.isNull(_cursorIndexOfLiveViewEnabled) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpGroupId;
                            if (_cursor.isNull(_cursorIndexOfString)) {
                                _tmpGroupId = null;
                            } else {
                                _tmpGroupId = _cursor.getString(_cursorIndexOfString);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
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
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final int _tmpMemberCount;
                            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                            final boolean _tmpLiveViewEnabled;
                            final int _tmp;
                            // Any non-zero liveview_enabled value becomes true.
                            _tmp = _cursor.getInt(_cursorIndexOfLiveViewEnabled);
                            _tmpLiveViewEnabled = _tmp != 0;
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
                            _tmpGroup = new GroupEntity(_tmpUid, _tmpGroupId, _tmpName, _tmpDescription, _tmpAvatarUrl, _tmpJid, _tmpTenantId, _tmpTenantName, _tmpChatId, _tmpMemberCount, _tmpLiveViewEnabled, _tmpPrevCursor, _tmpNextCursor);
                        } else {
                            _tmpGroup = null;
                        }
                        // Relation lists come from the maps by group_id, with a new empty list
                        // whenever the key is NULL or absent.
                        final ArrayList<UserEntity> _tmpUsersCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_3;
                            _tmpKey_3 = _cursor.getString(_cursorIndexOfString);
                            _tmpUsersCollection_1 = _collectionUsers.getOrDefault(_tmpKey_3, null);
                        } else {
                            _tmpUsersCollection_1 = null;
                        }
                        final ArrayList<UserEntity> _tmpUsersCollection_2;
                        if (_tmpUsersCollection_1 == null) {
                            _tmpUsersCollection_2 = new ArrayList<UserEntity>();
                        } else {
                            _tmpUsersCollection_2 = _tmpUsersCollection_1;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_4;
                            _tmpKey_4 = _cursor.getString(_cursorIndexOfString);
                            _tmpSitesCollection_1 = _collectionSites.getOrDefault(_tmpKey_4, null);
                        } else {
                            _tmpSitesCollection_1 = null;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_2;
                        if (_tmpSitesCollection_1 == null) {
                            _tmpSitesCollection_2 = new ArrayList<SiteEntity>();
                        } else {
                            _tmpSitesCollection_2 = _tmpSitesCollection_1;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_5;
                            _tmpKey_5 = _cursor.getString(_cursorIndexOfString);
                            _tmpStreamsCollection_1 = _collectionStreams.getOrDefault(_tmpKey_5, null);
                        } else {
                            _tmpStreamsCollection_1 = null;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_2;
                        if (_tmpStreamsCollection_1 == null) {
                            _tmpStreamsCollection_2 = new ArrayList<StreamEntity>();
                        } else {
                            _tmpStreamsCollection_2 = _tmpStreamsCollection_1;
                        }
                        // Each emission is a new GroupWithRelations built from this run's maps.
                        _result = new GroupWithRelations(_tmpGroup,_tmpUsersCollection_2, _tmpSitesCollection_2, _tmpStreamsCollection_2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is still needed for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // Returns the pooled statement when this callable is finalized, because the flow may
            // re-run the query any number of times before that point.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every group whose name or tenant_name contains the query text, sorted by name, each
     * with its users, sites and streams. A new list is emitted after any write to the five listed
     * tables.
     */
    @Override
    public final Flow<List<GroupWithRelations>> observeGroups(final String query) {
        // The text is wrapped as '%' || ? || '%', so "ab" becomes %ab% and matches "Lab team". An
        // empty string matches every row whose name or tenant_name is not NULL. Rows with a NULL
        // name sort first under ASC.
        final String _sql = "SELECT * FROM GroupEntity WHERE name LIKE '%' || ? || '%' OR tenant_name LIKE '%' || ? || '%' ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null query makes both patterns NULL; LIKE then never holds, so the flow emits an empty
        // list.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // Runs in a transaction on each re-run, watching the same five tables as observeGroup.
        return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"GroupsUsersEntity","UserEntity","SiteEntity","StreamEntity","GroupEntity"}, new Callable<List<GroupWithRelations>>() {
            @Override
            public List<GroupWithRelations> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, true);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "jid");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
                    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
                    final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
                    final int _cursorIndexOfLiveViewEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveview_enabled");
                    final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
                    final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
                    // Collecting all keys first lets each relation load with one query per batch
                    // of up to 999 keys rather than one per group. For example, 2500 groups cost
                    // three queries per relation.
                    final ArrayMap<String, ArrayList<UserEntity>> _collectionUsers = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<SiteEntity>> _collectionSites = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<StreamEntity>> _collectionStreams = new ArrayMap<>();
                    // First pass only registers keys; no entity is built yet.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey = _cursor.getString(_cursorIndexOfString);
                            ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.getOrDefault(_tmpKey, null);
                            if (_tmpUsersCollection == null) {
                                _tmpUsersCollection = new ArrayList<UserEntity>();
                                _collectionUsers.put(_tmpKey, _tmpUsersCollection);
                            }
                        }
                        final String _tmpKey_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<SiteEntity> _tmpSitesCollection = _collectionSites.getOrDefault(_tmpKey_1, null);
                            if (_tmpSitesCollection == null) {
                                _tmpSitesCollection = new ArrayList<SiteEntity>();
                                _collectionSites.put(_tmpKey_1, _tmpSitesCollection);
                            }
                        }
                        final String _tmpKey_2;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfString);
                            ArrayList<StreamEntity> _tmpStreamsCollection = _collectionStreams.getOrDefault(_tmpKey_2, null);
                            if (_tmpStreamsCollection == null) {
                                _tmpStreamsCollection = new ArrayList<StreamEntity>();
                                _collectionStreams.put(_tmpKey_2, _tmpStreamsCollection);
                            }
                        }
                    }
                    // The rewind is required here. The second loop uses moveToNext, which would
                    // otherwise start after the last row and produce an empty list.
                    _cursor.moveToPosition(-1);
                    // Relation lists are filled before the second pass reads them.
                    fetchUsers(_collectionUsers);
                    fetchSites(_collectionSites);
                    fetchStreams(_collectionStreams);
                    // Sized to the row count because each row yields exactly one item, even a row
                    // whose group turns out null.
                    final List<GroupWithRelations> _result = new ArrayList<GroupWithRelations>(_cursor.getCount());
                    // Second pass: one GroupWithRelations per row, in the cursor's ORDER BY name
                    // order.
                    while (_cursor.moveToNext()) {
                        final GroupWithRelations _item;
                        final GroupEntity _tmpGroup;
                        // Same rule as findGroup: the group is null only when the whole row is
                        // NULL.
                        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfString) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfTenantName) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfMemberCount) && _cursor.isNull(_cursorIndexOfLiveViewEnabled) && _cursor.isNull(_cursorIndexOfPrevCursor) && _cursor.isNull(_cursorIndexOfNextCursor))) {
                            final long _tmpUid;
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                            final String _tmpGroupId;
                            if (_cursor.isNull(_cursorIndexOfString)) {
                                _tmpGroupId = null;
                            } else {
                                _tmpGroupId = _cursor.getString(_cursorIndexOfString);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            final String _tmpJid;
                            if (_cursor.isNull(_cursorIndexOfJid)) {
                                _tmpJid = null;
                            } else {
                                _tmpJid = _cursor.getString(_cursorIndexOfJid);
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
                            final String _tmpChatId;
                            if (_cursor.isNull(_cursorIndexOfChatId)) {
                                _tmpChatId = null;
                            } else {
                                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                            }
                            final int _tmpMemberCount;
                            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                            final boolean _tmpLiveViewEnabled;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfLiveViewEnabled);
                            // Any non-zero liveview_enabled reads as true.
                            _tmpLiveViewEnabled = _tmp != 0;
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
                            _tmpGroup = new GroupEntity(_tmpUid, _tmpGroupId, _tmpName, _tmpDescription, _tmpAvatarUrl, _tmpJid, _tmpTenantId, _tmpTenantName, _tmpChatId, _tmpMemberCount, _tmpLiveViewEnabled, _tmpPrevCursor, _tmpNextCursor);
                        } else {
                            _tmpGroup = null;
                        }
                        // Lists are shared between rows with the same group_id. A row with a NULL
                        // group_id gets new empty lists of its own.
                        final ArrayList<UserEntity> _tmpUsersCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_3;
                            _tmpKey_3 = _cursor.getString(_cursorIndexOfString);
                            _tmpUsersCollection_1 = _collectionUsers.getOrDefault(_tmpKey_3, null);
                        } else {
                            _tmpUsersCollection_1 = null;
                        }
                        final ArrayList<UserEntity> _tmpUsersCollection_2;
                        if (_tmpUsersCollection_1 == null) {
                            _tmpUsersCollection_2 = new ArrayList<UserEntity>();
                        } else {
                            _tmpUsersCollection_2 = _tmpUsersCollection_1;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_4;
                            _tmpKey_4 = _cursor.getString(_cursorIndexOfString);
                            _tmpSitesCollection_1 = _collectionSites.getOrDefault(_tmpKey_4, null);
                        } else {
                            _tmpSitesCollection_1 = null;
                        }
                        final ArrayList<SiteEntity> _tmpSitesCollection_2;
                        if (_tmpSitesCollection_1 == null) {
                            _tmpSitesCollection_2 = new ArrayList<SiteEntity>();
                        } else {
                            _tmpSitesCollection_2 = _tmpSitesCollection_1;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_1;
                        if (!_cursor.isNull(_cursorIndexOfString)) {
                            final String _tmpKey_5;
                            _tmpKey_5 = _cursor.getString(_cursorIndexOfString);
                            _tmpStreamsCollection_1 = _collectionStreams.getOrDefault(_tmpKey_5, null);
                        } else {
                            _tmpStreamsCollection_1 = null;
                        }
                        final ArrayList<StreamEntity> _tmpStreamsCollection_2;
                        if (_tmpStreamsCollection_1 == null) {
                            _tmpStreamsCollection_2 = new ArrayList<StreamEntity>();
                        } else {
                            _tmpStreamsCollection_2 = _tmpStreamsCollection_1;
                        }
                        // Each item holds the lists from the maps by reference, so two rows with
                        // one group_id point at identical lists.
                        _item = new GroupWithRelations(_tmpGroup,_tmpUsersCollection_2, _tmpSitesCollection_2, _tmpStreamsCollection_2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; finalize returns the statement.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the group_id column of every row in InvitationsGroupsEntity, not GroupEntity, in the
     * order SQLite returns them. A NULL value becomes a null entry, duplicates are kept, and an
     * empty table gives an empty list.
     */
    @Override
    public final Object listGroupIds(final Continuation<? super List<String>> continuation) {
        final String _sql = "SELECT group_id FROM InvitationsGroupsEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // No copy flag is needed, since no other query runs while this cursor is open.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the only selected column.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement serves one run, so it is released right after the cursor
                    // closes.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every group_id in GroupEntity, with NULLs kept as null entries and duplicates not
     * removed. Rows come in whatever order SQLite returns, since there is no ORDER BY.
     */
    @Override
    public final Object listGroupKeys(final Continuation<? super List<String>> continuation) {
        final String _sql = "SELECT group_id FROM GroupEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // A single-column read with no nested queries, so no copy is requested.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts all five lists in one transaction, in the order groups, links, sites, streams,
     * users. Each adapter uses INSERT OR REPLACE, so an entity that clashes with an existing row
     * on a unique constraint replaces that row. If any insert throws, every list is rolled back,
     * including those already written.
     */
    @Override
    public final Object saveGroupGraph(final List<GroupEntity> groups,
            final List<GroupsUsersEntity> links, final List<SiteEntity> sites,
            final List<StreamEntity> streams, final List<UserEntity> users,
            final Continuation<? super Unit> continuation) {
        // The true flag has Room run the callable through its transaction dispatcher. The explicit
        // begin and end below set the transaction boundary.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Must be paired with the endTransaction in finally, whatever happens in between.
                database.beginTransaction();
                try {
                    // Each insert call binds and runs one statement per element; an empty list
                    // writes nothing.
                    insertGroup.insert(groups);
                    insertGroupUser.insert(links);
                    insertSite.insert(sites);
                    insertStream.insert(streams);
                    insertUser.insert(users);
                    // Must come after the last insert and before endTransaction; without it,
                    // endTransaction rolls the whole batch back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure. On failure the changes are undone, and the
                    // exception still reaches the caller through the continuation.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all five lists in one transaction, matching each row by uid only, so the other
     * fields of the entities do not matter. The row counts that handleMultiple returns are
     * discarded, so an entity that no longer exists is skipped silently.
     */
    @Override
    public final Object deleteGroupGraph(final List<GroupEntity> groups,
            final List<GroupsUsersEntity> links, final List<SiteEntity> sites,
            final List<StreamEntity> streams, final List<UserEntity> users,
            final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Opens the transaction that the finally block closes; all five deletes commit or
                // roll back together.
                database.beginTransaction();
                try {
                    // Groups go first, then links, sites, streams and users, each as a batch.
                    deleteGroup.handleMultiple(groups);
                    deleteGroupUser.handleMultiple(links);
                    deleteSite.handleMultiple(sites);
                    deleteStream.handleMultiple(streams);
                    deleteUser.handleMultiple(users);
                    // Reached only if all five batches finished; an exception skips it, so
                    // endTransaction rolls everything back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Applies UPDATE OR REPLACE to each entity, matched by uid, in one transaction. An entity
     * whose uid has no row changes nothing and is not inserted. If any update throws, all five
     * lists are rolled back.
     */
    @Override
    public final Object upsertGroupGraph(final List<GroupEntity> groups,
            final List<GroupsUsersEntity> links, final List<SiteEntity> sites,
            final List<StreamEntity> streams, final List<UserEntity> users,
            final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // With OR REPLACE, an update whose new values clash with another row's unique
                    // constraint deletes that other row before writing this one.
                    updateGroup.handleMultiple(groups);
                    updateGroupUser.handleMultiple(links);
                    updateSite.handleMultiple(sites);
                    updateStream.handleMultiple(streams);
                    updateUser.handleMultiple(users);
                    // Marks success only after the fifth list; any earlier exception leaves the
                    // transaction unmarked.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills each list in the map with the users linked to its group_id through GroupsUsersEntity.
     * It runs one joined query per batch of keys, changes the lists in place and returns nothing.
     * A user linked to two groups in the map is built twice, once per list.
     */
    public final void fetchUsers(final ArrayMap<String, ArrayList<UserEntity>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty map has nothing to load, so no query runs and the lists stay as they are.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are bound as statement parameters, so large maps are fetched in batches of 999
        if (map.size() > 999) {
            // Example: 2500 keys are split into sub-maps of 999, 999 and 502, each handled by a
            // recursive call below the limit. The sub-maps hold the same list objects, so results
            // land in the caller's map.
            ArrayMap<String, ArrayList<UserEntity>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _tmpInnerIndex = 0;
            final int _limit = map.size();
            while (_tmpIndex < _limit) {
                // Copies entries by index in the map's internal order; the values are list
                // references, not copies.
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpInnerIndex++;
                // A full batch is loaded at once and a new sub-map started.
                if (_tmpInnerIndex == 999) {
                    fetchUsers(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpInnerIndex = 0;
                }
                _tmpIndex++;
            }
            // Loads the last partial batch. With exactly 1998 keys this is skipped, because the
            // second full batch was already loaded inside the loop.
            if (_tmpInnerIndex > 0) {
                fetchUsers(_tmpInnerMap);
            }
            return;
        }
        // Selects the 19 UserEntity columns in a fixed order, followed by the junction's group_id.
        // The reads below use these positions, so changing this list means changing the indexes
        // too. The inner join drops links whose user_id has no UserEntity row.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `UserEntity`.`uid` AS `uid`,`UserEntity`.`user_id` AS `user_id`,`UserEntity`.`name` AS `name`,`UserEntity`.`email` AS `email`,`UserEntity`.`phone` AS `phone`,`UserEntity`.`avatar_url` AS `avatar_url`,`UserEntity`.`title` AS `title`,`UserEntity`.`tenant_id` AS `tenant_id`,`UserEntity`.`tenant_name` AS `tenant_name`,`UserEntity`.`is_contact` AS `is_contact`,`UserEntity`.`jid` AS `jid`,`UserEntity`.`is_blocked` AS `is_blocked`,`UserEntity`.`is_support` AS `is_support`,`UserEntity`.`chat_id` AS `chat_id`,`UserEntity`.`department_name` AS `department_name`,`UserEntity`.`is_deleted` AS `is_deleted`,`UserEntity`.`contact_id` AS `contact_id`,`UserEntity`.`prev_cursor` AS `prev_cursor`,`UserEntity`.`next_cursor` AS `next_cursor`,_junction.`group_id` FROM `GroupsUsersEntity` AS _junction INNER JOIN `UserEntity` ON (_junction.`user_id` = `UserEntity`.`user_id`) WHERE _junction.`group_id` IN (");
        final int _inputSize = map.size();
        // Appends one ? per key, separated by commas, so three keys give ?,?,?; the closing
        // parenthesis follows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the key placeholders take arguments; the fixed part of the SQL has none.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the key set's iteration order starting at index 1; IN does not depend on
        // order, only on each slot receiving one key.
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        // No copy flag is needed; nothing else queries while this cursor is open.
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // Position of _junction.group_id, the twentieth selected column, which says which
            // group a user row belongs to.
            final int _itemKeyIndex = 19;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A row whose group_id is not a key of this map is skipped.
                    final ArrayList<UserEntity> _tmpRelation = map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final UserEntity _item_1;
                        final long _tmpUid;
                        // Column positions 0 to 18 follow the SELECT list: uid first, next_cursor
                        // last.
                        _tmpUid = _cursor.getLong(0);
                        final String _tmpUserId;
                        if (_cursor.isNull(1)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(1);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(2)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(2);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(3)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(3);
                        }
                        final String _tmpPhone;
                        if (_cursor.isNull(4)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(4);
                        }
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(5)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(5);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(6)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(6);
                        }
                        final String _tmpTenantId;
                        if (_cursor.isNull(7)) {
                            _tmpTenantId = null;
                        } else {
                            _tmpTenantId = _cursor.getString(7);
                        }
                        final String _tmpTenantName;
                        if (_cursor.isNull(8)) {
                            _tmpTenantName = null;
                        } else {
                            _tmpTenantName = _cursor.getString(8);
                        }
                        final boolean _tmpIsContact;
                        final int _tmp;
                        // is_contact, is_blocked, is_support and is_deleted are stored as
                        // integers; any non-zero value reads as true.
                        _tmp = _cursor.getInt(9);
                        _tmpIsContact = _tmp != 0;
                        final String _tmpJid;
                        if (_cursor.isNull(10)) {
                            _tmpJid = null;
                        } else {
                            _tmpJid = _cursor.getString(10);
                        }
                        final boolean _tmpIsBlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(11);
                        _tmpIsBlocked = _tmp_1 != 0;
                        final boolean _tmpIsSupport;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(12);
                        _tmpIsSupport = _tmp_2 != 0;
                        final String _tmpChatId;
                        if (_cursor.isNull(13)) {
                            _tmpChatId = null;
                        } else {
                            _tmpChatId = _cursor.getString(13);
                        }
                        final String _tmpDepartmentName;
                        if (_cursor.isNull(14)) {
                            _tmpDepartmentName = null;
                        } else {
                            _tmpDepartmentName = _cursor.getString(14);
                        }
                        final boolean _tmpIsDeleted;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(15);
                        _tmpIsDeleted = _tmp_3 != 0;
                        final String _tmpContactId;
                        if (_cursor.isNull(16)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(16);
                        }
                        final String _tmpPrevCursor;
                        if (_cursor.isNull(17)) {
                            _tmpPrevCursor = null;
                        } else {
                            _tmpPrevCursor = _cursor.getString(17);
                        }
                        final String _tmpNextCursor;
                        if (_cursor.isNull(18)) {
                            _tmpNextCursor = null;
                        } else {
                            _tmpNextCursor = _cursor.getString(18);
                        }
                        // Arguments follow the UserEntity constructor order, which matches the
                        // column order of the query.
                        _item_1 = new UserEntity(_tmpUid, _tmpUserId, _tmpName, _tmpEmail, _tmpPhone, _tmpAvatarUrl, _tmpTitle, _tmpTenantId, _tmpTenantName, _tmpIsContact, _tmpJid, _tmpIsBlocked, _tmpIsSupport, _tmpChatId, _tmpDepartmentName, _tmpIsDeleted, _tmpContactId, _tmpPrevCursor, _tmpNextCursor);
                        // Appends to the list held by the map, the same object the caller later
                        // places in GroupWithRelations.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed even if building an entity throws.
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the SiteEntity rows whose group_id column equals the key. It
     * uses one IN query per batch of up to 999 keys and splits larger maps into recursive calls in
     * the same way as fetchUsers. A key with no sites keeps its empty list.
     */
    public final void fetchSites(final ArrayMap<String, ArrayList<SiteEntity>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are bound as statement parameters, so large maps are fetched in batches of 999
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<SiteEntity>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _tmpInnerIndex = 0;
            final int _limit = map.size();
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpInnerIndex++;
                if (_tmpInnerIndex == 999) {
                    // Each full sub-map of 999 keys is loaded recursively; the sub-map shares list
                    // objects with the caller's map.
                    fetchSites(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpInnerIndex = 0;
                }
                _tmpIndex++;
            }
            if (_tmpInnerIndex > 0) {
                fetchSites(_tmpInnerMap);
            }
            return;
        }
        // Reads use fixed positions: uid 0, site_id 1, text 2, url 3, group_id 4, prev_cursor 5,
        // next_cursor 6. Keep the indexes below in step with this column list.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `uid`,`site_id`,`text`,`url`,`group_id`,`prev_cursor`,`next_cursor` FROM `SiteEntity` WHERE `group_id` IN (");
        final int _inputSize = map.size();
        // One placeholder per key, so the argument count equals the map size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // The key column is looked up by name. If it is absent, the method returns with every
            // list left empty, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Sites are filed under the key read from group_id. The same value is also
                    // stored in the entity from column 4.
                    final ArrayList<SiteEntity> _tmpRelation = map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final SiteEntity _item_1;
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(0);
                        final String _tmpSiteId;
                        if (_cursor.isNull(1)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(1);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(2)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(2);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(3)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(3);
                        }
                        final String _tmpGroupId;
                        if (_cursor.isNull(4)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(4);
                        }
                        final String _tmpPrevCursor;
                        if (_cursor.isNull(5)) {
                            _tmpPrevCursor = null;
                        } else {
                            _tmpPrevCursor = _cursor.getString(5);
                        }
                        final String _tmpNextCursor;
                        if (_cursor.isNull(6)) {
                            _tmpNextCursor = null;
                        } else {
                            _tmpNextCursor = _cursor.getString(6);
                        }
                        // Sites are appended in cursor order; there is no ORDER BY, so their order
                        // within a group is up to SQLite.
                        _item_1 = new SiteEntity(_tmpUid, _tmpSiteId, _tmpText, _tmpUrl, _tmpGroupId, _tmpPrevCursor, _tmpNextCursor);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the StreamEntity rows whose group_id equals the key.
     * Batching into sub-maps of 999 and recursion follow fetchUsers, and a key with no streams
     * keeps its empty list.
     */
    public final void fetchStreams(final ArrayMap<String, ArrayList<StreamEntity>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are bound as statement parameters, so large maps are fetched in batches of 999
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<StreamEntity>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _tmpInnerIndex = 0;
            final int _limit = map.size();
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpInnerIndex++;
                if (_tmpInnerIndex == 999) {
                    // Loads a full batch recursively into the shared lists.
                    fetchStreams(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpInnerIndex = 0;
                }
                _tmpIndex++;
            }
            if (_tmpInnerIndex > 0) {
                fetchStreams(_tmpInnerMap);
            }
            return;
        }
        // Reads use fixed positions: uid 0, stream_id 1, description 2, thumbnail_url 3,
        // stream_url 4, group_id 5, prev_cursor 6, next_cursor 7. Update the indexes below if this
        // list changes.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `uid`,`stream_id`,`description`,`thumbnail_url`,`stream_url`,`group_id`,`prev_cursor`,`next_cursor` FROM `StreamEntity` WHERE `group_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // If the group_id column is missing, the method returns early with empty lists, and
            // the cursor is still closed in finally.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A row with a group_id that is not a key of this map is skipped.
                    final ArrayList<StreamEntity> _tmpRelation = map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final StreamEntity _item_1;
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(0);
                        final String _tmpStreamId;
                        if (_cursor.isNull(1)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = _cursor.getString(1);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(2)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(2);
                        }
                        final String _tmpThumbnailUrl;
                        if (_cursor.isNull(3)) {
                            _tmpThumbnailUrl = null;
                        } else {
                            _tmpThumbnailUrl = _cursor.getString(3);
                        }
                        final String _tmpStreamUrl;
                        if (_cursor.isNull(4)) {
                            _tmpStreamUrl = null;
                        } else {
                            _tmpStreamUrl = _cursor.getString(4);
                        }
                        final String _tmpGroupId;
                        if (_cursor.isNull(5)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(5);
                        }
                        final String _tmpPrevCursor;
                        if (_cursor.isNull(6)) {
                            _tmpPrevCursor = null;
                        } else {
                            _tmpPrevCursor = _cursor.getString(6);
                        }
                        final String _tmpNextCursor;
                        if (_cursor.isNull(7)) {
                            _tmpNextCursor = null;
                        } else {
                            _tmpNextCursor = _cursor.getString(7);
                        }
                        // Appended in cursor order to the stream list of its group.
                        _item_1 = new StreamEntity(_tmpUid, _tmpStreamId, _tmpDescription, _tmpThumbnailUrl, _tmpStreamUrl, _tmpGroupId, _tmpPrevCursor, _tmpNextCursor);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
