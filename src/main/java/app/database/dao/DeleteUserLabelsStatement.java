/*
 * Supplies a reusable Room statement that deletes each UsersLabelsEntity row whose user_id equals
 * its single bound argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUserLabelsStatement extends SharedSQLiteStatement {
  public DeleteUserLabelsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM UsersLabelsEntity WHERE user_id = ?";
  }
}
