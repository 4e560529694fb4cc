/*
 * Drives the local data source implementations over an in-memory Room database, installed in
 * DatabaseHolder before each test and closed and cleared after it. Most tests save twice: first
 * with the flag false, then with true and a shorter list. Afterwards the entries left out of the
 * second list are gone or unmarked, and the listed ones carry their new values. The results are
 * read back through each source's Flow or lookup methods.
 */
package jp.co.prirevia.join.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.Group
import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import app.cases.ProtocolData
import app.cases.ProtocolStepData
import jp.co.prirevia.join.database.dao.JoinCaseDao
import jp.co.prirevia.join.database.data.evmeria.CaseLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import kotlinx.coroutines.Dispatchers
import app.contact.Contact
import app.contact.Label
import jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl
import chat.domain.Chat
import jp.co.prirevia.join.database.data.chat.ChatLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.dao.JoinTenantDao
import jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl
import jp.co.prirevia.join.database.data.invitation.InvitationLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import invitation.Invitation
import jp.co.prirevia.join.database.data.tenant.TenantLocalDataSourceImpl
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import user.User

/** Storing and reading users and tenants through the local data sources over the in-memory database. */
@RunWith(AndroidJUnit4::class)
class LocalDataSourcesTest {
    @Before
    fun setUp() {
        // A fresh database for every test, so the sources and the static DAOs used here all find
        // the same empty store.
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }

    @Test
    fun chatsAreStoredWithTheirPartnerAndAFullSyncDropsTheRest() = runBlocking {
        val chats = ChatLocalDataSourceImpl()
        // A direct chat with id a gets partner user u-a and the jid a@join.
        fun direct(id: String, text: String, unread: Int) = Chat(id, null, User("u-$id", "Hanako $id"), false, false, "$id@join",
            Chat.LastActivity("text", "text", text, "u-$id", "Hanako $id"), ChatType.DIRECT, unread, "2026-12-15T10:00:00Z", false)
        val group = Chat("g", Group("grp-1", "Ward 3", tenantId = "t-1"), null, false, false, "g@join", null, ChatType.GROUP, 0, "2026-12-15T09:00:00Z", false)
        // This first save, with false, stores a, b and the group chat g.
        chats.saveInvitations(listOf(direct("a", "hello", 1), direct("b", "hi", 0), group), false)
        // The second save, with true, lists only a and g. So b has to go, a takes its new text and
        // unread count 4, and the group is renamed.
        chats.saveInvitations(listOf(direct("a", "see you", 4), group.copy(group = Group("grp-1", "Ward 3 East", tenantId = "t-1"))), true)

        // The results are sorted here, so the assertions do not depend on the order the Flow emits
        // in.
        val stored = chats.observeInvitations().first().sortedBy { it.id }
        assertEquals(listOf("a", "g"), stored.map { it.id })
        assertEquals("see you", stored[0].lastActivity?.text)
        assertEquals(4, stored[0].unreadCount)
        assertEquals("Hanako a", stored[0].user?.name)
        assertEquals("Ward 3 East", chats.findInvitation("g")?.group?.name)
        assertNull(chats.findInvitation("b"))
    }

    @Test
    fun contactsKeepTheirLabelsAndAFullSyncUnmarksTheRest() = runBlocking {
        val contacts = ContactLocalDataSourceImpl()
        fun contact(id: String, vararg labels: Label) =
            Contact("c-$id", User(id, "Name $id", isContact = true, mainTenant = "t-1"), labels.toList())
        // The first save makes u-1 a contact with label Ward and also makes u-2 a contact.
        contacts.insertOrUpdate(listOf(contact("u-1", Label("l-1", "Ward")), contact("u-2")), false)
        // The full save lists only u-1, now labelled Night. Afterwards the labels are replaced
        // rather than merged, and u-2 stops being a contact while its user row stays readable.
        contacts.insertOrUpdate(listOf(contact("u-1", Label("l-2", "Night"))), true)

        assertEquals(listOf("u-1"), contacts.getContacts(null).map { it.id })
        assertEquals(listOf("Night"), contacts.getContacts(null).single().labels.map { it.name })
        assertEquals("c-u-1", contacts.getContactId("u-1"))
        assertNull(contacts.getContactId("u-2"))
        assertEquals("Name u-2", UserLocalDataSourceImpl().getUser("u-2")?.name)
    }

    @Test
    fun casesKeepTheirProtocolTreeAndAFullSaveDropsTheRest() = runBlocking {
        // This source receives its dispatcher, holder and DAO as arguments instead of reaching
        // them itself.
        val cases = CaseLocalDataSourceImpl(Dispatchers.Default, DatabaseHolder, JoinCaseDao)
        // Every case has one protocol with one step and one field. The field's values are whatever
        // strings are passed in.
        fun case(id: String, vararg values: String) = Case(
            id, 1, "g-1", "Ward", "t-1", "Hospital",
            CaseInformation(null, "P-$id", null, 70, null, null, null, null, null, null, CaseInformation.Settings(), "2026-12-15T10:00:00Z"),
            "p-1",
            listOf(ProtocolData("p-1", "Stroke", listOf(ProtocolStepData("s-1", "Arrival", listOf(
                ProtocolStepFieldEntry("f-1", "NIHSS", values.toList(), "u-1", "Taro", "2026-12-15T10:00:00Z", ProtocolStepField.Type.StringField)))), true)),
            true, Event("e-$id", "created", "2026-12-15T10:00:00Z", "u-1"),
        )
        cases.saveSteps(listOf(case("c-1", "3", "4"), case("c-2")), false)
        // Case c-1 goes from values 3 and 4 to just 7. Case c-2 is left out, so it is removed.
        cases.saveSteps(listOf(case("c-1", "7")), true)

        val stored = cases.getStep("c-1")!!
        assertEquals(listOf("7"), stored.protocols.single().steps.single().fields.single().values)
        assertEquals("P-c-1", stored.information.identifier)
        assertNull(cases.getStep("c-2"))
        assertEquals(listOf("c-1"), cases.observeAllSteps().first().map { it.id })
    }

    @Test
    fun usersAreInsertedThenUpdatedInPlace() = runBlocking {
        val users = UserLocalDataSourceImpl()
        // The second user has an empty id, and it cannot be found afterwards.
        users.insertOrUpdate(listOf(User("u-1", "Taro", contactId = "c-1", mainTenant = "t-1", chatJid = "u-1@join"), User("", "No id")))
        // This update carries no contactId or chatJid. The stored user still keeps c-1 and can
        // still be found by its jid, so fields left out do not overwrite stored ones.
        users.insertOrUpdate(listOf(User("u-1", "Taro Yamada", position = "Nurse", mainTenant = "t-1")))

        val stored = users.getUserByJid("u-1@join")!!
        assertEquals("Taro Yamada", stored.name)
        assertEquals("Nurse", stored.position)
        assertEquals("c-1", stored.contactId)
        assertNull(users.getUser(""))
    }

    @Test
    fun tenantsKeepTheirPermissionsAndOutdatedOnesGo() = runBlocking {
        val tenants = TenantLocalDataSourceImpl(JoinTenantDao)
        // The dicom argument sets the permission. Only tenant t-1 gets true in the boolean
        // position.
        fun tenant(id: String, dicom: Int) = Tenant(id, "Hospital $id", dicom, 139.7, 35.6, 10.0, 0, 0, 0, 1, 0, id == "t-1", "approved", "JP")
        tenants.saveTenants(listOf(tenant("t-1", Tenant.READ_SELECT_PASTE_PERMISSION), tenant("t-2", 0)), false)
        // Tenant t-2 is left out of the full save and is dropped.
        tenants.saveTenants(listOf(tenant("t-1", Tenant.READ_SELECT_PASTE_PERMISSION)), true)

        val stored = tenants.getTenants().first()
        assertEquals(listOf("t-1"), stored.map { it.tenantId })
        assertEquals(Tenant.READ_SELECT_PASTE_PERMISSION, stored.single().permission)
        assertEquals(Tenant.READ_PERMISSION, stored.single().sharePermission)
    }

    @Test
    fun groupsAreMergedAndUnlistedOnesRemoved() = runBlocking {
        val groups = GroupLocalDataSourceImpl(JoinGroupDao)
        groups.saveMessages(listOf(Group("g-1", "Ward 3", "g-1@join", "t-1"), Group("g-2", "Ward 4", "g-2@join", "t-1")), false)
        // The update changes the name, jid, tenant and member count. The stored group takes the
        // new name and member count but keeps its original jid.
        groups.saveMessages(listOf(Group("g-1", "Ward 3 East", "other@join", "t-9", memberCount = 5)), true)

        // The query Ward still matches the renamed group, and g-2 is absent because the full save
        // left it out.
        val stored = groups.observeMessages("Ward").first()
        assertEquals(listOf("g-1"), stored.map { it.id })
        assertEquals("Ward 3 East", stored.single().name)
        assertEquals("g-1@join", stored.single().jid)
        assertEquals(5, stored.single().memberCount)
    }

    @Test
    fun groupInvitationsAreStoredWithTheirGroupAndDroppedWhenGone() = runBlocking {
        val invitations = InvitationLocalDataSourceImpl()
        val group = Group("g-7", "Ward 7", "g-7@join", "t-1")
        // Saving the invitation also stores its group, which isInvited then finds by group id.
        invitations.saveInvitations(listOf(Invitation("i-1", InvitationType.GROUP, "Hanako", null, "2026-12-15T10:00:00Z", group)), false)

        val stored = invitations.observeInvitations().first()
        assertEquals(listOf("Ward 7"), stored.map { it.group!!.name })
        assertEquals(true, invitations.isInvited("g-7"))

        // An empty full save removes the invitation, and its group row goes with it.
        invitations.saveInvitations(emptyList(), true)
        assertEquals(emptyList<Invitation>(), invitations.observeInvitations().first())
        assertNull(JoinGroupDao.getGroup("g-7"))
    }
}
