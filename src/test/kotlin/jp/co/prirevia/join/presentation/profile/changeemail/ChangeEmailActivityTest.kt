package jp.co.prirevia.join.presentation.profile.changeemail

import android.app.Activity
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.models.EmailChangeConfirmationFragment
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import androidx.core.view.allViews
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The e-mail change, opened as the profile opens it (its screen and form injected through the running
 * app): the form sends the new address with the password, the back end mails a code to it, and the code
 * entered on the confirmation screen changes the account's address, which the screen hands back; a wrong code
 * before it is told as such and spends nothing.
 */
@RunWith(AndroidJUnit4::class)
class ChangeEmailActivityTest {

    @Test
    fun theMailedCodeConfirmsTheNewAddress() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp()
            val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()

            assertTrue(waitFor { activity.findViewById<EditText>(R.id.new_email_field) != null })
            activity.findViewById<EditText>(R.id.current_password_field).setText("secret-pass")
            activity.findViewById<EditText>(R.id.new_email_field).setText("ann.new@example.org")
            assertTrue(waitFor { activity.findViewById<android.view.View>(R.id.change_email_submit).isEnabled })
            activity.findViewById<android.view.View>(R.id.change_email_submit).performClick()

            assertTrue(waitFor { server.outbox.any { it.to == "ann.new@example.org" } })
            assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is EmailChangeConfirmationFragment } })
            // the code page: a wrong code first (its message shows under the field), then the mailed code, then OK
            val code = server.outbox.last { it.to == "ann.new@example.org" }.code
            val page = activity.window.decorView
            assertTrue(waitFor { page.allViews.any { it is TextInputLayout && it.hint == "Confirmation code" && it.isShown } })
            page.fieldLabelled("Confirmation code").setText(if (code == "111111") "222222" else "111111")
            page.shownText("OK").performClick()
            val wrong = activity.getString(R.string.join_error_code_invalid)
            assertTrue(waitFor { page.allViews.any { it is TextInputLayout && it.error == wrong && it.isShown } })
            page.fieldLabelled("Confirmation code").setText(code)
            page.shownText("OK").performClick()

            assertTrue(waitFor { activity.isFinishing })
            assertEquals("ann.new@example.org", ann.email)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals("ann.new@example.org", shadowOf(activity).resultIntent.getStringExtra("extra_new_email"))
        } finally {
            server.stop()
        }
    }
}
