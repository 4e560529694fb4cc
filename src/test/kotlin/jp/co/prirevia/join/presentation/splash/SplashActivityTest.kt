package jp.co.prirevia.join.presentation.splash

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The splash, started from the launcher as the app starts: without an account it opens the sign-in and
 * closes; with the account signed in it checks the session with the back end and opens home.
 */
@RunWith(AndroidJUnit4::class)
class SplashActivityTest {

    private fun launcherIntent() = RuntimeEnvironment.getApplication().packageManager
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!

    @Test
    fun withoutAccountTheSignInOpens() {
        val intent = launcherIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withTheAccountSignedInHomeOpens() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp()
            val activity = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()

            var started: Intent? = null
            assertTrue(waitFor { started = shadowOf(activity).nextStartedActivity; started != null })
            assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
            assertTrue(waitFor { activity.isFinishing })
        } finally {
            server.stop()
        }
    }
}
