/*
 * Writes label data in Room as suspend calls. One call inserts user-label rows and label rows
 * together in a single transaction, and another deletes every user-label row for one user. The two
 * insert adapters and the delete statement are created once from the database and reused by every
 * call.
 */
package app.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.LabelEntity;
import jp.co.prirevia.join.database.model.UsersLabelsEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LabelDaoImpl implements LabelDao {
  public final RoomDatabase database;

  public final LabelInsertAdapter labelInsertAdapter;

  public final UsersLabelsInsertAdapter userLabelInsertAdapter;

  public final DeleteUserLabelsStatement deleteStatement;

  public LabelDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.labelInsertAdapter = new LabelInsertAdapter(database);
    this.userLabelInsertAdapter = new UsersLabelsInsertAdapter(database);
    this.deleteStatement = new DeleteUserLabelsStatement(database);
  }

  /**
   * User-label rows are inserted before label rows, both in one transaction, so a failure in
   * either list rolls back both. Either list may be empty, which inserts nothing for that list.
   */
  @Override
  public Object saveLabelGraph(final List<UsersLabelsEntity> userLabels,
      final List<LabelEntity> labels, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        userLabelInsertAdapter.insert(userLabels);
        labelInsertAdapter.insert(labels);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, p2);
  }

  @Override
  public Object deleteLabel(final String userId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      // The shared statement is acquired and bound before the transaction begins, and it is
      // released in finally after endTransaction, whether the delete commits or throws.
      final SupportSQLiteStatement _stmt = deleteStatement.acquire();
      int _argIndex = 1;
      // A null userId binds NULL, which matches no row because user_id = NULL is never true, so
      // nothing is deleted.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        deleteStatement.release(_stmt);
      }
    }, p1);
  }
}
