/*
 * Builds the SQLite schema and data-access wiring for AppDatabase on the Room library, at schema
 * version 12. Room calls createOpenHelper, which wraps a delegate whose hooks do four jobs: create
 * all 25 tables on a fresh file, drop them on a destructive migration, enable foreign keys on
 * every open, and check each live table against the expected columns, foreign keys and indices
 * after migrations. The same table list appears in createAllTables, dropAllTables, clearAllTables,
 * onValidateSchema and createInvalidationTracker, so adding or renaming a table means editing all
 * five together. DAO objects are created lazily, cached in volatile fields and guarded by this
 * instance's lock.
 */
package jp.co.prirevia.join.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.dao.CallDao
import app.database.dao.CallDaoImpl
import app.database.dao.CaseDao
import app.database.dao.CaseProtocolDao
import app.database.dao.ChatDao
import app.database.dao.ChatDaoImpl
import app.database.dao.DraftDao
import app.database.dao.DraftMessageDaoImpl
import app.database.dao.GroupDao
import app.database.dao.GroupDaoImpl
import app.database.dao.InvitationDao
import app.database.dao.InvitationDaoImpl
import app.database.dao.LabelDao
import app.database.dao.LabelDaoImpl
import app.database.dao.ProfileSearchDao
import app.database.dao.StampBundleDao
import app.database.dao.StampBundleDaoImpl
import app.database.dao.StampDao
import app.database.dao.StampDaoImpl
import app.database.dao.TenantDao
import app.database.dao.TenantDaoImpl
import app.database.dao.UserDao
import app.database.dao.UserDaoImpl2
import app.database.dao.UserDaoImpl
import app.database.dao.UserDao2
import app.database.dao.UserProfileDao
import app.database.migrations.Migration11To12
import app.database.migrations.Migration2To3
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import session.SchemaStatements
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
  /**
   * Cache behind draftDao(). The field name differs from the accessor name, so search for
   * draftMessageDao when tracing where the draft DAO is created.
   */
  @JvmField @Volatile var draftMessageDao: DraftMessageDaoImpl? = null

  /**
   * Cache behind tenantDao(): null until the first call, after which later calls reuse the same
   * TenantDaoImpl.
   */
  @JvmField @Volatile var tenantDao: TenantDaoImpl? = null

  /**
   * Cache behind stampDao(), filled on first use with a StampDaoImpl bound to this database.
   */
  @JvmField @Volatile var stampDao: StampDaoImpl? = null

  /**
   * Cache behind stampBundleDao(). It is filled separately from the stamp cache above, so the two
   * DAOs are built independently.
   */
  @JvmField @Volatile var stampBundleDao: StampBundleDaoImpl? = null

  /**
   * Cache behind callDao(). It holds the concrete CallDaoImpl, and the accessor hands it out typed
   * as CallDao.
   */
  @JvmField @Volatile var callDao: CallDaoImpl? = null

  /**
   * Cache behind profileSearchDao(). Because the accessor returns this UserDaoImpl2 where a
   * ProfileSearchDao is expected, the language requires the stored type to be a subtype of that
   * interface.
   */
  @JvmField @Volatile var profileSearchDao: UserDaoImpl2? = null

  /**
   * Cache behind chatDao(), filled with a ChatDaoImpl the first time any caller asks for chat
   * access.
   */
  @JvmField @Volatile var chatDao: ChatDaoImpl? = null

  /**
   * Cache behind userProfileDao(). The accessor returns this UserDao2 as a UserProfileDao without
   * a cast, so the stored type must implement that interface.
   */
  @JvmField @Volatile var userProfileDao: UserDao2? = null

  /**
   * Cache behind groupDao(), holding the single GroupDaoImpl that every later call returns.
   */
  @JvmField @Volatile var groupDao: GroupDaoImpl? = null

  /**
   * Cache behind invitationDao(). It stays null until that accessor first runs.
   */
  @JvmField @Volatile var invitationDao: InvitationDaoImpl? = null

  /**
   * Cache behind labelDao(). It is filled lazily like the others and shared across threads once
   * set.
   */
  @JvmField @Volatile var labelDao: LabelDaoImpl? = null

  /**
   * Cache behind caseProtocolDao(). It holds a CaseDao, which the accessor returns typed as
   * CaseProtocolDao.
   */
  @JvmField @Volatile var caseProtocolDao: CaseDao? = null

  /**
   * Cache behind userDao(). It is separate from the profileSearchDao and userProfileDao caches, so
   * each of those three accessors builds its own object.
   */
  @JvmField @Volatile var userDao: UserDaoImpl? = null

  /**
   * Room calls this while building the database. It wraps the schema delegate in a RoomOpenHelper
   * callback and asks the configured factory for the SQLite helper. The file is not touched here:
   * creation, migration, validation and the open hook run later, when the helper first opens a
   * connection.
   */
  override
      fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 12 given to Delegate is the schema version compared with the file's stored version. A
    // lower stored version triggers migrations, and a fresh file runs createAllTables and then
    // onCreate. The two hash strings closing this call are the expected and legacy identity
    // hashes. The first must equal the value written into room_master_table below, or Room refuses
    // to open a file whose stored hash differs.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(12) {
      // Runs on a brand-new database file, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table or index that is already present
      // is skipped instead of raising an error.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Calls and their participants come first. ParticipantEntity.call_id points at
        // CallEntity.id, not at the uid primary key, so the unique index on CallEntity.id is what
        // lets SQLite accept id as a foreign-key parent. Without it, writes to ParticipantEntity
        // fail with a foreign key mismatch once foreign keys are on. With ON DELETE CASCADE,
        // deleting a call removes its participants.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `CallEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `call_status` TEXT NOT NULL, `caller_id` TEXT, `created_at` TEXT NOT NULL, `ended_at` TEXT, `group_jid` TEXT, `group_name` TEXT, `id` TEXT NOT NULL, `media_type` TEXT NOT NULL, `self_participant_id` TEXT, `token_auth` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_CallEntity_id` ON `CallEntity` (`id`)",
            "CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER, `id` TEXT NOT NULL, `jid` TEXT NOT NULL, `joined_at` TEXT, `left_at` TEXT, `participant_status` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `last_invited_at` TEXT, `call_id` TEXT NOT NULL, FOREIGN KEY(`call_id`) REFERENCES `CallEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ParticipantEntity_id` ON `ParticipantEntity` (`id`)"
            )
        // The non-unique index on ParticipantEntity.call_id lets SQLite find child rows quickly
        // when a call row is deleted and the cascade runs. GroupEntity.group_id gets a unique
        // index for the same parent-key reason as CallEntity.id, because SiteEntity and
        // StreamEntity reference it. DEFAULT '' on tenant_id and DEFAULT 0 on member_count and
        // liveview_enabled fill those NOT NULL columns when an INSERT leaves them out.
        SchemaStatements.execAll(db,
            "CREATE INDEX IF NOT EXISTS `index_ParticipantEntity_call_id` ON `ParticipantEntity` (`call_id`)",
            "CREATE TABLE IF NOT EXISTS `GroupEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `avatar_url` TEXT, `jid` TEXT, `tenant_id` TEXT NOT NULL DEFAULT '', `tenant_name` TEXT, `chat_id` TEXT, `member_count` INTEGER NOT NULL DEFAULT 0, `liveview_enabled` INTEGER NOT NULL DEFAULT 0, `prev_cursor` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_GroupEntity_group_id` ON `GroupEntity` (`group_id`)",
            "CREATE TABLE IF NOT EXISTS `GroupsUsersEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)"
            )
        // GroupsUsersEntity is a link table with no foreign keys. Its composite unique index
        // allows each (group_id, user_id) pair once: (g1, u1) and (g1, u2) can coexist, but a
        // second (g1, u1) violates the constraint. The two single-column indexes serve lookups
        // from either side. SiteEntity rows disappear with their group through the cascading
        // group_id reference.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_GroupsUsersEntity_group_id_user_id` ON `GroupsUsersEntity` (`group_id`, `user_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_GroupsUsersEntity_group_id` ON `GroupsUsersEntity` (`group_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_GroupsUsersEntity_user_id` ON `GroupsUsersEntity` (`user_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `SiteEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site_id` TEXT NOT NULL, `text` TEXT NOT NULL, `url` TEXT NOT NULL, `group_id` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT, FOREIGN KEY(`group_id`) REFERENCES `GroupEntity`(`group_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        // SiteEntity and StreamEntity share one pattern: a unique external id (site_id, stream_id)
        // plus a non-unique group_id index used by the cascade from GroupEntity. prev_cursor and
        // next_cursor recur as nullable TEXT on many tables, and the schema places no rule on
        // their content.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_SiteEntity_site_id` ON `SiteEntity` (`site_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_SiteEntity_group_id` ON `SiteEntity` (`group_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `StreamEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream_id` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `stream_url` TEXT, `group_id` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT, FOREIGN KEY(`group_id`) REFERENCES `GroupEntity`(`group_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_StreamEntity_stream_id` ON `StreamEntity` (`stream_id`)"
            )
        // UserEntity has no foreign keys pointing at it. Deleting a user row therefore does not
        // remove rows in UsersLabelsEntity, GroupsUsersEntity or the chat link tables; the schema
        // leaves those rows alone. Only is_deleted among the UserEntity flags has a default (0),
        // so is_contact, is_blocked and is_support must be given on every insert.
        SchemaStatements.execAll(db,
            "CREATE INDEX IF NOT EXISTS `index_StreamEntity_group_id` ON `StreamEntity` (`group_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `UserEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `phone` TEXT, `avatar_url` TEXT, `title` TEXT, `tenant_id` TEXT NOT NULL, `tenant_name` TEXT NOT NULL, `is_contact` INTEGER NOT NULL, `jid` TEXT, `is_blocked` INTEGER NOT NULL, `is_support` INTEGER NOT NULL, `chat_id` TEXT, `department_name` TEXT, `is_deleted` INTEGER NOT NULL DEFAULT 0, `contact_id` TEXT, `prev_cursor` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_user_id` ON `UserEntity` (`user_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `UsersLabelsEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `label_id` TEXT NOT NULL)"
            )
        // UsersLabelsEntity mirrors GroupsUsersEntity: the composite unique index enforces one row
        // per (user_id, label_id) pair, and each column has its own index. LabelEntity identifies
        // labels by its unique label_id rather than by uid, and label_id is the value the link
        // table stores.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_UsersLabelsEntity_user_id_label_id` ON `UsersLabelsEntity` (`user_id`, `label_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_UsersLabelsEntity_user_id` ON `UsersLabelsEntity` (`user_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_UsersLabelsEntity_label_id` ON `UsersLabelsEntity` (`label_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `LabelEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label_id` TEXT NOT NULL, `name` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT)"
            )
        // InvitationEntity has a unique invitation_id and no parent table. InvitationsGroupsEntity
        // stores invitation-to-group links without foreign keys, so deleting an invitation or a
        // group leaves the matching link rows in place.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_LabelEntity_label_id` ON `LabelEntity` (`label_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `InvitationEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invitation_id` TEXT NOT NULL, `type` TEXT NOT NULL, `inviter_name` TEXT NOT NULL, `avatar_url` TEXT, `created_at` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_InvitationEntity_invitation_id` ON `InvitationEntity` (`invitation_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `InvitationsGroupsEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invitation_id` TEXT NOT NULL, `group_id` TEXT NOT NULL)"
            )
        // The unique index on InvitationsGroupsEntity.invitation_id alone allows at most one row
        // per invitation_id, unlike the composite unique indexes on the user link tables. In
        // ChatEntity, is_pinned and is_support default to 0, while is_muted, unread_count and
        // updated_at have no default and must be written explicitly.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_InvitationsGroupsEntity_invitation_id` ON `InvitationsGroupsEntity` (`invitation_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_InvitationsGroupsEntity_group_id` ON `InvitationsGroupsEntity` (`group_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `ChatEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `jid` TEXT NOT NULL, `type` TEXT NOT NULL, `is_muted` INTEGER NOT NULL, `is_pinned` INTEGER NOT NULL DEFAULT 0, `unread_count` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `last_template` TEXT, `last_type` TEXT, `last_text` TEXT, `last_user_id` TEXT, `last_user_name` TEXT, `is_support` INTEGER NOT NULL DEFAULT 0, `prev_cursor` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatEntity_chat_id` ON `ChatEntity` (`chat_id`)"
            )
        // The unique index on ChatsUsersEntity covers chat_id only, so each chat_id maps to a
        // single row. The user_id index is non-unique, so one user_id can appear under many chats.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `ChatsUsersEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatsUsersEntity_chat_id` ON `ChatsUsersEntity` (`chat_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ChatsUsersEntity_user_id` ON `ChatsUsersEntity` (`user_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `ChatsGroupsEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `group_id` TEXT NOT NULL)"
            )
        // ChatsGroupsEntity has the same shape: one row per chat_id, many rows per group_id. The
        // unique chat_id index on DraftMessageEntity keeps at most one draft per chat, so a second
        // insert for the same chat_id conflicts unless the DAO's conflict handling replaces it.
        SchemaStatements.execAll(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatsGroupsEntity_chat_id` ON `ChatsGroupsEntity` (`chat_id`)"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ChatsGroupsEntity_group_id` ON `ChatsGroupsEntity` (`group_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `DraftMessageEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `content` TEXT NOT NULL)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DraftMessageEntity_chat_id` ON `DraftMessageEntity` (`chat_id`)"
            )
        // Every TenantEntity permission column is NOT NULL TEXT, and only eeg_permission has a
        // default, the string 'none', so an insert that omits any other permission column fails.
        // latitude, longitude and accuracy are REAL, so they hold floating-point values.
        // StampEntity is unique on the (stamp_id, bundle_id) pair, so the same stamp_id may appear
        // once in each bundle.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `TenantEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenant_id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_default_tenant` INTEGER NOT NULL, `dicom_permission` TEXT NOT NULL, `dicom_send_to_patient_permission` TEXT NOT NULL, `eeg_permission` TEXT NOT NULL DEFAULT 'none', `mfer_permission` TEXT NOT NULL, `human_bridge_permission` TEXT NOT NULL, `stream_permission` TEXT NOT NULL, `approval_status` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `country_code` TEXT NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_TenantEntity_tenant_id` ON `TenantEntity` (`tenant_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `StampEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stamp_id` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `icon` TEXT NOT NULL, `thumbnail` TEXT, `content_id` TEXT NOT NULL)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_StampEntity_stamp_id_bundle_id` ON `StampEntity` (`stamp_id`, `bundle_id`)"
            )
        // CaseEntity is keyed by a TEXT primary key instead of an AUTOINCREMENT uid, so callers
        // must supply case_id and SQLite never generates it. Its four owner columns default to ''.
        // CaseInformationEntity uses case_id as both its primary key and its foreign key, so each
        // case has at most one information row, and that row cascades away with the case.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `StampBundleEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bundle_id` TEXT NOT NULL, `bundle_name` TEXT NOT NULL, `icon` TEXT NOT NULL, `is_available` INTEGER NOT NULL)"
            ,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_StampBundleEntity_bundle_id` ON `StampBundleEntity` (`bundle_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `CaseEntity` (`case_id` TEXT NOT NULL, `sequential_id` INTEGER NOT NULL, `owner_group_id` TEXT NOT NULL DEFAULT '', `owner_group_name` TEXT NOT NULL DEFAULT '', `owner_tenant_id` TEXT NOT NULL DEFAULT '', `owner_tenant_name` TEXT NOT NULL DEFAULT '', `main_protocol_id` TEXT, `open` INTEGER NOT NULL, `prev_cursor` TEXT, `next_cursor` TEXT, PRIMARY KEY(`case_id`))"
            ,
            "CREATE TABLE IF NOT EXISTS `CaseInformationEntity` (`case_id` TEXT NOT NULL, `name` TEXT, `identifier` TEXT, `pronoun_preferred_name` TEXT, `age` INTEGER, `gender` TEXT, `precedence` TEXT, `organization` TEXT, `referral_institution` TEXT, `educational_level` TEXT, `occupation` TEXT, `name_enabled` INTEGER NOT NULL, `identifier_enabled` INTEGER NOT NULL, `pronoun_preferred_name_enabled` INTEGER NOT NULL, `age_enabled` INTEGER NOT NULL, `gender_enabled` INTEGER NOT NULL, `precedence_enabled` INTEGER NOT NULL, `organization_enabled` INTEGER NOT NULL, `referral_institution_enabled` INTEGER NOT NULL, `educational_level_enabled` INTEGER NOT NULL, `occupation_enabled` INTEGER NOT NULL, `updated_at` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`case_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        // order is quoted because ORDER is an SQL keyword; hand-written queries on these columns
        // need the same backticks. ProtocolDataEntity rows belong to CaseEntity, and
        // ProtocolStepDataEntity rows belong to ProtocolDataEntity through protocol_case_id. A
        // step inserted with the default '' is rejected while foreign keys are on, unless some
        // protocol row has an empty protocol_case_id.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `ProtocolDataEntity` (`protocol_case_id` TEXT NOT NULL, `protocol_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `main` INTEGER NOT NULL, `case_id` TEXT NOT NULL, PRIMARY KEY(`protocol_case_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ProtocolDataEntity_case_id` ON `ProtocolDataEntity` (`case_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `ProtocolStepDataEntity` (`protocol_step_case_id` TEXT NOT NULL, `protocol_step_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `protocol_case_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`protocol_step_case_id`), FOREIGN KEY(`protocol_case_id`) REFERENCES `ProtocolDataEntity`(`protocol_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ProtocolStepDataEntity_protocol_case_id` ON `ProtocolStepDataEntity` (`protocol_case_id`)"
            )
        // The cascade chain runs two levels deeper: field entries belong to a step through
        // protocol_step_case_id, and field data rows belong to an entry through field_case_id.
        // Deleting one CaseEntity row therefore clears all four protocol tables beneath it in one
        // statement, as long as foreign keys are enabled. ProtocolStepFieldDataEntity is the only
        // table in this chain with an AUTOINCREMENT uid.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `ProtocolStepFieldEntryEntity` (`field_case_id` TEXT NOT NULL, `field_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `author_id` TEXT NOT NULL DEFAULT '', `author_name` TEXT NOT NULL DEFAULT '', `updated_at` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `protocol_step_case_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`field_case_id`), FOREIGN KEY(`protocol_step_case_id`) REFERENCES `ProtocolStepDataEntity`(`protocol_step_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldEntryEntity_protocol_step_case_id` ON `ProtocolStepFieldEntryEntity` (`protocol_step_case_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS `ProtocolStepFieldDataEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `value` TEXT NOT NULL, `field_case_id` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`field_case_id`) REFERENCES `ProtocolStepFieldEntryEntity`(`field_case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE INDEX IF NOT EXISTS `index_ProtocolStepFieldDataEntity_field_case_id` ON `ProtocolStepFieldDataEntity` (`field_case_id`)"
            )
        // EventEntity is one more child of CaseEntity and is removed by cascade with its case. The
        // last two statements create Room's bookkeeping table and store the identity hash in the
        // row with id 42. INSERT OR REPLACE overwrites that row on each run, and the stored string
        // must stay identical to the first hash argument passed to RoomOpenHelper.
        SchemaStatements.execAll(db,
            "CREATE TABLE IF NOT EXISTS `EventEntity` (`event_id` TEXT NOT NULL, `type` TEXT NOT NULL, `occurred_at` TEXT NOT NULL, `author_id` TEXT NOT NULL, `author_name` TEXT NOT NULL, `details` TEXT, `case_id` TEXT NOT NULL, PRIMARY KEY(`event_id`), FOREIGN KEY(`case_id`) REFERENCES `CaseEntity`(`case_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            ,
            "CREATE INDEX IF NOT EXISTS `index_EventEntity_case_id` ON `EventEntity` (`case_id`)"
            ,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            ,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '212b5213748e3c0417f1bcc8577c6539')"
            )
      }

      // Room calls this only for a destructive migration, and createAllTables then rebuilds the
      // schema. Only entity tables are dropped. room_master_table stays in place, and the INSERT
      // OR REPLACE in createAllTables overwrites its row.
      override
          fun dropAllTables(db: SupportSQLiteDatabase) {
        // Some parents are dropped before their children, for example CallEntity before
        // ParticipantEntity. When foreign keys are enforced, SQLite runs an implicit DELETE before
        // dropping a table, and for CASCADE references that removes child rows instead of failing.
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `CallEntity`",
            "DROP TABLE IF EXISTS `ParticipantEntity`",
            "DROP TABLE IF EXISTS `GroupEntity`",
            "DROP TABLE IF EXISTS `GroupsUsersEntity`")
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `SiteEntity`",
            "DROP TABLE IF EXISTS `StreamEntity`",
            "DROP TABLE IF EXISTS `UserEntity`",
            "DROP TABLE IF EXISTS `UsersLabelsEntity`")
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `LabelEntity`",
            "DROP TABLE IF EXISTS `InvitationEntity`",
            "DROP TABLE IF EXISTS `InvitationsGroupsEntity`",
            "DROP TABLE IF EXISTS `ChatEntity`")
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `ChatsUsersEntity`",
            "DROP TABLE IF EXISTS `ChatsGroupsEntity`",
            "DROP TABLE IF EXISTS `DraftMessageEntity`",
            "DROP TABLE IF EXISTS `TenantEntity`")
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `StampEntity`",
            "DROP TABLE IF EXISTS `StampBundleEntity`",
            "DROP TABLE IF EXISTS `CaseEntity`",
            "DROP TABLE IF EXISTS `CaseInformationEntity`")
        SchemaStatements.execAll(db,
            "DROP TABLE IF EXISTS `ProtocolDataEntity`",
            "DROP TABLE IF EXISTS `ProtocolStepDataEntity`",
            "DROP TABLE IF EXISTS `ProtocolStepFieldEntryEntity`",
            "DROP TABLE IF EXISTS `ProtocolStepFieldDataEntity`")
        // The 25th table is dropped with a direct execSQL after six batches of four. A new table
        // must be added to this method as well as to createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `EventEntity`")
        // Once the tables are gone, each registered callback receives onDestructiveMigration with
        // this connection, in list order, so app code can react to the data loss. The null check
        // skips the loop when no callback list was set.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db);
          }
        }
      }

      override
          // Runs after the tables are created on a new file. It only forwards to each registered
          // callback's onCreate in list order, so any seed data a callback writes goes into tables
          // that already exist.
          fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      override
          // Runs on every open, after any create or migration step has finished. The order of the
          // steps below matters.
          fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection on the database object before the tracker and the callbacks below
        // use it.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker hear about writes.
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
        // Callbacks run last, so they see foreign keys on and a working tracker.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      // Nothing runs before migrations. The migration objects run between this hook and
      // onPostMigrate.
      override
          fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override
          // Called after migrations finish and before the schema check.
          fun onPostMigrate(db: SupportSQLiteDatabase) {
        // dropFtsSyncTriggers removes the sync triggers Room keeps for external-content FTS
        // tables. This schema declares no FTS tables (the shadow-table map in
        // createInvalidationTracker is empty), so the call only clears such triggers if the file
        // holds any.
        dropFtsSyncTriggers(db)
      }

      // Room calls this after migrations to compare the migrated file with the expected layout.
      // For each table it builds the expected TableInfo, reads the live one with TableInfo.read,
      // and returns at the first table that differs with an invalid result whose message prints
      // both layouts; Room then fails the open with that text. Tables are checked in the same
      // order as createAllTables, so a mismatch in an early table hides later ones.
      override
          fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity equals the column count (12 for CallEntity) and is only a sizing hint. The
        // map itself must list exactly the live table's columns, because an extra or missing
        // column makes the comparison fail.
        val _columnsCallEntity = HashMap<String, TableInfo.Column>(12)
        // TableInfo.Column takes the name, declared type, NOT NULL flag, primary-key position,
        // default value text and origin. Position 1 marks uid as the first and only primary-key
        // column; 0 marks a column outside the key.
        _columnsCallEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // true here matches the NOT NULL in the CREATE statement. Changing either side alone makes
        // validation fail the next time migrations run.
        _columnsCallEntity.put("call_status", TableInfo.Column("call_status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // false matches a column declared without NOT NULL, so caller_id may hold SQL NULL.
        _columnsCallEntity.put("caller_id", TableInfo.Column("caller_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("ended_at", TableInfo.Column("ended_at", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("group_jid", TableInfo.Column("group_jid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("media_type", TableInfo.Column("media_type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("self_participant_id",
            TableInfo.Column("self_participant_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("token_auth", TableInfo.Column("token_auth", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Capacity 0 because CallEntity declares no foreign keys, and the live table must have
        // none either.
        val _foreignKeysCallEntity = HashSet<TableInfo.ForeignKey>(0)
        // CallEntity expects one index, so the set is sized for one entry.
        val _indicesCallEntity = HashSet<TableInfo.Index>(1)
        // Index takes the name, uniqueness, columns and sort orders. This index must stay unique,
        // because the ParticipantEntity foreign key relies on it as a parent key.
        _indicesCallEntity.add(TableInfo.Index("index_CallEntity_id", true, listOf("id"),
            listOf("ASC")))
        // Table name, columns, foreign keys and indices together form the expected description
        // that is compared against the live table.
        val _infoCallEntity = TableInfo("CallEntity", _columnsCallEntity, _foreignKeysCallEntity,
            _indicesCallEntity)
        val _existingCallEntity = TableInfo.read(db, "CallEntity")
        // equals compares the table name, columns, foreign keys and indices. Columns are compared
        // by type affinity, so a live column declared INT would still match INTEGER here.
        if (!_infoCallEntity.equals(_existingCallEntity)) {
          // The message names the table and its model class, then the expected and found layouts
          // on separate lines. Room shows this text when the open fails.
          return RoomOpenHelper.ValidationResult(false,
              "CallEntity(jp.co.prirevia.join.database.model.CallEntity).\n"
                  + " Expected:\n" + _infoCallEntity + "\n"
                  + " Found:\n" + _existingCallEntity)
        }
        // ParticipantEntity expects 11 columns, one foreign key and two indices. Its uid is again
        // primary-key position 1, while call_id is an ordinary NOT NULL TEXT column.
        val _columnsParticipantEntity = HashMap<String, TableInfo.Column>(11)
        _columnsParticipantEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("duration", TableInfo.Column("duration", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("jid", TableInfo.Column("jid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("joined_at", TableInfo.Column("joined_at", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("left_at", TableInfo.Column("left_at", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("participant_status",
            TableInfo.Column("participant_status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("user_name", TableInfo.Column("user_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("last_invited_at",
            TableInfo.Column("last_invited_at", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipantEntity.put("call_id", TableInfo.Column("call_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParticipantEntity = HashSet<TableInfo.ForeignKey>(1)
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. ("CallEntity", "CASCADE", "NO ACTION", [call_id], [id])
        // therefore matches ON UPDATE NO ACTION ON DELETE CASCADE even though the SQL lists the
        // clauses in the other order.
        _foreignKeysParticipantEntity.add(TableInfo.ForeignKey("CallEntity", "CASCADE",
            "NO ACTION", listOf("call_id"), listOf("id")))
        val _indicesParticipantEntity = HashSet<TableInfo.Index>(2)
        _indicesParticipantEntity.add(TableInfo.Index("index_ParticipantEntity_id", true,
            listOf("id"), listOf("ASC")))
        _indicesParticipantEntity.add(TableInfo.Index("index_ParticipantEntity_call_id", false,
            listOf("call_id"), listOf("ASC")))
        val _infoParticipantEntity = TableInfo("ParticipantEntity", _columnsParticipantEntity,
            _foreignKeysParticipantEntity, _indicesParticipantEntity)
        val _existingParticipantEntity = TableInfo.read(db, "ParticipantEntity")
        if (!_infoParticipantEntity.equals(_existingParticipantEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ParticipantEntity(jp.co.prirevia.join.database.model.ParticipantEntity).\n"
                  + " Expected:\n" + _infoParticipantEntity + "\n"
                  + " Found:\n" + _existingParticipantEntity)
        }
        // GroupEntity expects 13 columns and one unique index, and no foreign keys.
        val _columnsGroupEntity = HashMap<String, TableInfo.Column>(13)
        _columnsGroupEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("jid", TableInfo.Column("jid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Expected defaults are written as SQL literal text, so DEFAULT '' becomes "''" and
        // DEFAULT 0 becomes "0". When an expected default is given, the live column must carry an
        // equal DEFAULT, so dropping DEFAULT '' from the CREATE statement while keeping "''" here
        // fails validation.
        _columnsGroupEntity.put("tenant_id", TableInfo.Column("tenant_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("tenant_name", TableInfo.Column("tenant_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("member_count", TableInfo.Column("member_count", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("liveview_enabled",
            TableInfo.Column("liveview_enabled", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroupEntity = HashSet<TableInfo.Index>(1)
        _indicesGroupEntity.add(TableInfo.Index("index_GroupEntity_group_id", true,
            listOf("group_id"), listOf("ASC")))
        val _infoGroupEntity = TableInfo("GroupEntity", _columnsGroupEntity,
            _foreignKeysGroupEntity, _indicesGroupEntity)
        val _existingGroupEntity = TableInfo.read(db, "GroupEntity")
        if (!_infoGroupEntity.equals(_existingGroupEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "GroupEntity(jp.co.prirevia.join.database.model.GroupEntity).\n"
                  + " Expected:\n" + _infoGroupEntity + "\n"
                  + " Found:\n" + _existingGroupEntity)
        }
        // Three indices are expected: the composite unique one with both columns in ASC order, and
        // two non-unique single-column ones. Column order matters, so listOf("group_id",
        // "user_id") would not match an index built on (user_id, group_id).
        val _columnsGroupsUsersEntity = HashMap<String, TableInfo.Column>(3)
        _columnsGroupsUsersEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupsUsersEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGroupsUsersEntity.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroupsUsersEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroupsUsersEntity = HashSet<TableInfo.Index>(3)
        _indicesGroupsUsersEntity.add(TableInfo.Index("index_GroupsUsersEntity_group_id_user_id",
            true, listOf("group_id", "user_id"), listOf("ASC", "ASC")))
        _indicesGroupsUsersEntity.add(TableInfo.Index("index_GroupsUsersEntity_group_id", false,
            listOf("group_id"), listOf("ASC")))
        _indicesGroupsUsersEntity.add(TableInfo.Index("index_GroupsUsersEntity_user_id", false,
            listOf("user_id"), listOf("ASC")))
        val _infoGroupsUsersEntity = TableInfo("GroupsUsersEntity", _columnsGroupsUsersEntity,
            _foreignKeysGroupsUsersEntity, _indicesGroupsUsersEntity)
        val _existingGroupsUsersEntity = TableInfo.read(db, "GroupsUsersEntity")
        if (!_infoGroupsUsersEntity.equals(_existingGroupsUsersEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "GroupsUsersEntity(jp.co.prirevia.join.database.model.GroupsUsersEntity).\n"
                  + " Expected:\n" + _infoGroupsUsersEntity + "\n"
                  + " Found:\n" + _existingGroupsUsersEntity)
        }
        // SiteEntity expects its group_id foreign key to GroupEntity with CASCADE on delete,
        // together with the unique site_id index and the plain group_id index.
        val _columnsSiteEntity = HashMap<String, TableInfo.Column>(7)
        _columnsSiteEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("site_id", TableInfo.Column("site_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSiteEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSiteEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSiteEntity.add(TableInfo.ForeignKey("GroupEntity", "CASCADE", "NO ACTION",
            listOf("group_id"), listOf("group_id")))
        val _indicesSiteEntity = HashSet<TableInfo.Index>(2)
        _indicesSiteEntity.add(TableInfo.Index("index_SiteEntity_site_id", true,
            listOf("site_id"), listOf("ASC")))
        _indicesSiteEntity.add(TableInfo.Index("index_SiteEntity_group_id", false,
            listOf("group_id"), listOf("ASC")))
        val _infoSiteEntity = TableInfo("SiteEntity", _columnsSiteEntity,
            _foreignKeysSiteEntity, _indicesSiteEntity)
        val _existingSiteEntity = TableInfo.read(db, "SiteEntity")
        if (!_infoSiteEntity.equals(_existingSiteEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "SiteEntity(jp.co.prirevia.join.database.model.SiteEntity).\n"
                  + " Expected:\n" + _infoSiteEntity + "\n"
                  + " Found:\n" + _existingSiteEntity)
        }
        // stream_url is the only nullable content column in StreamEntity; description and
        // thumbnail_url are NOT NULL in both the SQL and this layout.
        val _columnsStreamEntity = HashMap<String, TableInfo.Column>(8)
        _columnsStreamEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("stream_id", TableInfo.Column("stream_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("stream_url", TableInfo.Column("stream_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStreamEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysStreamEntity.add(TableInfo.ForeignKey("GroupEntity", "CASCADE", "NO ACTION",
            listOf("group_id"), listOf("group_id")))
        val _indicesStreamEntity = HashSet<TableInfo.Index>(2)
        _indicesStreamEntity.add(TableInfo.Index("index_StreamEntity_stream_id", true,
            listOf("stream_id"), listOf("ASC")))
        _indicesStreamEntity.add(TableInfo.Index("index_StreamEntity_group_id", false,
            listOf("group_id"), listOf("ASC")))
        val _infoStreamEntity = TableInfo("StreamEntity", _columnsStreamEntity,
            _foreignKeysStreamEntity, _indicesStreamEntity)
        val _existingStreamEntity = TableInfo.read(db, "StreamEntity")
        if (!_infoStreamEntity.equals(_existingStreamEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "StreamEntity(jp.co.prirevia.join.database.model.StreamEntity).\n"
                  + " Expected:\n" + _infoStreamEntity + "\n"
                  + " Found:\n" + _existingStreamEntity)
        }
        // UserEntity has 19 columns, and only is_deleted carries an expected default ("0"). The
        // flag columns are INTEGER because SQLite has no boolean type and stores them as 0 or 1.
        val _columnsUserEntity = HashMap<String, TableInfo.Column>(19)
        _columnsUserEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("email", TableInfo.Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("tenant_id", TableInfo.Column("tenant_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("tenant_name", TableInfo.Column("tenant_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("is_contact", TableInfo.Column("is_contact", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("jid", TableInfo.Column("jid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("is_blocked", TableInfo.Column("is_blocked", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("is_support", TableInfo.Column("is_support", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("department_name", TableInfo.Column("department_name", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("contact_id", TableInfo.Column("contact_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserEntity = HashSet<TableInfo.Index>(1)
        _indicesUserEntity.add(TableInfo.Index("index_UserEntity_user_id", true,
            listOf("user_id"), listOf("ASC")))
        val _infoUserEntity = TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity,
            _indicesUserEntity)
        val _existingUserEntity = TableInfo.read(db, "UserEntity")
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "UserEntity(jp.co.prirevia.join.database.model.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity)
        }
        // UsersLabelsEntity expects the same three-index layout as GroupsUsersEntity, with
        // label_id taking the place of group_id.
        val _columnsUsersLabelsEntity = HashMap<String, TableInfo.Column>(3)
        _columnsUsersLabelsEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersLabelsEntity.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsersLabelsEntity.put("label_id", TableInfo.Column("label_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsersLabelsEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsersLabelsEntity = HashSet<TableInfo.Index>(3)
        _indicesUsersLabelsEntity.add(TableInfo.Index("index_UsersLabelsEntity_user_id_label_id",
            true, listOf("user_id", "label_id"), listOf("ASC", "ASC")))
        _indicesUsersLabelsEntity.add(TableInfo.Index("index_UsersLabelsEntity_user_id", false,
            listOf("user_id"), listOf("ASC")))
        _indicesUsersLabelsEntity.add(TableInfo.Index("index_UsersLabelsEntity_label_id", false,
            listOf("label_id"), listOf("ASC")))
        val _infoUsersLabelsEntity = TableInfo("UsersLabelsEntity", _columnsUsersLabelsEntity,
            _foreignKeysUsersLabelsEntity, _indicesUsersLabelsEntity)
        val _existingUsersLabelsEntity = TableInfo.read(db, "UsersLabelsEntity")
        if (!_infoUsersLabelsEntity.equals(_existingUsersLabelsEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "UsersLabelsEntity(jp.co.prirevia.join.database.model.UsersLabelsEntity).\n"
                  + " Expected:\n" + _infoUsersLabelsEntity + "\n"
                  + " Found:\n" + _existingUsersLabelsEntity)
        }
        // LabelEntity expects five columns and the unique label_id index, with no foreign keys.
        val _columnsLabelEntity = HashMap<String, TableInfo.Column>(5)
        _columnsLabelEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLabelEntity.put("label_id", TableInfo.Column("label_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLabelEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLabelEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLabelEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLabelEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLabelEntity = HashSet<TableInfo.Index>(1)
        _indicesLabelEntity.add(TableInfo.Index("index_LabelEntity_label_id", true,
            listOf("label_id"), listOf("ASC")))
        val _infoLabelEntity = TableInfo("LabelEntity", _columnsLabelEntity,
            _foreignKeysLabelEntity, _indicesLabelEntity)
        val _existingLabelEntity = TableInfo.read(db, "LabelEntity")
        if (!_infoLabelEntity.equals(_existingLabelEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "LabelEntity(jp.co.prirevia.join.database.model.LabelEntity).\n"
                  + " Expected:\n" + _infoLabelEntity + "\n"
                  + " Found:\n" + _existingLabelEntity)
        }
        // InvitationEntity expects eight columns. type, inviter_name and created_at are NOT NULL,
        // and avatar_url is optional.
        val _columnsInvitationEntity = HashMap<String, TableInfo.Column>(8)
        _columnsInvitationEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("invitation_id",
            TableInfo.Column("invitation_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("inviter_name", TableInfo.Column("inviter_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvitationEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvitationEntity = HashSet<TableInfo.Index>(1)
        _indicesInvitationEntity.add(TableInfo.Index("index_InvitationEntity_invitation_id", true,
            listOf("invitation_id"), listOf("ASC")))
        val _infoInvitationEntity = TableInfo("InvitationEntity", _columnsInvitationEntity,
            _foreignKeysInvitationEntity, _indicesInvitationEntity)
        val _existingInvitationEntity = TableInfo.read(db, "InvitationEntity")
        if (!_infoInvitationEntity.equals(_existingInvitationEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "InvitationEntity(jp.co.prirevia.join.database.model.InvitationEntity).\n"
                  + " Expected:\n" + _infoInvitationEntity + "\n"
                  + " Found:\n" + _existingInvitationEntity)
        }
        // The unique index expected here covers invitation_id alone, matching the CREATE UNIQUE
        // INDEX above, while the group_id index is expected to be non-unique.
        val _columnsInvitationsGroupsEntity = HashMap<String, TableInfo.Column>(3)
        _columnsInvitationsGroupsEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationsGroupsEntity.put("invitation_id",
            TableInfo.Column("invitation_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvitationsGroupsEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvitationsGroupsEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvitationsGroupsEntity = HashSet<TableInfo.Index>(2)
        _indicesInvitationsGroupsEntity.add(TableInfo.Index("index_InvitationsGroupsEntity_invitation_id",
            true, listOf("invitation_id"), listOf("ASC")))
        _indicesInvitationsGroupsEntity.add(TableInfo.Index("index_InvitationsGroupsEntity_group_id",
            false, listOf("group_id"), listOf("ASC")))
        val _infoInvitationsGroupsEntity = TableInfo("InvitationsGroupsEntity",
            _columnsInvitationsGroupsEntity, _foreignKeysInvitationsGroupsEntity,
            _indicesInvitationsGroupsEntity)
        val _existingInvitationsGroupsEntity = TableInfo.read(db, "InvitationsGroupsEntity")
        if (!_infoInvitationsGroupsEntity.equals(_existingInvitationsGroupsEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "InvitationsGroupsEntity(jp.co.prirevia.join.database.model.InvitationsGroupsEntity).\n"
                  + " Expected:\n" + _infoInvitationsGroupsEntity + "\n"
                  + " Found:\n" + _existingInvitationsGroupsEntity)
        }
        // ChatEntity expects 16 columns, with defaults expected only on is_pinned and is_support
        // (both "0").
        val _columnsChatEntity = HashMap<String, TableInfo.Column>(16)
        _columnsChatEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("jid", TableInfo.Column("jid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("is_muted", TableInfo.Column("is_muted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("is_pinned", TableInfo.Column("is_pinned", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("unread_count", TableInfo.Column("unread_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("updated_at", TableInfo.Column("updated_at", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("last_template", TableInfo.Column("last_template", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("last_type", TableInfo.Column("last_type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("last_text", TableInfo.Column("last_text", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("last_user_id", TableInfo.Column("last_user_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("last_user_name",
            TableInfo.Column("last_user_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("is_support", TableInfo.Column("is_support", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatEntity = HashSet<TableInfo.Index>(1)
        _indicesChatEntity.add(TableInfo.Index("index_ChatEntity_chat_id", true,
            listOf("chat_id"), listOf("ASC")))
        val _infoChatEntity = TableInfo("ChatEntity", _columnsChatEntity,
            _foreignKeysChatEntity, _indicesChatEntity)
        val _existingChatEntity = TableInfo.read(db, "ChatEntity")
        if (!_infoChatEntity.equals(_existingChatEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ChatEntity(jp.co.prirevia.join.database.model.ChatEntity).\n"
                  + " Expected:\n" + _infoChatEntity + "\n"
                  + " Found:\n" + _existingChatEntity)
        }
        // ChatsUsersEntity expects a unique chat_id index and a non-unique user_id index. Making
        // either unique or plain on only one side fails the comparison.
        val _columnsChatsUsersEntity = HashMap<String, TableInfo.Column>(3)
        _columnsChatsUsersEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsUsersEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsUsersEntity.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatsUsersEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatsUsersEntity = HashSet<TableInfo.Index>(2)
        _indicesChatsUsersEntity.add(TableInfo.Index("index_ChatsUsersEntity_chat_id", true,
            listOf("chat_id"), listOf("ASC")))
        _indicesChatsUsersEntity.add(TableInfo.Index("index_ChatsUsersEntity_user_id", false,
            listOf("user_id"), listOf("ASC")))
        val _infoChatsUsersEntity = TableInfo("ChatsUsersEntity", _columnsChatsUsersEntity,
            _foreignKeysChatsUsersEntity, _indicesChatsUsersEntity)
        val _existingChatsUsersEntity = TableInfo.read(db, "ChatsUsersEntity")
        if (!_infoChatsUsersEntity.equals(_existingChatsUsersEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ChatsUsersEntity(jp.co.prirevia.join.database.model.ChatsUsersEntity).\n"
                  + " Expected:\n" + _infoChatsUsersEntity + "\n"
                  + " Found:\n" + _existingChatsUsersEntity)
        }
        // ChatsGroupsEntity expects the same shape as ChatsUsersEntity, with group_id in place of
        // user_id.
        val _columnsChatsGroupsEntity = HashMap<String, TableInfo.Column>(3)
        _columnsChatsGroupsEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsGroupsEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsGroupsEntity.put("group_id", TableInfo.Column("group_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatsGroupsEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatsGroupsEntity = HashSet<TableInfo.Index>(2)
        _indicesChatsGroupsEntity.add(TableInfo.Index("index_ChatsGroupsEntity_chat_id", true,
            listOf("chat_id"), listOf("ASC")))
        _indicesChatsGroupsEntity.add(TableInfo.Index("index_ChatsGroupsEntity_group_id", false,
            listOf("group_id"), listOf("ASC")))
        val _infoChatsGroupsEntity = TableInfo("ChatsGroupsEntity", _columnsChatsGroupsEntity,
            _foreignKeysChatsGroupsEntity, _indicesChatsGroupsEntity)
        val _existingChatsGroupsEntity = TableInfo.read(db, "ChatsGroupsEntity")
        if (!_infoChatsGroupsEntity.equals(_existingChatsGroupsEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ChatsGroupsEntity(jp.co.prirevia.join.database.model.ChatsGroupsEntity).\n"
                  + " Expected:\n" + _infoChatsGroupsEntity + "\n"
                  + " Found:\n" + _existingChatsGroupsEntity)
        }
        // DraftMessageEntity expects three NOT NULL columns and the unique chat_id index that
        // limits each chat to one draft.
        val _columnsDraftMessageEntity = HashMap<String, TableInfo.Column>(3)
        _columnsDraftMessageEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftMessageEntity.put("chat_id", TableInfo.Column("chat_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftMessageEntity.put("content", TableInfo.Column("content", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraftMessageEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDraftMessageEntity = HashSet<TableInfo.Index>(1)
        _indicesDraftMessageEntity.add(TableInfo.Index("index_DraftMessageEntity_chat_id", true,
            listOf("chat_id"), listOf("ASC")))
        val _infoDraftMessageEntity = TableInfo("DraftMessageEntity",
            _columnsDraftMessageEntity, _foreignKeysDraftMessageEntity, _indicesDraftMessageEntity)
        val _existingDraftMessageEntity = TableInfo.read(db, "DraftMessageEntity")
        if (!_infoDraftMessageEntity.equals(_existingDraftMessageEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "DraftMessageEntity(jp.co.prirevia.join.database.model.DraftMessageEntity).\n"
                  + " Expected:\n" + _infoDraftMessageEntity + "\n"
                  + " Found:\n" + _existingDraftMessageEntity)
        }
        // TenantEntity expects 17 columns, including three REAL ones for location data and one
        // unique tenant_id index.
        val _columnsTenantEntity = HashMap<String, TableInfo.Column>(17)
        _columnsTenantEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("tenant_id", TableInfo.Column("tenant_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("is_default_tenant",
            TableInfo.Column("is_default_tenant", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("dicom_permission",
            TableInfo.Column("dicom_permission", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("dicom_send_to_patient_permission",
            TableInfo.Column("dicom_send_to_patient_permission", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default "'none'" includes the quotes because it is the SQL literal text of
        // DEFAULT 'none', not the bare word.
        _columnsTenantEntity.put("eeg_permission", TableInfo.Column("eeg_permission", "TEXT", true,
            0, "'none'", TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("mfer_permission",
            TableInfo.Column("mfer_permission", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("human_bridge_permission",
            TableInfo.Column("human_bridge_permission", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("stream_permission",
            TableInfo.Column("stream_permission", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("approval_status",
            TableInfo.Column("approval_status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("country_code",
            TableInfo.Column("country_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTenantEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTenantEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTenantEntity = HashSet<TableInfo.Index>(1)
        _indicesTenantEntity.add(TableInfo.Index("index_TenantEntity_tenant_id", true,
            listOf("tenant_id"), listOf("ASC")))
        val _infoTenantEntity = TableInfo("TenantEntity", _columnsTenantEntity,
            _foreignKeysTenantEntity, _indicesTenantEntity)
        val _existingTenantEntity = TableInfo.read(db, "TenantEntity")
        if (!_infoTenantEntity.equals(_existingTenantEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "TenantEntity(jp.co.prirevia.join.database.model.TenantEntity).\n"
                  + " Expected:\n" + _infoTenantEntity + "\n"
                  + " Found:\n" + _existingTenantEntity)
        }
        // StampEntity expects one composite unique index on (stamp_id, bundle_id), both ASC, in
        // that column order.
        val _columnsStampEntity = HashMap<String, TableInfo.Column>(6)
        _columnsStampEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampEntity.put("stamp_id", TableInfo.Column("stamp_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampEntity.put("bundle_id", TableInfo.Column("bundle_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampEntity.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampEntity.put("content_id", TableInfo.Column("content_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStampEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStampEntity = HashSet<TableInfo.Index>(1)
        _indicesStampEntity.add(TableInfo.Index("index_StampEntity_stamp_id_bundle_id", true,
            listOf("stamp_id", "bundle_id"), listOf("ASC", "ASC")))
        val _infoStampEntity = TableInfo("StampEntity", _columnsStampEntity,
            _foreignKeysStampEntity, _indicesStampEntity)
        val _existingStampEntity = TableInfo.read(db, "StampEntity")
        if (!_infoStampEntity.equals(_existingStampEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "StampEntity(jp.co.prirevia.join.database.model.StampEntity).\n"
                  + " Expected:\n" + _infoStampEntity + "\n"
                  + " Found:\n" + _existingStampEntity)
        }
        // StampBundleEntity expects five columns and a unique bundle_id index. is_available has no
        // default.
        val _columnsStampBundleEntity = HashMap<String, TableInfo.Column>(5)
        _columnsStampBundleEntity.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampBundleEntity.put("bundle_id", TableInfo.Column("bundle_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStampBundleEntity.put("bundle_name", TableInfo.Column("bundle_name", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStampBundleEntity.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStampBundleEntity.put("is_available",
            TableInfo.Column("is_available", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStampBundleEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStampBundleEntity = HashSet<TableInfo.Index>(1)
        _indicesStampBundleEntity.add(TableInfo.Index("index_StampBundleEntity_bundle_id", true,
            listOf("bundle_id"), listOf("ASC")))
        val _infoStampBundleEntity = TableInfo("StampBundleEntity", _columnsStampBundleEntity,
            _foreignKeysStampBundleEntity, _indicesStampBundleEntity)
        val _existingStampBundleEntity = TableInfo.read(db, "StampBundleEntity")
        if (!_infoStampBundleEntity.equals(_existingStampBundleEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "StampBundleEntity(jp.co.prirevia.join.database.model.StampBundleEntity).\n"
                  + " Expected:\n" + _infoStampBundleEntity + "\n"
                  + " Found:\n" + _existingStampBundleEntity)
        }
        // case_id is TEXT yet holds primary-key position 1. SQLite builds an automatic index for
        // that key, but only indices created with CREATE INDEX take part in the comparison, so the
        // expected index set is empty.
        val _columnsCaseEntity = HashMap<String, TableInfo.Column>(10)
        _columnsCaseEntity.put("case_id", TableInfo.Column("case_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("sequential_id", TableInfo.Column("sequential_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("owner_group_id", TableInfo.Column("owner_group_id", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("owner_group_name",
            TableInfo.Column("owner_group_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("owner_tenant_id", TableInfo.Column("owner_tenant_id", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("owner_tenant_name",
            TableInfo.Column("owner_tenant_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("main_protocol_id",
            TableInfo.Column("main_protocol_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("open", TableInfo.Column("open", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("prev_cursor", TableInfo.Column("prev_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseEntity.put("next_cursor", TableInfo.Column("next_cursor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCaseEntity = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCaseEntity = HashSet<TableInfo.Index>(0)
        val _infoCaseEntity = TableInfo("CaseEntity", _columnsCaseEntity, _foreignKeysCaseEntity,
            _indicesCaseEntity)
        val _existingCaseEntity = TableInfo.read(db, "CaseEntity")
        if (!_infoCaseEntity.equals(_existingCaseEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "CaseEntity(jp.co.prirevia.join.database.model.CaseEntity).\n"
                  + " Expected:\n" + _infoCaseEntity + "\n"
                  + " Found:\n" + _existingCaseEntity)
        }
        // CaseInformationEntity expects 22 columns: case_id, ten nullable value columns, ten NOT
        // NULL *_enabled flags, and updated_at with default ''.
        val _columnsCaseInformationEntity = HashMap<String, TableInfo.Column>(22)
        _columnsCaseInformationEntity.put("case_id", TableInfo.Column("case_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("identifier",
            TableInfo.Column("identifier", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("pronoun_preferred_name",
            TableInfo.Column("pronoun_preferred_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("age", TableInfo.Column("age", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("gender", TableInfo.Column("gender", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("precedence",
            TableInfo.Column("precedence", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("organization",
            TableInfo.Column("organization", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("referral_institution",
            TableInfo.Column("referral_institution", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("educational_level",
            TableInfo.Column("educational_level", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("occupation",
            TableInfo.Column("occupation", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("name_enabled",
            TableInfo.Column("name_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("identifier_enabled",
            TableInfo.Column("identifier_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("pronoun_preferred_name_enabled",
            TableInfo.Column("pronoun_preferred_name_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("age_enabled",
            TableInfo.Column("age_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("gender_enabled",
            TableInfo.Column("gender_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("precedence_enabled",
            TableInfo.Column("precedence_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("organization_enabled",
            TableInfo.Column("organization_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("referral_institution_enabled",
            TableInfo.Column("referral_institution_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("educational_level_enabled",
            TableInfo.Column("educational_level_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("occupation_enabled",
            TableInfo.Column("occupation_enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCaseInformationEntity.put("updated_at", TableInfo.Column("updated_at", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCaseInformationEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysCaseInformationEntity.add(TableInfo.ForeignKey("CaseEntity", "CASCADE",
            "NO ACTION", listOf("case_id"), listOf("case_id")))
        // No index is expected, because the foreign-key column case_id is also the primary key.
        val _indicesCaseInformationEntity = HashSet<TableInfo.Index>(0)
        val _infoCaseInformationEntity = TableInfo("CaseInformationEntity",
            _columnsCaseInformationEntity, _foreignKeysCaseInformationEntity,
            _indicesCaseInformationEntity)
        val _existingCaseInformationEntity = TableInfo.read(db, "CaseInformationEntity")
        if (!_infoCaseInformationEntity.equals(_existingCaseInformationEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "CaseInformationEntity(jp.co.prirevia.join.database.model.CaseInformationEntity).\n"
                  + " Expected:\n" + _infoCaseInformationEntity + "\n"
                  + " Found:\n" + _existingCaseInformationEntity)
        }
        // ProtocolDataEntity's key protocol_case_id is TEXT at primary-key position 1. The map key
        // for order is the bare word, even though the SQL quotes it with backticks.
        val _columnsProtocolDataEntity = HashMap<String, TableInfo.Column>(6)
        _columnsProtocolDataEntity.put("protocol_case_id",
            TableInfo.Column("protocol_case_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolDataEntity.put("protocol_id",
            TableInfo.Column("protocol_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolDataEntity.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolDataEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolDataEntity.put("main", TableInfo.Column("main", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolDataEntity.put("case_id", TableInfo.Column("case_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProtocolDataEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysProtocolDataEntity.add(TableInfo.ForeignKey("CaseEntity", "CASCADE",
            "NO ACTION", listOf("case_id"), listOf("case_id")))
        val _indicesProtocolDataEntity = HashSet<TableInfo.Index>(1)
        _indicesProtocolDataEntity.add(TableInfo.Index("index_ProtocolDataEntity_case_id", false,
            listOf("case_id"), listOf("ASC")))
        val _infoProtocolDataEntity = TableInfo("ProtocolDataEntity",
            _columnsProtocolDataEntity, _foreignKeysProtocolDataEntity, _indicesProtocolDataEntity)
        val _existingProtocolDataEntity = TableInfo.read(db, "ProtocolDataEntity")
        if (!_infoProtocolDataEntity.equals(_existingProtocolDataEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ProtocolDataEntity(jp.co.prirevia.join.database.model.ProtocolDataEntity).\n"
                  + " Expected:\n" + _infoProtocolDataEntity + "\n"
                  + " Found:\n" + _existingProtocolDataEntity)
        }
        // ProtocolStepDataEntity links to its protocol through protocol_case_id, whose expected
        // default is "''".
        val _columnsProtocolStepDataEntity = HashMap<String, TableInfo.Column>(5)
        _columnsProtocolStepDataEntity.put("protocol_step_case_id",
            TableInfo.Column("protocol_step_case_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepDataEntity.put("protocol_step_id",
            TableInfo.Column("protocol_step_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepDataEntity.put("order",
            TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepDataEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepDataEntity.put("protocol_case_id",
            TableInfo.Column("protocol_case_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // The parent here is ProtocolDataEntity keyed on protocol_case_id, which is that table's
        // primary key and so a valid parent key.
        val _foreignKeysProtocolStepDataEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysProtocolStepDataEntity.add(TableInfo.ForeignKey("ProtocolDataEntity", "CASCADE",
            "NO ACTION", listOf("protocol_case_id"), listOf("protocol_case_id")))
        val _indicesProtocolStepDataEntity = HashSet<TableInfo.Index>(1)
        _indicesProtocolStepDataEntity.add(TableInfo.Index("index_ProtocolStepDataEntity_protocol_case_id",
            false, listOf("protocol_case_id"), listOf("ASC")))
        val _infoProtocolStepDataEntity = TableInfo("ProtocolStepDataEntity",
            _columnsProtocolStepDataEntity, _foreignKeysProtocolStepDataEntity,
            _indicesProtocolStepDataEntity)
        val _existingProtocolStepDataEntity = TableInfo.read(db, "ProtocolStepDataEntity")
        if (!_infoProtocolStepDataEntity.equals(_existingProtocolStepDataEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ProtocolStepDataEntity(jp.co.prirevia.join.database.model.ProtocolStepDataEntity).\n"
                  + " Expected:\n" + _infoProtocolStepDataEntity + "\n"
                  + " Found:\n" + _existingProtocolStepDataEntity)
        }
        // ProtocolStepFieldEntryEntity expects nine columns. Five of them (author_id, author_name,
        // updated_at, type, protocol_step_case_id) carry the default "''".
        val _columnsProtocolStepFieldEntryEntity = HashMap<String, TableInfo.Column>(9)
        _columnsProtocolStepFieldEntryEntity.put("field_case_id",
            TableInfo.Column("field_case_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("field_id",
            TableInfo.Column("field_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("order",
            TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("name", TableInfo.Column("name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("author_id",
            TableInfo.Column("author_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("author_name",
            TableInfo.Column("author_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("updated_at",
            TableInfo.Column("updated_at", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("type",
            TableInfo.Column("type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldEntryEntity.put("protocol_step_case_id",
            TableInfo.Column("protocol_step_case_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProtocolStepFieldEntryEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysProtocolStepFieldEntryEntity.add(TableInfo.ForeignKey("ProtocolStepDataEntity",
            "CASCADE", "NO ACTION", listOf("protocol_step_case_id"),
            listOf("protocol_step_case_id")))
        val _indicesProtocolStepFieldEntryEntity = HashSet<TableInfo.Index>(1)
        _indicesProtocolStepFieldEntryEntity.add(TableInfo.Index("index_ProtocolStepFieldEntryEntity_protocol_step_case_id",
            false, listOf("protocol_step_case_id"), listOf("ASC")))
        val _infoProtocolStepFieldEntryEntity = TableInfo("ProtocolStepFieldEntryEntity",
            _columnsProtocolStepFieldEntryEntity, _foreignKeysProtocolStepFieldEntryEntity,
            _indicesProtocolStepFieldEntryEntity)
        val _existingProtocolStepFieldEntryEntity =
            TableInfo.read(db, "ProtocolStepFieldEntryEntity")
        if (!_infoProtocolStepFieldEntryEntity.equals(_existingProtocolStepFieldEntryEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ProtocolStepFieldEntryEntity(jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity).\n"
                  + " Expected:\n" + _infoProtocolStepFieldEntryEntity + "\n"
                  + " Found:\n" + _existingProtocolStepFieldEntryEntity)
        }
        // ProtocolStepFieldDataEntity expects four columns, and only field_case_id has a default
        // ("''").
        val _columnsProtocolStepFieldDataEntity = HashMap<String, TableInfo.Column>(4)
        _columnsProtocolStepFieldDataEntity.put("uid",
            TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldDataEntity.put("order",
            TableInfo.Column("order", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldDataEntity.put("value",
            TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProtocolStepFieldDataEntity.put("field_case_id",
            TableInfo.Column("field_case_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProtocolStepFieldDataEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysProtocolStepFieldDataEntity.add(TableInfo.ForeignKey("ProtocolStepFieldEntryEntity",
            "CASCADE", "NO ACTION", listOf("field_case_id"), listOf("field_case_id")))
        val _indicesProtocolStepFieldDataEntity = HashSet<TableInfo.Index>(1)
        _indicesProtocolStepFieldDataEntity.add(TableInfo.Index("index_ProtocolStepFieldDataEntity_field_case_id",
            false, listOf("field_case_id"), listOf("ASC")))
        val _infoProtocolStepFieldDataEntity = TableInfo("ProtocolStepFieldDataEntity",
            _columnsProtocolStepFieldDataEntity, _foreignKeysProtocolStepFieldDataEntity,
            _indicesProtocolStepFieldDataEntity)
        val _existingProtocolStepFieldDataEntity =
            TableInfo.read(db, "ProtocolStepFieldDataEntity")
        if (!_infoProtocolStepFieldDataEntity.equals(_existingProtocolStepFieldDataEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "ProtocolStepFieldDataEntity(jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity).\n"
                  + " Expected:\n" + _infoProtocolStepFieldDataEntity + "\n"
                  + " Found:\n" + _existingProtocolStepFieldDataEntity)
        }
        // EventEntity expects seven columns with event_id as a TEXT primary key. details is its
        // only nullable column.
        val _columnsEventEntity = HashMap<String, TableInfo.Column>(7)
        _columnsEventEntity.put("event_id", TableInfo.Column("event_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("occurred_at", TableInfo.Column("occurred_at", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("author_id", TableInfo.Column("author_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("author_name", TableInfo.Column("author_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("details", TableInfo.Column("details", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventEntity.put("case_id", TableInfo.Column("case_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventEntity = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysEventEntity.add(TableInfo.ForeignKey("CaseEntity", "CASCADE", "NO ACTION",
            listOf("case_id"), listOf("case_id")))
        val _indicesEventEntity = HashSet<TableInfo.Index>(1)
        _indicesEventEntity.add(TableInfo.Index("index_EventEntity_case_id", false,
            listOf("case_id"), listOf("ASC")))
        val _infoEventEntity = TableInfo("EventEntity", _columnsEventEntity,
            _foreignKeysEventEntity, _indicesEventEntity)
        val _existingEventEntity = TableInfo.read(db, "EventEntity")
        if (!_infoEventEntity.equals(_existingEventEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "EventEntity(jp.co.prirevia.join.database.model.EventEntity).\n"
                  + " Expected:\n" + _infoEventEntity + "\n"
                  + " Found:\n" + _existingEventEntity)
        }
        // Reached only after all 25 tables have matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "212b5213748e3c0417f1bcc8577c6539", "099d3f4767cbcc03c026a36bd9935175")
    // The builder starts from the context in the Room configuration. A null name gives an
    // in-memory database in the SQLite helper library.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    _sqliteConfig.name(config.name)
    _sqliteConfig.callback(_openCallback)
    // The factory comes from the builder configuration, so a custom
    // SupportSQLiteOpenHelper.Factory set there receives this configuration and callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
  }

  /**
   * Deletes rows but keeps the tables, indices and room_master_table. AUTOINCREMENT counters in
   * sqlite_sequence are not reset by DELETE, so new uids continue past the old maximum.
   */
  override fun clearAllTables() {
    // Empties every table in one transaction, with foreign keys off so the order does not matter.
    assertNotMainThread()
    // openHelper is the helper returned by createOpenHelper. Getting the writable database here
    // can trigger the create, migrate and open steps if no connection exists yet.
    val _db = openHelper.writableDatabase
    try {
      _db.execSQL("PRAGMA foreign_keys = FALSE")
      // Uses the database object's own transaction methods rather than calling the connection
      // directly, so the invalidation tracker takes part and observers can learn of the cleared
      // tables.
      beginTransaction()
      // The list must name every entity table; a table left out keeps its rows after a clear.
      for (_table in listOf("CallEntity", "ParticipantEntity", "GroupEntity", "GroupsUsersEntity",
          "SiteEntity", "StreamEntity", "UserEntity", "UsersLabelsEntity", "LabelEntity",
          "InvitationEntity", "InvitationsGroupsEntity", "ChatEntity", "ChatsUsersEntity",
          "ChatsGroupsEntity", "DraftMessageEntity", "TenantEntity", "StampEntity",
          "StampBundleEntity", "CaseEntity", "CaseInformationEntity", "ProtocolDataEntity",
          "ProtocolStepDataEntity", "ProtocolStepFieldEntryEntity", "ProtocolStepFieldDataEntity",
          "EventEntity")) {
        // A DELETE without a WHERE clause empties the whole table.
        _db.execSQL("DELETE FROM `$_table`")
      }
      // If any DELETE throws, this line is skipped and endTransaction rolls back every table, so
      // the clear either empties all 25 tables or changes none.
      setTransactionSuccessful()
    } finally {
      // Closes the transaction on both the success and the failure path.
      endTransaction()
      // Runs even after a failure, so later work on this connection still enforces foreign keys.
      _db.execSQL("PRAGMA foreign_keys = TRUE")
    }
  }

  /**
   * Room adds this list to the migrations available for upgrading the file. A migration supplied
   * through the builder for the same start and end version takes precedence over one from here.
   * The spec map is not consulted, because no spec is required.
   */
  override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Position in this list does not set the run order. Room chains migrations by each object's
    // own start and end version.
    return listOf(
        Migration2To3(),
        Migration3To4(),
        Migration4To5(),
        Migration5To6(),
        Migration6To7(),
        Migration7To8(),
        Migration8To9(),
        Migration9To10(),
        Migration11To12())
  }

  /**
   * An empty set means none of the listed migrations needs a spec instance from the builder. A
   * migration that does need one must have its spec class listed here.
   */
  override
      fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  /**
   * Room calls this to build the tracker that watches for writes to the tables listed below. A new
   * table missing from the list would never notify observers.
   */
  override
      protected fun createInvalidationTracker(): InvalidationTracker {
    // No FTS shadow tables exist, so this map is empty, and no views exist, so the next map is
    // empty too.
    val _shadowTablesMap = HashMap<String, String>(0)
    var _viewTables = HashMap<String, Set<String>>(0)
    // The tracker gets this database for access to its connection. The table names after the two
    // maps form the observable set, in the same order as the schema.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallEntity",
        "ParticipantEntity", "GroupEntity", "GroupsUsersEntity", "SiteEntity", "StreamEntity",
        "UserEntity", "UsersLabelsEntity", "LabelEntity", "InvitationEntity",
        "InvitationsGroupsEntity", "ChatEntity", "ChatsUsersEntity", "ChatsGroupsEntity",
        "DraftMessageEntity", "TenantEntity", "StampEntity", "StampBundleEntity", "CaseEntity",
        "CaseInformationEntity", "ProtocolDataEntity", "ProtocolStepDataEntity",
        "ProtocolStepFieldEntryEntity", "ProtocolStepFieldDataEntity", "EventEntity")
  }

  /**
   * Maps each DAO interface to the type converter classes it needs. Every list is empty, so the
   * builder need not supply converter instances.
   */
  override
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Holds 13 entries, one for each DAO accessor below, keyed by the interface type each accessor
    // returns.
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CallDao::class.java, Collections.emptyList())
    // Keyed by CaseProtocolDao, the accessor's return type, not by CaseDao, the type stored in the
    // field.
    _typeConvertersMap.put(CaseProtocolDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
    // Keyed by ProfileSearchDao, the accessor's return type, not by the stored UserDaoImpl2.
    _typeConvertersMap.put(ProfileSearchDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DraftDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(InvitationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LabelDao::class.java, Collections.emptyList())
    // Keyed by UserProfileDao, the accessor's return type, not by the stored UserDao2.
    _typeConvertersMap.put(UserProfileDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TenantDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StampDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StampBundleDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked lazy creation. Once the field is set, the first read skips the lock. On a first
   * call, the second read inside synchronized(this) keeps two threads from both building a
   * UserDaoImpl. Every accessor locks the same object, so first calls to different DAOs briefly
   * wait on each other.
   */
  public
      override fun userDao(): UserDao = if (userDao != null) userDao!! else
      synchronized(this) {
    // Checks again under the lock, because another thread may have filled the field while this one
    // was waiting.
    if(userDao != null) {
      userDao!!
    } else {
      // The field is set before returning, so later calls take the lock-free path at the top.
      userDao = UserDaoImpl(this)
      userDao!!
    }
  }

  /**
   * Follows the userDao() pattern. Concurrent first calls create one CallDaoImpl, which every
   * caller then shares.
   */
  public
      override fun callDao(): CallDao = if (callDao != null) callDao!! else
      synchronized(this) {
    if(callDao != null) {
      callDao!!
    } else {
      callDao = CallDaoImpl(this)
      callDao!!
    }
  }

  /**
   * Stores a CaseDao built from this database and returns it typed as CaseProtocolDao.
   */
  public
      override fun caseProtocolDao(): CaseProtocolDao = if (caseProtocolDao != null) caseProtocolDao!! else
      synchronized(this) {
    if(caseProtocolDao != null) {
      caseProtocolDao!!
    } else {
      // Created under the lock, so at most one instance is made even when several threads make the
      // first call together.
      caseProtocolDao = CaseDao(this)
      caseProtocolDao!!
    }
  }

  /**
   * Follows the same two-check pattern for ChatDaoImpl.
   */
  public
      override fun chatDao(): ChatDao = if (chatDao != null) chatDao!! else
      synchronized(this) {
    if(chatDao != null) {
      chatDao!!
    } else {
      chatDao = ChatDaoImpl(this)
      chatDao!!
    }
  }

  public
      /**
       * The field holds a UserDaoImpl2; callers see it only as ProfileSearchDao.
       */
      override fun profileSearchDao(): ProfileSearchDao = if (profileSearchDao != null) profileSearchDao!! else
      synchronized(this) {
    // Checks again under the lock, as the other accessors do, before building a UserDaoImpl2.
    if(profileSearchDao != null) {
      profileSearchDao!!
    } else {
      profileSearchDao = UserDaoImpl2(this)
      profileSearchDao!!
    }
  }

  /**
   * Backed by the field draftMessageDao, not a field named after the accessor. The object it
   * creates is a DraftMessageDaoImpl.
   */
  public
      override fun draftDao(): DraftDao = if (draftMessageDao != null) draftMessageDao!! else
      synchronized(this) {
    if(draftMessageDao != null) {
      draftMessageDao!!
    } else {
      draftMessageDao = DraftMessageDaoImpl(this)
      draftMessageDao!!
    }
  }

  /**
   * Lazily builds and caches the GroupDaoImpl behind GroupDao.
   */
  public
      override fun groupDao(): GroupDao = if (groupDao != null) groupDao!! else
      synchronized(this) {
    if(groupDao != null) {
      groupDao!!
    } else {
      groupDao = GroupDaoImpl(this)
      groupDao!!
    }
  }

  /**
   * Lazily builds and caches the InvitationDaoImpl behind InvitationDao.
   */
  public
      override fun invitationDao(): InvitationDao = if (invitationDao != null) invitationDao!! else
      synchronized(this) {
    if(invitationDao != null) {
      invitationDao!!
    } else {
      invitationDao = InvitationDaoImpl(this)
      invitationDao!!
    }
  }

  /**
   * Lazily builds and caches the LabelDaoImpl behind LabelDao.
   */
  public
      override fun labelDao(): LabelDao = if (labelDao != null) labelDao!! else
      synchronized(this) {
    if(labelDao != null) {
      labelDao!!
    } else {
      labelDao = LabelDaoImpl(this)
      labelDao!!
    }
  }

  public
      /**
       * The field holds a UserDao2; callers see it only as UserProfileDao.
       */
      override fun userProfileDao(): UserProfileDao = if (userProfileDao != null) userProfileDao!! else
      synchronized(this) {
    // Checks again under the lock before building a UserDao2, in the same way as the other
    // accessors.
    if(userProfileDao != null) {
      userProfileDao!!
    } else {
      userProfileDao = UserDao2(this)
      userProfileDao!!
    }
  }

  /**
   * Lazily builds and caches the TenantDaoImpl behind TenantDao.
   */
  public
      override fun tenantDao(): TenantDao = if (tenantDao != null) tenantDao!! else
      synchronized(this) {
    if(tenantDao != null) {
      tenantDao!!
    } else {
      tenantDao = TenantDaoImpl(this)
      tenantDao!!
    }
  }

  /**
   * Lazily builds and caches the StampDaoImpl. It uses its own field, separate from the
   * stamp-bundle DAO.
   */
  public
      override fun stampDao(): StampDao = if (stampDao != null) stampDao!! else
      synchronized(this) {
    if(stampDao != null) {
      stampDao!!
    } else {
      stampDao = StampDaoImpl(this)
      stampDao!!
    }
  }

  /**
   * A new DAO needs a volatile field, an accessor of this shape and an entry in
   * getRequiredTypeConverters.
   */
  public
      override fun stampBundleDao(): StampBundleDao = if (stampBundleDao != null) stampBundleDao!! else
      synchronized(this) {
    if(stampBundleDao != null) {
      stampBundleDao!!
    } else {
      stampBundleDao = StampBundleDaoImpl(this)
      stampBundleDao!!
    }
  }
}
