/*
 * Checks what JoinApplication does at start. startApplication builds a fresh JoinApplication,
 * attaches the test context and runs initDependencies. Without a stored account, the start deletes
 * the leftover database file. With an active account that has a passcode and REST session data,
 * the start stores a salt and opens both database holders. It also turns on automatic sync with
 * one periodic sync and fetches the available version from the local REST server. The server is
 * stopped in finally.
 */
package jp.co.prirevia.join.application

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.SyncScheduler
import di.DaggerAppComponent
import jp.co.prirevia.join.database.DatabaseHolder
import modules.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import app.persistence.DatabaseManager as DaoSessionHolder

/** The app's start (JoinApplication.onCreate's work), without and with a stored account. */
@RunWith(AndroidJUnit4::class)
class JoinApplicationStartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A second start of the application in this process, as Android starts it after a restart. */
    private fun startApplication(): JoinApplication {
        val app = JoinApplication()
        // attach is a hidden Context method, called by reflection so that the new application has
        // a base context before initDependencies uses it.
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, context))
        app.initDependencies()
        return app
    }

    @Test
    fun withoutAccountStoredUserDataIsCleared() {
        // A file at the database's path gives the start something to delete; only its existence is
        // checked afterwards.
        val database = context.getDatabasePath("join_database")
        database.parentFile!!.mkdirs()
        database.writeText("left behind")

        startApplication()

        assertFalse(database.exists())
    }

    @Test
    fun withAccountDatabaseOpensWithSaltSyncIsScheduledAndUpdateCheckReachesServer() {
        val server = startRestStandIn(context)
        try {
            // The server reports build "7", which the update check stores as availableVersionCode
            // 7.
            server.appBuild = "7"
            // A separate component is built here; it reads the same AccountManager that the
            // started application uses.
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(context as android.app.Application)).build()
            val registry = component.accountRegistry.get()
            val account = Account("user-1@join.local", registry.accountType)
            // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
            registry.accountManager.addAccountExplicitly(account, "secret", android.os.Bundle().apply { putString("passcode", "1234") })
            // The user data marks the account active and gives it the XMPP connection values and
            // the REST base URL, session id and token the start reads.
            mapOf("active" to "true", "passcode" to "1234", "domain" to "join.local", "resource" to "phone", "host" to "127.0.0.1",
                "port" to "5222", "ssl" to "false", "join_rest_api_base_url" to server.baseUrl,
                "join_rest_api_session_identifier" to "s-1", "rest_rest_api_session_token" to "t-1")
                .forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }

            startApplication()

            // The salt is written by the start itself; the test never sets it.
            assertNotNull(registry.accountManager.getUserData(account, "salt"))
            assertNotNull(DaoSessionHolder.daoSession)
            assertNotNull(DatabaseHolder.database)
            assertTrue(ContentResolver.getSyncAutomatically(account, SyncScheduler.AUTHORITY))
            // Exactly one periodic sync is registered for the account's authority.
            assertEquals(1, ContentResolver.getPeriodicSyncs(account, SyncScheduler.AUTHORITY).size)
            // The update check runs in the background, so its stored result is polled.
            assertTrue(waitFor { component.settingsStore.get().availableVersionCode == 7 })
        } finally {
            server.stop()
        }
    }
}
