package jp.co.prirevia.join.presentation.home

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Home, opened on a page as a notification opens it (HomeActivity.createIntent), injected through the
 * running app's AppComponentInjector: it shows that page, and a tab of the bottom navigation selects its page.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class HomeActivityTest {

    @Test
    fun homeOpensOnTheNamedPageAndItsTabsSelectTheirPages() {
        val app = signInToRunningApp()
        // the account's database, opened as the app's start opens it for the active account
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val server = startRestStandIn(app)
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()

            assertTrue(waitFor { activity.viewModel.currentPage.value == HomePage.CALLS })
            assertEquals("Calls", activity.binding.toolbar.title)
            assertEquals(R.id.callsFragment, activity.binding.bottomNavigation.selectedItemId)

            activity.binding.bottomNavigation.selectedItemId = R.id.peopleFragment
            assertTrue(waitFor { activity.viewModel.currentPage.value == HomePage.PEOPLE })
            assertEquals(app.getString(R.string.contacts), activity.binding.toolbar.title)
        } finally {
            server.stop()
        }
    }
}
