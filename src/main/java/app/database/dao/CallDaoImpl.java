/*
 * Reads and writes calls and their participants through Room. Each read runs a CallEntity query
 * and collects the distinct non-null call ids into a map of empty lists. fillParticipants then
 * loads every ParticipantEntity whose call_id is one of those keys into the matching list. A
 * second pass over the same cursor pairs each call with its list. The Flow methods rerun this
 * whenever ParticipantEntity or CallEntity changes, while the suspend methods run it once. Writes
 * go through the four adapters built in the constructor, or through direct deletes, with each
 * batch of calls and participants inside a single transaction.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.collection.ArrayMap;
import kotlinx.coroutines.flow.Flow;
import app.relations.CallWithParticipants;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.CallEntity;
import jp.co.prirevia.join.database.model.ParticipantEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CallDaoImpl implements CallDao {
  /**
   * Database that every query, adapter and transaction in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Builds the insert SQL and binds CallEntity values for saveCallGraph.
   */
  public final CallInsertionAdapter callInsertionAdapter;

  /**
   * Builds the insert SQL and binds ParticipantEntity values for saveCallGraph.
   */
  public final ParticipantInsertionAdapter participantInsertionAdapter;

  /**
   * Builds the update-by-uid SQL for calls, used by updateCallGraph.
   */
  public final CallUpdateAdapter callUpdateAdapter;

  /**
   * Builds the update-by-uid SQL for participants, used by updateCallGraph.
   */
  public final ParticipantUpdateAdapter participantUpdateAdapter;

  /**
   * All four adapters are built once over the same database, so their writes share its connection
   * and transactions.
   */
  public CallDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.callInsertionAdapter = new CallInsertionAdapter(__db);
    this.participantInsertionAdapter = new ParticipantInsertionAdapter(__db);
    this.callUpdateAdapter = new CallUpdateAdapter(__db);
    this.participantUpdateAdapter = new ParticipantUpdateAdapter(__db);
  }

  /**
   * Emits every call, newest first by created_at, each with its participants. The query takes no
   * arguments, so one statement is acquired here and reused on every re-query. Passing true asks
   * Room to run each re-query in a transaction. Listing both table names makes a change to either
   * table produce a fresh list.
   */
  @Override
  public Flow<List<CallWithParticipants>> observeCallInfos() {
    final String _sql = "SELECT * FROM CallEntity ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] {"ParticipantEntity","CallEntity"}, new Callable<List<CallWithParticipants>>() {
      // The shared statement is released only when the callable itself is collected. The flow may
      // call call() again on any table change, so releasing it inside call() would leave the next
      // emission without a statement.
      @Override
      public final void finalize() {
        _statement.release();
      }

      @Override
      public List<CallWithParticipants> call() throws Exception {
        // Each emission opens a new cursor over the same statement; only the cursor is closed at
        // the end of call().
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          // Columns are looked up by name because SELECT * does not fix their order. A missing
          // column throws here instead of reading the wrong field later.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfGroupJid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_jid");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSelfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_participant_id");
          final int _cursorIndexOfTokenAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "token_auth");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          // First pass: one empty list per distinct non-null call id. Duplicate ids share a single
          // list. Rows with a null id get no entry and fall back to an empty list in the second
          // pass.
          final ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipants = new ArrayMap<String, ArrayList<ParticipantEntity>>();
          while (_cursor.moveToNext()) {
            final String _key;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key = null;
            } else {
              _key = _cursor.getString(_cursorIndexOfId);
            }
            if (_key != null) {
              // Checking before put keeps the first list for a repeated id, so all rows with that
              // id later point to the same list object.
              if (_collectionParticipants.getOrDefault(_key, null) == null) {
                _collectionParticipants.put(_key, new ArrayList<ParticipantEntity>());
              }
            }
          }
          // Rewinds before the second pass; without this, moveToNext would return false at once
          // and the result would be empty.
          _cursor.moveToPosition(-1);
          // Must run after every key is in the map and before any list is attached to a result,
          // because it fills those same list objects in place.
          fillParticipants(_collectionParticipants);
          // The list is sized from the row count, since the second pass adds exactly one item per
          // row.
          final List<CallWithParticipants> _result = new ArrayList<CallWithParticipants>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallWithParticipants _item;
            final CallEntity _tmpCallEntity;
            // A row becomes a null CallEntity only when all twelve columns are NULL. Otherwise
            // each string that is NULL stays null, and uid is read with getLong without a null
            // check.
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCallStatus) && _cursor.isNull(_cursorIndexOfCallerId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEndedAt) && _cursor.isNull(_cursorIndexOfGroupJid) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfSelfParticipantId) && _cursor.isNull(_cursorIndexOfTokenAuth) && _cursor.isNull(_cursorIndexOfNextCursor)) {
              _tmpCallEntity = null;
            } else {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpCallStatus;
              if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                _tmpCallStatus = null;
              } else {
                _tmpCallStatus = _cursor.getString(_cursorIndexOfCallStatus);
              }
              final String _tmpCallerId;
              if (_cursor.isNull(_cursorIndexOfCallerId)) {
                _tmpCallerId = null;
              } else {
                _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpEndedAt;
              if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                _tmpEndedAt = null;
              } else {
                _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
              }
              final String _tmpGroupJid;
              if (_cursor.isNull(_cursorIndexOfGroupJid)) {
                _tmpGroupJid = null;
              } else {
                _tmpGroupJid = _cursor.getString(_cursorIndexOfGroupJid);
              }
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMediaType;
              if (_cursor.isNull(_cursorIndexOfMediaType)) {
                _tmpMediaType = null;
              } else {
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
              }
              final String _tmpSelfParticipantId;
              if (_cursor.isNull(_cursorIndexOfSelfParticipantId)) {
                _tmpSelfParticipantId = null;
              } else {
                _tmpSelfParticipantId = _cursor.getString(_cursorIndexOfSelfParticipantId);
              }
              final String _tmpTokenAuth;
              if (_cursor.isNull(_cursorIndexOfTokenAuth)) {
                _tmpTokenAuth = null;
              } else {
                _tmpTokenAuth = _cursor.getString(_cursorIndexOfTokenAuth);
              }
              final String _tmpNextCursor;
              if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                _tmpNextCursor = null;
              } else {
                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
              }
              _tmpCallEntity = new CallEntity(_tmpUid,_tmpCallStatus,_tmpCallerId,_tmpCreatedAt,_tmpEndedAt,_tmpGroupJid,_tmpGroupName,_tmpId,_tmpMediaType,_tmpSelfParticipantId,_tmpTokenAuth,_tmpNextCursor);
            }
            // Looks the list up again by this row's id. A null id, or an id with no entry, falls
            // back to a new empty list, so a result item never carries a null participant list.
            final ArrayList<ParticipantEntity> _tmpParticipantsCollection;
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfId);
            }
            if (_key_1 != null) {
              _tmpParticipantsCollection = _collectionParticipants.getOrDefault(_key_1, null);
            } else {
              _tmpParticipantsCollection = null;
            }
            final ArrayList<ParticipantEntity> _tmpParticipants;
            if (_tmpParticipantsCollection == null) {
              _tmpParticipants = new ArrayList<ParticipantEntity>();
            } else {
              _tmpParticipants = _tmpParticipantsCollection;
            }
            // The call is paired with the shared list itself, not a copy; two rows with the same
            // id hold the same list.
            _item = new CallWithParticipants(_tmpCallEntity,_tmpParticipants);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping throws, while the statement stays
          // open for the next emission.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Loads the call whose id equals callId once, as a suspend call. A null callId binds NULL, and
   * since id = NULL is never true in SQL, the result is then null rather than a call with a null
   * id.
   */
  @Override
  public Object findCallInfo(String callId, Continuation<? super CallWithParticipants> $completion) {
    final String _sql = "SELECT * FROM CallEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false here means Room does not wrap this single read in a transaction.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CallWithParticipants>() {
      @Override
      public CallWithParticipants call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfGroupJid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_jid");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSelfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_participant_id");
          final int _cursorIndexOfTokenAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "token_auth");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipants = new ArrayMap<String, ArrayList<ParticipantEntity>>();
          // Ids are gathered from every row the query returns, not only the first, so
          // fillParticipants may load participants for more calls than the one returned.
          while (_cursor.moveToNext()) {
            final String _key;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key = null;
            } else {
              _key = _cursor.getString(_cursorIndexOfId);
            }
            if (_key != null) {
              if (_collectionParticipants.getOrDefault(_key, null) == null) {
                _collectionParticipants.put(_key, new ArrayList<ParticipantEntity>());
              }
            }
          }
          _cursor.moveToPosition(-1);
          fillParticipants(_collectionParticipants);
          final CallWithParticipants _result;
          // moveToFirst both positions the cursor on the first row and reports emptiness. No
          // matching row yields a null result, not an exception; any rows after the first are
          // ignored.
          if (_cursor.moveToFirst()) {
            final CallEntity _tmpCallEntity;
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCallStatus) && _cursor.isNull(_cursorIndexOfCallerId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEndedAt) && _cursor.isNull(_cursorIndexOfGroupJid) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfSelfParticipantId) && _cursor.isNull(_cursorIndexOfTokenAuth) && _cursor.isNull(_cursorIndexOfNextCursor)) {
              _tmpCallEntity = null;
            } else {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpCallStatus;
              if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                _tmpCallStatus = null;
              } else {
                _tmpCallStatus = _cursor.getString(_cursorIndexOfCallStatus);
              }
              final String _tmpCallerId;
              if (_cursor.isNull(_cursorIndexOfCallerId)) {
                _tmpCallerId = null;
              } else {
                _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpEndedAt;
              if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                _tmpEndedAt = null;
              } else {
                _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
              }
              final String _tmpGroupJid;
              if (_cursor.isNull(_cursorIndexOfGroupJid)) {
                _tmpGroupJid = null;
              } else {
                _tmpGroupJid = _cursor.getString(_cursorIndexOfGroupJid);
              }
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMediaType;
              if (_cursor.isNull(_cursorIndexOfMediaType)) {
                _tmpMediaType = null;
              } else {
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
              }
              final String _tmpSelfParticipantId;
              if (_cursor.isNull(_cursorIndexOfSelfParticipantId)) {
                _tmpSelfParticipantId = null;
              } else {
                _tmpSelfParticipantId = _cursor.getString(_cursorIndexOfSelfParticipantId);
              }
              final String _tmpTokenAuth;
              if (_cursor.isNull(_cursorIndexOfTokenAuth)) {
                _tmpTokenAuth = null;
              } else {
                _tmpTokenAuth = _cursor.getString(_cursorIndexOfTokenAuth);
              }
              final String _tmpNextCursor;
              if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                _tmpNextCursor = null;
              } else {
                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
              }
              _tmpCallEntity = new CallEntity(_tmpUid,_tmpCallStatus,_tmpCallerId,_tmpCreatedAt,_tmpEndedAt,_tmpGroupJid,_tmpGroupName,_tmpId,_tmpMediaType,_tmpSelfParticipantId,_tmpTokenAuth,_tmpNextCursor);
            }
            // The same fallback as in observeCallInfos applies: a missing or null id gives an
            // empty participant list.
            final ArrayList<ParticipantEntity> _tmpParticipantsCollection;
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfId);
            }
            if (_key_1 != null) {
              _tmpParticipantsCollection = _collectionParticipants.getOrDefault(_key_1, null);
            } else {
              _tmpParticipantsCollection = null;
            }
            final ArrayList<ParticipantEntity> _tmpParticipants;
            if (_tmpParticipantsCollection == null) {
              _tmpParticipants = new ArrayList<ParticipantEntity>();
            } else {
              _tmpParticipants = _tmpParticipantsCollection;
            }
            _result = new CallWithParticipants(_tmpCallEntity,_tmpParticipants);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single query, so it is released together with the cursor,
          // unlike the flows, which release theirs in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the id column of every call. There is no ORDER BY, so the order is whatever the
   * database yields, and NULL ids appear as null elements. Duplicates are kept.
   */
  @Override
  public Object listCallIds(Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT id FROM CallEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The capacity comes from the row count, since exactly one element is added per row.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column the query selects.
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
    }, $completion);
  }

  /**
   * Flow form of findCallInfo. callId is bound once when the flow is built, so later emissions
   * always query the same id. The flow emits null while no row matches and a fresh value after
   * each change to either table.
   */
  @Override
  public Flow<CallWithParticipants> observeCallInfo(String callId) {
    final String _sql = "SELECT * FROM CallEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] {"ParticipantEntity","CallEntity"}, new Callable<CallWithParticipants>() {
      @Override
      public final void finalize() {
        // Same rule as observeCallInfos: the bound statement must outlive every re-query, so it is
        // released only on finalize.
        _statement.release();
      }

      @Override
      public CallWithParticipants call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfGroupJid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_jid");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfSelfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_participant_id");
          final int _cursorIndexOfTokenAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "token_auth");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipants = new ArrayMap<String, ArrayList<ParticipantEntity>>();
          // As in the other readers, ids from all returned rows are collected, even though only
          // the first row becomes the emitted value.
          while (_cursor.moveToNext()) {
            final String _key;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key = null;
            } else {
              _key = _cursor.getString(_cursorIndexOfId);
            }
            if (_key != null) {
              if (_collectionParticipants.getOrDefault(_key, null) == null) {
                _collectionParticipants.put(_key, new ArrayList<ParticipantEntity>());
              }
            }
          }
          _cursor.moveToPosition(-1);
          fillParticipants(_collectionParticipants);
          final CallWithParticipants _result;
          // An empty cursor emits null; a later insert of a matching call makes the flow emit that
          // call.
          if (_cursor.moveToFirst()) {
            final CallEntity _tmpCallEntity;
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCallStatus) && _cursor.isNull(_cursorIndexOfCallerId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEndedAt) && _cursor.isNull(_cursorIndexOfGroupJid) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfSelfParticipantId) && _cursor.isNull(_cursorIndexOfTokenAuth) && _cursor.isNull(_cursorIndexOfNextCursor)) {
              _tmpCallEntity = null;
            } else {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              final String _tmpCallStatus;
              if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                _tmpCallStatus = null;
              } else {
                _tmpCallStatus = _cursor.getString(_cursorIndexOfCallStatus);
              }
              final String _tmpCallerId;
              if (_cursor.isNull(_cursorIndexOfCallerId)) {
                _tmpCallerId = null;
              } else {
                _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpEndedAt;
              if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                _tmpEndedAt = null;
              } else {
                _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
              }
              final String _tmpGroupJid;
              if (_cursor.isNull(_cursorIndexOfGroupJid)) {
                _tmpGroupJid = null;
              } else {
                _tmpGroupJid = _cursor.getString(_cursorIndexOfGroupJid);
              }
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpMediaType;
              if (_cursor.isNull(_cursorIndexOfMediaType)) {
                _tmpMediaType = null;
              } else {
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
              }
              final String _tmpSelfParticipantId;
              if (_cursor.isNull(_cursorIndexOfSelfParticipantId)) {
                _tmpSelfParticipantId = null;
              } else {
                _tmpSelfParticipantId = _cursor.getString(_cursorIndexOfSelfParticipantId);
              }
              final String _tmpTokenAuth;
              if (_cursor.isNull(_cursorIndexOfTokenAuth)) {
                _tmpTokenAuth = null;
              } else {
                _tmpTokenAuth = _cursor.getString(_cursorIndexOfTokenAuth);
              }
              final String _tmpNextCursor;
              if (_cursor.isNull(_cursorIndexOfNextCursor)) {
                _tmpNextCursor = null;
              } else {
                _tmpNextCursor = _cursor.getString(_cursorIndexOfNextCursor);
              }
              _tmpCallEntity = new CallEntity(_tmpUid,_tmpCallStatus,_tmpCallerId,_tmpCreatedAt,_tmpEndedAt,_tmpGroupJid,_tmpGroupName,_tmpId,_tmpMediaType,_tmpSelfParticipantId,_tmpTokenAuth,_tmpNextCursor);
            }
            // The participant list is found by the row's id, exactly as in the list variant.
            final ArrayList<ParticipantEntity> _tmpParticipantsCollection;
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfId);
            }
            if (_key_1 != null) {
              _tmpParticipantsCollection = _collectionParticipants.getOrDefault(_key_1, null);
            } else {
              _tmpParticipantsCollection = null;
            }
            final ArrayList<ParticipantEntity> _tmpParticipants;
            if (_tmpParticipantsCollection == null) {
              _tmpParticipants = new ArrayList<ParticipantEntity>();
            } else {
              _tmpParticipants = _tmpParticipantsCollection;
            }
            _result = new CallWithParticipants(_tmpCallEntity,_tmpParticipants);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement is kept for the next re-query.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Appends to each list in _map the ParticipantEntity rows whose call_id equals that list's key.
   * It changes the lists in place and returns nothing, so callers must keep the same list objects
   * to see the results. An empty map returns before any SQL is built, which also avoids an empty
   * IN () clause.
   */
  public void fillParticipants(final ArrayMap<String, ArrayList<ParticipantEntity>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the participants in chunks of 999 bind parameters
    if (_map.size() > 999) {
      // Each chunk map holds the same list objects as _map, so filling a chunk fills the caller's
      // lists. For 2500 keys, this calls itself with 999, 999 and then 502 keys.
      ArrayMap<String, ArrayList<ParticipantEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillParticipants(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the size is an exact multiple of 999, _tmpIndex is 0
      // here, so no empty chunk is queried.
      if(_tmpIndex > 0) {
        fillParticipants(_tmpInnerMap);
      }
      return;
    }
    // The columns are listed explicitly, which fixes their positions; that is why the indices
    // below are constants 0 to 10 instead of name lookups.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `uid`,`duration`,`id`,`jid`,`joined_at`,`left_at`,`participant_status`,`user_id`,`user_name`,`last_invited_at`,`call_id` FROM `ParticipantEntity` WHERE `call_id` IN (");
    final int _inputSize = __mapKeys.size();
    // For 3 keys this yields IN (?,?,?), one placeholder per key, bound below in the key set's
    // iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys come from the map's key set, so they are distinct and at most 999 reach one statement.
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "call_id");
      // Without a call_id column no row can be matched to a list, so the method returns early; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfDuration = 1;
      final int _cursorIndexOfId = 2;
      final int _cursorIndexOfJid = 3;
      final int _cursorIndexOfJoinedAt = 4;
      final int _cursorIndexOfLeftAt = 5;
      final int _cursorIndexOfParticipantStatus = 6;
      final int _cursorIndexOfUserId = 7;
      final int _cursorIndexOfUserName = 8;
      final int _cursorIndexOfLastInvitedAt = 9;
      final int _cursorIndexOfCallId = 10;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose call_id has no list in _map are skipped. Each matching row is appended, so
          // a call with two participant rows ends up with two entries, in cursor order.
          final ArrayList<ParticipantEntity> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
          if (_tmpRelation != null) {
            final ParticipantEntity _item_1;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            // duration is read as a nullable Integer, so a NULL value stays null instead of being
            // turned into a number.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpJid;
            if (_cursor.isNull(_cursorIndexOfJid)) {
              _tmpJid = null;
            } else {
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
            }
            final String _tmpJoinedAt;
            if (_cursor.isNull(_cursorIndexOfJoinedAt)) {
              _tmpJoinedAt = null;
            } else {
              _tmpJoinedAt = _cursor.getString(_cursorIndexOfJoinedAt);
            }
            final String _tmpLeftAt;
            if (_cursor.isNull(_cursorIndexOfLeftAt)) {
              _tmpLeftAt = null;
            } else {
              _tmpLeftAt = _cursor.getString(_cursorIndexOfLeftAt);
            }
            final String _tmpParticipantStatus;
            if (_cursor.isNull(_cursorIndexOfParticipantStatus)) {
              _tmpParticipantStatus = null;
            } else {
              _tmpParticipantStatus = _cursor.getString(_cursorIndexOfParticipantStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpLastInvitedAt;
            if (_cursor.isNull(_cursorIndexOfLastInvitedAt)) {
              _tmpLastInvitedAt = null;
            } else {
              _tmpLastInvitedAt = _cursor.getString(_cursorIndexOfLastInvitedAt);
            }
            final String _tmpCallId;
            if (_cursor.isNull(_cursorIndexOfCallId)) {
              _tmpCallId = null;
            } else {
              _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            }
            // Each participant is added to the list of its own call_id. Two calls in one chunk
            // therefore each receive only their own rows.
            _item_1 = new ParticipantEntity(_tmpUid,_tmpDuration,_tmpId,_tmpJid,_tmpJoinedAt,_tmpLeftAt,_tmpParticipantStatus,_tmpUserId,_tmpUserName,_tmpLastInvitedAt,_tmpCallId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Updates each call and then each participant by uid in one write transaction. If either batch
   * throws, setTransactionSuccessful is skipped and endTransaction rolls back both. An entity
   * whose uid matches no row changes nothing.
   */
  @Override
  public Object updateCallGraph(final List<CallEntity> calls,
      final List<ParticipantEntity> participants, Continuation<? super Unit> $completion) {
    // true tells Room's execute that this block writes inside a transaction.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          callUpdateAdapter.handleMultiple(calls);
          participantUpdateAdapter.handleMultiple(participants);
          // Marks success only after both batches have run; reaching endTransaction without it
          // discards every change made above.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces all calls, then all participants, in one transaction. A failure in either
   * batch rolls back both, so neither table is left holding half of the batch.
   */
  @Override
  public Object saveCallGraph(final List<CallEntity> calls,
      final List<ParticipantEntity> participants, Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Calls are written before participants; this order is the only one the transaction ever
          // applies.
          callInsertionAdapter.insert(calls);
          participantInsertionAdapter.insert(participants);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  /**
   * Deletes each given call and participant by uid alone; every other field of the entities is
   * ignored. Both loops share one transaction, so a failure in either leaves both tables
   * unchanged. Empty lists delete nothing.
   */
  @Override
  public Object deleteCallGraph(final List<CallEntity> calls,
      final List<ParticipantEntity> participants, Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Rows are matched by uid; deleting a call also removes its participants by cascade.
        __db.beginTransaction();
        try {
          for (CallEntity call : calls) {
            // Each delete is a separate statement sent straight to the writable database, one per
            // entity, all still inside the open transaction.
            __db.getOpenHelper().getWritableDatabase().delete("CallEntity", "uid = ?", new Object[] {call.uid});
          }
          for (ParticipantEntity participant : participants) {
            __db.getOpenHelper().getWritableDatabase().delete("ParticipantEntity", "uid = ?", new Object[] {participant.uid});
          }
          // Reached only if every delete succeeded; otherwise endTransaction rolls all of them
          // back.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
