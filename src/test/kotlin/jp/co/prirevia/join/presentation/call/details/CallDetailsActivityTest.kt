package jp.co.prirevia.join.presentation.call.details

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivityTest
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService
import jp.co.prirevia.join.presentation.call.ongoing.CallingTimeoutTimerCallback
import android.content.ComponentName
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import jp.co.prirevia.join.presentation.call.record.CallRecordingPlayerView
import jp.co.prirevia.join.presentation.composeTexts
import result.getSuccessData
import java.time.Duration
import java.time.Instant
import jp.co.prirevia.join.presentation.call.history.openCallsRow
import jp.co.prirevia.join.presentation.call.history.withAnnAndBob
import jp.co.prirevia.join.presentation.call.invite.opened
import jp.co.prirevia.join.presentation.call.ongoing.bobsRequest
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.waitForFrames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device plays the ongoing-call service's ring and call tones (Robolectric's player needs to be told it can: tones of
 * an hour, as its player schedules a looping tone's next pass twice each time the tone ends, so a short looping tone's
 * pending passes double with each pass and soon flood the main looper), and a bind to the service (as the call screen
 * binds to it) gets the binder of this service, which this returns. The call screen's endless animations (a ringing
 * participant's dots, CallingAnimation) are drawn frame by frame as the test's clock moves: Robolectric's Choreographer
 * otherwise moves its clock on each frame they ask for, and never comes idle.
 */
internal fun bindOngoingCallService(app: Application): CallOngoingService {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    ShadowChoreographer.setPaused(true)
    val service = Robolectric.buildService(CallOngoingService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallOngoingService::class.java),
        service.onBind(Intent(app, CallOngoingService::class.java)))
    return service
}

/**
 * A call's details (CallDetailsActivity, injected through the root injector), opened from its row of
 * Home's CALLS tab as a user opens them: the call's summary, participants and recordings (a recording plays when
 * tapped), and the video call back, which rings the participants again (cancelled there when nobody answers).
 */
@RunWith(AndroidJUnit4::class)
class CallDetailsActivityTest {

    @Test
    fun theVideoCallBackRingsTheParticipantsAgainAndIsCancelledWhenNobodyAnswers() = withAnnAndBob { server, ann, bob ->
        val details = Robolectric.buildActivity(CallDetailsActivity::class.java, openCallsRow(ann, bob).second).setup()
        val activity = details.get()
        val app = activity.application
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the audio and video call back buttons (round icons)
        val callBackButtons = { activity.semanticsNodes().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Shape) == CircleShape } }
        assertTrue(waitForFrames { callBackButtons().size == 2 })
        callBackButtons()[1].tap()

        val started = mutableListOf<Intent>()
        assertTrue(waitForFrames {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == CallActivity::class.java.name }
        })
        val callBack = started.first { it.component?.className == CallActivity::class.java.name }
        bindOngoingCallService(app)
        val callScreen = Robolectric.buildActivity(CallActivity::class.java, callBack).setup()
        val screen = callScreen.get()

        // the server rings Bob with a video call, and the screen says so while it rings
        assertTrue(waitForFrames { server.callsOf(ann.id).any { it.mediaType == "video" } })
        val call = server.callsOf(ann.id).single { it.mediaType == "video" }
        assertEquals(listOf(ann.id, bob.id), call.participants.map { it.userId })
        assertTrue(waitForFrames { screen.viewModel.callService.callData?.id == call.id })
        assertTrue(waitForFrames { app.getString(R.string.join_call_status_calling) in screen.composeTexts() })
        assertEquals("calling", call.status)

        // nobody answers: when its minute is up the call is no answer, and cancelled there (not left ringing). The
        // service's no-answer timer (scheduled before callData is set) runs on a Timer thread by the wall clock, which
        // the test's clock does not move: the test brings the same timer's action forward instead of waiting a minute
        val service = screen.viewModel.callService
        service.callingTimeoutTimer.scheduleAction(0L, CallingTimeoutTimerCallback(service))
        assertTrue(waitForFrames { call.status == "canceled" })
        assertTrue(waitForFrames { screen.viewModel.callService.callData == null })
        // the screen keeps saying why the call ended (the cancel that follows does not outweigh it)
        assertTrue(waitForFrames { app.getString(R.string.join_call_no_answer) in screen.composeTexts() })
        assertEquals(JoinCallStatus.NO_ANSWER, screen.viewModel.callService.callStatusLiveData.value)

        // the user leaves both screens, and their last frames are drawn: Compose's frame dispatcher is the process's, and
        // a frame left waiting when the test ends (Robolectric drops it) kept the next test's Home from recomposing
        callScreen.pause().stop().destroy()
        details.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun theDetailsShowTheParticipantsTheDurationAndARecordingThatPlays() = withAnnAndBob { server, ann, bob ->
        val (_, details) = openCallsRow(ann, bob) { repository, created ->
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
        val activity = Robolectric.buildActivity(CallDetailsActivity::class.java, details).setup().get()
        // read down the list (a row at a time: the list composes only the rows on the screen)
        val seen = mutableSetOf<String>()
        val scrollDown = { activity.semanticsNodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }?.action?.invoke(0f, 60f) }
        assertTrue(waitForFrames {
            activity.layOutWindow()
            seen += activity.composeTexts()
            scrollDown()
            seen.containsAll(listOf("Ann Doctor", "Bob Nurse", "02:05", "01:05", activity.getString(R.string.join_call_status_organizer)))
        })

        // the recording's row (its player view): tapped, it plays the recording the back end keeps
        fun player(view: View): CallRecordingPlayerView? = view as? CallRecordingPlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { player(group.getChildAt(it)) } }
        assertTrue(waitForFrames { activity.layOutWindow(); scrollDown(); player(activity.window.decorView) != null })
        val row = player(activity.window.decorView)!!
        assertEquals(activity.getString(R.string.join_call_record_title, 1), row.titleTextView.text.toString())
        row.audioPlayButton.tap()
        val recording = server.callsOf(ann.id).single().recordings.single()
        assertTrue(waitForFrames {
            activity.playerHelper.exoPlayer.currentMediaItem?.playbackProperties?.uri?.toString() == recording.get("uri").asString
        })
        assertEquals(recording.get("id").asString, activity.playerHelper.holderId)
    }
}

/** A group's call still running: its details show the group's ongoing-call banner, whose Join joins that call. (A process of its own.) */
@RunWith(AndroidJUnit4::class)
class CallDetailsOngoingCallTest {

    @Test
    fun aRunningGroupCallsBannerJoinsThatCall() = withAnnAndBob { server, ann, bob ->
        // Bob calls his group Cardiology Team, where Ann and Carol are, and Carol answers
        val carol = server.addUser("Carol Surgeon", "carol@example.org", "secret-pass")
        val group = bobsRequest(server, "POST", "v5/groups", """{"name":"Cardiology Team"}""")["id"].asString
        listOf(ann, carol).forEach { server.addMember(group, it.id) }
        val call = bobsRequest(server, "POST", "v5/chats/$group/calls", """{"media_type":"audio"}""")["id"].asString
        bobsRequest(server, "PATCH", "v5/calls/$call/participants/${carol.id}", """{"status":"in-call"}""", "carol@example.org")

        // Ann's CALLS tab: the call's row opens its details, with the banner of the group's running call
        val app = CallActivityTest().annSignedIn(ann, microphone = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
        assertTrue(waitForFrames { home.layOutWindow(); home.clickableNode("Cardiology Team") != null })
        home.clickableNode("Cardiology Team")!!.tap()
        val details = opened(home, CallDetailsActivity::class.java)
        assertTrue(waitForFrames { details.layOutWindow(); details.clickableNode(app.getString(R.string.join)) != null })

        // its Join: the call screen is in that call, and no other call is made
        details.clickableNode(app.getString(R.string.join))!!.tap()
        val screen = opened(details, CallActivity::class.java)
        assertTrue(waitForFrames { screen.viewModel.callService.callData?.id == call })
        assertEquals(listOf(call), server.callsOf(ann.id).map { it.id })
    }
}
