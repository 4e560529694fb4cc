/*
 * Checks that TermsOfUseActivity, started with the public flag and a region, loads into its
 * WebView the page of the terms that the local server publishes. The test starts the server,
 * builds its own Dagger component to ask the region service for the preferred region of "JP", and
 * puts that region into the intent. It then builds the activity and polls until the WebView's last
 * loaded URL ends with the server's public terms page. The server is stopped in finally, whether
 * the check passes or throws.
 */
package jp.co.prirevia.join.presentation.legal

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import di.DaggerAppComponent
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import kotlinx.coroutines.runBlocking
import modules.ApplicationModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The terms of use, opened as the sign-up opens them (public, for the chosen region), injected through the running app. */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class TermsOfUseActivityTest {

    /**
     * Searches depth-first from a view for the first WebView, trying a ViewGroup's children in
     * index order; null when the tree holds none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theRegionsPublicTermsShow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = startRestStandIn(app)
        try {
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
            // runBlocking waits for the suspending lookup; value!! throws when the lookup gives no
            // value, so the test fails here rather than at the WebView check.
            val region = runBlocking { component.regionService.get().getRegions("JP") }.value!!.preferredRegion
            val intent = Intent(app, TermsOfUseActivity::class.java).putExtra("extra_is_public", true).putExtra("extra_region", region)

            val activity = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup().get()

            assertTrue(waitFor {
                // A missing WebView or URL counts as false and waitFor polls again; endsWith
                // checks only the page's tail, so the server's host and port need not be known.
                webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }?.endsWith("terms/${server.publicTermsId}.html") == true
            })
        } finally {
            server.stop()
        }
    }
}
