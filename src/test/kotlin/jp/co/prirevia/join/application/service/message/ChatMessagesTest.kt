/*
 * Seeds the message database for a registered account and reads it back through
 * MessageApplicationService. The reads must return only the chat's messages, ordered by sequence
 * id, each mapped to its display type, plus the subset that are replies. DatabaseManager is built
 * when the class is created and initialised with the account session before any message is saved.
 * The @After step deletes the database, so each run starts with no stored messages. Collaborators
 * that these reads do not use are dynamic proxies.
 */
package jp.co.prirevia.join.application.service.message

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import account.update.TokenGenerator
import app.account.AccountSession
import app.data.api.DraftStore
import app.data.api.UserApi
import app.domain.provider.UserLastSeenFetcher
import app.domain.provider.UserTokenProvider
import app.injection.MessageStore
import app.messages.MessageTypeSets
import app.util3.NetworkMonitor
import chat.sender.ChatMessenger
import database.manager.DatabaseManager
import java.lang.reflect.Proxy
import java.util.Date
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.persistence.DatabaseManager as DaoSessionHolder

/** The chat screen's reads: a chat's stored messages oldest first, its replies, and how each is shown. */
@RunWith(AndroidJUnit4::class)
class ChatMessagesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = DatabaseManager(DaoSessionHolder, context, TokenGenerator(), Logger())

    /**
     * Returns a JDK dynamic proxy for interface T (T must be an interface). Every method returns
     * null except toString, which returns "fake". A method with a primitive return type would fail
     * when that null is unboxed, so this suits only collaborators the tested reads leave
     * untouched.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == "toString") "fake" else null
        } as T

    /**
     * The server id and body come from seq. The date is minute minutes after a fixed base instant:
     * minute 3 adds 3 × 60000 = 180000 ms.
     */
    private fun message(seq: Long, chat: String, code: String, minute: Int) = Message().apply {
        sequenceId = seq; serverId = "s$seq"; chatJid = chat; template = code
        body = "m$seq"; content = ""; fromUser = "u1@join"; date = Date(1_800_000_000_000L + minute * 60_000L)
    }

    @After
    fun close() = manager.deleteDatabase()

    @Test
    fun storedMessagesOfTheChatComeOldestFirstWithTheirTypes() = runBlocking {
        val accountManager = AccountManager.get(context)
        val account = Account("taro", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, null, passcode = "1234")
        manager.initialiseUserAccount(AccountSession(account, accountManager))
        // The messages are saved out of order and across two chats: sequence 3 (template J1) and
        // sequence 1 (T0) in c1, and sequence 2 in c2. The expected [1, 3] therefore checks both
        // the filtering by chat and the sorting by sequence id.
        Messages.saveMessages(listOf(message(3, "c1", "J1", 3), message(1, "c1", "T0", 1), message(2, "c2", "T0", 2)), "c1")

        val monitor = NetworkMonitor(context)
        val service = MessageApplicationService(
            JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", "http://localhost/", monitor), Logger(), monitor),
            MessageStore(Messages), fake<ChatMessenger>(), UserLastSeenFetcher(fake<UserApi>()),
            GetChatUseCase(fake<DraftStore>(), UserTokenProvider(fake<UserApi>()))
        )

        val messages = service.getMessages("c1")
        assertEquals(listOf(1L, 3L), messages.map { it.sequenceId })
        assertEquals(listOf(MessageTypes.TYPE_TEXT, MessageTypes.TYPE_REPLY), messages.map { MessageTypeSets.fromMessage(it) })
        // Of c1's two messages, only sequence 3, whose template is J1, counts as a reply. This
        // matches the TYPE_REPLY it got on the line above.
        assertEquals(listOf(3L), service.getRepliedMessage("c1").map { it.sequenceId })
    }
}
