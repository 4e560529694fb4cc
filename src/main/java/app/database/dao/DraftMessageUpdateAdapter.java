/*
 * Binds a DraftMessageEntity to an update that rewrites uid, chat_id and content on the row whose
 * uid matches, writing null strings as SQL NULL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import jp.co.prirevia.join.database.model.DraftMessageEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DraftMessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public DraftMessageUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `DraftMessageEntity` SET `uid` = ?,`chat_id` = ?,`content` = ? WHERE `uid` = ?";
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
    // Argument 4 is the WHERE key. Binding the same uid as argument 1 leaves the row's uid
    // unchanged; for example, uid 5 gives SET uid = 5 ... WHERE uid = 5.
    statement.bindLong(4, entity.uid);
  }
}
