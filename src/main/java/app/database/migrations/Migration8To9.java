/*
 * Upgrades the Room database from schema version 8 to 9 with a fixed list of SQL statements. It
 * adds a nullable column to the chat table, two sticker-style tables with unique lookup keys, and
 * a chain of case tables. In that chain each child row points at its parent through a foreign key
 * with ON DELETE CASCADE. The statements are built as local strings and then run in one pass,
 * parents before the tables whose foreign keys point at them. Room compares the resulting schema
 * with the entity definitions, so the column names, types, nullability and index names must match
 * them exactly.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * DBバージョン8からバージョン9へのマイグレーション。
 *
 * <pre>
 * 1. Chat
 *      - Add "last_type" to `ChatEntity`
 *
 * 2. Stamp
 *      - Add `StampEntity`
 *      - Add `StampBundleEntity`
 *
 * 3. Case
 *      - Add `CaseEntity`
 *      - Add `CaseInformationEntity`
 *      - Add `ProtocolDataEntity`
 *      - Add `ProtocolStepDataEntity`
 *      - Add `ProtocolStepFieldEntryEntity`
 *      - Add `ProtocolStepFieldDataEntity`
 * </pre>
 */
public final class Migration8To9 extends Migration {
    /**
     * Registers this migration for the single step 8 → 9, so Room runs it only when an installed
     * database reports version 8 and the app expects 9 or later.
     */
    public Migration8To9() {
        super(8, 9);
    }

    /**
     * Runs every statement with no guard between them, so a failing statement throws out of
     * migrate and Room does not mark the database as version 9.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite fills the new column with NULL for every existing chat row. Unlike the CREATE
        // statements below it has no IF NOT EXISTS form, so it fails if the column already exists.
        String ALTER_CHAT_ADD_LAST_TYPE =
                "ALTER TABLE `ChatEntity` ADD COLUMN `last_type` TEXT DEFAULT NULL";

        // STAMP
        String CREATE_STAMP_ENTITY =
                "CREATE TABLE IF NOT EXISTS `StampEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`stamp_id` TEXT NOT NULL, " +
                        "`bundle_id` TEXT NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`thumbnail` TEXT, " +
                        "`content_id` TEXT NOT NULL" +
                ")";
        // Makes the pair (stamp_id, bundle_id) unique, so inserting the same stamp id twice in one
        // bundle is rejected, while the same stamp id in two bundles is allowed.
        String CREATE_UNIQUE_INDEX_STAMP =
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_StampEntity_stamp_id_bundle_id` " +
                        "ON `StampEntity` (`stamp_id`, `bundle_id`)";
        // is_available is an INTEGER because SQLite has no boolean type. Room stores booleans as 0
        // or 1.
        String CREATE_STAMP_BUNDLE_ENTITY =
                "CREATE TABLE IF NOT EXISTS `StampBundleEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`bundle_id` TEXT NOT NULL, " +
                        "`bundle_name` TEXT NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`is_available` INTEGER NOT NULL" +
                ")";
        // Gives each bundle_id at most one row in StampBundleEntity.
        String CREATE_UNIQUE_INDEX_STAMP_BUNDLE =
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_StampBundleEntity_bundle_id` " +
                        "ON `StampBundleEntity` (`bundle_id`)";

        // CASE
        String CREATE_CASE_ENTITY =
                "CREATE TABLE IF NOT EXISTS `CaseEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`case_id` TEXT NOT NULL, " +
                        "`sequential_id` INTEGER NOT NULL, " +
                        "`open` INTEGER NOT NULL, " +
                        "`prev_cursor` TEXT, " +
                        "`next_cursor` TEXT" +
                ")";
        // The unique index on case_id lets CaseEntity.case_id serve as the parent key for the
        // case_id foreign keys below. SQLite requires a parent key to be a primary key or to carry
        // a unique index; without it, writes to the child tables fail with a foreign key mismatch.
        String CREATE_UNIQUE_INDEX_CASE =
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_CaseEntity_case_id` " +
                        "ON `CaseEntity` (`case_id`)";
        // Every personal field is nullable and has a NOT NULL *_enabled flag beside it, so a value
        // can be absent while its flag is still 0 or 1. Deleting the owning CaseEntity row deletes
        // these rows through the cascade.
        String CREATE_CASE_INFORMATION =
                "CREATE TABLE IF NOT EXISTS `CaseInformationEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT, " +
                        "`identifier` TEXT, " +
                        "`pronoun_preferred_name` TEXT, " +
                        "`age` INTEGER, " +
                        "`gender` TEXT, " +
                        "`precedence` TEXT, " +
                        "`organization` TEXT, " +
                        "`referral_institution` TEXT, " +
                        "`educational_level` TEXT, " +
                        "`occupation` TEXT, " +
                        "`name_enabled` INTEGER NOT NULL, " +
                        "`identifier_enabled` INTEGER NOT NULL, " +
                        "`pronoun_preferred_name_enabled` INTEGER NOT NULL, " +
                        "`age_enabled` INTEGER NOT NULL, " +
                        "`gender_enabled` INTEGER NOT NULL, " +
                        "`precedence_enabled` INTEGER NOT NULL, " +
                        "`organization_enabled` INTEGER NOT NULL, " +
                        "`referral_institution_enabled` INTEGER NOT NULL, " +
                        "`educational_level_enabled` INTEGER NOT NULL, " +
                        "`occupation_enabled` INTEGER NOT NULL, " +
                        "`case_id` TEXT NOT NULL, " +
                        "FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")";
        // A plain, non-unique index, so one case_id may own several information rows. It speeds up
        // the cascade and lookups by case.
        String CREATE_INDEX_CASE_INFORMATION =
                "CREATE INDEX IF NOT EXISTS `index_CaseInformationEntity_case_id` " +
                        "ON `CaseInformationEntity` (`case_id`)";
        // `order` is quoted with backticks because ORDER is an SQL keyword. The same applies to
        // the step, field entry and field data tables.
        String CREATE_PROTOCOL_DATA =
                "CREATE TABLE IF NOT EXISTS `ProtocolDataEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`protocol_id` TEXT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`main` INTEGER NOT NULL, " +
                        "`case_id` TEXT NOT NULL, " +
                        "FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")";
        // Non-unique index on the foreign key column, which lets a case hold several protocols.
        String CREATE_INDEX_PROTOCOL_DATA =
                "CREATE INDEX IF NOT EXISTS `index_ProtocolDataEntity_case_id` " +
                        "ON `ProtocolDataEntity` (`case_id`)";

        // PROTOCOL AND FIELDS
        String CREATE_PROTOCOL_STEPS_DATA =
                "CREATE TABLE IF NOT EXISTS `ProtocolStepDataEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`protocol_step_id` TEXT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`protocol_data_uid` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`protocol_data_uid`) REFERENCES `ProtocolDataEntity`(`uid`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")";
        // The step tables link by the integer uid of the parent row, not by a text id. Deleting
        // one case therefore cascades down four levels: ProtocolDataEntity, then
        // ProtocolStepDataEntity, then ProtocolStepFieldEntryEntity, then
        // ProtocolStepFieldDataEntity.
        String CREATE_INDEX_PROTOCOL_STEPS_DATA =
                "CREATE INDEX IF NOT EXISTS `index_ProtocolStepDataEntity_protocol_data_uid` " +
                        "ON `ProtocolStepDataEntity` (`protocol_data_uid`)";
        String CREATE_PROTOCOL_STEP_FIELD_ENTRIES =
                "CREATE TABLE IF NOT EXISTS `ProtocolStepFieldEntryEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`field_id` TEXT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`protocol_step_data_uid` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`protocol_step_data_uid`) REFERENCES `ProtocolStepDataEntity`(`uid`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")";
        // Index names follow the pattern index_<table>_<column> because Room checks index names as
        // part of its schema validation.
        String CREATE_INDEX_PROTOCOL_STEP_FIELD_ENTRIES =
            "CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldEntryEntity_protocol_step_data_uid` " +
                "ON `ProtocolStepFieldEntryEntity` (`protocol_step_data_uid`)";
        String CREATE_PROTOCOL_STEP_FIELD_DATA_ENTITY =
                "CREATE TABLE IF NOT EXISTS `ProtocolStepFieldDataEntity` (" +
                        "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`value` TEXT NOT NULL, " +
                        "`protocol_step_field_entry_uid` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`protocol_step_field_entry_uid`) REFERENCES `ProtocolStepFieldEntryEntity`(`uid`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")";
        // Each field entry can hold several value rows, ordered by their own `order` column.
        String CREATE_INDEX_PROTOCOL_STEP_FIELD_DATA_ENTITY =
                "CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldDataEntity_protocol_step_field_entry_uid` " +
                        "ON `ProtocolStepFieldDataEntity` (`protocol_step_field_entry_uid`)";

        // The chat column is added first; it does not depend on any of the new tables.
        db.execSQL(ALTER_CHAT_ADD_LAST_TYPE);
        db.execSQL(CREATE_STAMP_ENTITY);
        db.execSQL(CREATE_UNIQUE_INDEX_STAMP);
        db.execSQL(CREATE_STAMP_BUNDLE_ENTITY);
        db.execSQL(CREATE_UNIQUE_INDEX_STAMP_BUNDLE);
        // CaseEntity and its unique index are created before the tables whose foreign keys
        // reference case_id.
        db.execSQL(CREATE_CASE_ENTITY);
        db.execSQL(CREATE_UNIQUE_INDEX_CASE);
        db.execSQL(CREATE_CASE_INFORMATION);
        db.execSQL(CREATE_INDEX_CASE_INFORMATION);
        db.execSQL(CREATE_PROTOCOL_DATA);
        db.execSQL(CREATE_INDEX_PROTOCOL_DATA);
        // ProtocolDataEntity already exists at this point, so the step table's foreign key to its
        // uid names a table that is present.
        db.execSQL(CREATE_PROTOCOL_STEPS_DATA);
        db.execSQL(CREATE_INDEX_PROTOCOL_STEPS_DATA);
        db.execSQL(CREATE_PROTOCOL_STEP_FIELD_ENTRIES);
        db.execSQL(CREATE_INDEX_PROTOCOL_STEP_FIELD_ENTRIES);
        db.execSQL(CREATE_PROTOCOL_STEP_FIELD_DATA_ENTITY);
        db.execSQL(CREATE_INDEX_PROTOCOL_STEP_FIELD_DATA_ENTITY);
    }
}
