package jp.co.prirevia.join.presentation.call.ongoing

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import app.messages.AlertDialogConfig
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import standin.rest.JoinRestServer
import jp.co.prirevia.join.databinding.CallActivityBinding
import jp.co.prirevia.join.presentation.call.details.bindOngoingCallService
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The call screen (CallActivity, injected through the root injector), opened as the call details'
 * call button opens it: the call reaches the server with the person called, and hanging up while it
 * rings ends it there; without the microphone the call does not start, and the screen sends the user
 * to the app's settings.
 */
@RunWith(AndroidJUnit4::class)
class CallActivityTest {

    /** Signs Ann in and opens the call screen as the call details' audio call button (CallDetailsScreen) calls Bob. */
    private fun callBob(server: JoinRestServer, microphone: Boolean): Pair<CallActivity, JoinRestServer.User> {
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
        val app = signInToRunningApp(ann.id)
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        if (microphone) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        bindOngoingCallService(app)
        CallActivity.startAudioCall(app, listOf(bob.id), null)
        return Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get() to ann
    }

    @Test
    fun aCallReachesTheServerAndHangingUpEndsIt() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val (activity, ann) = callBob(server, microphone = true)
            val app = activity.application

            assertTrue(waitForFrames { server.callsOf(ann.id).isNotEmpty() })
            val call = server.callsOf(ann.id).single()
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

    @Test
    fun withoutTheMicrophoneTheCallWaitsAndTheSettingsOpen() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val (activity, ann) = callBob(server, microphone = false)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

            // denied, and not to be asked again: the screen offers the settings
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            lateinit var dialog: AlertDialog
            assertTrue(waitForFrames {
                activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().firstOrNull()
                    ?.let { dialog = it.dialog as AlertDialog; true } ?: false
            })
            assertEquals(activity.getString(R.string.join_android_call_permission_dialog_settings),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(waitForFrames { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
            assertTrue(server.callsOf(ann.id).isEmpty())
        } finally {
            server.stop()
        }
    }
}
