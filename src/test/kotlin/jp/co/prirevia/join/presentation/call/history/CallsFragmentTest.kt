package jp.co.prirevia.join.presentation.call.history

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity
import jp.co.prirevia.join.presentation.call.ongoing.bobsRequest
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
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
import standin.rest.JoinRestServer

/** Ann and Bob on the back end (the REST stand-in, which [test] gets with them), then the stand-in stopped. */
internal fun withAnnAndBob(test: (server: JoinRestServer, ann: JoinRestServer.User, bob: JoinRestServer.User) -> Unit) {
    val server = startRestStandIn(RuntimeEnvironment.getApplication())
    try {
        test(server, server.addUser("Ann Doctor", "ann@example.org", "secret-pass"), server.addUser("Bob Nurse", "bob@example.org", "secret-pass"))
    } finally {
        server.stop()
    }
}

/**
 * Ann signed in, her call to Bob made (the call screen's start: CallRepository.createCall), what [afterTheCall] does
 * with it done, and Home's CALLS tab open with the call's row: the call and Home.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
private fun callsTabAfterAnnsCall(ann: JoinRestServer.User, bob: JoinRestServer.User,
                                  afterTheCall: (CallRepository, CallResponse) -> Unit): Pair<CallResponse, HomeActivity> {
    val app = signInToRunningApp(ann.id)
    // the account's database, opened as the app's start opens it for the active account
    val start = app.appInitializer!!
    start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
    val component = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build()
    component.privateApiClient.get().account = component.accountRegistry.get().findActiveAccount()
    // off the main thread, which the repository hands its state back to
    val created = GlobalScope.async(Dispatchers.IO) { component.callRepository.get().createCall("audio", listOf(bob.id), null) }
    assertTrue(waitForFrames { created.isCompleted })
    val call = runBlocking { created.await() }.value!!
    afterTheCall(component.callRepository.get(), call)

    val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
    assertTrue(waitForFrames { home.layOutWindow(); home.clickableNode("Bob Nurse") != null })
    return call to home
}

/**
 * Ann signed in, her call to Bob made, what [afterTheCall] does with it done, and the call's row of Home's CALLS tab
 * tapped: the call and the intent that its row starts.
 */
internal fun openCallsRow(ann: JoinRestServer.User, bob: JoinRestServer.User,
                          afterTheCall: (CallRepository, CallResponse) -> Unit = { _, _ -> }): Pair<CallResponse, Intent> {
    val (call, home) = callsTabAfterAnnsCall(ann, bob, afterTheCall)
    home.clickableNode("Bob Nurse")!!.tap()
    return call to generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == CallDetailsActivity::class.java.name }
}

/**
 * Home's CALLS tab: its call menu's button ("Call") tapped, then the call button named [word] (its content description)
 * that the menu brings out: the intent that the button starts.
 */
internal fun callsTabCallButton(home: HomeActivity, word: String): Intent {
    fun button(name: String) = ArrayList<android.view.View>()
        .also { home.window.decorView.findViewsWithText(it, name, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        .singleOrNull { it.contentDescription == name }
    val menu = home.getString(jp.co.prirevia.join.R.string.call)
    assertTrue(waitForFrames { home.layOutWindow(); button(menu) != null })
    button(menu)!!.tap()
    // the call buttons come out of the menu (in full once its animation is over)
    assertTrue(waitForFrames { button(word)?.alpha == 1f })
    button(word)!!.tap()
    return generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == CallInviteActivity::class.java.name }
}

/**
 * Home's calls tab (CallsFragment, injected through the root injector): the account's calls come from
 * the back end into the list, and a call's row opens its details.
 */
@RunWith(AndroidJUnit4::class)
class CallsFragmentTest {

    @Test
    fun theCallsTabListsTheAccountsCallsAndOpensTheirDetails() = withAnnAndBob { _, ann, bob ->
        val (call, details) = openCallsRow(ann, bob)
        assertEquals(call.id, details.getStringExtra("call_id"))
    }
}

/**
 * Home's calls tab: the user's own call reads as outgoing and one from another as incoming. A class of its own, so
 * that its app runs in a test JVM of its own (a second app started in the same JVM after this one could be left
 * waiting for its call history under load).
 */
@RunWith(AndroidJUnit4::class)
class CallsFragmentDirectionTest {

    @Test
    fun theUsersOwnCallReadsAsOutgoingAndACallFromAnotherAsIncoming() = withAnnAndBob { server, ann, bob ->
        val bobsCall = bobsRequest(server, "POST", "v5/calls", """{"participants":["${ann.id}"],"media_type":"audio"}""")["id"].asString
        val (annsCall, home) = callsTabAfterAnnsCall(ann, bob) { _, _ -> }
        val calls = (home.supportFragmentManager.findFragmentById(R.id.home_container) as CallsFragment).viewModel.uiState
        assertTrue(waitForFrames { home.layOutWindow(); (calls.value as? CallsUiState.Success)?.calls?.size == 2 })
        assertEquals(mapOf(annsCall.id to false, bobsCall to true),
            (calls.value as CallsUiState.Success).calls.associate { it.call.id to it.wasIncoming })
    }
}
