/*
 * Moves the database from schema 4 to 5 by adding is_deleted to UserEntity and is_support to
 * ChatEntity, both NOT NULL with default 0, so existing rows read 0.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `is_deleted` INTEGER NOT NULL DEFAULT 0");
        connection.execSQL("ALTER TABLE `ChatEntity` ADD COLUMN `is_support` INTEGER NOT NULL DEFAULT 0");
    }
}
