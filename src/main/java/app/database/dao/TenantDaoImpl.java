/*
 * Implements tenant storage on a Room database: one-shot suspend lookups, observable flows and
 * batched writes over the TenantEntity table. Every read method binds its argument into a pooled
 * statement, runs it inside a Callable handed to CoroutinesRoom, and maps each row's seventeen
 * columns by name into a TenantEntity. Writes go through two adapters built on the same database
 * and run inside an explicit transaction. One-shot reads release their statement as soon as the
 * Callable finishes, while flow reads keep it until the Callable object is finalized, because a
 * flow may run the same Callable many times.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.TenantEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TenantDaoImpl implements TenantDao {
  // Database that every query, transaction and adapter in this class works against.
  public final RoomDatabase __db;

  // Writes tenants with insert-or-replace; used by saveTenants.
  public final TenantInsertionAdapter __insertionAdapterOfTenantEntity;

  // Deletes tenants matched by uid; used by deleteTenants.
  public final TenantDeletionAdapter __deletionAdapterOfTenantEntity;

  // Both adapters are built from the same database passed in here, so writes and reads see the
  // same data.
  public TenantDaoImpl(RoomDatabase _db) {
    this.__db = _db;
    this.__insertionAdapterOfTenantEntity = new TenantInsertionAdapter(_db);
    this.__deletionAdapterOfTenantEntity = new TenantDeletionAdapter(_db);
  }

  // Returns a flow of the tenant whose tenant_id matches, emitting null while no such row exists.
  @Override
  public Flow<TenantEntity> observeTenant(final String tenantId) {
    final String _sql = "SELECT * FROM TenantEntity WHERE tenant_id = ?";
    // Acquired from Room's statement pool with one argument slot for the tenant id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and tenant_id = NULL is never true in SQL, so the flow then emits
    // only null.
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Room re-runs this Callable and emits a new value each time the TenantEntity table is
    // invalidated, such as after saveTenants or deleteTenants.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"TenantEntity"}, new java.util.concurrent.Callable<TenantEntity>() {
      @Override
      public TenantEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are located by name, so the select order of SELECT * does not matter; a
          // missing column throws before any row is read.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDefaultTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_tenant");
          final int _cursorIndexOfDicomPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_permission");
          final int _cursorIndexOfDicomSendToPatientPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_send_to_patient_permission");
          final int _cursorIndexOfEegPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "eeg_permission");
          final int _cursorIndexOfMferPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "mfer_permission");
          final int _cursorIndexOfHumanBridgePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "human_bridge_permission");
          final int _cursorIndexOfStreamPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_permission");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final TenantEntity _result;
          // Only the first row is used; further rows with the same tenant_id are ignored, and an
          // empty result yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpUid;
            // uid, the boolean flag and the three doubles are read as primitives without a null
            // branch; every text column checks for null first.
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsDefaultTenant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultTenant);
            // Any non-zero value is true, matching the 1 or 0 that the insertion adapter writes.
            _tmpIsDefaultTenant = _tmp != 0;
            final String _tmpDicomPermission;
            if (_cursor.isNull(_cursorIndexOfDicomPermission)) {
              _tmpDicomPermission = null;
            } else {
              _tmpDicomPermission = _cursor.getString(_cursorIndexOfDicomPermission);
            }
            final String _tmpDicomSendToPatientPermission;
            if (_cursor.isNull(_cursorIndexOfDicomSendToPatientPermission)) {
              _tmpDicomSendToPatientPermission = null;
            } else {
              _tmpDicomSendToPatientPermission = _cursor.getString(_cursorIndexOfDicomSendToPatientPermission);
            }
            final String _tmpEegPermission;
            if (_cursor.isNull(_cursorIndexOfEegPermission)) {
              _tmpEegPermission = null;
            } else {
              _tmpEegPermission = _cursor.getString(_cursorIndexOfEegPermission);
            }
            final String _tmpMferPermission;
            if (_cursor.isNull(_cursorIndexOfMferPermission)) {
              _tmpMferPermission = null;
            } else {
              _tmpMferPermission = _cursor.getString(_cursorIndexOfMferPermission);
            }
            final String _tmpHumanBridgePermission;
            if (_cursor.isNull(_cursorIndexOfHumanBridgePermission)) {
              _tmpHumanBridgePermission = null;
            } else {
              _tmpHumanBridgePermission = _cursor.getString(_cursorIndexOfHumanBridgePermission);
            }
            final String _tmpStreamPermission;
            if (_cursor.isNull(_cursorIndexOfStreamPermission)) {
              _tmpStreamPermission = null;
            } else {
              _tmpStreamPermission = _cursor.getString(_cursorIndexOfStreamPermission);
            }
            final String _tmpApprovalStatus;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmpApprovalStatus = null;
            } else {
              _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            }
            final double _tmpLatitude;
            // Latitude, longitude and accuracy come back as plain doubles in the same positions
            // the insertion adapter binds them.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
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
            // Arguments must follow the constructor's parameter order; two swapped String columns
            // would still compile but store values in the wrong fields.
            _result = new TenantEntity(_tmpUid,_tmpTenantId,_tmpName,_tmpIsDefaultTenant,_tmpDicomPermission,_tmpDicomSendToPatientPermission,_tmpEegPermission,_tmpMferPermission,_tmpHumanBridgePermission,_tmpStreamPermission,_tmpApprovalStatus,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpCountryCode,_tmpPrevCursor,_tmpNextCursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here because the flow reuses the statement on its next run.
          _cursor.close();
        }
      }

      // Releases the statement back to the pool once this Callable is collected, since the flow
      // may still call it until then.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts all given tenants and resumes the caller when done; an empty list commits an empty
  // transaction.
  @Override
  public Object saveTenants(final List<TenantEntity> tenants,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction makes the whole list land together or not at all.
        __db.beginTransaction();
        try {
          // Each tenant is written with INSERT OR REPLACE, so a conflicting row is replaced
          // instead of causing a failure.
          __insertionAdapterOfTenantEntity.insert(tenants);
          // Marked successful only after the insert returns; if it throws, endTransaction rolls
          // the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes the given tenants by uid in one transaction; a tenant whose uid matches no row changes
  // nothing.
  @Override
  public Object deleteTenants(final List<TenantEntity> tenants,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deletion adapter binds only each entity's uid, so its other fields play no part in
          // which row is deleted.
          __deletionAdapterOfTenantEntity.handleMultiple(tenants);
          // Same all-or-nothing rule as saveTenants: a failure part way through rolls back every
          // deletion in the batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // One-shot suspend lookup of a tenant by tenant_id, returning null when none matches.
  @Override
  public Object findTenant(final String tenantId,
      Continuation<? super TenantEntity> $completion) {
    final String _sql = "SELECT * FROM TenantEntity WHERE tenant_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in observeTenant, a null id matches no row and the result is null.
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Created per call and passed to CoroutinesRoom.execute together with the Callable.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TenantEntity>() {
      @Override
      public TenantEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDefaultTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_tenant");
          final int _cursorIndexOfDicomPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_permission");
          final int _cursorIndexOfDicomSendToPatientPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_send_to_patient_permission");
          final int _cursorIndexOfEegPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "eeg_permission");
          final int _cursorIndexOfMferPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "mfer_permission");
          final int _cursorIndexOfHumanBridgePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "human_bridge_permission");
          final int _cursorIndexOfStreamPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_permission");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          final TenantEntity _result;
          // First row only; an empty result falls through to null below.
          if (_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsDefaultTenant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultTenant);
            _tmpIsDefaultTenant = _tmp != 0;
            final String _tmpDicomPermission;
            if (_cursor.isNull(_cursorIndexOfDicomPermission)) {
              _tmpDicomPermission = null;
            } else {
              _tmpDicomPermission = _cursor.getString(_cursorIndexOfDicomPermission);
            }
            final String _tmpDicomSendToPatientPermission;
            if (_cursor.isNull(_cursorIndexOfDicomSendToPatientPermission)) {
              _tmpDicomSendToPatientPermission = null;
            } else {
              _tmpDicomSendToPatientPermission = _cursor.getString(_cursorIndexOfDicomSendToPatientPermission);
            }
            final String _tmpEegPermission;
            if (_cursor.isNull(_cursorIndexOfEegPermission)) {
              _tmpEegPermission = null;
            } else {
              _tmpEegPermission = _cursor.getString(_cursorIndexOfEegPermission);
            }
            final String _tmpMferPermission;
            if (_cursor.isNull(_cursorIndexOfMferPermission)) {
              _tmpMferPermission = null;
            } else {
              _tmpMferPermission = _cursor.getString(_cursorIndexOfMferPermission);
            }
            final String _tmpHumanBridgePermission;
            if (_cursor.isNull(_cursorIndexOfHumanBridgePermission)) {
              _tmpHumanBridgePermission = null;
            } else {
              _tmpHumanBridgePermission = _cursor.getString(_cursorIndexOfHumanBridgePermission);
            }
            final String _tmpStreamPermission;
            if (_cursor.isNull(_cursorIndexOfStreamPermission)) {
              _tmpStreamPermission = null;
            } else {
              _tmpStreamPermission = _cursor.getString(_cursorIndexOfStreamPermission);
            }
            final String _tmpApprovalStatus;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmpApprovalStatus = null;
            } else {
              _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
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
            // Same column-to-parameter order as in observeTenant, which keeps both lookups
            // returning identical entities for the same row.
            _result = new TenantEntity(_tmpUid,_tmpTenantId,_tmpName,_tmpIsDefaultTenant,_tmpDicomPermission,_tmpDicomSendToPatientPermission,_tmpEegPermission,_tmpMferPermission,_tmpHumanBridgePermission,_tmpStreamPermission,_tmpApprovalStatus,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpCountryCode,_tmpPrevCursor,_tmpNextCursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The Callable runs once, so both the cursor and the statement are freed here as soon as
          // it finishes or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Despite its name, filters on approval_status and returns every tenant whose status equals the
  // argument.
  @Override
  public Object findTenantsByGroup(final String approvalStatus,
      Continuation<? super List<TenantEntity>> $completion) {
    final String _sql = "SELECT * FROM TenantEntity WHERE approval_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds SQL NULL, which never compares equal, so the result is an empty list
    // rather than tenants with a null status.
    if (approvalStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, approvalStatus);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TenantEntity>>() {
      @Override
      public List<TenantEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDefaultTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_tenant");
          final int _cursorIndexOfDicomPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_permission");
          final int _cursorIndexOfDicomSendToPatientPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_send_to_patient_permission");
          final int _cursorIndexOfEegPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "eeg_permission");
          final int _cursorIndexOfMferPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "mfer_permission");
          final int _cursorIndexOfHumanBridgePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "human_bridge_permission");
          final int _cursorIndexOfStreamPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_permission");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          // Pre-sized to the row count; zero rows give an empty list, never null.
          final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
          // One TenantEntity is added per row, in the order the cursor returns them.
          while (_cursor.moveToNext()) {
            final TenantEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsDefaultTenant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultTenant);
            _tmpIsDefaultTenant = _tmp != 0;
            final String _tmpDicomPermission;
            if (_cursor.isNull(_cursorIndexOfDicomPermission)) {
              _tmpDicomPermission = null;
            } else {
              _tmpDicomPermission = _cursor.getString(_cursorIndexOfDicomPermission);
            }
            final String _tmpDicomSendToPatientPermission;
            if (_cursor.isNull(_cursorIndexOfDicomSendToPatientPermission)) {
              _tmpDicomSendToPatientPermission = null;
            } else {
              _tmpDicomSendToPatientPermission = _cursor.getString(_cursorIndexOfDicomSendToPatientPermission);
            }
            final String _tmpEegPermission;
            if (_cursor.isNull(_cursorIndexOfEegPermission)) {
              _tmpEegPermission = null;
            } else {
              _tmpEegPermission = _cursor.getString(_cursorIndexOfEegPermission);
            }
            final String _tmpMferPermission;
            if (_cursor.isNull(_cursorIndexOfMferPermission)) {
              _tmpMferPermission = null;
            } else {
              _tmpMferPermission = _cursor.getString(_cursorIndexOfMferPermission);
            }
            final String _tmpHumanBridgePermission;
            if (_cursor.isNull(_cursorIndexOfHumanBridgePermission)) {
              _tmpHumanBridgePermission = null;
            } else {
              _tmpHumanBridgePermission = _cursor.getString(_cursorIndexOfHumanBridgePermission);
            }
            final String _tmpStreamPermission;
            if (_cursor.isNull(_cursorIndexOfStreamPermission)) {
              _tmpStreamPermission = null;
            } else {
              _tmpStreamPermission = _cursor.getString(_cursorIndexOfStreamPermission);
            }
            final String _tmpApprovalStatus;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmpApprovalStatus = null;
            } else {
              _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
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
            _item = new TenantEntity(_tmpUid,_tmpTenantId,_tmpName,_tmpIsDefaultTenant,_tmpDicomPermission,_tmpDicomSendToPatientPermission,_tmpEegPermission,_tmpMferPermission,_tmpHumanBridgePermission,_tmpStreamPermission,_tmpApprovalStatus,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpCountryCode,_tmpPrevCursor,_tmpNextCursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because this one-shot Callable is never run again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the full tenant list sorted by name, re-querying whenever the TenantEntity table
  // changes.
  @Override
  public Flow<List<TenantEntity>> observeTenants() {
    // In SQLite ascending order, rows with a null name sort before every non-null name.
    final String _sql = "SELECT * FROM TenantEntity ORDER BY name ASC";
    // Zero argument slots because the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs inside a transaction and re-runs on each invalidation of TenantEntity, as with
    // observeTenant.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"TenantEntity"}, new java.util.concurrent.Callable<List<TenantEntity>>() {
      @Override
      public List<TenantEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDefaultTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_tenant");
          final int _cursorIndexOfDicomPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_permission");
          final int _cursorIndexOfDicomSendToPatientPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "dicom_send_to_patient_permission");
          final int _cursorIndexOfEegPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "eeg_permission");
          final int _cursorIndexOfMferPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "mfer_permission");
          final int _cursorIndexOfHumanBridgePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "human_bridge_permission");
          final int _cursorIndexOfStreamPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_permission");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfPrevCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_cursor");
          final int _cursorIndexOfNextCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cursor");
          // Sized from the current row count, so an empty table emits an empty list.
          final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TenantEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsDefaultTenant;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultTenant);
            _tmpIsDefaultTenant = _tmp != 0;
            final String _tmpDicomPermission;
            if (_cursor.isNull(_cursorIndexOfDicomPermission)) {
              _tmpDicomPermission = null;
            } else {
              _tmpDicomPermission = _cursor.getString(_cursorIndexOfDicomPermission);
            }
            final String _tmpDicomSendToPatientPermission;
            if (_cursor.isNull(_cursorIndexOfDicomSendToPatientPermission)) {
              _tmpDicomSendToPatientPermission = null;
            } else {
              _tmpDicomSendToPatientPermission = _cursor.getString(_cursorIndexOfDicomSendToPatientPermission);
            }
            final String _tmpEegPermission;
            if (_cursor.isNull(_cursorIndexOfEegPermission)) {
              _tmpEegPermission = null;
            } else {
              _tmpEegPermission = _cursor.getString(_cursorIndexOfEegPermission);
            }
            final String _tmpMferPermission;
            if (_cursor.isNull(_cursorIndexOfMferPermission)) {
              _tmpMferPermission = null;
            } else {
              _tmpMferPermission = _cursor.getString(_cursorIndexOfMferPermission);
            }
            final String _tmpHumanBridgePermission;
            if (_cursor.isNull(_cursorIndexOfHumanBridgePermission)) {
              _tmpHumanBridgePermission = null;
            } else {
              _tmpHumanBridgePermission = _cursor.getString(_cursorIndexOfHumanBridgePermission);
            }
            final String _tmpStreamPermission;
            if (_cursor.isNull(_cursorIndexOfStreamPermission)) {
              _tmpStreamPermission = null;
            } else {
              _tmpStreamPermission = _cursor.getString(_cursorIndexOfStreamPermission);
            }
            final String _tmpApprovalStatus;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmpApprovalStatus = null;
            } else {
              _tmpApprovalStatus = _cursor.getString(_cursorIndexOfApprovalStatus);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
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
            _item = new TenantEntity(_tmpUid,_tmpTenantId,_tmpName,_tmpIsDefaultTenant,_tmpDicomPermission,_tmpDicomSendToPatientPermission,_tmpEegPermission,_tmpMferPermission,_tmpHumanBridgePermission,_tmpStreamPermission,_tmpApprovalStatus,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpCountryCode,_tmpPrevCursor,_tmpNextCursor);
            // Appending keeps the name ordering produced by the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is per run; the statement stays for later runs.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Frees the pooled statement when the Callable object is collected rather than after each
        // emission.
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the tenant_id column for every row, in no specified order.
  @Override
  public Object listTenantIds(Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT tenant_id FROM TenantEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // One entry per row, so the list size always equals the row count.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is used directly because the query selects a single column; a null tenant_id
            // is kept as a null entry rather than skipped.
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
          // Released here because this Callable runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }
}
