/*
 * Saves, clears and reads stamp bundles in Room. Writes run as suspend calls inside a transaction.
 * Reads either return one snapshot list or a Flow that re-runs the same query whenever the
 * StampBundleEntity table changes. Both read paths map rows the same way and turn the integer
 * is_available column into a boolean. The insert adapter and the clear-all statement are built
 * once in the constructor and shared by all calls.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.StampBundleEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampBundleDaoImpl implements StampBundleDao {
  public final RoomDatabase database;

  public final StampBundleInsertAdapter insertionAdapter;

  public final DeleteAllStampBundlesStatement deleteStatement;

  public StampBundleDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new StampBundleInsertAdapter(database);
    this.deleteStatement = new DeleteAllStampBundlesStatement(database);
  }

  /**
   * Writes a single bundle through the adapter's OR REPLACE rule, so a bundle that conflicts with
   * an existing row replaces that row.
   */
  @Override
  public Object saveStampBundle(final StampBundleEntity stampBundle,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        insertionAdapter.insert(stampBundle);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p1);
  }

  /**
   * Removes every bundle row without a filter. Rows in StampEntity are not touched by this call.
   */
  @Override
  public Object deleteStampBundles(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      // The shared statement is returned in finally after the transaction ends, even when the
      // delete throws.
      final SupportSQLiteStatement _stmt = deleteStatement.acquire();
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        deleteStatement.release(_stmt);
      }
    }, p0);
  }

  /**
   * Not a suspend call: the Flow is built now but queries only when collected. The true argument
   * runs each query in a transaction, and the table name array tells Room which table's changes
   * re-run the callable, so each write to StampBundleEntity emits a fresh full list.
   */
  @Override
  public Flow<List<StampBundleEntity>> observeStampBundles() {
    final String sql = "SELECT * FROM StampBundleEntity";
    // Acquired once and reused for every emission of the flow, unlike listStampBundles, which
    // releases its query after a single run.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    return CoroutinesRoom.createFlow(database, true, new String[] {"StampBundleEntity"}, new Callable<List<StampBundleEntity>>() {
      @Override
      public List<StampBundleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
          final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          // The list is pre-sized to the row count, and zero rows give an empty list rather than
          // null.
          final List<StampBundleEntity> _result = new ArrayList<StampBundleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StampBundleEntity _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpBundleName;
            if (_cursor.isNull(_cursorIndexOfBundleName)) {
              _tmpBundleName = null;
            } else {
              _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpIsAvailable;
            final int _tmp;
            // is_available is stored as an integer, and any nonzero value reads as true. For
            // example, 1 and 2 both give true, and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            _item = new StampBundleEntity(_tmpUid,_tmpBundleId,_tmpBundleName,_tmpIcon,_tmpIsAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the query must survive for later
          // emissions.
          _cursor.close();
        }
      }

      // The query is shared by every collection of the flow, so it is released only when the callable is collected.
      @Override
      public final void finalize() {
        statement.release();
      }
    });
  }

  /**
   * One-shot read of all bundles, using the same row mapping as the flow but outside a transaction
   * and cancellable through the signal. The query is released after this single run, so the
   * returned list is not refreshed later.
   */
  @Override
  public Object listStampBundles(final Continuation<? super List<StampBundleEntity>> p0) {
    final String sql = "SELECT * FROM StampBundleEntity";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<List<StampBundleEntity>>) () -> {
      final Cursor _cursor = DBUtil.query(database, statement, false);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
        final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_name");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
        final List<StampBundleEntity> _result = new ArrayList<StampBundleEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final StampBundleEntity _item;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpBundleId;
          if (_cursor.isNull(_cursorIndexOfBundleId)) {
            _tmpBundleId = null;
          } else {
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
          }
          final String _tmpBundleName;
          if (_cursor.isNull(_cursorIndexOfBundleName)) {
            _tmpBundleName = null;
          } else {
            _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final boolean _tmpIsAvailable;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
          _tmpIsAvailable = _tmp != 0;
          _item = new StampBundleEntity(_tmpUid,_tmpBundleId,_tmpBundleName,_tmpIcon,_tmpIsAvailable);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        statement.release();
      }
    }, p0);
  }
}
