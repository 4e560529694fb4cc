/*
 * Reads and writes draft messages in Room, each as a suspend call run by CoroutinesRoom.execute
 * with a Kotlin Continuation. The save, delete and update calls wrap their adapter call in a
 * transaction, so a failure part-way through a list rolls back the whole list. The two reads bind
 * their arguments before the coroutine starts, map cursor rows to results, and release the pooled
 * query in a finally block. The three adapters are created once in the constructor from the same
 * database and are shared by every call.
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

import jp.co.prirevia.join.database.model.DraftMessageEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DraftMessageDaoImpl implements DraftDao {
  /**
   * Every adapter built in the constructor is tied to this database, and all queries and
   * transactions run on it.
   */
  public final RoomDatabase database;

  public final DraftMessageInsertAdapter insertionAdapter;

  public final DraftMessageDeleteAdapter deleteAdapter;

  public final DraftMessageUpdateAdapter updateAdapter;

  public DraftMessageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new DraftMessageInsertAdapter(database);
    this.deleteAdapter = new DraftMessageDeleteAdapter(database);
    this.updateAdapter = new DraftMessageUpdateAdapter(database);
  }

  @Override
  public Object saveDrafts(final List<DraftMessageEntity> drafts,
      final Continuation<? super Unit> p1) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back every row already inserted from the list. An empty list writes no rows.
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        insertionAdapter.insert(drafts);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p1);
  }

  /**
   * Matches each draft by uid alone, so chat_id and content of the passed entities play no part. A
   * uid that matches no row deletes nothing and raises no error. If one delete throws, all deletes
   * from the list are rolled back.
   */
  @Override
  public Object deleteDrafts(final List<DraftMessageEntity> drafts,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        deleteAdapter.handleMultiple(drafts);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p1);
  }

  /**
   * Rewrites the row whose uid equals each draft's uid, and a draft with no matching row changes
   * nothing. Because of the OR REPLACE rule in the adapter, a clash on a unique column removes the
   * other row instead of failing.
   */
  @Override
  public Object updateDrafts(final List<DraftMessageEntity> drafts,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        updateAdapter.handleMultiple(drafts);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p1);
  }

  /**
   * A null chatId binds SQL NULL, and since chat_id = NULL is never true the result is then null.
   * Only the first matching row is read, so if one chat has several drafts, the one returned
   * depends on SQLite's row order.
   */
  @Override
  public Object findDraft(final String chatId,
      final Continuation<? super DraftMessageEntity> p1) {
    final String sql = "SELECT * FROM DraftMessageEntity WHERE chat_id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, chatId);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<DraftMessageEntity>) () -> {
      final Cursor _cursor = DBUtil.query(database, statement, false);
      try {
        // Columns are found by name, so the column order of SELECT * does not matter, but a
        // missing column throws instead of reading the wrong data.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final DraftMessageEntity _result;
        // An empty cursor makes moveToFirst false, and the method then returns null rather than
        // throwing.
        if (_cursor.moveToFirst()) {
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpChatId;
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _result = new DraftMessageEntity(_tmpUid,_tmpChatId,_tmpContent);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The cursor is closed and the pooled query released even when mapping throws, so the
        // query object cannot be reused by a later call.
        _cursor.close();
        statement.release();
      }
    }, p1);
  }

  /**
   * Returns chat_id of every draft, with NULL values kept as null entries. An empty table gives an
   * empty list, not null.
   */
  @Override
  public Object listDraftIds(final Continuation<? super List<String>> p0) {
    final String sql = "SELECT chat_id FROM DraftMessageEntity";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, (Callable<List<String>>) () -> {
      final Cursor _cursor = DBUtil.query(database, statement, false);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Index 0 is always chat_id, because the query selects only that column.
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
        statement.release();
      }
    }, p0);
  }
}
