/*
 * Signs a registered account in to a local REST server through the private API client, creates a
 * group with it, and wraps the client in CaseRemoteDataSourceImpl. A case is created in that
 * group, read back by id, checked with exists, and read again to see that it is no longer open.
 * Each suspending call goes through call, which advances the main looper while it waits.
 */
package jp.co.prirevia.join.network.data.evmeria

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.cases.CaseInformation
import app.util3.NetworkMonitor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import standin.rest.JoinRestServer

/** The case remote data source against the back-end stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class CaseRemoteDataSourceImplTest {
    /**
     * apply returns the server itself after calling start, so the field holds the started server
     * that tearDown stops.
     */
    private val server = JoinRestServer().apply { start() }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the suspending block on the IO dispatcher and idles the main looper in 10 ms steps
     * until the result completes, so work the call posts to the main thread can finish.
     */
    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.getCompleted()
    }

    @Test
    fun aCaseCreatedInAGroupIsReadBackAndClosed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val accountManager = AccountManager.get(context)
        val account = Account("ann", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        accountManager.setUserData(account, "email", "ann@example.org")
        accountManager.setUserData(account, "region", "1")
        val monitor = NetworkMonitor(context)
        val client = JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", server.baseUrl, monitor), Logger(), monitor)
        client.account = AccountSession(account, accountManager)
        // The group is created with an empty second argument, and its id becomes the owner group
        // the created case is expected to report.
        val groupId = call { client.createGroup("Stroke team", "") }.value!!.id
        val cases = CaseRemoteDataSourceImpl(client)

        val info = CaseInformation(name = "Patient A", age = 71, settings = CaseInformation.Settings(), updatedAt = "")
        // Casting to Result2.Success throws on a failure result, so the test fails at the very
        // call that went wrong.
        val created = (call { cases.createProfile(groupId, info, null) } as Result2.Success).data
        assertEquals(groupId, created.ownerGroupId)
        val read = (call { cases.getProfile(created.id) } as Result2.Success).data
        assertEquals("Patient A", read.information.name)
        assertEquals(71, read.information.age)

        // After exists returns Success(true), the next read of the same case is expected to report
        // it as not open.
        assertEquals(Result2.Success(true), call { cases.exists(created.id) })
        assertFalse((call { cases.getProfile(created.id) } as Result2.Success).data.open)
    }
}
