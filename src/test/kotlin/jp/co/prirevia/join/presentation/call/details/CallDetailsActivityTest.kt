package jp.co.prirevia.join.presentation.call.details

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService
import android.content.ComponentName
import org.robolectric.shadows.ShadowMediaPlayer
import jp.co.prirevia.join.presentation.call.record.CallRecordingPlayerView
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import result.getSuccessData
import java.time.Instant
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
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

/**
 * A call's details (CallDetailsActivity, injected through the root injector), opened from its row of
 * Home's CALLS tab as a user opens them: the call's summary, participants and recordings (a recording plays when
 * tapped), and the video call back, which rings the participants again (cancelled there when nobody answers).
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class CallDetailsActivityTest {

    /** The nodes of the activity's Compose content that take [action], in the order they are laid out. */
    private fun android.app.Activity.nodesWith(action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(action) != null) nodes += node
            node.children.forEach { walk(it) }
        }
        fun find(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(window.decorView)
        return nodes
    }

    /** Ann signed in, her call to Bob made, what [afterTheCall] does with it done (the call screen's start: CallRepository.createCall), and its details opened from its CALLS row. */
    private fun openCallDetails(server: JoinRestServer, ann: JoinRestServer.User, bob: JoinRestServer.User,
                                afterTheCall: (CallRepository, CallResponse) -> Unit = { _, _ -> }): CallDetailsActivity {
        val app = signInToRunningApp(ann.id)
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val component = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build()
        component.privateApiClient.get().account = component.accountRegistry.get().findActiveAccount()
        // off the main thread, which the repository hands its state back to
        val created = GlobalScope.async(Dispatchers.IO) { component.callRepository.get().createCall("audio", listOf(bob.id), null) }
        assertTrue(waitForFrames { created.isCompleted })
        afterTheCall(component.callRepository.get(), runBlocking { created.await() }.value!!)

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
        assertTrue(waitForFrames { home.layOutWindow(); home.clickableNode("Bob Nurse") != null })
        home.clickableNode("Bob Nurse")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val details = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == CallDetailsActivity::class.java.name }
        return Robolectric.buildActivity(CallDetailsActivity::class.java, details).setup().get()
    }

    @Test
    fun theVideoCallBackRingsTheParticipantsAgainAndIsCancelledWhenNobodyAnswers() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val activity = openCallDetails(server, ann, bob)
            val app = activity.application
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            // the audio and video call back buttons (round icons)
            val callBackButtons = { activity.nodesWith(SemanticsActions.OnClick).filter { it.config.getOrNull(SemanticsProperties.Shape) == CircleShape } }
            assertTrue(waitForFrames { callBackButtons().size == 2 })
            callBackButtons()[1].config[SemanticsActions.OnClick].action!!.invoke()

            val started = mutableListOf<Intent>()
            assertTrue(waitForFrames {
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
                started.any { it.component?.className == CallActivity::class.java.name }
            })
            val callBack = started.first { it.component?.className == CallActivity::class.java.name }
            // the device plays the ongoing-call service's tones, and the call screen binds to the service (as CallActivityTest's callBob)
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
            val service = Robolectric.buildService(CallOngoingService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallOngoingService::class.java),
                service.onBind(Intent(app, CallOngoingService::class.java)))
            val screen = Robolectric.buildActivity(CallActivity::class.java, callBack).setup().get()

            // the server rings Bob with a video call, and the screen says so while it rings
            assertTrue(waitForFrames { server.callsOf(ann.id).any { it.mediaType == "video" } })
            val call = server.callsOf(ann.id).single { it.mediaType == "video" }
            assertEquals(listOf(ann.id, bob.id), call.participants.map { it.userId })
            assertTrue(waitForFrames { screen.viewModel.callService.callData?.id == call.id })
            waitForFrames(2) { false }
            assertTrue(waitForFrames { app.getString(R.string.join_call_status_calling) in screen.composeTexts() })
            assertEquals("calling", call.status)

            // nobody answers: after its minute the call is no answer, and cancelled there (not left ringing)
            assertTrue(waitForFrames(120) { call.status == "canceled" })
            assertEquals(null, screen.viewModel.callService.callData)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theDetailsShowTheParticipantsTheDurationAndARecordingThatPlays() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val activity = openCallDetails(server, ann, bob) { repository, created ->
                // Bob answered, Ann recorded the call (as the call screen starts and stops a recording), and the call
                // ended two minutes and five seconds in, Bob's last one minute and five seconds
                val call = server.callsOf(ann.id).single()
                val end = Instant.parse(call.createdAt).plusSeconds(125)
                call.participants.single { it.userId == bob.id }.apply { status = "ended"; joinedAt = end.minusSeconds(65).toString(); leftAt = end.toString() }
                runBlocking(Dispatchers.IO) {
                    repository.stopCallRecording(created.id, repository.startCallRecording(created.id).getSuccessData().id)
                }
                call.status = "completed"
                call.endedAt = end.toString()
            }
            // read down the list (a row at a time: the list composes only the rows on the screen)
            val seen = mutableSetOf<String>()
            val scrollDown = { activity.nodesWith(SemanticsActions.ScrollBy).firstOrNull()?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 60f) }
            assertTrue(waitForFrames {
                activity.layOutWindow()
                seen += activity.composeTexts()
                scrollDown()
                seen.containsAll(listOf("Ann Doctor", "Bob Nurse", "02:05", "01:05"))
            })

            // the recording's row (its player view): tapped, it plays the recording the back end keeps
            fun player(view: View): CallRecordingPlayerView? = view as? CallRecordingPlayerView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { player(group.getChildAt(it)) } }
            assertTrue(waitForFrames { activity.layOutWindow(); scrollDown(); player(activity.window.decorView) != null })
            val row = player(activity.window.decorView)!!
            assertEquals(activity.getString(R.string.join_call_record_title, 1), row.titleTextView.text.toString())
            row.audioPlayButton.performClick()
            val recording = server.callsOf(ann.id).single().recordings.single()
            assertTrue(waitForFrames {
                activity.playerHelper.exoPlayer.currentMediaItem?.playbackProperties?.uri?.toString() == recording.get("uri").asString
            })
            assertEquals(recording.get("id").asString, activity.playerHelper.holderId)
        } finally {
            server.stop()
        }
    }
}
