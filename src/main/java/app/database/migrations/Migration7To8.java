/*
 * Moves the database from schema 7 to 8 by creating the TenantEntity table and a unique index on
 * tenant_id. No rows are copied, and IF NOT EXISTS leaves a table or index already present as it
 * is.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration7To8 extends Migration {
    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TenantEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenant_id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_default_tenant` INTEGER NOT NULL, `dicom_permission` TEXT NOT NULL, `dicom_send_to_patient_permission` TEXT NOT NULL, `emg_case_permission` TEXT NOT NULL, `mfer_permission` TEXT NOT NULL, `human_bridge_permission` TEXT NOT NULL, `stream_permission` TEXT NOT NULL, `approval_status` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `country_code` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT)");
        // The unique index rejects a second tenant row with the same tenant_id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TenantEntity_tenant_id` ON `TenantEntity` (`tenant_id`)");
    }
}
