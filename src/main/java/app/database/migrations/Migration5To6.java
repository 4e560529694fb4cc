/*
 * Moves the database from schema 5 to 6 by adding a NOT NULL is_pinned column to ChatEntity, which
 * existing chats fill with the default 0.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("ALTER TABLE `ChatEntity` ADD COLUMN `is_pinned` INTEGER NOT NULL DEFAULT 0");
    }
}
