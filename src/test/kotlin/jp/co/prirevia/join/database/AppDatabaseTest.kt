/*
 * Exercises the Room AppDatabase through the static DAO objects JoinChatDao and JoinGroupDao,
 * which reach whatever database is registered in DatabaseHolder. openInMemory sets that holder and
 * tearDown closes and clears it, so every test opens its database through one of these paths.
 * Three tests check three behaviours: replacing a chat row by its uid, observing a replaced unread
 * count through a Flow, and deleting a group together with its sites. The version 11 tests create
 * a database file with getInstance, cut it back to an older shape through a plain SQLite helper,
 * insert rows, and open it again through getInstance so Room's migrations run. Each of them resets
 * AppDatabase.instance afterwards.
 */
package jp.co.prirevia.join.database

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.migrations.Migration8To9
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.SiteEntity
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The rules the data jobs rest on, through the app's own Room database (AppDatabase_Impl). */
@RunWith(AndroidJUnit4::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The database lives in memory, so nothing carries over between tests. The also step registers
     * it in DatabaseHolder, where the static DAO objects look for it.
     */
    private fun openInMemory(): AppDatabase =
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().also { DatabaseHolder.database = it }

    @After
    fun tearDown() {
        // The database is closed while the holder still refers to it. Only then is the holder
        // cleared, so the next test starts with no database registered.
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }

    /**
     * Only the uid, the last text and the unread count vary. The chat id is always chat-1 and its
     * jid chat-1@join, and both forms are used for lookups below.
     */
    private fun chat(uid: Long, lastText: String, unread: Int) = ChatEntity(
        uid, "chat-1", "chat-1@join", "single", false, false, unread, "2026-12-15T10:00:00Z",
        "text", "text", lastText, "u-2", "Hanako", false, null, null,
    )

    private val user = UserEntity(
        0, "u-2", "Hanako", null, null, null, null, "t-1", "Tenant", true, "u-2@join",
        false, false, "chat-1", null, false, null, null, null,
    )

    @Test
    fun chatKeepsItsLatestMessageAndPartner() = runBlocking {
        openInMemory()
        // Uid 0 is passed for a new row. The ChatsUsersEntity row links chat-1 to user u-2, whose
        // entity is stored in the same call. The group lists and the remaining lists are empty.
        JoinChatDao.insertChatsAndUsersOrGroups(
            listOf(chat(0, "hello", 1)), listOf(ChatsUsersEntity(0, "chat-1", "u-2")), listOf(user), emptyList(), emptyList(),
        )
        // The stored row is read back by id here and by jid further down, so getChat has to accept
        // both forms.
        val stored = JoinChatDao.getChat("chat-1")!!
        // Passing the stored uid makes this replace the existing row instead of adding one. The
        // user list is empty, yet the partner is still linked afterwards.
        JoinChatDao.updateChatsAndUsersOrGroups(
            listOf(chat(stored.chatEntity!!.uid, "see you", 2)), emptyList(), emptyList(), emptyList(), emptyList(),
        )

        val chat = JoinChatDao.getChat("chat-1@join")!!
        assertEquals("see you", chat.chatEntity!!.lastText)
        assertEquals("Hanako", chat.userEntity!!.name)
        // No group row was linked to this chat, so groupEntity comes back null.
        assertNull(chat.groupEntity)
    }

    @Test
    fun unreadCountIsReplacedAndObserved() = runBlocking {
        val db = openInMemory()
        JoinChatDao.insertChatsAndUsersOrGroups(listOf(chat(0, "hello", 3)), emptyList(), emptyList(), emptyList(), emptyList())
        val uid = JoinChatDao.getChat("chat-1")!!.chatEntity!!.uid
        // The same uid with unread count 0 replaces the inserted count of 3.
        JoinChatDao.updateChatsAndUsersOrGroups(listOf(chat(uid, "hello", 0)), emptyList(), emptyList(), emptyList(), emptyList())

        // first() takes the Flow's current emission. A single entry holding 0 shows that the
        // update neither kept 3 nor added a second row.
        val chats = db.chatDao().observeChats().first()
        assertEquals(listOf(0), chats.map { it.chatEntity!!.unreadCount })
    }

    @Test
    fun deletingAGroupDeletesItsSites() = runBlocking {
        openInMemory()
        val group = GroupEntity(0, "g-1", "Ward 3", null, null, null, "t-1", null, null, 1, false, null, null)
        val site = SiteEntity(0, "s-1", "Manual", "https://example.invalid/manual", "g-1", null, null)
        // The site points at its group through the group id string g-1, not through a uid.
        JoinGroupDao.insertGroupsAndRelations(listOf(group), emptyList(), listOf(site), emptyList(), emptyList())
        assertEquals(1, JoinGroupDao.getGroup("g-1")!!.siteEntities!!.size)

        val stored = JoinGroupDao.getGroup("g-1")!!.groupEntity!!
        // Only the group is passed for deletion; the site's removal has to follow from the
        // relation.
        JoinGroupDao.deleteGroupsAndRelations(listOf(stored), emptyList(), emptyList(), emptyList(), emptyList())

        assertNull(JoinGroupDao.getGroup("g-1"))
        // getGroup returns null once the group is gone, so it cannot reveal leftover sites. This
        // raw count through the open helper looks at SiteEntity directly.
        val sites = DatabaseHolder.database!!.openHelper.readableDatabase.query("SELECT COUNT(*) FROM SiteEntity")
        sites.moveToFirst()
        assertEquals(0, sites.getInt(0))
        sites.close()
    }

    /** A database of the current schema, taken back to version 11 (the case tables in their version 9 to 11 form, integer uid keys) holding [rows], then opened by the app. */
    private fun version11DatabaseOpened(vararg rows: String): AppDatabase {
        // Opening writableDatabase forces getInstance to create the file with the current schema
        // now, before the raw helper touches it.
        AppDatabase.getInstance(context, "salt").openHelper.writableDatabase
        DatabaseHolder.clear()
        // Clearing both the holder and the singleton makes the later getInstance build a new
        // database and migrate the file, instead of handing back the cached one.
        AppDatabase.instance = null
        // This helper declares version 12 and does nothing in onCreate or onUpgrade, so opening it
        // leaves the tables exactly as Room created them.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(AppDatabase.DB_NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(12) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build(),
        )
        helper.writableDatabase.apply {
            // The tables are dropped from the deepest child up to CaseEntity, so no table goes
            // before those that refer to it.
            listOf("EventEntity", "ProtocolStepFieldDataEntity", "ProtocolStepFieldEntryEntity", "ProtocolStepDataEntity",
                "ProtocolDataEntity", "CaseInformationEntity", "CaseEntity").forEach { execSQL("DROP TABLE `$it`") }
            execSQL("ALTER TABLE `ChatEntity` DROP COLUMN `last_type`")
            // Migration8To9 recreates the case tables in their version 9 form, as the KDoc above
            // describes.
            Migration8To9().migrate(this)
            rows.forEach { execSQL(it) }
            // Setting the file's version to 11 makes Room treat it as older on the next open and
            // run its migrations from 11.
            version = 11
        }
        // The raw connection is closed before getInstance opens the same file.
        helper.close()
        return AppDatabase.getInstance(context, "salt")
    }

    @Test
    fun version11DatabaseIsMigratedOnOpen() = runBlocking {
        // One case with its information.
        val db = version11DatabaseOpened(
            "INSERT INTO CaseEntity (uid, case_id, sequential_id, open) VALUES (42, 'c-42', 7, 1)",
            "INSERT INTO CaseInformationEntity (uid, name, name_enabled, identifier_enabled, pronoun_preferred_name_enabled, " +
                "age_enabled, gender_enabled, precedence_enabled, organization_enabled, referral_institution_enabled, " +
                "educational_level_enabled, occupation_enabled, case_id) VALUES (42, 'Taro', 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'c-42')",
        )
        // Both the case's sequential id and its information's name read back after the migration,
        // so both rows survived.
        val case = db.caseProtocolDao().findEvent("c-42")!!
        assertEquals(7L, case.caseEntity!!.sequentialId)
        assertEquals("Taro", case.caseInformationEntity!!.name)
        // The database is closed and the singleton reset, so the next test's getInstance does not
        // return this closed instance.
        db.close()
        AppDatabase.instance = null
    }

    @Test
    fun version11CaseKeepsItsProtocolStepsFieldsAndValuesOnOpen() = runBlocking {
        // Each link in this chain uses an integer uid: case 42, protocol 5 naming case '42', step
        // 8 under protocol 5, field entry 9 under step 8, and value 3 under entry 9.
        val db = version11DatabaseOpened(
            "INSERT INTO CaseEntity (uid, case_id, sequential_id, open) VALUES (42, '42', 7, 1)",
            "INSERT INTO ProtocolDataEntity (uid, protocol_id, `order`, name, main, case_id) VALUES (5, 'p-1', 0, 'Stroke', 1, '42')",
            "INSERT INTO ProtocolStepDataEntity (uid, protocol_step_id, `order`, name, protocol_data_uid) VALUES (8, 's-1', 0, 'Arrival', 5)",
            "INSERT INTO ProtocolStepFieldEntryEntity (uid, field_id, `order`, name, protocol_step_data_uid) VALUES (9, 'f-1', 0, 'NIHSS', 8)",
            "INSERT INTO ProtocolStepFieldDataEntity (uid, `order`, value, protocol_step_field_entry_uid) VALUES (3, 0, '4', 9)",
        )
        // single() at each level also asserts that exactly one protocol, one step and one field
        // came through.
        val step = db.caseProtocolDao().findEvent("42")!!.protocolsWithSteps!!.single().stepsWithFields!!.single()
        assertEquals("Arrival", step.protocolStepDataEntity!!.name)
        val field = step.fieldsWithValues!!.single()
        assertEquals("NIHSS", field.protocolStepFieldEntryEntity!!.name)
        assertEquals(listOf("4"), field.protocolStepFieldDataEntities!!.map { it.value })
        db.close()
        AppDatabase.instance = null
    }

    @Test
    fun version11CaseKeepsItsIdInformationAndProtocolsOnOpen() = runBlocking {
        // The case, its information and its protocol each have their own uid; the children name the case by its id.
        val db = version11DatabaseOpened(
            "INSERT INTO CaseEntity (uid, case_id, sequential_id, open) VALUES (1, 'c-42', 7, 1)",
            "INSERT INTO CaseInformationEntity (uid, name, name_enabled, identifier_enabled, pronoun_preferred_name_enabled, " +
                "age_enabled, gender_enabled, precedence_enabled, organization_enabled, referral_institution_enabled, " +
                "educational_level_enabled, occupation_enabled, case_id) VALUES (2, 'Taro', 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'c-42')",
            "INSERT INTO ProtocolDataEntity (uid, protocol_id, `order`, name, main, case_id) VALUES (5, 'p-1', 0, 'Stroke', 1, 'c-42')",
        )
        // The case has uid 1, its information uid 2 and its protocol uid 5. No uids match, so the
        // information and the protocol can only be found through case_id c-42.
        val case = db.caseProtocolDao().findEvent("c-42")!!
        assertEquals("Taro", case.caseInformationEntity!!.name)
        assertEquals(listOf("Stroke"), case.protocolsWithSteps!!.map { it.protocolDataEntity!!.name })
        db.close()
        AppDatabase.instance = null
    }
}
