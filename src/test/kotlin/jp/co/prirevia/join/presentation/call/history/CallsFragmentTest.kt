package jp.co.prirevia.join.presentation.call.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's calls tab (CallsFragment, injected through the root injector): the account's calls come from
 * the back end into the list, and a call's row opens its details.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class CallsFragmentTest {

    @Test
    fun theCallsTabListsTheAccountsCallsAndOpensTheirDetails() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val app = signInToRunningApp(ann.id)
            // the account's database, opened as the app's start opens it for the active account
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            // Ann called Bob (the call screen's start: CallRepository.createCall)
            val component = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build()
            component.privateApiClient.get().account = component.accountRegistry.get().findActiveAccount()
            // off the main thread, which the repository hands its state back to
            val created = GlobalScope.async(Dispatchers.IO) { component.callRepository.get().createCall("audio", listOf(bob.id), null) }
            assertTrue(waitForFrames { created.isCompleted })
            val call = runBlocking { created.await() }.value!!

            val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
            assertTrue(waitForFrames {
                home.layOutWindow()
                home.clickableNode("Bob Nurse") != null
            })

            home.clickableNode("Bob Nurse")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val details = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component?.className == CallDetailsActivity::class.java.name }
            assertEquals(call.id, details.getStringExtra("call_id"))
        } finally {
            server.stop()
        }
    }
}
