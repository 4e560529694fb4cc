/*
 * Upgrades the database from version 9 to 10 by adding a permission column to the tenant table.
 * Existing tenants get the value 'none'.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * DBバージョン9からバージョン10へのマイグレーション。
 */
public final class Migration9To10 extends Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite refuses to add a NOT NULL column without a default, so the 'none' default is what
        // lets existing rows pass the constraint.
        String ALTER_TABLE_TENANT_ENTITY_ADD_EEG_PERMISSION =
                "ALTER TABLE `TenantEntity` ADD COLUMN `eeg_permission` TEXT NOT NULL DEFAULT 'none'";

        db.execSQL(ALTER_TABLE_TENANT_ENTITY_ADD_EEG_PERMISSION);
    }
}
