/*
 * Drives PushNotificationService directly through Robolectric. The first two tests make an active,
 * registered account and listen on the app's local broadcaster for one action. They then pass
 * onMessageReceived a RemoteMessage whose data map holds the recipient and sender JIDs, the
 * message, and an optional template and extra JSON. The third test signs in through
 * withAnnSignedIn, calls onNewToken, and polls the REST server for a device registered to that
 * user.
 */
package jp.co.prirevia.join.infrastructure.service.notification

import android.accounts.Account
import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util3.LocalBroadcaster
import com.google.firebase.messaging.RemoteMessage
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A call push for the signed-in account is posted as the app's local call notification, a chat push
 * as a received message; a new push token registers the device with the back end.
 */
@RunWith(AndroidJUnit4::class)
class PushNotificationServiceTest {

    /** Ann's account, registered and active, gets a push of [data]; returns the local intents of [action] it posts. */
    private fun pushToActiveAnn(action: String, data: Map<String, String>): List<Intent> {
        // The account type comes from the app's resources, and the account is marked active in its
        // user data. The receiver is registered before the push is handled, so the list collects
        // whatever the handling posts.
        val app = ApplicationProvider.getApplicationContext<JoinApplication>()
        val accounts = AccountManager.get(app)
        val ann = Account("ann", app.getString(jp.co.prirevia.join.R.string.account_manager_type))
        accounts.addAccountAsRegistered(ann, "secret-pass", passcode = "1234")
        accounts.setUserData(ann, "active", "true")
        val received = mutableListOf<Intent>()
        LocalBroadcaster.getOrCreate(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter(action))

        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        // The list may still be empty when it is returned; callers poll it with waitFor, because
        // the intent can be posted after onMessageReceived returns.
        return received
    }

    @Test
    fun aCallPushBecomesTheLocalCallNotification() {
        // The extra JSON carries user_id and call_id, and the test expects them back as the
        // intent's call extras rather than anything taken from the sender's JID.
        val received = pushToActiveAnn("ACTION_CALL_NOTIFICATION", mapOf(
            "toJID" to "ann@join.local", "fromJID" to "bob@join.local/phone", "message" to "call",
            "template" to "RTC", "templateArgs" to "[]",
            "extra" to """{"type":"3","user_id":"bob","call_id":"call-1","media_type":"audio"}""",
        ))

        assertTrue(waitFor { received.isNotEmpty() })
        assertEquals("bob", received[0].getStringExtra("EXTRA_CALL_USER_ID"))
        assertEquals("call-1", received[0].getStringExtra("EXTRA_CALL_ID"))
    }

    @Test
    fun aChatPushWithoutATemplateIsBroadcastAsAReceivedMessage() {
        // No template key is given. The test expects the message text as the content and, as the
        // chat JID, the sender's JID with the resource after the slash removed.
        val received = pushToActiveAnn("jp.co.prirevia.xmpp.message.received", mapOf(
            "toJID" to "ann@join.local", "fromJID" to "bob@join.local/phone", "message" to "See you at nine",
        ))

        assertTrue(waitFor { received.isNotEmpty() })
        assertEquals("See you at nine", received[0].getStringExtra("content"))
        assertEquals("bob@join.local", received[0].getStringExtra("chat_jid"))
    }

    /**
     * The device must be registered with platform fcm and a non-empty device id and token. The
     * test checks only that these are set, not that the token equals the one passed.
     */
    @Test
    fun aNewTokenRegistersTheDeviceWithTheBackEnd() = withAnnSignedIn { server, _ ->
        // Firebase hands the app's messaging service the device's token once it has one, at the app's start
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("token-1")

        val ann = server.userByEmail("ann@example.org")!!
        // Registration completes after onNewToken returns, so the server is polled before the
        // single device is taken.
        assertTrue(waitFor { server.devicesOf(ann.id).isNotEmpty() })
        val device = server.devicesOf(ann.id).single()
        assertEquals("fcm", device.get("platform").asString)
        assertTrue(device.get("device_id").asString.isNotEmpty() && device.get("token").asString.isNotEmpty())
    }
}
