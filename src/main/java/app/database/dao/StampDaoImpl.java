/*
 * Saves, clears and looks up stamps in Room, each as a suspend call run by CoroutinesRoom.execute.
 * The list save and the clear-all run in a write transaction, so they commit or roll back as a
 * whole. The two lookups bind their key before the coroutine runs, map rows into StampEntity with
 * null-aware string reads, and release the pooled query in finally. One lookup filters by
 * bundle_id and returns every match; the other filters by content_id and returns only the first
 * row, or null.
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

import jp.co.prirevia.join.database.model.StampEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampDaoImpl implements StampDao {
  public final RoomDatabase database;

  public final StampInsertAdapter insertionAdapter;

  public final DeleteAllStampsStatement deleteStatement;

  public StampDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new StampInsertAdapter(database);
    this.deleteStatement = new DeleteAllStampsStatement(database);
  }

  /**
   * Each stamp is inserted with OR REPLACE inside one transaction, so if any insert throws, no
   * stamp from the list is kept. An empty list commits no rows.
   */
  @Override
  public Object saveStamps(final List<StampEntity> stamps,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        insertionAdapter.insert(stamps);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p1);
  }

  /**
   * Clears the whole StampEntity table whatever the bundle, and the returned Unit gives no count
   * of removed rows.
   */
  @Override
  public Object deleteStamps(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      // The pooled statement is returned in finally after endTransaction, so it is released
      // whether the delete commits or throws.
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
   * A null bundleId binds NULL, and bundle_id = NULL matches nothing, so the result is then an
   * empty list rather than the stamps that have no bundle.
   */
  @Override
  public Object listStampsByBundle(final String bundleId,
      final Continuation<? super List<StampEntity>> p1) {
    final String sql = "SELECT * FROM StampEntity WHERE bundle_id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (bundleId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, bundleId);
    }
    // Cancelling the calling coroutine signals the running query to stop.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<List<StampEntity>>) () -> {
      final Cursor _cursor = DBUtil.query(database, statement, false);
      try {
        // Columns are found by name, so the column order of SELECT * does not matter, but a column
        // missing from the table throws.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        // No matching rows give an empty list, not null.
        final List<StampEntity> _result = new ArrayList<StampEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final StampEntity _item;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpStampId;
          if (_cursor.isNull(_cursorIndexOfStampId)) {
            _tmpStampId = null;
          } else {
            _tmpStampId = _cursor.getString(_cursorIndexOfStampId);
          }
          final String _tmpBundleId;
          if (_cursor.isNull(_cursorIndexOfBundleId)) {
            _tmpBundleId = null;
          } else {
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
          }
          _item = new StampEntity(_tmpUid,_tmpStampId,_tmpBundleId,_tmpIcon,_tmpThumbnail,_tmpContentId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        statement.release();
      }
    }, p1);
  }

  /**
   * Returns the first row whose content_id matches, or null when none match. The query has no
   * ORDER BY, so with several matches the row chosen follows SQLite's row order.
   */
  @Override
  public Object findStamp(final String contentId, final Continuation<? super StampEntity> p1) {
    final String sql = "SELECT * FROM StampEntity WHERE content_id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, contentId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<StampEntity>) () -> {
      final Cursor _cursor = DBUtil.query(database, statement, false);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final StampEntity _result;
        // moveToFirst is false on an empty cursor, which leads to the null result.
        if (_cursor.moveToFirst()) {
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpStampId;
          if (_cursor.isNull(_cursorIndexOfStampId)) {
            _tmpStampId = null;
          } else {
            _tmpStampId = _cursor.getString(_cursorIndexOfStampId);
          }
          final String _tmpBundleId;
          if (_cursor.isNull(_cursorIndexOfBundleId)) {
            _tmpBundleId = null;
          } else {
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
          }
          _result = new StampEntity(_tmpUid,_tmpStampId,_tmpBundleId,_tmpIcon,_tmpThumbnail,_tmpContentId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The cursor is closed and the query released after this one run, so the query object
        // cannot serve a later call.
        _cursor.close();
        statement.release();
      }
    }, p1);
  }
}
