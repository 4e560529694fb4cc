/*
 * Maps a DraftMessageEntity onto an insert-or-replace statement, binding uid, chat_id and content
 * in column order and writing null strings as SQL NULL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import jp.co.prirevia.join.database.model.DraftMessageEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DraftMessageInsertAdapter extends EntityInsertionAdapter {
  public DraftMessageInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) stores NULL in place of a zero uid. For example, uid 0 is written as NULL while
    // uid 7 is written as 7. OR REPLACE then drops any existing row the new one conflicts with
    // instead of failing.
    return "INSERT OR REPLACE INTO `DraftMessageEntity` (`uid`,`chat_id`,`content`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final DraftMessageEntity entity = (DraftMessageEntity) value;
    statement.bindLong(1, entity.uid);
    if (entity.chatId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.chatId);
    }
    if (entity.content == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.content);
    }
  }
}
