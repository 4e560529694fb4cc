package jp.co.prirevia.join.presentation.mfer

import jp.co.prirevia.join.presentation.tap
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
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
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.shownRow
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.xmpp.XmppServer

/**
 * The MFER monitors, opened from the exams tab's MFER card after Home has loaded the account's tenants: the
 * monitor list holds the tenant's monitors from the MFER service, a monitor's row tapped opens its recording days,
 * a day's its recordings and a recording's the viewer on its page, each screen injected through the running app's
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

            // the exams tab's MFER card opens the monitors
            assertTrue(waitForFrames { home.layOutWindow(); home.clickableNode("MFER") != null })
            home.clickableNode("MFER")!!.tap()
            val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == MferActivity::class.java.name }
            val activity = Robolectric.buildActivity(MferActivity::class.java, opened).setup().get()
            val monitors = { (activity.supportFragmentManager.findFragmentByTag("mferMonitor") as MferMonitorFragment?)?.monitorAdapter?.monitors }
            assertTrue(waitFor { monitors()?.map { it.lifeScopeName } == listOf("ICU bed 3") })

            activity.tapRowShowing("ICU bed 3")
            val dates = { (activity.supportFragmentManager.findFragmentByTag("mferDate") as MferDatesFragment?)?.datesAdapter?.dates }
            assertTrue(waitFor { dates() == listOf("20261215") })

            activity.tapRowShowing("20261215")
            val times = { (activity.supportFragmentManager.findFragmentByTag("mferTime") as MferTimeFragment?)?.timesAdapter?.times }
            assertTrue(waitFor { times()?.map { it.startTime to it.endTime } == listOf("0900" to "1000") })

            // a recording opens the viewer on its page, which the monitor service names
            activity.tapRowShowing("0900 - 1000")
            val viewer = Robolectric.buildActivity(MferViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val page = { shadowOf(viewer.binding.webView).lastLoadedUrl }
            assertTrue(waitFor { page() != null })
            assertTrue(java.net.URL(page()).readText().contains("ICU bed 3"))
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }

    /** Taps the row of the list on the screen that shows [text], as a finger does. */
    private fun MferActivity.tapRowShowing(text: String) {
        var row: View? = null
        assertTrue(waitFor { layOutWindow(); row = window.decorView.shownRow(text); row != null })
        row!!.tap()
    }
}
