/*
 * Moves the database from schema 6 to 7 by adding a NOT NULL liveview_enabled column to
 * GroupEntity, which existing groups fill with the default 0.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration6To7 extends Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("ALTER TABLE `GroupEntity` ADD COLUMN `liveview_enabled` INTEGER NOT NULL DEFAULT 0");
    }
}
