/*
 * Binds a DraftMessageEntity's uid as the only argument of a delete-by-uid statement, so the
 * entity's other fields have no effect on which row is removed.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import jp.co.prirevia.join.database.model.DraftMessageEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DraftMessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public DraftMessageDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `DraftMessageEntity` WHERE `uid` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    // Passing any object other than a DraftMessageEntity fails this cast with ClassCastException.
    statement.bindLong(1, ((DraftMessageEntity) value).uid);
  }
}
