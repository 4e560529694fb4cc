/*
 * Reads and writes invitations, their groups and the junction rows that link them, all through
 * Room on one RoomDatabase. Each read first selects InvitationEntity rows and collects their
 * distinct invitation_id values into a map. fetchRelatedGroups then fills that map with one
 * GroupEntity per id through the junction table, and every invitation row is paired with its group
 * in an InvitationWithRelation. The three graph writes hand their entity lists to prebuilt
 * adapters inside one transaction, so a failing statement rolls back the whole batch.
 * deleteInvitation runs one shared DELETE.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import kotlinx.coroutines.flow.Flow;
import jp.co.prirevia.join.database.model.GroupEntity;
import jp.co.prirevia.join.database.model.InvitationEntity;
import jp.co.prirevia.join.database.model.InvitationsGroupsEntity;
import app.relations.InvitationWithRelation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InvitationDaoImpl implements InvitationDao {
  /**
   * Shared by every query, adapter and transaction below. The read callables query it, and the
   * write callables begin and end transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Runs INSERT OR REPLACE once per entity. replaceInvitationGraph is its only caller, and it is
   * also the only caller of the two insertion adapters that follow.
   */
  public final InvitationInsertionAdapter insertionAdapterOfInvitationEntity;

  public final InvitationsGroupsInsertionAdapter insertionAdapterOfInvitationsGroupsEntity;

  public final GroupInsertionAdapter insertionAdapterOfGroupEntity;

  /**
   * The deletion adapters remove rows by uid; upsertInvitationGraph is the only caller of all
   * three.
   */
  public final InvitationDeletionAdapter deletionAdapterOfInvitationEntity;

  public final InvitationsGroupsDeletionAdapter deletionAdapterOfInvitationsGroupsEntity;

  public final GroupDeletionAdapter deletionAdapterOfGroupEntity;

  /**
   * The update adapters rewrite rows matched by uid; saveInvitationGraph is the only caller of all
   * three.
   */
  public final InvitationUpdateAdapter updateAdapterOfInvitationEntity;

  public final InvitationsGroupsUpdateAdapter updateAdapterOfInvitationsGroupsEntity;

  public final GroupUpdateAdapter updateAdapterOfGroupEntity;

  /**
   * Reusable DELETE on junction rows, keyed by invitation_id. It is acquired and released around
   * each deleteInvitation call.
   */
  public final ClearInvitationsGroupsStatement clearInvitationsGroupsStatement;

  /**
   * Builds every adapter up front against the same database, so each write runs inside the
   * transactions this DAO begins on it.
   */
  public InvitationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapterOfInvitationEntity = new InvitationInsertionAdapter(__db);
    this.insertionAdapterOfInvitationsGroupsEntity = new InvitationsGroupsInsertionAdapter(__db);
    this.insertionAdapterOfGroupEntity = new GroupInsertionAdapter(__db);
    this.deletionAdapterOfInvitationEntity = new InvitationDeletionAdapter(__db);
    this.deletionAdapterOfInvitationsGroupsEntity = new InvitationsGroupsDeletionAdapter(__db);
    this.deletionAdapterOfGroupEntity = new GroupDeletionAdapter(__db);
    this.updateAdapterOfInvitationEntity = new InvitationUpdateAdapter(__db);
    this.updateAdapterOfInvitationsGroupsEntity = new InvitationsGroupsUpdateAdapter(__db);
    this.updateAdapterOfGroupEntity = new GroupUpdateAdapter(__db);
    this.clearInvitationsGroupsStatement = new ClearInvitationsGroupsStatement(__db);
  }

  /**
   * Returns a Flow that re-runs the query and emits a fresh list whenever any of the three listed
   * tables changes, sorted by created_at descending. Each emission holds one
   * InvitationWithRelation per invitation row. The group is null when no junction row links that
   * invitation to a GroupEntity.
   */
  @Override
  public Flow<List<InvitationWithRelation>> observeInvitations() {
    final String _sql = "SELECT * FROM InvitationEntity ORDER BY created_at DESC";
    // Acquired once and reused by every re-run of the callable. For that reason it is released in
    // finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing true runs each query and its group fetch in one transaction, so both see the same
    // data. The table names listed are the ones whose changes trigger a re-run.
    return CoroutinesRoom.createFlow(database, true, new String[]{"InvitationsGroupsEntity","GroupEntity","InvitationEntity"}, new Callable<List<InvitationWithRelation>>() {
      @Override
      public List<InvitationWithRelation> call() throws java.lang.Exception {
        List<InvitationWithRelation> _result;
        // A column position found here is valid for both passes over this cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, true);
        try {
          // Column positions are looked up by name because SELECT * returns columns in table
          // order. A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfInvitationId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfInviterName = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          // Each key is a distinct invitation id, mapped to null until fetchRelatedGroups fills in
          // a group.
          final ArrayMap<String, GroupEntity> _collectionGroup = new ArrayMap<String, GroupEntity>();
          // First pass: only collect keys. A row with a NULL invitation_id adds nothing and later
          // gets a null group. Two rows with id "a" add the single key "a".
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfInvitationId);
              if (!_collectionGroup.containsKey(_tmpKey)) {
                _collectionGroup.put(_tmpKey, null);
              }
            }
          }
          // Rewinds to before the first row so the second pass's moveToNext starts at row 0 again.
          _cursor.moveToPosition(-1);
          // Must run before the second pass, which only looks groups up in the filled map.
          fetchRelatedGroups(_collectionGroup);
          // Sized to the row count, since the second pass adds one result per row.
          _result = new ArrayList<InvitationWithRelation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvitationEntity _tmpInvitation;
            // An InvitationEntity is built only when at least one column is non-NULL; a row with
            // every column NULL yields a null invitation.
            if (!_cursor.isNull(_cursorIndexOfUid)
               || !_cursor.isNull(_cursorIndexOfInvitationId) || !_cursor.isNull(_cursorIndexOfType)
               || !_cursor.isNull(_cursorIndexOfInviterName)
               || !_cursor.isNull(_cursorIndexOfAvatarUrl)
               || !_cursor.isNull(_cursorIndexOfCreatedAt)
               || !_cursor.isNull(_cursorIndexOfPrevCursor)
               || !_cursor.isNull(_cursorIndexOfNextCursor)) {
              final long _tmpUid;
              // uid is read as a long without the null check the string columns get.
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpInvitationId;
              if (_cursor.isNull(_cursorIndexOfInvitationId)) {
                _tmpInvitationId = null;
              } else {
                _tmpInvitationId = _cursor.getString(_cursorIndexOfInvitationId);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpInviterName;
              if (_cursor.isNull(_cursorIndexOfInviterName)) {
                _tmpInviterName = null;
              } else {
                _tmpInviterName = _cursor.getString(_cursorIndexOfInviterName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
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
              _tmpInvitation = new InvitationEntity(_tmpUid,_tmpInvitationId,_tmpType,_tmpInviterName,_tmpAvatarUrl,_tmpCreatedAt,_tmpPrevCursor,_tmpNextCursor);
            } else {
              _tmpInvitation = null;
            }
            final GroupEntity _tmpGroup;
            // The group is looked up by the same invitation_id key collected in the first pass, so
            // two rows sharing an id get the same GroupEntity instance.
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInvitationId);
              // A key with no matching junction row still maps to null, so getOrDefault yields
              // null either way.
              _tmpGroup = _collectionGroup.getOrDefault(_tmpKey_1, null);
            } else {
              _tmpGroup = null;
            }
            final InvitationWithRelation _item = new InvitationWithRelation(_tmpInvitation,_tmpGroup);
            _result.add(_item);
          }
        } finally {
          // Only the cursor is closed here; the statement has to survive for the next emission.
          _cursor.close();
        }
        return _result;
      }

      // Runs only when the garbage collector reclaims the callable, that is, once the Flow can no
      // longer re-run it. It hands the shared statement back.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the invitation whose invitation_id equals id and pairs it with its group, or returns
   * null when no row matches. When several rows match, only the first is returned, though groups
   * are fetched for all of them.
   */
  @Override
  public Object findInvitation(final String id,
      Continuation<? super InvitationWithRelation> continuation) {
    final String _sql = "SELECT * FROM InvitationEntity WHERE invitation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL. Because invitation_id = NULL is never true in SQL, no row matches and
    // the result is null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false: unlike observeInvitations, the lookup and the group fetch run without an enclosing
    // transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<InvitationWithRelation>() {
      @Override
      public InvitationWithRelation call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, true);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfInvitationId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfInviterName = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final ArrayMap<String, GroupEntity> _collectionGroup = new ArrayMap<String, GroupEntity>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfInvitationId);
              if (!_collectionGroup.containsKey(_tmpKey)) {
                _collectionGroup.put(_tmpKey, null);
              }
            }
          }
          _cursor.moveToPosition(-1);
          fetchRelatedGroups(_collectionGroup);
          final InvitationWithRelation _result;
          // Only the first row becomes the result. An empty cursor makes moveToFirst return false,
          // and the result is null.
          if (_cursor.moveToFirst()) {
            final InvitationEntity _tmpInvitation;
            if (!_cursor.isNull(_cursorIndexOfUid)
               || !_cursor.isNull(_cursorIndexOfInvitationId) || !_cursor.isNull(_cursorIndexOfType)
               || !_cursor.isNull(_cursorIndexOfInviterName)
               || !_cursor.isNull(_cursorIndexOfAvatarUrl)
               || !_cursor.isNull(_cursorIndexOfCreatedAt)
               || !_cursor.isNull(_cursorIndexOfPrevCursor)
               || !_cursor.isNull(_cursorIndexOfNextCursor)) {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpInvitationId;
              if (_cursor.isNull(_cursorIndexOfInvitationId)) {
                _tmpInvitationId = null;
              } else {
                _tmpInvitationId = _cursor.getString(_cursorIndexOfInvitationId);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpInviterName;
              if (_cursor.isNull(_cursorIndexOfInviterName)) {
                _tmpInviterName = null;
              } else {
                _tmpInviterName = _cursor.getString(_cursorIndexOfInviterName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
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
              _tmpInvitation = new InvitationEntity(_tmpUid,_tmpInvitationId,_tmpType,_tmpInviterName,_tmpAvatarUrl,_tmpCreatedAt,_tmpPrevCursor,_tmpNextCursor);
            } else {
              _tmpInvitation = null;
            }
            final GroupEntity _tmpGroup;
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInvitationId);
              _tmpGroup = _collectionGroup.getOrDefault(_tmpKey_1, null);
            } else {
              _tmpGroup = null;
            }
            _result = new InvitationWithRelation(_tmpInvitation,_tmpGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This statement is acquired per call, so it is released here together with the cursor,
          // on success or failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every invitation_id in InvitationEntity. The query has no ORDER BY, so the order is
   * whatever SQLite yields. NULL ids appear as null entries, and duplicates are kept.
   */
  @Override
  public Object listInvitationIds(Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT invitation_id FROM InvitationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Capacity equals the row count, since each row adds one entry.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, invitation_id.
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
   * Finds an invitation through a group. id is matched against group_id in the junction table, and
   * the invitation carrying that junction row's invitation_id is returned with its group, or null
   * if none is found.
   */
  @Override
  public Object loadInvitation(final String id,
      Continuation<? super InvitationWithRelation> continuation) {
    // The scalar subquery yields the invitation_id of the first junction row for the group. If a
    // group links to invitations A and B, only the one whose row SQLite reads first is used. IS
    // treats NULL as equal to NULL, so when no junction row exists the subquery is NULL and
    // invitations with a NULL invitation_id match.
    final String _sql = "SELECT * FROM InvitationEntity WHERE invitation_id IS (SELECT invitation_id FROM InvitationsGroupsEntity WHERE group_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null group id binds NULL. group_id = NULL matches no junction row, so the subquery yields
    // NULL and the IS comparison above applies.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<InvitationWithRelation>() {
      @Override
      public InvitationWithRelation call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, true);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfInvitationId = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfInviterName = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final ArrayMap<String, GroupEntity> _collectionGroup = new ArrayMap<String, GroupEntity>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfInvitationId);
              if (!_collectionGroup.containsKey(_tmpKey)) {
                _collectionGroup.put(_tmpKey, null);
              }
            }
          }
          _cursor.moveToPosition(-1);
          fetchRelatedGroups(_collectionGroup);
          final InvitationWithRelation _result;
          if (_cursor.moveToFirst()) {
            final InvitationEntity _tmpInvitation;
            if (!_cursor.isNull(_cursorIndexOfUid)
               || !_cursor.isNull(_cursorIndexOfInvitationId) || !_cursor.isNull(_cursorIndexOfType)
               || !_cursor.isNull(_cursorIndexOfInviterName)
               || !_cursor.isNull(_cursorIndexOfAvatarUrl)
               || !_cursor.isNull(_cursorIndexOfCreatedAt)
               || !_cursor.isNull(_cursorIndexOfPrevCursor)
               || !_cursor.isNull(_cursorIndexOfNextCursor)) {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpInvitationId;
              if (_cursor.isNull(_cursorIndexOfInvitationId)) {
                _tmpInvitationId = null;
              } else {
                _tmpInvitationId = _cursor.getString(_cursorIndexOfInvitationId);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpInviterName;
              if (_cursor.isNull(_cursorIndexOfInviterName)) {
                _tmpInviterName = null;
              } else {
                _tmpInviterName = _cursor.getString(_cursorIndexOfInviterName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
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
              _tmpInvitation = new InvitationEntity(_tmpUid,_tmpInvitationId,_tmpType,_tmpInviterName,_tmpAvatarUrl,_tmpCreatedAt,_tmpPrevCursor,_tmpNextCursor);
            } else {
              _tmpInvitation = null;
            }
            final GroupEntity _tmpGroup;
            if (!_cursor.isNull(_cursorIndexOfInvitationId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfInvitationId);
              _tmpGroup = _collectionGroup.getOrDefault(_tmpKey_1, null);
            } else {
              _tmpGroup = null;
            }
            _result = new InvitationWithRelation(_tmpInvitation,_tmpGroup);
          } else {
            _result = null;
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
   * Fills each key of _map, an invitation_id, with a GroupEntity reached through the junction
   * table; a key with no linked group keeps null. Callers pre-load the keys with null values. The
   * method writes its results into that same map instead of returning them, so callers read the
   * groups back from the map after the call.
   */
  public void fetchRelatedGroups(final ArrayMap<String, GroupEntity> _map) {
    // With no keys there is nothing to bind, so the query, which would otherwise end in an empty
    // IN (), is skipped entirely.
    if (_map.keySet().isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied into fresh maps of at most the limit. Each map is fetched by a recursive
      // call, which takes the direct path below because it is small enough, and its filled entries
      // are merged back. With a limit of 999, 2100 keys run as batches of 999, 999 and 102.
      ArrayMap<String, GroupEntity> _tmpInnerMap = new ArrayMap<String, GroupEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final int _mapIndexSize = _map.size();
      int _limit = 0;
      while(_tmpIndex < _mapIndexSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), null);
        _tmpIndex++;
        _limit++;
        // A full batch is fetched and merged into _map, then replaced by a new empty map before
        // the next key is added.
        if (_limit == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchRelatedGroups(_tmpInnerMap);
          _map.putAll((java.util.Map<String, GroupEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, GroupEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _limit = 0;
        }
      }
      // The last partial batch, if any, is fetched the same way. When the key count is an exact
      // multiple of the limit, _limit is 0 and nothing is left over.
      if(_limit > 0) {
        fetchRelatedGroups(_tmpInnerMap);
        _map.putAll((java.util.Map<String, GroupEntity>) _tmpInnerMap);
      }
      return;
    }
    // Joins the junction table to GroupEntity on group_id. It selects the thirteen group columns
    // plus the junction's invitation_id as a fourteenth column, which serves as the map key.
    StringBuilder _stringBuilder = new StringBuilder("SELECT `GroupEntity`.`uid` AS `uid`,`GroupEntity`.`group_id` AS `group_id`,`GroupEntity`.`name` AS `name`,`GroupEntity`.`description` AS `description`,`GroupEntity`.`avatar_url` AS `avatar_url`,`GroupEntity`.`jid` AS `jid`,`GroupEntity`.`tenant_id` AS `tenant_id`,`GroupEntity`.`tenant_name` AS `tenant_name`,`GroupEntity`.`chat_id` AS `chat_id`,`GroupEntity`.`member_count` AS `member_count`,`GroupEntity`.`liveview_enabled` AS `liveview_enabled`,`GroupEntity`.`prev_cursor` AS `prev_cursor`,`GroupEntity`.`next_cursor` AS `next_cursor`,_junction.`invitation_id` FROM `InvitationsGroupsEntity` AS _junction INNER JOIN `GroupEntity` ON (_junction.`group_id` = `GroupEntity`.`group_id`) WHERE _junction.`invitation_id` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's iteration order, filling placeholders 1 to n, one per
    // placeholder written above.
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // These indices are fixed by the order of the select list above: 0 to 12 are the group
      // columns and 13 is the invitation_id key. Reordering the SELECT requires changing these
      // numbers.
      final int _itemKeyIndex = 13;
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfAvatarUrl = 4;
      final int _cursorIndexOfJid = 5;
      final int _cursorIndexOfTenantId = 6;
      final int _cursorIndexOfTenantName = 7;
      final int _cursorIndexOfChatId = 8;
      final int _cursorIndexOfMemberCount = 9;
      final int _cursorIndexOfLiveViewEnabled = 10;
      final int _cursorIndexOfPrevCursor = 11;
      final int _cursorIndexOfNextCursor = 12;
      while (_cursor.moveToNext()) {
        // A row with a NULL key cannot be stored in the map, so it is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are filled; any other key is ignored.
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final GroupEntity _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
          // liveview_enabled is stored as an integer and any nonzero value reads as true, so 1
          // gives true and 0 gives false.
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
          _item_1 = new GroupEntity(_tmpUid,_tmpGroupId,_tmpName,_tmpDescription,_tmpAvatarUrl,_tmpJid,_tmpTenantId,_tmpTenantName,_tmpChatId,_tmpMemberCount,_tmpLiveViewEnabled,_tmpPrevCursor,_tmpNextCursor);
        // put overwrites. If an invitation is linked to two groups, the map keeps whichever row
        // the cursor returns last.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Rewrites existing invitation, junction and group rows matched by uid, in that order, inside
   * one transaction. An entity whose uid has no row is not inserted. If any update throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back all three batches.
   */
  @Override
  public Object saveInvitationGraph(final List<InvitationEntity> invitations,
      final List<InvitationsGroupsEntity> invitationsGroups, final List<GroupEntity> group,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begun before the first write so the three batches commit or roll back together.
        database.beginTransaction();
        try {
          updateAdapterOfInvitationEntity.handleMultiple(invitations);
          updateAdapterOfInvitationsGroupsEntity.handleMultiple(invitationsGroups);
          updateAdapterOfGroupEntity.handleMultiple(group);
          // Reached only after all three batches succeed; without it, endTransaction discards
          // their changes.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts each invitation, junction and group row with INSERT OR REPLACE in one transaction. A
   * row colliding on a unique or primary key is deleted and replaced, and the adapters write uid 0
   * as NULL.
   */
  @Override
  public Object replaceInvitationGraph(final List<InvitationEntity> invitations,
      final List<InvitationsGroupsEntity> invitationsGroups, final List<GroupEntity> group,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapterOfInvitationEntity.insert(invitations);
          insertionAdapterOfInvitationsGroupsEntity.insert(invitationsGroups);
          insertionAdapterOfGroupEntity.insert(group);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the given invitation, junction and group rows by uid in one transaction. It writes no
   * new rows, and an entity whose uid matches nothing is ignored.
   */
  @Override
  public Object upsertInvitationGraph(final List<InvitationEntity> invitations,
      final List<InvitationsGroupsEntity> invitationsGroups, final List<GroupEntity> group,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          deletionAdapterOfInvitationEntity.handleMultiple(invitations);
          deletionAdapterOfInvitationsGroupsEntity.handleMultiple(invitationsGroups);
          deletionAdapterOfGroupEntity.handleMultiple(group);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes only the junction rows whose invitation_id equals invitationId; the InvitationEntity
   * and GroupEntity rows stay. A null id binds NULL, which never matches with =, so nothing is
   * deleted.
   */
  @Override
  public Object deleteInvitation(final String invitationId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled statement. It is bound before the transaction begins and has
        // to be handed back through release.
        final SupportSQLiteStatement _stmt = clearInvitationsGroupsStatement.acquire();
        if (invitationId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, invitationId);
        }
        database.beginTransaction();
        try {
          // Returns the number of deleted rows, which this method discards.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction, even on failure, so the next call can acquire the
          // shared statement again.
          clearInvitationsGroupsStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
