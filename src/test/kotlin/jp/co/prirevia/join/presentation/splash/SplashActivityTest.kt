package jp.co.prirevia.join.presentation.splash

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The splash, started from the launcher as the app starts: without an account it opens the sign-in and
 * closes; with the account signed in it checks the session with the back end and opens home, which
 * registers the device for push notifications.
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
    fun withTheAccountSignedInHomeOpensAndRegistersTheDevice() = withAnnSignedIn { server, app ->
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()

        var started: Intent? = null
        assertTrue(waitFor { started = shadowOf(activity).nextStartedActivity; started != null })
        assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
        assertTrue(waitFor { activity.isFinishing })

        // home, opened on the account's database as the start opens it, sends the device's push token to the back end
        app.appInitializer!!.cacheStore.run { databaseManager.initialiseUserAccount(initialise()!!) }
        Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        val ann = server.userByEmail("ann@example.org")!!
        assertTrue(waitFor { server.devicesOf(ann.id).any { it.get("token").asString.isNotEmpty() } })
    }
}
