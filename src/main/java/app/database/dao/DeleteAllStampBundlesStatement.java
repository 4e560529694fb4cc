/*
 * Supplies the SQL for a reusable Room statement that removes every row from StampBundleEntity,
 * with no arguments to bind.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStampBundlesStatement extends SharedSQLiteStatement {
  public DeleteAllStampBundlesStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM StampBundleEntity";
    return query;
  }
}
