package emergency

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.cases3.ApiErrorMapper
import app.cases5.CaseRegistration
import app.util3.NetworkMonitor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.Logger
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.injection2.JoinAppComponent
import app.util3.LocalBroadcaster
import app.util3.ObservableValue
import di.DaggerAppComponent
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.xmppservice.XmppService
import modules.ApplicationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.xmpp.XmppServer
import standin.rest.JoinRestServer
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue

/**
 * The older emergency cases over XMPP: the app's tasks reach the tracker of the XMPP stand-in
 * through the XMPP service's binder, as the case screens run them.
 */
@RunWith(AndroidJUnit4::class)
class EmergencyCaseTasksTest {
    private lateinit var server: XmppServer
    private var service: ServiceController<XmppService>? = null

    @Before
    fun setUp() {
        server = XmppServer(0, "join.test")
    }

    @After
    fun tearDown() {
        service?.destroy()
        // the process-wide holder the start fills once (as XmppServiceTest does): left set, it still names this
        // test's destroyed service, and the next test's account change would open a second session there
        app.messages.sync.XmppServiceConnector.instance = null
        server.stop()
    }

    @Test
    fun aTimestampRegisteredOnACaseReachesTheTrackerAndTheCasesAreFetched() {
        val component = startForAccount("alice")
        server.putGroup("stroke@group.join.test", listOf("alice"))
        server.putEmergencyCase(
            "case-1", mapOf("groupjid" to "stroke@group.join.test", "tenantid" to "t1", "emgtype" to "2")
        )
        val case = EmgCase().apply { emgCaseId = "case-1"; groupId = "stroke@group.join.test"; emgType = 2L }

        // the timestamp registration screen registers event 3 at its time
        val update = CaseUpdateTask(
            case, 3, Date(1_700_000_000_000), component.xmppServiceConnector.get(), component.errorProcessor.get()
        )
        assertEquals(listOf("RUNNING", "SUCCESS"), statuses(update))
        val event = server.caseEvents("case-1").single()
        assertEquals(
            listOf("3", "2", "1700000000000"),
            listOf("code", "category", "timestamp").map { event.child(it).text() }
        )

        // the cases list fetches the cases of the account's groups
        val fetch = FetchEmergencyCasesTask(component.xmppServiceConnector.get(), component.errorProcessor.get())
        assertEquals(listOf("RUNNING", "SUCCESS"), statuses(fetch))

        // a case of a group the account is not in is not the account's
        val other = CaseUpdateTask(
            EmgCase().apply { emgCaseId = "case-2"; groupId = "x"; emgType = 1L }, 1, Date(),
            component.xmppServiceConnector.get(), component.errorProcessor.get()
        )
        assertEquals(listOf("RUNNING", "FAILURE"), statuses(other))
    }

    @Test
    fun aCaseRegisteredThroughTheRestApiIsTrackedAndItsTimestampsAreRead() {
        val rest = JoinRestServer(xmppPort = server.port, xmppDomain = "join.test").start()
        try {
            rest.emergencyCases = server
            server.setGroupLookup { jid -> rest.chatMembers(jid) }
            val user = rest.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = ApplicationProvider.getApplicationContext<Application>()
            val accountManager = AccountManager.get(app)
            // the REST calls go through an account of their own, made before the XMPP account is online
            val account = Account("ann", "jp.co.prirevia.join")
            accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
            accountManager.setUserData(account, "email", "ann@example.org")
            accountManager.setUserData(account, "region", "1")
            val monitor = NetworkMonitor(app)
            val client = JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", rest.baseUrl, monitor), Logger(), monitor)
            client.account = AccountSession(account, accountManager)
            val jid = call { client.createGroup("Stroke team", "") }.value!!.chat!!.jid

            // the case screen registers a stroke case for the group (CreateCaseAction sends the JID's local part)
            val registration = CaseRegistration("tenant-1", jid.substringBefore('@'), "P-1", "stroke", "female", 60f, 71, "ed", "4", 1_700_000_000, "")
            val id = call { client.registerCase(registration) }.value!!.id!!
            val component = startForAccount(user.id)
            // the tracker has it for the group's members: the timestamp registration reaches it
            val case = EmgCase().apply { emgCaseId = id; groupId = jid; emgType = 0L }
            val update = CaseUpdateTask(case, 3, Date(1_700_000_600_000), component.xmppServiceConnector.get(), component.errorProcessor.get())
            assertEquals(listOf("RUNNING", "SUCCESS"), statuses(update))

            // the time stamps screen reads the case's events back, their times in seconds
            val events = call { client.getEmergencyCaseEvents(id.toInt(), null) }.value!!.data
            assertEquals(listOf(Triple(0, 3, 1_700_000_600L)), events.map { Triple(it.caseType, it.eventType, it.timestamp) })
            assertEquals(listOf(32), call { ApiErrorMapper().toResult(client.registerCase(registration.copy(age = -1))) }.error.details)
        } finally {
            rest.stop()
        }
    }

    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.getCompleted()
    }

    /** Runs the task as UseCaseCallbackHolder does and returns its progress once it has ended. */
    private fun <T> statuses(task: ProgressUseCase<ProgressUpdate<T>>): List<String> {
        val updates = LinkedBlockingQueue<ProgressUpdate<T>>()
        task.listener = ObservableValue.OnChangeListener { updates.add(it) }
        task.run()
        // the task's callbacks come on the main thread
        waitFor { updates.any { it.status != ProgressUpdate.Status.RUNNING } }
        return updates.map { it.status.name }
    }

    /** Opens the account's user session and binds the XMPP service as the app does in the foreground. */
    private fun startForAccount(name: String): JoinAppComponent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocalBroadcaster.getOrCreate(app)
        val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
        val accountManager = AccountManager.get(app)
        val account = Account(name, "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, null, passcode = "1234")
        mapOf(
            "domain" to "join.test", "resource" to "phone", "host" to "127.0.0.1", "port" to server.port.toString(),
            "ssl" to "false", "join_rest_api_session_identifier" to "session-$name",
            "rest_rest_api_session_token" to "token-$name"
        ).forEach { (key, value) -> accountManager.setUserData(account, key, value) }
        server.putAccount(name, "session-$name", "token-$name")
        component.xmppAccountProvider.get().setAccount(AccountSession.create(account, accountManager))

        service = Robolectric.buildService(XmppService::class.java).create()
        val intent = Intent(app, XmppService::class.java)
        val binder = service!!.get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, XmppService::class.java), binder
        )
        component.xmppStateListener.get().onForeground()
        assertTrue(waitFor { server.onlineAccounts() == listOf(name) })
        assertTrue(waitFor { component.xmppServiceConnector.get().binder === binder })
        return component
    }
}
