package jp.co.prirevia.join.presentation.evmeria.tracking.location

import android.accounts.Account
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.cases.CaseInformation
import app.cases.CaseLocation
import app.util3.NetworkMonitor
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.network.data.evmeria.CaseRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import result.Result2

/** The case locations map, opened with a case's id as the case details open it: the case's fixes are fetched and shown. */
@RunWith(AndroidJUnit4::class)
class CaseLocationsActivityTest {

    @Test
    fun theCasesLocationsAreFetchedFromTheServer() {
        val app = ApplicationProvider.getApplicationContext<JoinApplication>()
        val server = startRestStandIn(app)
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            // The case and its fix exist before the screen opens, so there is something for it to
            // fetch.
            val caseId = caseWithOneLocation(app)
            // the app's session opens on Ann's account, as it does at the start
            app.appInitializer!!.sessionEnforcer.restoreSession()

            val activity = Robolectric.buildActivity(
                CaseLocationsActivity::class.java, Intent(app, CaseLocationsActivity::class.java).putExtra("case_id", caseId)
            ).setup().get()

            val model = ViewModelProvider(activity)[CaseLocationsViewModel::class.java]
            // Polls until positions arrive, then requires exactly one, at latitude 35.6, and a
            // loaded UI state.
            assertTrue(waitFor { model.positionsFlow.value.isNotEmpty() })
            assertEquals(35.6, model.positionsFlow.value.single().latitude, 1e-9)
            assertEquals(LocationsUiState.LoadedState, model.uiStateFlow.value)
        } finally {
            server.stop()
        }
    }

    /** Ann's active account, a group of hers and a case in it with one location fix. */
    private fun caseWithOneLocation(app: JoinApplication): String {
        val accountManager = android.accounts.AccountManager.get(app)
        val account = Account("ann", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        mapOf("active" to "true", "passcode" to "1234", "email" to "ann@example.org", "region" to "1")
            .forEach { (key, value) -> accountManager.setUserData(account, key, value) }
        val monitor = NetworkMonitor(app)
        // A private client assembled by hand: language "en" throughout, a base client pointed at
        // the app's join_server_url resource, and one NetworkMonitor shared by every part.
        val client = JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", app.getString(jp.co.prirevia.join.R.string.join_server_url), monitor), Logger(), monitor)
        // Binding an AccountSession gives the client the account and password registered just
        // above.
        client.account = AccountSession(account, accountManager)
        val cases = CaseRemoteDataSourceImpl(client)
        val groupId = call { client.createGroup("Stroke team", "") }.value!!.id
        val info = CaseInformation(name = "Patient A", age = 71, settings = CaseInformation.Settings(), updatedAt = "")
        // The cast throws if creating the case did not succeed, failing the test at this line.
        val case = (call { cases.createProfile(groupId, info, null) } as Result2.Success).data
        // Sends the single fix, latitude 35.6, longitude 139.7, accuracy 5.0, that the screen is
        // later expected to show.
        call { cases.hasPermission(case.id, CaseLocation.LocationRegistrationInfo(35.6, 139.7, 5.0)) }
        return case.id
    }

    /**
     * Runs a suspending call on the IO dispatcher and blocks by polling until the deferred
     * completes. getCompleted then returns its value or rethrows the exception the block threw. A
     * timeout in waitFor fails the assertion instead.
     */
    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        assertTrue(waitFor { result.isCompleted })
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }
}
