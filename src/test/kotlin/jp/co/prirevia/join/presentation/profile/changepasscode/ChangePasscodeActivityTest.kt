/*
 * Drives the change-passcode screen under Robolectric with an account already signed in. It builds
 * the activity from a plain intent, types the current passcode and the new one twice into fields
 * found by their labels, taps Save, then reads the active account back through a newly built app
 * component. The main looper is idled after typing and again after the tap, so queued main-thread
 * work runs before each next step.
 */
package jp.co.prirevia.join.presentation.profile.changepasscode

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The change-passcode form, opened as the profile opens it and filled in by its labels, stores the new passcode on the account and closes. */
@RunWith(AndroidJUnit4::class)
class ChangePasscodeActivityTest {

    @Test
    fun newPasscodeIsStoredOnTheAccount() = withAnnSignedIn { _, app ->
        val activity = Robolectric.buildActivity(ChangePasscodeActivity::class.java, Intent(app, ChangePasscodeActivity::class.java)).setup().get()

        val form = activity.window.decorView
        form.fieldLabelled("Enter your current passcode").setText("1234")
        form.fieldLabelled("Enter a new passcode").setText("5678")
        form.fieldLabelled("Enter the new passcode again").setText("5678")
        // Runs work that the typing posted to the main looper, so the Save button reflects the
        // filled form before it is looked up and tapped.
        ShadowLooper.idleMainLooper()
        form.shownText("Save").tap()
        ShadowLooper.idleMainLooper()

        // A new component is built on the same app, so the passcode is read as the account
        // registry finds it, not from the screen's state; the !! fails the test when no account is
        // active.
        val session = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build().accountRegistry.get().findActiveAccount()!!
        assertEquals("5678", session.passcode)
        assertTrue(activity.isFinishing)
    }
}
