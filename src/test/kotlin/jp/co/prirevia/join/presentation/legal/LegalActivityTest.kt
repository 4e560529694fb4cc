package jp.co.prirevia.join.presentation.legal

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The legal text, opened as the profile opens it, shows the bundled page with the app's version (before its dash), injected through the running app. */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class LegalActivityTest {

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theLegalPageShowsWithTheVersion() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // as an installed build names itself (the manifest here gives no version)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.3.1-beta"

        val activity = Robolectric.buildActivity(LegalActivity::class.java).setup().get()

        assertTrue(waitFor {
            webView(activity.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.data
                ?.let { it.contains("Join<br/>Version 2.3.1</h3>") && !it.contains("{\$title}") } == true
        })
    }
}
