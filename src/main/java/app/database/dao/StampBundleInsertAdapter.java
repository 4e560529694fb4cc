/*
 * Binds a StampBundleEntity to an insert-or-replace into StampBundleEntity. The uid goes through
 * nullif(?, 0), the three string columns are written as given or as SQL NULL, and isAvailable is
 * written as an integer.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import jp.co.prirevia.join.database.model.StampBundleEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StampBundleInsertAdapter extends EntityInsertionAdapter {
  public StampBundleInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `StampBundleEntity` (`uid`,`bundle_id`,`bundle_name`,`icon`,`is_available`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    final StampBundleEntity entity = (StampBundleEntity) value;
    statement.bindLong(1, entity.uid);
    if (entity.bundleId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.bundleId);
    }
    if (entity.bundleName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.bundleName);
    }
    if (entity.icon == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.icon);
    }
    final int _tmp;
    // SQLite has no boolean column type, so true is stored as 1 and false as 0, which matches the
    // nonzero test the bundle readers apply.
    _tmp = entity.isAvailable ? 1 : 0;
    statement.bindLong(5, _tmp);
  }
}
