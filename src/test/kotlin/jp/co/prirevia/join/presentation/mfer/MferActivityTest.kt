package jp.co.prirevia.join.presentation.mfer

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import di.DaggerAppComponent
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.xmppservice.XmppService
import modules.ApplicationModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.xmpp.XmppServer

/**
 * The MFER monitors, opened as the exams tab opens them after Home has loaded the account's tenants: the
 * monitor list holds the tenant's monitors from the MFER service, a monitor opens its recording days and a
 * day its recordings, each screen injected through the running app's AppComponentInjector.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class MferActivityTest {

    @Test
    fun aMonitorLeadsToItsDaysAndADayToItsRecordings() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val xmpp = XmppServer(0, "join.test")
        val rest = startRestStandIn(context)
        try {
            rest.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            connectXmppService(xmpp, context)
            xmpp.putMferRecording(mapOf("tenantid" to "tenant-1", "tenantname" to "Join Hospital", "lifescopeid" to "icu-3",
                "lifescopename" to "ICU bed 3", "patientid" to "P-1", "startdate" to "20261201", "date" to "20261215",
                "starttime" to "0900", "endtime" to "1000"))

            val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.EXAMS)).setup().get()
            assertTrue(waitFor { home.viewModel.useCases.getTenantsUseCase.observeTenants().value.isNotEmpty() })

            val activity = Robolectric.buildActivity(MferActivity::class.java).setup().get()
            val monitors = { (activity.supportFragmentManager.findFragmentByTag("mferMonitor") as MferMonitorFragment?)?.monitorAdapter?.monitors }
            assertTrue(waitFor { monitors()?.map { it.lifeScopeName } == listOf("ICU bed 3") })

            activity.supportFragmentManager.findFragmentByTag("mferMonitor")!!.let { (it as MferMonitorFragment).monitorAdapter.onMonitorSelected(monitors()!![0]) }
            val dates = { (activity.supportFragmentManager.findFragmentByTag("mferDate") as MferDatesFragment?)?.datesAdapter?.dates }
            assertTrue(waitFor { dates() == listOf("20261215") })

            (activity.supportFragmentManager.findFragmentByTag("mferDate") as MferDatesFragment).datesAdapter.onDateSelected("20261215")
            val times = { (activity.supportFragmentManager.findFragmentByTag("mferTime") as MferTimeFragment?)?.timesAdapter?.times }
            assertTrue(waitFor { times()?.map { it.startTime to it.endTime } == listOf("0900" to "1000") })
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }

    /** Binds the XMPP service, logged in for an account of the XMPP stand-in, as the app does in the foreground. */
    private fun connectXmppService(xmpp: XmppServer, context: Application) {
        val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(context)).build()
        val accountManager = AccountManager.get(context)
        val account = Account("alice", "jp.co.prirevia.join")
        accountManager.addAccountExplicitly(account, null, null)
        mapOf("domain" to "join.test", "resource" to "phone", "host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false",
            "join_rest_api_session_identifier" to "session-alice", "rest_rest_api_session_token" to "token-alice", "passcode" to "1234")
            .forEach { (key, value) -> accountManager.setUserData(account, key, value) }
        xmpp.putAccount("alice", "session-alice", "token-alice")
        component.sessionTokenProvider.get().setAccount(AccountSession.create(account, accountManager))
        val service = Robolectric.buildService(XmppService::class.java).create()
        val intent = Intent(context, XmppService::class.java)
        val binder = service.get().onBind(intent)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context, XmppService::class.java), binder)
        component.xmppStateListener.get().onForeground()
        assertTrue(waitFor { xmpp.onlineAccounts() == listOf("alice") })
    }
}
