/*
 * Loads a list of cases with their related records in two passes over one cursor. The first pass
 * collects each row's case_id into three maps. The DAO's three loaders then fill those maps. The
 * second pass builds one CaseWithRelations per row from the row's columns and the filled maps. The
 * maps are the only state shared between the passes, so the loaders must run after the first pass
 * and before the second.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.CaseEntity;
import jp.co.prirevia.join.database.model.CaseInformationEntity;
import jp.co.prirevia.join.database.model.EventEntity;

import app.relations.CaseWithRelations;
import app.relations.ProtocolWithSteps;

/**
 * Wraps one prepared statement and its DAO so the same query can be run by calling call(); the
 * statement lives as long as this object does.
 */
public final class CaseWithEventsQuery implements Callable<List<CaseWithRelations>> {

  @Override
  public List<CaseWithRelations> call() throws Exception {
    // Stays null until the whole list is built; if any step throws, the exception propagates after
    // the finally block closes the cursor, so no partial list is returned.
    List<CaseWithRelations> _rval = null;
    final Cursor _cursor = DBUtil.query(dao.database, statement, true);
    try {
      // Each lookup throws if the result lacks that column, so a schema mismatch fails here before
      // any row is read.
      final int _index_caseId = CursorUtil.getColumnIndexOrThrow(_cursor, "case_id");
      final int _index_sequentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequential_id");
      final int _index_ownerGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_group_id");
      final int _index_ownerGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_group_name");
      final int _index_ownerTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_tenant_id");
      final int _index_ownerTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_tenant_name");
      final int _index_mainProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_protocol_id");
      final int _index_open = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _index_prevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
      final int _index_nextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
      // All three maps are keyed by case_id; the first pass inserts the keys and the DAO loaders
      // below supply the values.
      final ArrayMap<String, CaseInformationEntity> _map_caseInformationMap = new ArrayMap<>();
      final ArrayMap<String, ArrayList<ProtocolWithSteps>> _map_protocolDataMap = new ArrayMap<>();
      final ArrayMap<String, EventEntity> _map_eventMap = new ArrayMap<>();
      // First pass reads only case_id and builds no output objects.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_index_caseId)) {
          final String _item_key;
          _item_key = _cursor.getString(_index_caseId);
          // A null placeholder marks the key for loading; duplicate case_ids collapse into one
          // entry, e.g. rows with ids a, a, b leave two keys, a and b.
          _map_caseInformationMap.put(_item_key, null);
        }
        if (!_cursor.isNull(_index_caseId)) {
          final String _item_key_1;
          _item_key_1 = _cursor.getString(_index_caseId);
          // The list is created only for a key seen the first time, so rows that share a case_id
          // end up holding the same list instance.
          if (_map_protocolDataMap.getOrDefault(_item_key_1, null) == null) {
            _map_protocolDataMap.put(_item_key_1, new ArrayList<ProtocolWithSteps>());
          }
        }
        if (!_cursor.isNull(_index_caseId)) {
          final String _item_key_2;
          _item_key_2 = _cursor.getString(_index_caseId);
          _map_eventMap.put(_item_key_2, null);
        }
      }
      // Rewinds to before the first row; without this the cursor sits past the last row and the
      // second loop would produce an empty list.
      _cursor.moveToPosition(-1);
      // The loaders need every key from the first pass, and the second pass reads whatever values
      // they leave in the maps.
      dao.loadCaseInformationMap(_map_caseInformationMap);
      dao.loadProtocolDataMap(_map_protocolDataMap);
      dao.loadEventMap(_map_eventMap);
      // Sized to the row count because each row, including one with a null case_id, yields exactly
      // one result.
      final ArrayList<CaseWithRelations> _collection = new ArrayList<CaseWithRelations>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CaseWithRelations _item_1;
        final CaseEntity _tmpCase;
        // The case is null only when all ten case columns are null; if any one is set, an entity
        // is built with nulls in the string fields that are missing.
        if (_cursor.isNull(_index_caseId) && _cursor.isNull(_index_sequentialId) && _cursor.isNull(_index_ownerGroupId) && _cursor.isNull(_index_ownerGroupName) && _cursor.isNull(_index_ownerTenantId) && _cursor.isNull(_index_ownerTenantName) && _cursor.isNull(_index_mainProtocolId) && _cursor.isNull(_index_open) && _cursor.isNull(_index_prevCursor) && _cursor.isNull(_index_nextCursor)) {
          _tmpCase = null;
        } else {
          final String _tmpCaseId;
          if (_cursor.isNull(_index_caseId)) {
            _tmpCaseId = null;
          } else {
            _tmpCaseId = _cursor.getString(_index_caseId);
          }
          final long _tmpSequentialId;
          // sequential_id is read as a primitive long with no null branch, unlike the string
          // columns.
          _tmpSequentialId = _cursor.getLong(_index_sequentialId);
          final String _tmpOwnerGroupId;
          if (_cursor.isNull(_index_ownerGroupId)) {
            _tmpOwnerGroupId = null;
          } else {
            _tmpOwnerGroupId = _cursor.getString(_index_ownerGroupId);
          }
          final String _tmpOwnerGroupName;
          if (_cursor.isNull(_index_ownerGroupName)) {
            _tmpOwnerGroupName = null;
          } else {
            _tmpOwnerGroupName = _cursor.getString(_index_ownerGroupName);
          }
          final String _tmpOwnerTenantId;
          if (_cursor.isNull(_index_ownerTenantId)) {
            _tmpOwnerTenantId = null;
          } else {
            _tmpOwnerTenantId = _cursor.getString(_index_ownerTenantId);
          }
          final String _tmpOwnerTenantName;
          if (_cursor.isNull(_index_ownerTenantName)) {
            _tmpOwnerTenantName = null;
          } else {
            _tmpOwnerTenantName = _cursor.getString(_index_ownerTenantName);
          }
          final String _tmpMainProtocolId;
          if (_cursor.isNull(_index_mainProtocolId)) {
            _tmpMainProtocolId = null;
          } else {
            _tmpMainProtocolId = _cursor.getString(_index_mainProtocolId);
          }
          final boolean _tmpOpen;
          final int _tmp;
          _tmp = _cursor.getInt(_index_open);
          // Any non-zero stored value counts as open, e.g. 1 gives true and 0 gives false.
          _tmpOpen = _tmp != 0;
          final String _tmpPrevCursor;
          if (_cursor.isNull(_index_prevCursor)) {
            _tmpPrevCursor = null;
          } else {
            _tmpPrevCursor = _cursor.getString(_index_prevCursor);
          }
          final String _tmpNextCursor;
          if (_cursor.isNull(_index_nextCursor)) {
            _tmpNextCursor = null;
          } else {
            _tmpNextCursor = _cursor.getString(_index_nextCursor);
          }
          _tmpCase = new CaseEntity(_tmpCaseId,_tmpSequentialId,_tmpOwnerGroupId,_tmpOwnerGroupName,_tmpOwnerTenantId,_tmpOwnerTenantName,_tmpMainProtocolId,_tmpOpen,_tmpPrevCursor,_tmpNextCursor);
        }
        final CaseInformationEntity _tmpCaseInformationMap;
        // A row with a null case_id skips the map lookup and gets null case information.
        if (!(_cursor.isNull(_index_caseId))) {
          final String _map_key;
          _map_key = _cursor.getString(_index_caseId);
          _tmpCaseInformationMap = _map_caseInformationMap.getOrDefault(_map_key, null);
        } else {
          _tmpCaseInformationMap = null;
        }
        final ArrayList<ProtocolWithSteps> _tmpProtocolDataMap;
        if (!(_cursor.isNull(_index_caseId))) {
          final String _map_key_1;
          _map_key_1 = _cursor.getString(_index_caseId);
          _tmpProtocolDataMap = _map_protocolDataMap.getOrDefault(_map_key_1, null);
        } else {
          _tmpProtocolDataMap = null;
        }
        // Falls back to a new empty list, so a row with a null case_id, or whose key holds no
        // list, still gets a non-null protocol list.
        final ArrayList<ProtocolWithSteps> _tmpRelationCollection;
        if (_tmpProtocolDataMap != null) {
          _tmpRelationCollection = _tmpProtocolDataMap;
        } else {
          _tmpRelationCollection = new ArrayList<ProtocolWithSteps>();
        }
        final EventEntity _tmpEventMap;
        // As with case information, a null case_id gives a null event without a lookup.
        if (!(_cursor.isNull(_index_caseId))) {
          final String _map_key_2;
          _map_key_2 = _cursor.getString(_index_caseId);
          _tmpEventMap = _map_eventMap.getOrDefault(_map_key_2, null);
        } else {
          _tmpEventMap = null;
        }
        // Argument order is case, case information, protocol list, event.
        _item_1 = new CaseWithRelations(_tmpCase,_tmpCaseInformationMap,_tmpRelationCollection,_tmpEventMap);
        _collection.add(_item_1);
      }
      _rval = _collection;
    } finally {
      _cursor.close();
    }
    return _rval;
  }

  /**
   * release() runs only when this object is collected, not at the end of call(), so call() can run more
   * than once with the same statement.
   */
  @Override
  public final void finalize() {
    statement.release();
  }

  /**
   * Keeps the DAO, whose database and loaders call() uses, and the statement, which finalize()
   * releases.
   */
  public CaseWithEventsQuery(CaseDao dao,RoomSQLiteQuery statement){
    super();
    this.statement = statement;
    this.dao = dao;
  }

  /**
   * Bound statement that call() runs on every invocation; it is not released by call().
   */
  public final RoomSQLiteQuery statement;

  /**
   * Supplies the database for the query and the three map loaders used between the passes.
   */
  public final CaseDao dao;

}
