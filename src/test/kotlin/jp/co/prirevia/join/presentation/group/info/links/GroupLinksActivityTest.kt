package jp.co.prirevia.join.presentation.group.info.links

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.group.info.stream.StreamViewerActivity
import jp.co.prirevia.join.presentation.withAnnSignedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A group's links, opened for its chat and injected through the running app's AppComponentInjector:
 * the web sites and video streams that the REST stand-in offers in the group's chat are listed, and
 * tapping a stream opens the viewer with the stream's URL.
 */
@RunWith(AndroidJUnit4::class)
class GroupLinksActivityTest {

    /**
     * Collects the text of every TextView under this view, depth first; a view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theGroupsSitesAndStreamsAreListedAndAStreamOpensInTheViewer() = withAnnSignedIn { server, app ->
        val client = componentWithAnnSignedIn(app).privateApiClient.get()
        val jid = runBlocking(Dispatchers.IO) { client.createGroup("Stroke team", "ER") }.value!!.chat!!.jid
        val chatId = jid.substringBefore('@')
        server.addSite(chatId, "Ward rota", "https://rota.example.org")
        server.addStream(chatId, "Theatre 1", "http://127.0.0.1:1/live/theatre-1.mp4", ByteArray(0))

        val intent = Intent(app, GroupLinksActivity::class.java).putExtra("group_identifier", jid)
        val activity = Robolectric.buildActivity(GroupLinksActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        // Each poll measures and lays the list out at 480x800 before reading its texts, so that
        // the RecyclerView has child rows to read.
        assertTrue(waitFor { list.measure(0, 0); list.layout(0, 0, 480, 800); list.texts().containsAll(listOf("Ward rota", "Theatre 1")) })

        // the stream's row tapped
        fun View.tappable(): View? = if (isClickable) this
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).tappable() } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Theatre 1" in it.texts() }.tappable()!!.tap()
        // (the app's passcode lock starts its own screen too)
        val started = mutableListOf<Intent>()
        fun viewer() = started.find { it.component?.className == StreamViewerActivity::class.java.name }
        // Each poll drains every queued started intent into the list, since the passcode lock's
        // screen may come first, and stops once the viewer's intent is among them.
        assertTrue(waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }; viewer() != null })
        assertEquals("http://127.0.0.1:1/live/theatre-1.mp4", viewer()!!.getStringExtra("stream_url"))
    }
}
