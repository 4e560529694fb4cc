/*
 * Moves a Room database from schema 11 to 12, chiefly by giving the case and protocol tables text
 * primary keys in place of integer uids, and by rebuilding the group and tenant tables. It first
 * creates the new EventEntity table. Each changed table is then rebuilt the same way: create a
 * `_new_` copy with the target definition, copy the rows across, drop the old table, rename the
 * copy, then recreate its indexes and, where it has a foreign key, run a foreign key check.
 * Parents are rebuilt before children, from CaseEntity down to ProtocolStepFieldDataEntity.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Objects;

import callbacks.ActivityModule;
import session.SchemaStatements;

public final class Migration11To12 extends Migration {
    public final ActivityModule guard = new ActivityModule();

    public Migration11To12() {
        // Room uses these two version numbers to pick this migration when a version-11 database
        // must be brought to version 12.
        super(11, 12);
    }

    /**
     * Order matters here: each child table is rebuilt and checked only after the table its foreign
     * key names has been renamed into place with its new key column.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        // EventEntity is new, so nothing is copied into it. Each event must name a case, and
        // deleting that case deletes its events; the case_id index serves that cascade and lookups
        // by case. The GroupEntity copy names every column on both sides, so each row, uid
        // included, carries over as it was and only the table definition is replaced.
        SchemaStatements.execAll(connection, "CREATE TABLE IF NOT EXISTS `EventEntity` (`event_id` TEXT NOT NULL, `type` TEXT NOT NULL, `occurred_at` TEXT NOT NULL, `author_id` TEXT NOT NULL, `author_name` TEXT NOT NULL, `details` TEXT, `case_id` TEXT NOT NULL, PRIMARY KEY(`event_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_EventEntity_case_id` ON `EventEntity` (`case_id`)", "CREATE TABLE IF NOT EXISTS `_new_GroupEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `avatar_url` TEXT, `jid` TEXT, `tenant_id` TEXT NOT NULL DEFAULT '', `tenant_name` TEXT, `chat_id` TEXT, `member_count` INTEGER NOT NULL DEFAULT 0, `liveview_enabled` INTEGER NOT NULL DEFAULT 0, `prev_cursor` TEXT, `next_cursor` TEXT)", "INSERT INTO `_new_GroupEntity` (`uid`,`group_id`,`name`,`description`,`avatar_url`,`jid`,`tenant_id`,`tenant_name`,`chat_id`,`member_count`,`liveview_enabled`,`prev_cursor`,`next_cursor`) SELECT `uid`,`group_id`,`name`,`description`,`avatar_url`,`jid`,`tenant_id`,`tenant_name`,`chat_id`,`member_count`,`liveview_enabled`,`prev_cursor`,`next_cursor` FROM `GroupEntity`");
        // The old GroupEntity is dropped only once its rows are in the copy. The unique group_id
        // index is built again because dropping a table drops its indexes, and building it fails
        // if copied rows repeat a group_id. The new CaseEntity definition is the one that
        // EventEntity and the tables rebuilt below point at through case_id.
        SchemaStatements.execAll(connection, "DROP TABLE `GroupEntity`", "ALTER TABLE `_new_GroupEntity` RENAME TO `GroupEntity`", "CREATE UNIQUE INDEX IF NOT EXISTS `index_GroupEntity_group_id` ON `GroupEntity` (`group_id`)", "CREATE TABLE IF NOT EXISTS `_new_CaseEntity` (`case_id` TEXT NOT NULL, `sequential_id` INTEGER NOT NULL, `owner_group_id` TEXT NOT NULL DEFAULT '', `owner_group_name` TEXT NOT NULL DEFAULT '', `owner_tenant_id` TEXT NOT NULL DEFAULT '', `owner_tenant_name` TEXT NOT NULL DEFAULT '', `main_protocol_id` TEXT, `open` INTEGER NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT, PRIMARY KEY(`case_id`))");
        // CaseEntity keeps its `case_id`, which becomes the primary key in place of the integer
        // `uid`. The owner columns are not copied and get '', and `main_protocol_id` stays null.
        SchemaStatements.execAll(connection, "INSERT INTO `_new_CaseEntity` (`case_id`,`sequential_id`,`open`,`prev_cursor`,`next_cursor`) SELECT `case_id`,`sequential_id`,`open`,`prev_cursor`,`next_cursor` FROM `CaseEntity`", "DROP TABLE `CaseEntity`", "ALTER TABLE `_new_CaseEntity` RENAME TO `CaseEntity`", "CREATE TABLE IF NOT EXISTS `_new_CaseInformationEntity` (`case_id` TEXT NOT NULL, `name` TEXT, `identifier` TEXT, `pronoun_preferred_name` TEXT, `age` INTEGER, `gender` TEXT, `precedence` TEXT, `organization` TEXT, `referral_institution` TEXT, `educational_level` TEXT, `occupation` TEXT, `name_enabled` INTEGER NOT NULL, `identifier_enabled` INTEGER NOT NULL, `pronoun_preferred_name_enabled` INTEGER NOT NULL, `age_enabled` INTEGER NOT NULL, `gender_enabled` INTEGER NOT NULL, `precedence_enabled` INTEGER NOT NULL, `organization_enabled` INTEGER NOT NULL, `referral_institution_enabled` INTEGER NOT NULL, `educational_level_enabled` INTEGER NOT NULL, `occupation_enabled` INTEGER NOT NULL, `updated_at` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`case_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The information row keeps its `case_id` as its key, so it stays linked to its case.
        // `updated_at` is not copied and is '' for every migrated row.
        connection.execSQL("INSERT INTO `_new_CaseInformationEntity` (`case_id`,`name`,`identifier`,`pronoun_preferred_name`,`age`,`gender`,`precedence`,`organization`,`referral_institution`,`educational_level`,`occupation`,`name_enabled`,`identifier_enabled`,`pronoun_preferred_name_enabled`,`age_enabled`,`gender_enabled`,`precedence_enabled`,`organization_enabled`,`referral_institution_enabled`,`educational_level_enabled`,`occupation_enabled`) SELECT `case_id`,`name`,`identifier`,`pronoun_preferred_name`,`age`,`gender`,`precedence`,`organization`,`referral_institution`,`educational_level`,`occupation`,`name_enabled`,`identifier_enabled`,`pronoun_preferred_name_enabled`,`age_enabled`,`gender_enabled`,`precedence_enabled`,`organization_enabled`,`referral_institution_enabled`,`educational_level_enabled`,`occupation_enabled` FROM `CaseInformationEntity`");
        connection.execSQL("DROP TABLE `CaseInformationEntity`");
        connection.execSQL("ALTER TABLE `_new_CaseInformationEntity` RENAME TO `CaseInformationEntity`");
        // Runs SQLite's foreign key check on the renamed table and throws, failing the migration,
        // if any information row names a case_id that CaseEntity lacks. Cases kept their case_id
        // values, so rows that matched a case before still match.
        DBUtil.foreignKeyCheck(connection, "CaseInformationEntity");
        // protocol_case_id is a TEXT primary key, so the integer uid copied into it below is
        // stored as text under SQLite's type affinity; for example, uid 7 becomes '7'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProtocolDataEntity` (`protocol_case_id` TEXT NOT NULL, `protocol_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `main` INTEGER NOT NULL, `case_id` TEXT NOT NULL, PRIMARY KEY(`protocol_case_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // `protocol_case_id` takes the old `uid`, while `case_id` is copied unchanged and still
        // names its case.
        connection.execSQL("INSERT INTO `_new_ProtocolDataEntity` (`protocol_case_id`,`protocol_id`,`order`,`name`,`main`,`case_id`) SELECT `uid`,`protocol_id`,`order`,`name`,`main`,`case_id` FROM `ProtocolDataEntity`");
        connection.execSQL("DROP TABLE `ProtocolDataEntity`");
        connection.execSQL("ALTER TABLE `_new_ProtocolDataEntity` RENAME TO `ProtocolDataEntity`");
        // Recreated because the drop removed the old table's indexes; it covers case_id, the
        // column the cascade from CaseEntity deletes by.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProtocolDataEntity_case_id` ON `ProtocolDataEntity` (`case_id`)");
        // Fails the migration if any protocol row names a case_id with no matching CaseEntity row.
        DBUtil.foreignKeyCheck(connection, "ProtocolDataEntity");
        // The step's parent link protocol_case_id is TEXT too, so an old protocol_data_uid of 7 is
        // stored as '7', the same value its protocol's protocol_case_id received above.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProtocolStepDataEntity` (`protocol_step_case_id` TEXT NOT NULL, `protocol_step_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `protocol_case_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`protocol_step_case_id`), FOREIGN KEY(`protocol_case_id`) REFERENCES `ProtocolDataEntity`(`protocol_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each copied step keeps its protocol: the old `protocol_data_uid` is that protocol's former
        // uid, which is now its `protocol_case_id`.
        connection.execSQL("INSERT INTO `_new_ProtocolStepDataEntity` (`protocol_step_case_id`,`protocol_step_id`,`order`,`name`,`protocol_case_id`) SELECT `uid`,`protocol_step_id`,`order`,`name`,`protocol_data_uid` FROM `ProtocolStepDataEntity`");
        connection.execSQL("DROP TABLE `ProtocolStepDataEntity`");
        connection.execSQL("ALTER TABLE `_new_ProtocolStepDataEntity` RENAME TO `ProtocolStepDataEntity`");
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProtocolStepDataEntity_protocol_case_id` ON `ProtocolStepDataEntity` (`protocol_case_id`)");
        // Fails the migration if a step's protocol_case_id matches no ProtocolDataEntity row, such
        // as a step whose old protocol_data_uid named a protocol that no longer existed.
        DBUtil.foreignKeyCheck(connection, "ProtocolStepDataEntity");
        // The same pattern one level down: field_case_id replaces the integer key, and
        // protocol_step_case_id holds the step's former uid as text, so step uid 12 reads '12' on
        // both sides of the link.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProtocolStepFieldEntryEntity` (`field_case_id` TEXT NOT NULL, `field_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `author_id` TEXT NOT NULL DEFAULT '', `author_name` TEXT NOT NULL DEFAULT '', `updated_at` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `protocol_step_case_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`field_case_id`), FOREIGN KEY(`protocol_step_case_id`) REFERENCES `ProtocolStepDataEntity`(`protocol_step_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key, id, order, name and parent link (the step's former uid) are copied. The author,
        // timestamp and type take the '' default.
        connection.execSQL("INSERT INTO `_new_ProtocolStepFieldEntryEntity` (`field_case_id`,`field_id`,`order`,`name`,`protocol_step_case_id`) SELECT `uid`,`field_id`,`order`,`name`,`protocol_step_data_uid` FROM `ProtocolStepFieldEntryEntity`");
        connection.execSQL("DROP TABLE `ProtocolStepFieldEntryEntity`");
        connection.execSQL("ALTER TABLE `_new_ProtocolStepFieldEntryEntity` RENAME TO `ProtocolStepFieldEntryEntity`");
        // Rebuilt because the drop removed the old index; it covers the column the cascade from
        // ProtocolStepDataEntity deletes by.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldEntryEntity_protocol_step_case_id` ON `ProtocolStepFieldEntryEntity` (`protocol_step_case_id`)");
        // Fails the migration if a field entry's protocol_step_case_id matches no step row.
        DBUtil.foreignKeyCheck(connection, "ProtocolStepFieldEntryEntity");
        // The new field_case_id link has TEXT affinity, so a copied protocol_step_field_entry_uid
        // of 3 is stored as '3', matching the field entry whose field_case_id became '3'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProtocolStepFieldDataEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `value` TEXT NOT NULL, `field_case_id` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`field_case_id`) REFERENCES `ProtocolStepFieldEntryEntity`(`field_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This table keeps its integer AUTOINCREMENT `uid`. Only `field_case_id` is new; copied rows
        // take it from the field entry's former uid.
        connection.execSQL("INSERT INTO `_new_ProtocolStepFieldDataEntity` (`uid`,`order`,`value`,`field_case_id`) SELECT `uid`,`order`,`value`,`protocol_step_field_entry_uid` FROM `ProtocolStepFieldDataEntity`");
        connection.execSQL("DROP TABLE `ProtocolStepFieldDataEntity`");
        connection.execSQL("ALTER TABLE `_new_ProtocolStepFieldDataEntity` RENAME TO `ProtocolStepFieldDataEntity`");
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldDataEntity_field_case_id` ON `ProtocolStepFieldDataEntity` (`field_case_id`)");
        // Last check of the chain: every value row must name an existing field entry.
        DBUtil.foreignKeyCheck(connection, "ProtocolStepFieldDataEntity");
        // Every column, eeg_permission included, is copied below, so the 'none' default only fills
        // rows inserted later without that column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenant_id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_default_tenant` INTEGER NOT NULL, `dicom_permission` TEXT NOT NULL, `dicom_send_to_patient_permission` TEXT NOT NULL, `eeg_permission` TEXT NOT NULL DEFAULT 'none', `mfer_permission` TEXT NOT NULL, `human_bridge_permission` TEXT NOT NULL, `stream_permission` TEXT NOT NULL, `approval_status` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `country_code` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT)");
        connection.execSQL("INSERT INTO `_new_TenantEntity` (`uid`,`tenant_id`,`name`,`is_default_tenant`,`dicom_permission`,`dicom_send_to_patient_permission`,`eeg_permission`,`mfer_permission`,`human_bridge_permission`,`stream_permission`,`approval_status`,`latitude`,`longitude`,`accuracy`,`country_code`,`prev_cursor`,`next_cursor`) SELECT `uid`,`tenant_id`,`name`,`is_default_tenant`,`dicom_permission`,`dicom_send_to_patient_permission`,`eeg_permission`,`mfer_permission`,`human_bridge_permission`,`stream_permission`,`approval_status`,`latitude`,`longitude`,`accuracy`,`country_code`,`prev_cursor`,`next_cursor` FROM `TenantEntity`");
        connection.execSQL("DROP TABLE `TenantEntity`");
        connection.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
        // Dropping the old table removed this index; building it again fails if two copied tenants
        // share a tenant_id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TenantEntity_tenant_id` ON `TenantEntity` (`tenant_id`)");
        Objects.requireNonNull(this.guard);
    }
}
