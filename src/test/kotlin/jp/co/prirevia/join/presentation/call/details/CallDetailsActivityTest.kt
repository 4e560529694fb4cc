package jp.co.prirevia.join.presentation.call.details

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A call's details (CallDetailsActivity, injected through the root injector), opened as the call
 * history opens them: the call back button calls its participants again.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class CallDetailsActivityTest {

    /** The nodes of the activity's Compose content that take clicks, in the order they are laid out. */
    private fun android.app.Activity.clickableNodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) nodes += node
            node.children.forEach { walk(it) }
        }
        fun find(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(window.decorView)
        return nodes
    }

    @Test
    fun theCallBackButtonCallsTheParticipantsAgain() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val app = signInToRunningApp(ann.id)
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            // Ann called Bob (the call screen's start: CallRepository.createCall stores the call)
            val component = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build()
            component.privateApiClient.get().account = component.accountRegistry.get().findActiveAccount()
            // off the main thread, which the repository hands its state back to
            val created = GlobalScope.async(Dispatchers.IO) { component.callRepository.get().createCall("audio", listOf(bob.id), null) }
            assertTrue(waitForFrames { created.isCompleted })
            val call = runBlocking { created.await() }.value!!

            val activity = Robolectric.buildActivity(CallDetailsActivity::class.java,
                Intent(app, CallDetailsActivity::class.java).putExtra("call_id", call.id)).setup().get()
            assertTrue(waitForFrames { activity.composeTexts().contains(app.getString(jp.co.prirevia.join.R.string.join_call_info_title)) })
            // the back arrow, then the audio and video call back buttons
            assertTrue(waitForFrames { activity.clickableNodes().size >= 3 })
            activity.clickableNodes()[1].config[SemanticsActions.OnClick].action!!.invoke()

            val started = mutableListOf<Intent>()
            assertTrue(waitForFrames {
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
                started.any { it.component?.className == CallActivity::class.java.name }
            })
            val callBack = started.first { it.component?.className == CallActivity::class.java.name }
            assertTrue(callBack.getStringArrayListExtra(CallActivity.EXTRA_USER_ID)!!.contains(bob.id))
        } finally {
            server.stop()
        }
    }
}
