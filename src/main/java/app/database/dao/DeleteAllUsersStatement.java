/*
 * Holds the reusable statement that deletes every row from UserEntity; SharedSQLiteStatement
 * compiles this query text and shares it between uses.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUsersStatement extends SharedSQLiteStatement {
        public DeleteAllUsersStatement(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM UserEntity";
        }
}
