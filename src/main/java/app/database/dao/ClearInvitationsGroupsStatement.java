/*
 * Holds the reusable DELETE that removes every junction row for one invitation_id; the caller
 * binds that id as parameter 1 before executing it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearInvitationsGroupsStatement extends SharedSQLiteStatement {
  public ClearInvitationsGroupsStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM InvitationsGroupsEntity WHERE invitation_id = ?";
  }
}
