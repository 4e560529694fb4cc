package jp.co.prirevia.xmppservice

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.messages.sync.XmppServiceConnector
import app.xmpp3.XmppSessionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import di.DaggerAppComponent
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.util.notification.JoinNotificationManager
import modules.ApplicationModule
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * XMPP as the app's start joins it: the stored account's session is restored, the service logs in
 * once the app comes to the front, and a message another account sends while the app is in the
 * background shows as a notification, whose quick reply reaches the sender.
 */
@RunWith(AndroidJUnit4::class)
class XmppAtStartTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val component = run {
        // the process-wide holders that the start fills once, as in a new process: else the back-end
        // hub (SharedInstance) still tells an earlier case's start, its session unknown here, of each login
        XmppServiceConnector.instance = null
        app.shared.SharedInstance.instance = null
        JoinNotificationManager.instance = null
        DaggerAppComponent.builder().applicationModule(ApplicationModule(context)).build()
    }

    /** Signs in on the REST stand-in as the sign-in screen does: the session's id and token. */
    private fun signIn(rest: JoinRestServer, email: String): JsonObject {
        val connection = URL(rest.baseUrl + "v5/sessions").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"secret-pass\"}".toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The account as the app stores it after sign-in, its XMPP server the stand-in. */
    private fun storeAccount(rest: JoinRestServer, xmpp: XmppServer, email: String, active: Boolean): AccountSession {
        val user = rest.userByEmail(email)!!
        val session = signIn(rest, email)
        val registry = component.accountRegistry.get()
        val account = Account(user.id, registry.accountType)
        // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
        registry.accountManager.addAccountExplicitly(account, "secret-pass", android.os.Bundle().apply { putString("passcode", "1234") })
        mapOf("active" to active.toString(), "passcode" to "1234", "email" to email, "region" to "1", "join_rest_api_user_id" to user.id,
            "join_rest_api_base_url" to rest.baseUrl, "join_rest_api_session_identifier" to session["id"].asString,
            "rest_rest_api_session_token" to session["token"].asString, "domain" to "join.local", "resource" to "phone",
            "host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false")
            .forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }
        return AccountSession.create(account, registry.accountManager)
    }

    /**
     * The start with Ann's account restored: her app logs in in the foreground and goes to the background, Bob writes
     * "rounds at nine", [onNotified] sees its notification, and [reply], handed to the notification's Reply action as
     * the keyboard hands it back, has to reach Bob.
     */
    private fun replyToBobFromTheBackground(reply: CharSequence, onNotified: (Notification) -> Unit = {}) {
        val xmpp = XmppServer(0, "join.local")
        val rest = startRestStandIn(context)
        val app = JoinApplication()
        try {
            // as the start command joins the two stand-ins
            xmpp.setSessionLookup { name, sessionId -> rest.sessionsOf(name).find { it.id == sessionId }?.token }
            val ann = rest.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            rest.addUser("Bob Nurse", "bob@example.org", "secret-pass")
            storeAccount(rest, xmpp, "ann@example.org", true)
            val bobAccount = storeAccount(rest, xmpp, "bob@example.org", false)

            // the app starts (a second start in this process, as after a restart: the first start's
            // notification receiver goes, else both would handle each message) and comes to the front
            (context as JoinApplication).appInitializer!!.run { sessionSource.manager.unregisterReceiver(notificationReceiver) }
            ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, context))
            app.initDependencies()
            val intent = Intent(context, XmppService::class.java)
            val service = Robolectric.buildService(XmppService::class.java).create().get()
            val binder = service.onBind(intent)
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context, XmppService::class.java), binder)
            val screen = Robolectric.buildActivity(Activity::class.java).setup()
            // logged in: online, and the service has its message handler (onLogin), which a message
            // reaching her before then would find missing
            assertTrue(waitFor(40) { xmpp.onlineAccounts() == listOf(ann.id) && service.connectionListener != null })

            // to the background; Bob writes
            screen.pause().stop()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val bob = component.xmppProvider.get().createConnection(bobAccount) as XmppSessionManager
            assertTrue(bob.connect())
            val toBob = java.util.concurrent.CopyOnWriteArrayList<String>()
            bob.connection.addAsyncStanzaListener({ stanza -> (stanza as Message).body?.let { toBob += it } }, StanzaTypeFilter.MESSAGE)
            bob.chatHandler.getChat("${ann.id}@join.local").sendMessage("rounds at nine")

            val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            assertTrue(waitFor(40) { notifications.allNotifications.any { it.extras.getCharSequence("android.text") == "rounds at nine" } })
            val notification = notifications.allNotifications.first { it.extras.getCharSequence("android.text") == "rounds at nine" }
            onNotified(notification)

            // a reply typed into the notification's Reply action goes out from the app's quick action service to Bob
            val action = notification.actions.first { !it.remoteInputs.isNullOrEmpty() }
            val typed = Intent().also { RemoteInput.addResultsToIntent(action.remoteInputs, it, Bundle().apply { putCharSequence("input_reply", reply) }) }
            action.actionIntent.send(context, 0, typed)
            assertTrue(waitFor(40) { ShadowLooper.idleMainLooper(); reply.toString() in toBob })
            bob.disconnect()
        } finally {
            // this start's receiver goes too: the local broadcasts are process-wide, and the next case runs in this process
            app.appInitializer?.run { sessionSource.manager.unregisterReceiver(notificationReceiver) }
            XmppServiceConnector.instance = null
            xmpp.stop()
            rest.stop()
        }
    }

    @Test
    fun theRestoredAccountLogsInInTheForegroundAndAMessageInTheBackgroundIsNotifiedAndAnsweredFromIt() =
        replyToBobFromTheBackground("on my way") { notification ->
            assertEquals("Bob Nurse", notification.extras.getCharSequence("android.title").toString())
        }

    @Test
    fun aReplyTheKeyboardHandsBackAsStyledTextReachesTheSender() =
        // the reply as a keyboard hands it back: text with a span still on it (the word being composed, underlined)
        replyToBobFromTheBackground(SpannableString("on my way").apply { setSpan(UnderlineSpan(), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
}
