package jp.co.prirevia.join.presentation.profile

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.splash.SplashActivity
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile, opened from Home's navigation icon once the start has loaded the signed-in user (the
 * splash), its screen injected through the running app: it shows the account as the back end knows it,
 * and a new name entered in its edit dialog reaches the back end; its logout removes the account from
 * the device and closes the screen.
 */
@RunWith(AndroidJUnit4::class)
class ProfileActivityTest {

    @Test
    fun showsTheAccountAndSendsANewName() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            // the account's database (the user is kept on the device)
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
            var home: Intent? = null
            assertTrue(waitFor { home = shadowOf(splash).nextStartedActivity; home != null })

            // Home, as the splash opens it: its navigation icon (the user's avatar) opens the profile
            val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
            val toolbar = homeActivity.binding.toolbar
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            val profile = shadowOf(homeActivity).nextStartedActivity
            assertEquals(ProfileActivity::class.java.name, profile.component!!.className)

            val activity = Robolectric.buildActivity(ProfileActivity::class.java, profile).setup().get()
            assertTrue(activity.window.decorView.texts().toString(),
                waitFor { activity.window.decorView.texts().containsAll(listOf("Ann Doctor", "ann@example.org")) })
            activity.onUserInfoSaved(UserInfo.NAME, "Ann Smith")
            assertTrue(waitFor { ann.name == "Ann Smith" })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    @Test
    fun loggingOutRemovesTheAccount() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        // the logout dialog's yes (its alert identifier)
        activity.onAlertAccepted(2077, null)

        assertTrue(waitFor { activity.isFinishing })
        assertTrue(AccountManager.get(app).accounts.none { it.name == "ann" })
    }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
