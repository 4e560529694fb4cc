package jp.co.prirevia.join.presentation.mfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment
import jp.co.prirevia.join.presentation.bindXmppServiceLoggedIn
import jp.co.prirevia.join.presentation.signInToRunningApp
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
 * day its recordings and a recording the viewer on its page, each screen injected through the running app's
 * AppComponentInjector.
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
            // the monitor service's viewer pages, as the start command wires the stand-ins
            rest.mferRecordings = xmpp
            xmpp.setMferViewer(rest.baseUrl + "mfer/")
            bindXmppServiceLoggedIn(xmpp, context)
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

            // a recording opens the viewer on its page, which the monitor service names
            (activity.supportFragmentManager.findFragmentByTag("mferTime") as MferTimeFragment).timesAdapter.onTimeSelected(times()!![0])
            val viewer = Robolectric.buildActivity(MferViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val page = { shadowOf(viewer.binding.webView).lastLoadedUrl }
            assertTrue(waitFor { page() != null })
            assertTrue(java.net.URL(page()).readText().contains("ICU bed 3"))
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }
}
