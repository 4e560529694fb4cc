/*
 * Deletes GroupEntity rows by uid. For each entity passed in, Room calls bind, which puts that
 * entity's uid into the single placeholder, and then runs the DELETE once.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.GroupEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupDeletionAdapter extends EntityDeletionOrUpdateAdapter {
  public GroupDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `GroupEntity` WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    statement.bindLong(1, ((GroupEntity) object).uid);
  }
}
