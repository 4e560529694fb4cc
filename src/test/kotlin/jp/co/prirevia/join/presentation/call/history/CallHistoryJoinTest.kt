package jp.co.prirevia.join.presentation.call.history

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.invite.opened
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivityTest
import jp.co.prirevia.join.presentation.call.ongoing.bobsRequest
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Home's calls tab: JOIN on a call still running, which the user declined, puts the user in that call. A class of its
 * own, so that its app runs in a test JVM of its own.
 */
@RunWith(AndroidJUnit4::class)
class CallHistoryJoinTest {

    @Test
    fun joinOnARunningCallsRowJoinsThatCall() = withAnnAndBob { server, ann, _ ->
        val carol = server.addUser("Carol Tech", "carol@example.org", "secret-pass")
        val callId = bobsRequest(server, "POST", "v5/calls", """{"participants":["${ann.id}","${carol.id}"],"media_type":"audio"}""")["id"].asString
        // Carol answers and Ann declines, as their phones tell the back end
        bobsRequest(server, "PATCH", "v5/calls/$callId/participants/${carol.id}", """{"status":"in-call"}""")
        bobsRequest(server, "PATCH", "v5/calls/$callId/participants/${ann.id}", """{"status":"rejected"}""")
        val app = CallActivityTest().annSignedIn(ann, microphone = true)

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
        val join = app.getString(R.string.join).uppercase()
        assertTrue(waitForFrames { home.layOutWindow(); home.clickableNode(join) != null })
        home.clickableNode(join)!!.tap()
        val screen = opened(home, CallActivity::class.java)

        // Ann is in Bob's call on the back end, and the call screen shows it with Bob and Carol
        assertTrue(waitForFrames { server.callsOf(ann.id).single().participants.single { it.userId == ann.id }.status == "in-call" })
        assertTrue(waitForFrames { screen.viewModel.callService.callData?.id == callId &&
            screen.composeTexts().containsAll(listOf("Bob Nurse", "Carol Tech")) })
    }
}
