/*
 * Binds a UsersLabelsEntity, a row pairing a user_id with a label_id, to an insert-or-replace into
 * UsersLabelsEntity, with uid, user_id and label_id in query order.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import jp.co.prirevia.join.database.model.UsersLabelsEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UsersLabelsInsertAdapter extends EntityInsertionAdapter {
  public UsersLabelsInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) writes a uid of 0 as NULL, and OR REPLACE removes any existing row the new one
    // conflicts with instead of failing.
    return "INSERT OR REPLACE INTO `UsersLabelsEntity` (`uid`,`user_id`,`label_id`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final UsersLabelsEntity entity = (UsersLabelsEntity) value;
    statement.bindLong(1, entity.uid);
    if (entity.userId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.userId);
    }
    if (entity.labelId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.labelId);
    }
  }
}
