/*
 * Signs in with a wrong password through the real screens, under Robolectric. The test reaches the
 * login form from the launcher through the splash activity, as the authentication tests do, and
 * fills it by label. It then waits for the app's dialog to show the incorrect-credentials text,
 * and checks that the form is still shown. The server is stopped in finally, so a failed assertion
 * does not leave it running.
 */
package jp.co.prirevia.join.presentation.authentication.login

import jp.co.prirevia.join.presentation.tap
import android.widget.TextView
import androidx.core.view.allViews
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in on the login form, as a user meets it from the launcher: with a wrong password the region's
 * REST server refuses the sign-in, the app shows its message and the form stays to try again.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class SignInTest {

    @Test
    fun aWrongPasswordIsRefusedWithTheAppsMessage() {
        val app = RuntimeEnvironment.getApplication()
        val server = startRestStandIn(app)
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            // The launcher intent makes the splash start the authentication host, which is built
            // from the splash's next started activity.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            val host = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            assertTrue(waitFor { host.getLoginFragment()?.view?.isShown == true })
            // The form's view is kept so it can be checked again after the refusal.
            val form = host.getLoginFragment()!!.requireView()
            form.fieldLabelled("Email").setText("ann@example.org")
            form.fieldLabelled("Password").setText("wrong-pass")
            val logIn = form.shownText("Log in")
            // The button enables only after the typed text has been processed, hence the wait
            // before the tap.
            assertTrue(waitFor { logIn.isEnabled })
            logIn.tap()

            // The expected text is read from resources, so the comparison follows the test's
            // locale.
            val message = app.getString(R.string.incorrect_user_or_password)
            // getLatestDialog returns null until a dialog has been shown, so the safe-call chain
            // stays false until then. allViews covers the dialog's whole view tree.
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.allViews?.any { it is TextView && it.isShown && it.text.toString() == message } == true })
            // The refusal leaves the login form shown so the user can try again.
            assertTrue(form.isShown)
        } finally {
            server.stop()
        }
    }
}
