package jp.co.prirevia.join.presentation.liveview

import android.webkit.WebView
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.withAnnSignedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The group's live view, opened as the group details open it, shows the page the back end gives for the group. */
@RunWith(AndroidJUnit4::class)
class LiveViewActivityTest {

    @Test
    fun liveViewShowsTheGroupsPage() = withAnnSignedIn { server, app ->
        val client = componentWithAnnSignedIn(app).privateApiClient.get()
        val groupId = runBlocking(Dispatchers.IO) { client.createGroup("Stroke team", "ER") }.value!!.id
        server.enableLiveView(groupId, "http://127.0.0.1:1/liveview/stroke-team")

        val intent = android.content.Intent(app, LiveViewActivity::class.java).putExtra("group_id", groupId)
        val activity = Robolectric.buildActivity(LiveViewActivity::class.java, intent).setup().get()

        assertTrue(waitFor { activity.webView()?.let { shadowOf(it).lastLoadedUrl } == "http://127.0.0.1:1/liveview/stroke-team" })
    }
}

/** The first WebView the activity shows (Compose hosts it in an AndroidView). */
fun android.app.Activity.webView(): WebView? {
    fun find(view: android.view.View): WebView? = view as? WebView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(window.decorView)
}
