package jp.co.prirevia.join.presentation.call.ongoing

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.databinding.CallActivityBinding
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The call screen (CallActivity, injected through the root injector), opened as the call details'
 * call button opens it: the call reaches the server with the person called, and hanging up while it
 * rings ends it there.
 */
@RunWith(AndroidJUnit4::class)
class CallActivityTest {

    @Test
    fun aCallReachesTheServerAndHangingUpEndsIt() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            val app = signInToRunningApp(ann.id)
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

            // the device plays the service's ring and call tones (Robolectric's player needs to be told it can)
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
            // the ongoing-call service the call screen binds to (Robolectric hands the bind this service's binder)
            val service = Robolectric.buildService(CallOngoingService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallOngoingService::class.java),
                service.onBind(Intent(app, CallOngoingService::class.java)))

            // the call details' audio call button (CallDetailsScreen)
            CallActivity.startAudioCall(app, listOf(bob.id), null)
            val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

            assertTrue(waitForFrames { server.callsOf(bob.id).isNotEmpty() })
            val call = server.callsOf(bob.id).single()
            assertEquals(ann.id, call.callerId)
            assertEquals("calling", call.status)
            val binding = DataBindingUtil.getBinding<CallActivityBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            assertTrue(waitForFrames { binding.statusText.text == app.getString(R.string.join_call_status_calling) })

            // the app has the call it created (its media room asked for)
            assertTrue(waitForFrames { activity.viewModel.callService.callData?.id == call.id })

            binding.hangUpButton.performClick()
            assertTrue(waitForFrames { call.status == "canceled" })
        } finally {
            server.stop()
        }
    }
}
