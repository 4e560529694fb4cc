package jp.co.prirevia.join.presentation

import android.accounts.Account
import android.accounts.AccountManager
import app.account.AccountSession
import app.util3.NetworkMonitor
import jp.co.prirevia.join.R
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import logging.Logger
import androidx.room.Room
import app.group.Group
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import result.getSuccessData
import standin.rest.JoinRestServer
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import android.net.Uri
import android.content.Context
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Ann (ann@example.org, region 1) stored as AndroidAccountStore.register stores an account, and the
 * running app's session restored over it, as the app does at its start (UserSessionEnforcer.restoreSession);
 * her REST session comes from the region (the stand-in). Her account is named [accountName] (the
 * back end's user id, where a test needs the app to know her among other users).
 */
fun signInToRunningApp(accountName: String = "ann"): JoinApplication {
    val app = RuntimeEnvironment.getApplication() as JoinApplication
    app.initDependencies()
    val start = app.appInitializer!!
    val registry = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build().accountRegistry.get()
    val account = Account(accountName, registry.accountType)
    // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
    registry.accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
    mapOf(
        "passcode" to "1234", "active" to "true", "email" to "ann@example.org", "region" to "1",
        "domain" to "join.local", "host" to "127.0.0.1", "port" to "5222", "ssl" to "false", "resource" to "phone",
    ).forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }
    start.sessionEnforcer.restoreSession()
    return app
}

/** The nodes of the activity's Compose content (its semantics trees), each before its children. */
fun android.app.Activity.semanticsNodes(): List<SemanticsNode> = window.decorView.semanticsNodes()

/** The nodes of the Compose content under this view, each before its children. */
fun android.view.View.semanticsNodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach { walk(it) }
    }
    fun find(view: android.view.View) {
        if (view is androidx.compose.ui.node.RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
    }
    find(this)
    return nodes
}

/** The texts the activity's Compose content shows (its semantics tree). */
fun android.app.Activity.composeTexts(): List<String> =
    semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * Waits up to [seconds] for [condition] while the main looper's clock moves on, so that Compose
 * draws its frames (its recompositions wait on the Choreographer's frame, a delayed message).
 */
fun waitForFrames(seconds: Int = 20, condition: () -> Boolean): Boolean =
    jp.co.prirevia.join.application.waitFor(seconds) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        condition()
    }

/**
 * Lays the activity's window out again, every view asked to: under Robolectric a Compose list's new rows
 * (LazyColumn) wait on a layout pass that no traversal asks for.
 */
fun android.app.Activity.layOutWindow() {
    fun force(v: android.view.View) {
        v.forceLayout()
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { force(v.getChildAt(it)) }
    }
    val d = window.decorView
    force(d)
    d.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(470, android.view.View.MeasureSpec.EXACTLY))
    d.layout(0, 0, 320, 470)
}

/** The node of the activity's Compose content showing [text], or its nearest ancestor that takes clicks. */
fun android.app.Activity.clickableNode(text: String): SemanticsNode? = window.decorView.clickableNode(text)

/** The node of the Compose content under this view (a dialog's window) showing [text], or its nearest ancestor that takes clicks. */
fun android.view.View.clickableNode(text: String): SemanticsNode? {
    var node = semanticsNodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node
}

/** The node of the activity's Compose content that shows [word] as its image's description (on a size of its own), or its nearest ancestor that takes clicks. */
fun android.app.Activity.describedNode(word: String): SemanticsNode? = window.decorView.describedNode(word)

/** The node of the Compose content under this view (a dialog's window) that shows [word] as its image's description, or its nearest ancestor that takes clicks. */
fun android.view.View.describedNode(word: String): SemanticsNode? {
    var node = semanticsNodes().lastOrNull { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(word) == true && node.size.width > 0 && node.size.height > 0
    }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node
}

/**
 * Taps the view as a finger can: it must be shown, enabled and of some size, or the test fails
 * (View.performClick alone runs the listener of a hidden, disabled or 0 px view).
 */
fun android.view.View.tap(): Boolean {
    check(isShown && isEnabled && width > 0 && height > 0) { "a finger can't tap $this: shown $isShown, enabled $isEnabled, ${width}x$height px" }
    return performClick()
}

/** Taps the Compose node as a finger can: it must be enabled, or the test fails. */
fun SemanticsNode.tap() {
    check(!config.contains(SemanticsProperties.Disabled)) { "a finger can't tap the disabled node $this" }
    config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Ann signed in to the running app (her account on the REST stand-in, which [test] gets with the app); then the
 * stand-in stops and the phone's database, where the test opened one, closes.
 */
fun withAnnSignedIn(test: (server: JoinRestServer, app: JoinApplication) -> Unit) {
    val server = startRestStandIn(RuntimeEnvironment.getApplication())
    try {
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        test(server, signInToRunningApp())
    } finally {
        server.stop()
        // the phone's database let go, not closed: the screens' refreshes still running would fail on a closed one
        DatabaseHolder.clear()
    }
}

/** Ann signed in (withAnnSignedIn), the phone's database (in memory), and her group [groupName] made on the back end and kept on the phone. */
fun withAnnsGroup(groupName: String, test: (app: JoinApplication, group: Group) -> Unit) = withAnnSignedIn { _, app ->
    test(app, annsGroup(app, groupName))
}

/** The phone's database (in memory), and Ann's group [groupName] made on the back end and kept on the phone (Ann signed in). */
fun annsGroup(app: JoinApplication, groupName: String): Group {
    DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    return runBlocking(Dispatchers.IO) { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById(groupName, "") }.getSuccessData()
}

/**
 * Another user's app on a phone of their own: their account [accountName] ([email], [password], region 1) and the
 * app's REST client signed in with it.
 */
internal fun restClientOnAnotherPhone(app: android.app.Application, accountName: String, email: String, password: String): JoinRestPrivateApiClient {
    val accountManager = AccountManager.get(app)
    val account = Account(accountName, "jp.co.prirevia.join")
    accountManager.addAccountAsRegistered(account, password, passcode = "1234")
    mapOf("email" to email, "region" to "1").forEach { (key, value) -> accountManager.setUserData(account, key, value) }
    val monitor = NetworkMonitor(app)
    return JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", app.getString(R.string.join_server_url), monitor), Logger(), monitor)
        .apply { this.account = AccountSession(account, accountManager) }
}

/** Files a case of [group] on the back end for the patient [name] ([age], [sex]), as the case form files it; the case's id. */
fun fileCase(app: android.app.Application, group: Group, name: String, age: Int, sex: String): String {
    val information = CaseInformationCreateBody(age, null, sex, null, name, null, null, null, null, null)
    return runBlocking(Dispatchers.IO) { componentWithAnnSignedIn(app).privateApiClient.get().createCase(group.id, CaseCreateBody(information, null)) }.value!!.id
}

/**
 * What the device's media framework reads from [video] (Robolectric's retriever and extractor): a 320x240
 * H.264 video of 10 s, already within the SD target, so the app's transcode needs none.
 */
fun describeSdVideo(context: Context, video: Uri) {
    val source = DataSource.toDataSource(context, video)
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
    ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240).apply {
        setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        setInteger(MediaFormat.KEY_BIT_RATE, 500_000)
        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        setLong(MediaFormat.KEY_DURATION, 10_000_000L)
    }, ByteArray(16))
}

/**
 * Waits for [condition] while the main looper's clock moves on and Compose lays out what it
 * recomposed (on a device its draw pass does, which does not run here).
 */
fun android.app.Activity.waitWithFrames(condition: () -> Boolean): Boolean = jp.co.prirevia.join.application.waitFor {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    fun layOut(view: android.view.View) {
        if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }
    listOfNotNull(window.decorView, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView).forEach { layOut(it) }
    condition()
}
