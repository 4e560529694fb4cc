package tools.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import standin.rest.JoinRestServer
import stubs.xmpp.XmppServer
import java.io.File
import java.net.URI
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (README): starts the app under Robolectric as Android would (the manifest's
 * Application, then the launcher activity, or the activity and string extras given as
 * `start.activity` / `start.extras`), runs it `start.seconds` seconds, prints what it did and what
 * the screen shows, and saves the screen as `start.png`. The back-end stand-ins of stubs/server run on
 * this machine meanwhile, where the app's setting join_server_url points.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("start.activity", it) }
        System.setProperty("start.extras", args.drop(1).joinToString("\u0000"))
        val xmpp = XmppServer(0, "join.local")
        val rest = JoinRestServer(port = URI(joinServerUrl()).port, xmppPort = xmpp.port, xmppDomain = "join.local").start()
        rest.addUser("Demo User", "demo@join.local", "demo-password")
        // the XMPP logins are the REST sessions' users (the JID's local part is the user id), the groups the REST groups
        xmpp.setSessionLookup { name, sessionId -> rest.sessionsOf(name).find { it.id == sessionId }?.token }
        xmpp.setGroupLookup { jid -> rest.chatMembers(jid) }
        rest.emergencyCases = xmpp
        rest.chatMessages = xmpp
        rest.mferRecordings = xmpp
        xmpp.setMferViewer(rest.baseUrl + "mfer/")
        xmpp.setReadListener { name, chatJid, seq -> rest.markRead(name, chatJid, seq) }
        xmpp.setActivityListener { name, chatJid, template, type, text, seq -> rest.noteActivity(name, chatJid, template, type, text, seq) }
        println("== back-end stand-ins: REST ${rest.baseUrl}, XMPP 127.0.0.1:${xmpp.port} (user demo@join.local / demo-password)")
        val result = JUnitCore.runClasses(StartRun::class.java)
        rest.stop()
        xmpp.stop()
        result.failures.forEach { println("FAILED: ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The app's setting join_server_url (src/main/res/values/strings_start.xml). */
fun joinServerUrl(): String = Regex("name=\"join_server_url\"[^>]*>([^<]+)<")
    .find(File("src/main/res/values/strings_start.xml").readText())!!.groupValues[1]

/** Not a test (no "Test" in its name): the start command runs it through JUnit's runner. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    private val seconds = System.getProperty("start.seconds", "5").toLong()

    @Test
    fun start() {
        // Frames come at the display's pace, as on a device: with Robolectric's default (a frame at once
        // on each request) a screen that holds its first frame (the splash, until it is ready) asks again
        // without end and the main looper never goes idle.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        println("== started ${app.javaClass.name} (${app.packageName})")
        installProviders()
        runFor(Duration.ofSeconds(1))

        val name = System.getProperty("start.activity")
        var intent: Intent? = if (name != null) {
            Intent().setClassName(app, name).apply {
                System.getProperty("start.extras", "").split('\u0000').filter { '=' in it }.forEach {
                    putExtra(it.substringBefore('='), it.substringAfter('='))
                }
            }
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                .also { if (it == null) println("== no launcher activity in the manifest") }
        }
        var activity: Activity? = null
        // The activities the app starts are started in turn, as Android would (at most five).
        for (hop in 0 until 5) {
            // an intent that names no activity (a permission request) is the system's, not the app's
            val next = intent?.takeIf { it.component != null } ?: break
            println("== starting activity ${next.component?.className} ${next.extras?.keySet()?.toList() ?: ""}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            runFor(Duration.ofSeconds(seconds))
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (activity.isFinishing) println("== ${cls.simpleName} finished")
        }
        generateSequence { shadowOf(app).nextStartedService }.forEach { println("== service started: ${it.component}") }
        val shown = activity ?: return
        println("== screen of ${shown.javaClass.name}")
        val root = shown.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to $png (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Installs the manifest's content providers, as Android does when the process starts
     * (Robolectric installs none; here they come right after Application.onCreate).
     */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            println("== provider ${it.name}")
        }
    }

    /** Runs the main looper and lets background threads work, for [duration] of clock time. */
    private fun runFor(duration: Duration) {
        val end = System.currentTimeMillis() + duration.toMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  text: ${view.text}")
        if (view is RootForTest) printSemantics(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printSemantics(node: SemanticsNode) {
        val config = node.config
        config.getOrNull(SemanticsProperties.Text)?.forEach { println("  compose text: $it") }
        config.getOrNull(SemanticsProperties.EditableText)?.let { println("  compose field: $it") }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("  compose description: $it") }
        node.children.forEach { printSemantics(it) }
    }
}
