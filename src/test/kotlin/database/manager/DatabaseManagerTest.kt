/*
 * Checks that DatabaseManager opens an account's databases under a salt kept in the account's user
 * data, keeps that salt when initialised again so rows written earlier stay readable, and clears
 * both process-wide holders when the database is deleted. The test runs one fixed sequence: it
 * registers an account with a passcode, initialises through an AccountSession, inserts one chat,
 * initialises again, reads the chat back, and then deletes.
 */
package database.manager

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import account.update.TokenGenerator
import app.account.AccountSession
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.model.ChatEntity
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import app.persistence.DatabaseManager as DaoSessionHolder

/** The start's database step: an account's databases open with its password salt. */
@RunWith(AndroidJUnit4::class)
class DatabaseManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The chat's id "chat-1" is the key that the read-back after the second initialisation looks
     * up.
     */
    private val chat = ChatEntity(
        0, "chat-1", "chat-1@join", "single", false, false, 0, "2026-12-15T10:00:00Z",
        "text", "text", "hello", "u-2", "Hanako", false, null, null,
    )

    @Test
    fun accountDatabasesOpenWithItsSaltAndAreRemovedWithoutIt() = runBlocking {
        val accountManager = AccountManager.get(context)
        val account = Account("taro", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, null, passcode = "1234")
        // DaoSessionHolder is the import alias of app.persistence.DatabaseManager, not the
        // DatabaseManager under test from this package; its daoSession is the holder the asserts
        // check.
        val manager = DatabaseManager(DaoSessionHolder, context, TokenGenerator(), Logger())

        manager.initialiseUserAccount(AccountSession(account, accountManager))
        // The value is read directly from AccountManager user data under "salt", where the first
        // initialisation must have stored it.
        val salt = accountManager.getUserData(account, "salt")
        assertNotNull(salt)
        assertNotNull(DaoSessionHolder.daoSession)
        // This runs only after the session check, so the insert goes to a database that is already
        // open.
        JoinChatDao.insertChatsAndUsersOrGroups(listOf(chat), emptyList(), emptyList(), emptyList(), emptyList())

        // A later start keeps the salt the database was keyed with, and finds what it stored.
        manager.initialiseUserAccount(AccountSession(account, accountManager))
        // An equal salt shows that the second initialisation reused the stored salt rather than
        // making a new one.
        assertEquals(salt, accountManager.getUserData(account, "salt"))
        assertNotNull(JoinChatDao.getChat("chat-1"))

        // Deleting must clear both the DAO session and the database holder, which the next two
        // asserts check.
        manager.deleteDatabase()
        assertNull(DaoSessionHolder.daoSession)
        assertNull(DatabaseHolder.database)
    }
}
