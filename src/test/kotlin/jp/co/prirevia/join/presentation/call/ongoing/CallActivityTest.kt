package jp.co.prirevia.join.presentation.call.ongoing

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.util.Size
import android.provider.Settings
import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import app.util3.LocalBroadcaster
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.databinding.VideoCallBinding
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.messages.AlertDialogConfig
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.presentation.call.details.bindOngoingCallService
import jp.co.prirevia.join.presentation.call.history.callsTabCallButton
import jp.co.prirevia.join.presentation.call.history.withAnnAndBob
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.call.invite.communicationButtons
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import android.os.Looper
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadow.api.Shadow
import standin.device.CallMediaVideoTrack
import standin.rest.JoinRestServer

/** Bob (or the user of [email]), signed in on the REST stand-in as the sign-in screen signs in, sends [body] to [path] there ([method]). */
internal fun bobsRequest(server: JoinRestServer, method: String, path: String, body: String, email: String = "bob@example.org"): JsonObject {
    fun request(method: String, path: String, body: String, session: JsonObject?): JsonObject {
        val request = Request.Builder().url(server.baseUrl + path).method(method, body.toRequestBody("application/json".toMediaType()))
        session?.let {
            val seconds = (System.currentTimeMillis() / 1000).toString()
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seconds.toByteArray(), "HmacSHA256")) }
            val signature = mac.doFinal(it["token"].asString.toByteArray()).joinToString("") { b -> "%02x".format(b) }
            request.header("Authorization", "Session ${it["id"].asString}:$seconds:$signature")
        }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
    val session = request("POST", "v5/sessions", """{"email":"$email","password":"secret-pass"}""", null)
    return request(method, path, body, session)
}

/**
 * The call screen (CallActivity with CallOngoingBinding, injected through the root injector): a call Ann
 * makes from the call details reaches the server, and hanging up while it rings ends it there; one made from Bob's
 * screen (a contact's) rings him, his answer puts it in progress on her screen and her hang-up completes it, after which
 * the CALLS tab's call picker calls him again; a call Bob
 * makes to Ann rings on her screen, and answering it puts both in the call, with the participants listed (the invite screen's
 * too, Bob as in the call),
 * the microphone and the speaker under her controls, the call's time running and a recording started and
 * stopped there, and a second call of his, after that one is over, rings and is answered; without the microphone a call does not start, and the
 * screen sends the user to the app's settings; an ongoing call joined by its id is that call.
 */
@RunWith(AndroidJUnit4::class)
class CallActivityTest {

    /** The call service of the test's app (bindOngoingCallService's) and the call screens it opened (openedCallScreen). */
    private var calls: CallApplicationService? = null
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The app's local broadcaster (and the LocalBroadcastManager under it) is the process's: dropped, so that the next
     * test's app makes its own and the pushes it routes reach that app (as XmppServiceTest resets the XMPP connector).
     * Compose's frame dispatcher is the process's too: the test's call screens close and its call ends (its one-minute
     * timers and coroutines stopped), and their last frames are drawn as the clock moves on. A screen left open (a
     * ringing participant's endless animation) or a call's timer firing in a later test left the dispatcher waiting on a
     * frame that Robolectric's reset of the Choreographer between tests drops: a later screen never recomposed (the
     * participants sheet without its avatars).
     */
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        calls?.let { runBlocking { it.disconnectFromTwilioRoom() }; it.cancel() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        LocalBroadcaster.instance = null
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Ann (withAnnAndBob's) signed in to the running app, the microphone granted or not. */
    internal fun annSignedIn(ann: JoinRestServer.User, microphone: Boolean): JoinApplication {
        val app = signInToRunningApp(ann.id)
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        if (microphone) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        calls = bindOngoingCallService(app).callApplicationService
        return app
    }

    /** The call screen the app started last (the call details' call button, or the call's notification). */
    private fun openedCallScreen(app: JoinApplication): CallActivity {
        lateinit var intent: Intent
        assertTrue(waitForFrames {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CallActivity::class.java.name }
                ?.let { intent = it; true } ?: false
        })
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** Home's CALLS tab: Call, then the call button [button], Bob chosen in the picker and called: the call screen. */
    private fun bobCalledFromTheCallsTab(app: JoinApplication, button: Int): CallActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().also { screens += it }.get()
        val picker = Robolectric.buildActivity(CallInviteActivity::class.java, callsTabCallButton(home, app.getString(button)))
            .setup().also { screens += it }.get()
        assertTrue(waitForFrames { picker.layOutWindow(); picker.clickableNode("Bob Nurse") != null })
        picker.clickableNode("Bob Nurse")!!.tap()
        val callButton = app.getString(R.string.call).uppercase()
        assertTrue(waitForFrames { picker.clickableNode(callButton)?.config?.contains(SemanticsProperties.Disabled) == false })
        picker.clickableNode(callButton)!!.tap()
        return openedCallScreen(app)
    }

    /** Bob calls Ann on the REST stand-in (POST v5/calls). */
    private fun bobCallsAnn(server: JoinRestServer, annId: String) =
        bobsRequest(server, "POST", "v5/calls", """{"participants":["$annId"],"media_type":"audio"}""")

    @Test
    fun aCallReachesTheServerAndHangingUpEndsIt() = withAnnAndBob { server, ann, bob ->
        val app = annSignedIn(ann, microphone = true)
        // as the call details' audio call button (CallDetailsScreen) calls Bob
        CallActivity.startAudioCall(app, listOf(bob.id), null)
        val activity = openedCallScreen(app)

        assertTrue(waitForFrames { server.callsOf(ann.id).isNotEmpty() })
        val call = server.callsOf(ann.id).single()
        assertEquals(ann.id, call.callerId)
        assertEquals("calling", call.status)
        assertTrue(waitForFrames { app.getString(R.string.join_call_status_calling) in activity.composeTexts() })

        // the app has the call it created (its media room asked for)
        assertTrue(waitForFrames { activity.viewModel.callService.callData?.id == call.id })

        val hangUp = activity.binding.switchCameraButton
        assertEquals(View.VISIBLE, hangUp.visibility)
        assertEquals(View.GONE, activity.binding.endCallButton.visibility)
        hangUp.tap()
        assertTrue(waitForFrames { call.status == "canceled" })
    }

    @Test
    fun aContactsCallButtonRingsThemAndTheirAnswerPutsTheCallInProgress() = withAnnAndBob { server, ann, bob ->
        ann.contacts += bob.id
        val app = annSignedIn(ann, microphone = true)
        // Bob's screen, as the PEOPLE tab opens it for a contact: its audio call button
        val contact = Robolectric.buildActivity(UserActivity::class.java, UserActivity.createIntent(app, bob.id)).setup().also { screens += it }
        communicationButtons(contact.get(), "Bob Nurse")[1].tap()
        val activity = openedCallScreen(app)

        // the call reaches the server, ringing Bob
        assertTrue(waitForFrames { server.callsOf(bob.id).isNotEmpty() })
        val call = server.callsOf(bob.id).single()
        val bobsPart = call.participants.single { it.userId == bob.id }
        assertEquals(ann.id to "calling", call.callerId to bobsPart.status)
        assertTrue(waitForFrames { app.getString(R.string.join_call_status_calling) in activity.composeTexts() })

        // Bob answers: on Ann's screen the call is in progress, its time running, with the two of them
        bobsRequest(server, "PATCH", "v5/calls/${call.id}/participants/${bobsPart.id}", """{"status":"in-call"}""")
        val binding = activity.binding
        assertTrue(waitForFrames { binding.includedStatus.root.visibility == View.VISIBLE })
        assertTrue(waitForFrames { binding.includedOverlay.nameText.text.toString() == "00:02" })
        assertEquals(app.getString(R.string.join_call_number_of_participant, 2), binding.includedControls.title.text.toString())

        // hanging up completes the call on the server
        binding.includedStatus.endCallButton.tap()
        assertTrue(waitForFrames { call.status == "completed" })

        // the CALLS tab's Call -> Audio call: Bob, no longer in a call, is chosen and called again, and the new call rings him
        val next = bobCalledFromTheCallsTab(app, R.string.join_audio_call)
        assertTrue(waitForFrames { server.callsOf(bob.id).any { it !== call } })
        assertEquals("calling", server.callsOf(bob.id).single { it !== call }.participants.single { it.userId == bob.id }.status)
        assertTrue(waitForFrames { next.layOutWindow(); app.getString(R.string.join_call_status_calling) in next.composeTexts() })
    }

    /** Bob calls Ann, and the call's push reaches her phone as the back end sends it (PushNotificationService). */
    private fun bobsCallPushedToAnn(server: JoinRestServer, ann: JoinRestServer.User, bob: JoinRestServer.User) {
        val callJson = bobCallsAnn(server, ann.id)
        val bobInCall = server.callsOf(ann.id).single { it.id == callJson["id"].asString }.participants.single { it.userId == bob.id }
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(mapOf(
                "toJID" to "${ann.id}@join.local", "fromJID" to "${bob.id}@join.local/phone", "message" to "call",
                "template" to "RTC", "templateArgs" to "[]",
                "extra" to """{"type":"0","user_id":"${bob.id}","user_name":"Bob Nurse","call_id":"${callJson["id"].asString}",""" +
                    """"media_type":"audio","participant_id":"${bobInCall.id}"}""",
            )).build())
    }

    /** Bob calls Ann, and the call's push, as the back end sends it to Ann's phone, opens her call screen, ringing (its answer button). */
    private fun bobsCallOnAnnsScreen(server: JoinRestServer, ann: JoinRestServer.User, bob: JoinRestServer.User,
                                     microphone: Boolean = true): Pair<JoinApplication, CallActivity> {
        val app = annSignedIn(ann, microphone)
        bobsCallPushedToAnn(server, ann, bob)
        val activity = openedCallScreen(app)
        assertTrue(waitForFrames { activity.binding.endCallButton.visibility == View.VISIBLE })
        return Pair(app, activity)
    }

    @Test
    fun anIncomingCallAnsweredOnTheScreenIsInTheCallWithItsControls() = withAnnAndBob { server, ann, bob ->
        val (app, activity) = bobsCallOnAnnsScreen(server, ann, bob)
        val call = server.callsOf(ann.id).single()
        val binding = activity.binding

        // it rings: the answer button, and Bob named with the incoming call
        val answer = binding.endCallButton
        assertTrue(waitForFrames { activity.composeTexts().let { "Bob Nurse" in it && app.getString(R.string.join_call_status_incoming_audio) in it } })

        answer.tap()
        // in the call on the server (Ann's part of it, and so the call), and on the screen with its controls
        assertTrue(waitForFrames { call.participants.single { it.userId == ann.id }.status == "in-call" })
        assertEquals("in-progress", call.status)
        assertTrue(waitForFrames { binding.includedStatus.root.visibility == View.VISIBLE && answer.visibility == View.GONE })

        // the participants, listed in the call's sheet
        assertTrue(waitForFrames { activity.layOutWindow(); activity.composeTexts().containsAll(listOf("Ann Doctor", "Bob Nurse")) })
        assertEquals(app.getString(R.string.join_call_number_of_participant, 2), binding.includedControls.title.text.toString())

        // mute, and the speaker on and off again, the controls selected while on
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.includedStatus.muteIcon.tap()
        assertTrue(waitForFrames { binding.includedStatus.muteIcon.isSelected && audio.isMicrophoneMute })
        binding.includedStatus.speakerIcon.tap()
        assertTrue(waitForFrames { audio.isSpeakerphoneOn && binding.includedStatus.speakerIcon.isSelected })
        binding.includedStatus.speakerIcon.tap()
        assertTrue(waitForFrames { !audio.isSpeakerphoneOn && !binding.includedStatus.speakerIcon.isSelected })

        // the call's time, counted from its start, in the top panel
        val topPanel = binding.includedOverlay
        assertTrue(waitForFrames { topPanel.nameText.text.toString() == "00:02" })

        /** The confirmation the screen shows, accepted. */
        fun confirm() {
            lateinit var dialog: AlertDialog
            assertTrue(waitForFrames {
                activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().lastOrNull { it.dialog?.isShowing == true }
                    ?.let { dialog = it.dialog as AlertDialog; dialog.getButton(DialogInterface.BUTTON_POSITIVE).isLaidOut } ?: false
            })
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        }
        // the top panel's record button, confirmed: the server records the call, and the recording's time shows
        topPanel.endCallButton.tap()
        confirm()
        assertTrue(waitForFrames { call.recordings.singleOrNull()?.get("status")?.asString == "in-progress" })
        assertTrue(waitForFrames { activity.composeTexts().any { it.matches(Regex("00:0[0-9]")) } })
        // its stop button, confirmed: the recording ends on the server, and its status goes
        val stop = activity.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("stop recording") == true }
        generateSequence(stop) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .tap()
        confirm()
        assertTrue(waitForFrames { call.recordings.single().get("status").asString == "completed" })
        assertTrue(waitForFrames { activity.composeTexts().none { it.matches(Regex("00:0[0-9]")) } })

        // hanging up ends the call, there and on the server
        binding.includedStatus.endCallButton.tap()
        assertTrue(waitForFrames { app.getString(R.string.join_call_status_call_ended) in activity.composeTexts() })
        assertTrue(waitForFrames { call.status == "completed" })
    }

    @Test
    fun aSecondIncomingCallRingsAfterTheFirstIsOverAndCanBeAnswered() = withAnnAndBob { server, ann, bob ->
        val (app, first) = bobsCallOnAnnsScreen(server, ann, bob)
        val firstCall = server.callsOf(ann.id).single()
        // the first call answered and hung up, its ended screen left to go
        first.binding.endCallButton.tap()
        assertTrue(waitForFrames { first.binding.includedStatus.root.visibility == View.VISIBLE })
        first.binding.includedStatus.endCallButton.tap()
        assertTrue(waitForFrames { firstCall.status == "completed" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Bob calls again: it rings on Ann's screen, and she answers it
        bobsCallPushedToAnn(server, ann, bob)
        val second = openedCallScreen(app)
        val secondCall = server.callsOf(ann.id).single { it !== firstCall }
        assertTrue(waitForFrames { second.binding.endCallButton.visibility == View.VISIBLE &&
            app.getString(R.string.join_call_status_incoming_audio) in second.composeTexts() })
        second.binding.endCallButton.tap()
        assertTrue(waitForFrames { secondCall.participants.single { it.userId == ann.id }.status == "in-call" })
    }

    @Test
    fun aDeclinedCallsMinuteOfRingingDoesNotCancelTheNextCall() = withAnnAndBob { server, ann, bob ->
        val rangAt = System.currentTimeMillis()
        val (app, incoming) = bobsCallOnAnnsScreen(server, ann, bob, microphone = false)
        val declined = server.callsOf(ann.id).single()
        // Ann declines Bob's call (the incoming screen's hang-up)
        incoming.binding.switchCameraButton.tap()
        assertTrue(waitForFrames { declined.participants.single { it.userId == ann.id }.status == "rejected" })
        waitForFrames(40) { System.currentTimeMillis() >= rangAt + 30_000 }

        // half a minute later, her own call to Bob asks for the microphone, answered after the minute the declined call would have rung
        CallActivity.startAudioCall(app, listOf(bob.id), null)
        val next = openedCallScreen(app)
        val request = shadowOf(next).lastRequestedPermission
        waitForFrames(70) { System.currentTimeMillis() >= rangAt + 63_000 }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        next.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // it rings Bob, and its screen stays on it
        assertTrue(waitForFrames { server.callsOf(bob.id).any { it !== declined } })
        val call = server.callsOf(bob.id).single { it !== declined }
        assertTrue(waitForFrames { next.viewModel.callService.callData?.id == call.id })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("calling", call.status)
        assertFalse(next.isFinishing)
        assertEquals(View.VISIBLE, next.binding.rootLayout.visibility)
        assertTrue(waitForFrames { next.layOutWindow(); app.getString(R.string.join_call_status_calling) in next.composeTexts() })
    }

    @Test
    fun anOngoingCallJoinedByItsIdIsJoinedNotStartedAgain() = withAnnAndBob { server, ann, bob ->
        val app = annSignedIn(ann, microphone = true)
        val callId = bobCallsAnn(server, ann.id)["id"].asString
        // as the ongoing call's banner (OngoingCallBannerManager.joinOngoingCall) joins it, with its participants
        CallActivity.startAudioCallWithCallId(app, listOf(ann.id, bob.id), callId)
        val activity = openedCallScreen(app)

        // the app is in Bob's call (its media room asked for), and no other call was made
        assertTrue(waitForFrames { activity.viewModel.callService.callData?.id == callId })
        assertEquals(listOf(callId), server.callsOf(ann.id).map { it.id })
    }

    @Test
    fun inTheCallTheParticipantsSheetShowsTheirAvatars() = withAnnAndBob { server, ann, bob ->
        val (_, activity) = bobsCallOnAnnsScreen(server, ann, bob)
        activity.binding.endCallButton.tap()
        // the sheet, collapsed under the controls, shows Ann's and Bob's avatars (CallParticipantAvatarsView)
        val avatars = (activity.binding.includedControls.divider as ViewGroup).getChildAt(0)
        assertTrue(waitForFrames {
            activity.layOutWindow()
            val shown = avatars.semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            activity.binding.localVideoContainer.visibility == View.VISIBLE && shown.count { it == "User avatar" } == 2
        })
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheAnsweredCallShowsItsControls() = withAnnAndBob { server, ann, bob ->
        val (app, activity) = bobsCallOnAnnsScreen(server, ann, bob)
        val binding = activity.binding as VideoCallBinding
        binding.endCallButton.tap()
        assertTrue(waitForFrames { server.callsOf(ann.id).single().status == "in-progress" && binding.includedStatus.root.visibility == View.VISIBLE })
        // its mute control (CallOngoingBinding4)
        binding.includedStatus.muteIcon.tap()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertTrue(waitForFrames { binding.includedStatus.muteIcon.isSelected && audio.isMicrophoneMute })
    }

    @Test
    fun withoutTheMicrophoneTheCallWaitsAndTheSettingsOpen() = withAnnAndBob { server, ann, bob ->
        val app = annSignedIn(ann, microphone = false)
        CallActivity.startAudioCall(app, listOf(bob.id), null)
        val activity = openedCallScreen(app)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // denied, and not to be asked again: the screen offers the settings
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        lateinit var dialog: AlertDialog
        assertTrue(waitForFrames {
            activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().firstOrNull()
                ?.let { dialog = it.dialog as AlertDialog; dialog.getButton(DialogInterface.BUTTON_POSITIVE).isLaidOut } ?: false
        })
        assertEquals(activity.getString(R.string.join_android_call_permission_dialog_settings),
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertTrue(waitForFrames { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        assertTrue(server.callsOf(ann.id).isEmpty())
    }

    @Test
    fun inAnAnsweredCallTheNotificationSaysSoMorePeopleCanBeInvitedAndTheCameraIsAskedFor() = withAnnAndBob { server, ann, bob ->
        ann.contacts += bob.id
        val app = annSignedIn(ann, microphone = true)
        // Home, which brings her contacts to the phone
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().also { screens += it }
        bobsCallPushedToAnn(server, ann, bob)
        val call = server.callsOf(ann.id).single()
        val activity = openedCallScreen(app)
        val binding = activity.binding
        // the call's service, bound by the screen, runs the command the screen started it with (its notification; not the binding's)
        assertTrue(waitForFrames { runCatching { activity.ongoingCallService }.isSuccess })
        val start = generateSequence { shadowOf(app).nextStartedService }.last { it.hasExtra(CallActivity.EXTRA_CALL_STATE) }
        activity.ongoingCallService.onStartCommand(start, 0, 1)
        assertTrue(waitForFrames { binding.endCallButton.visibility == View.VISIBLE })
        binding.endCallButton.tap()
        assertTrue(waitForFrames { call.participants.single { it.userId == ann.id }.status == "in-call" })

        // the call's notification: in progress, with Bob
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(waitForFrames { notifications.allNotifications.any {
            it.extras.getString(Notification.EXTRA_TEXT) == app.getString(R.string.join_call_ongoing) &&
                it.extras.getString(Notification.EXTRA_TITLE) == "Bob Nurse" } })

        // the participants sheet's invite icon opens the invite screen (people, no group)
        val participantIcon = binding.includedControls.root.findViewById<View>(R.id.participant_icon)
        assertTrue(waitForFrames { activity.layOutWindow(); participantIcon.isShown && participantIcon.width > 0 })
        participantIcon.tap()
        lateinit var invite: Intent
        assertTrue(waitForFrames { generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == CallInviteActivity::class.java.name }?.let { invite = it; true } ?: false })
        assertEquals(null, invite.getStringExtra("groupId"))
        // it lists Bob as in the call
        val picker = Robolectric.buildActivity(CallInviteActivity::class.java, invite).setup().also { screens += it }.get()
        assertTrue(waitForFrames { picker.layOutWindow(); app.getString(R.string.join_call_invited_participants, 1, 50) in picker.composeTexts() })

        // the camera (not allowed, and this device has none to open): the screen asks for it in the settings, and leaves the call
        binding.includedStatus.avatarImage.tap()
        lateinit var dialog: AlertDialog
        assertTrue(waitForFrames {
            activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().firstOrNull()
                ?.let { dialog = it.dialog as AlertDialog; dialog.getButton(DialogInterface.BUTTON_POSITIVE).isLaidOut } ?: false
        })
        assertEquals(app.getString(R.string.join_microphone_to_camera_permission_request),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertTrue(waitForFrames { shadowOf(activity).nextStartedActivity?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        assertTrue(waitForFrames { call.status == "completed" })
    }

    /** Ann's video call to Bob, her contact, from the CALLS tab (the camera allowed, on the device as [device] leaves it), answered by Bob: its screen. */
    private fun answeredVideoCall(server: JoinRestServer, ann: JoinRestServer.User, bob: JoinRestServer.User,
                                  device: (JoinApplication) -> Unit = {}): CallActivity {
        ann.contacts += bob.id
        val app = annSignedIn(ann, microphone = true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        device(app)
        val activity = bobCalledFromTheCallsTab(app, R.string.video_call)
        assertTrue(waitForFrames { server.callsOf(bob.id).isNotEmpty() })
        val call = server.callsOf(bob.id).single()
        bobsRequest(server, "PATCH", "v5/calls/${call.id}/participants/${call.participants.single { it.userId == bob.id }.id}", """{"status":"in-call"}""")
        assertTrue(waitForFrames { activity.binding.includedStatus.root.visibility == View.VISIBLE })
        return activity
    }

    @Test
    fun aVideoCallOnADeviceWithACameraStartsWithItAndCameraTurnsItOffAndOn() = withAnnAndBob { server, ann, bob ->
        // the device's front camera, in Robolectric's camera service
        val activity = answeredVideoCall(server, ann, bob) { app ->
            val front = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(front).apply {
                set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
            }
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        }

        // in the call, with the camera on, its picture in the camera's frame
        val camera = activity.binding.includedStatus.avatarImage
        assertTrue(waitForFrames { camera.isSelected })
        assertTrue(waitForFrames { activity.binding.cameraFrame.visibility == View.VISIBLE })
        assertEquals(setOf(activity.binding.localVideoView), Shadow.extract<CallMediaVideoTrack>(activity.localVideoTrack).shownIn)

        // Camera: off, then on again, with no dialog
        camera.tap()
        assertTrue(waitForFrames { !camera.isSelected })
        camera.tap()
        assertTrue(waitForFrames { camera.isSelected && activity.localVideoTrack?.isEnabled == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().none { it.dialog?.isShowing == true })
    }

    @Test
    fun aVideoCallOnADeviceWithNoCameraAndTheCameraAllowedAsksNothingWhenCameraIsTapped() = withAnnAndBob { server, ann, bob ->
        val activity = answeredVideoCall(server, ann, bob)

        // Camera off, then on: with no camera to open it stays off, and no dialog sends the user to the settings
        val camera = activity.binding.includedStatus.avatarImage
        camera.tap()
        assertTrue(waitForFrames { !camera.isSelected })
        camera.tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(camera.isSelected)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogConfig>().none { it.dialog?.isShowing == true })
    }
}
