/*
 * Binds a LabelEntity to an insert-or-replace into LabelEntity, writing uid, label_id, name,
 * prev_cursor and next_cursor in that placeholder order and null strings as SQL NULL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import jp.co.prirevia.join.database.model.LabelEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LabelInsertAdapter extends EntityInsertionAdapter {
  public LabelInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With nullif(?, 0), a uid of 0 is written as NULL and any other uid as given, so uid 0
    // becomes NULL and uid 3 stays 3. OR REPLACE removes a conflicting existing row instead of
    // failing the insert.
    return "INSERT OR REPLACE INTO `LabelEntity` (`uid`,`label_id`,`name`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final LabelEntity entity = (LabelEntity) value;
    statement.bindLong(1, entity.uid);
    if (entity.labelId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.labelId);
    }
    if (entity.name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.name);
    }
    if (entity.prevCursor == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.prevCursor);
    }
    if (entity.nextCursor == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.nextCursor);
    }
  }
}
