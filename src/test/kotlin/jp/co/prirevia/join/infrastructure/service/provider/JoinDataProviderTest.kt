/*
 * Creates a registered account, initialises its database through DatabaseManager, and stores chats
 * (and, in one test, an invitation) through the local data sources. It then queries the content
 * provider's chats URI through the ContentResolver on the IO dispatcher. The first test reads each
 * row's first two columns as a JID and name pair; the second passes a sort order and reads only
 * the name column. tearDown closes the shared database and clears its holder, so the next test
 * starts without one.
 */
package jp.co.prirevia.join.infrastructure.service.provider

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import account.update.TokenGenerator
import app.account.AccountSession
import app.group.Group
import chat.domain.Chat
import database.manager.DatabaseManager
import invitation.Invitation
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.chat.ChatLocalDataSourceImpl
import jp.co.prirevia.join.database.data.invitation.InvitationLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import user.User
import app.persistence.DatabaseManager as DaoSessionHolder

/** The content provider's chat query, through the ContentResolver, over the account's database. */
@RunWith(AndroidJUnit4::class)
class JoinDataProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // DatabaseHolder is shared by every test in the process, so each test closes the database
        // it opened and clears the holder.
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }

    @Test
    fun chatsListsTheStoredChatPartnersButNotGroupsOnlyInvitedTo() = runBlocking {
        val accountManager = AccountManager.get(context)
        val account = Account("taro", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, null, passcode = "1234")
        // initialiseUserAccount runs before any save, so the data sources below write into this
        // account's database.
        DatabaseManager(DaoSessionHolder, context, TokenGenerator(), Logger()).initialiseUserAccount(AccountSession(account, accountManager))
        // The direct chat has a user and no group; the group chat has a group and no user. The
        // expected rows take the JID and name from whichever one is set: the user's chatJid and
        // name, or the group's JID and name.
        val direct = Chat("c-1", null, User("u-2", "Hanako", chatJid = "u-2@join"), false, false, "c-1@join", null,
            ChatType.DIRECT, 0, "2026-12-15T10:00:00Z", false)
        val group = Chat("c-2", Group("g-1", "Ward 3", "g-1@join", "t-1"), null, false, false, "c-2@join", null,
            ChatType.GROUP, 0, "2026-12-15T09:00:00Z", false)
        ChatLocalDataSourceImpl().saveInvitations(listOf(direct, group), false)
        // The invitation names a third group that has no chat. The expected rows leave it out, so
        // a group the account is only invited to does not appear among the chats.
        InvitationLocalDataSourceImpl().saveInvitations(
            listOf(Invitation("i-1", InvitationType.GROUP, "Hanako", null, "2026-12-15T10:00:00Z", Group("g-7", "Ward 7", "g-7@join", "t-1"))), false,
        )

        val uri = Uri.parse("content://jp.co.prirevia.join.provider.joindataprovider/chats")
        // off the main thread, as the sync adapter and other processes' binder threads query it
        val rows = withContext(Dispatchers.IO) {
            // Rows are read until moveToNext returns false, each as the strings in columns 0 and
            // 1. The use block closes the cursor even if reading throws.
            context.contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getString(1) else null }.toList()
            }
        }
        assertEquals(listOf("u-2@join" to "Hanako", "g-1@join" to "Ward 3"), rows)
    }

    @Test
    fun chatsComeInTheOrderOfTheNamedColumn() = runBlocking {
        val accountManager = AccountManager.get(context)
        val account = Account("taro", "jp.co.prirevia.join")
        accountManager.addAccountAsRegistered(account, null, passcode = "1234")
        DatabaseManager(DaoSessionHolder, context, TokenGenerator(), Logger()).initialiseUserAccount(AccountSession(account, accountManager))
        ChatLocalDataSourceImpl().saveInvitations(listOf(
            Chat("c-1", null, User("u-2", "Hanako", chatJid = "u-2@join"), false, false, "c-1@join", null, ChatType.DIRECT, 0, "2026-12-15T10:00:00Z", false),
            Chat("c-2", Group("g-1", "Ward 3", "g-1@join", "t-1"), null, false, false, "c-2@join", null, ChatType.GROUP, 0, "2026-12-15T09:00:00Z", false),
        ), false)

        val uri = Uri.parse("content://jp.co.prirevia.join.provider.joindataprovider/chats")
        val names = withContext(Dispatchers.IO) {
            // The sort order argument names the NAME column, and column 1 is read as the display
            // name. With these two chats the expected order is alphabetical by that name.
            context.contentResolver.query(uri, null, null, null, "NAME")!!.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toList()
            }
        }
        assertEquals(listOf("Hanako", "Ward 3"), names)
    }
}
