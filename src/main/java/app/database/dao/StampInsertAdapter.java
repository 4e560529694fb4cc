/*
 * Binds a StampEntity to an insert-or-replace into StampEntity, filling uid and then stamp_id,
 * bundle_id, icon, thumbnail and content_id in the query's placeholder order.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import jp.co.prirevia.join.database.model.StampEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampInsertAdapter extends EntityInsertionAdapter {
  public StampInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // The bind indexes below must follow this column list. nullif(?, 0) writes a zero uid as NULL,
    // so uid 0 becomes NULL and uid 12 stays 12, and OR REPLACE drops any row that conflicts.
    return "INSERT OR REPLACE INTO `StampEntity` (`uid`,`stamp_id`,`bundle_id`,`icon`,`thumbnail`,`content_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final StampEntity entity = (StampEntity) value;
    statement.bindLong(1, entity.uid);
    // Each string field is checked so that a null value is written as SQL NULL through bindNull
    // instead of being passed to bindString.
    if (entity.stampId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.stampId);
    }
    if (entity.bundleId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.bundleId);
    }
    if (entity.icon == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.icon);
    }
    if (entity.thumbnail == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.thumbnail);
    }
    if (entity.contentId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.contentId);
    }
  }
}
