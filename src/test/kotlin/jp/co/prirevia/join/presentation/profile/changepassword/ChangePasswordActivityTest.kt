package jp.co.prirevia.join.presentation.profile.changepassword

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The password change, opened as the profile opens it (the screen injected through the running app):
 * the form, filled in field by field, sends the current and the new password; the back end takes the new
 * one and the screen finishes with RESULT_OK, or refuses a wrong current password, which the form shows
 * on its field.
 */
@RunWith(AndroidJUnit4::class)
class ChangePasswordActivityTest {

    @Test
    fun theNewPasswordReachesTheBackEnd() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp()
            val activity = fillAndSend("secret-pass", "new-Password-2027")

            assertTrue(waitFor { activity.isFinishing })
            assertEquals("new-Password-2027", ann.password)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aWrongCurrentPasswordIsShownOnItsField() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp()
            val activity = fillAndSend("not-her-password", "new-Password-2027")

            val expected = activity.getString(R.string.join_error_password_invalid)
            assertTrue(waitFor { activity.binding.currentPasswordLayout.error?.toString() == expected })
            assertEquals("secret-pass", ann.password)
            assertFalse(activity.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** Opens the form, types each field in turn (each loses its focus to the next) and sends it. */
    private fun fillAndSend(current: String, new: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val form = activity.binding
        listOf(form.currentPasswordEdit to current, form.newPasswordEdit to new, form.confirmPasswordEdit to new)
            .forEach { (edit, text) ->
                edit.requestFocus()
                edit.setText(text)
            }
        // the confirmation loses its focus: the whole form is valid, it can be sent
        form.currentPasswordEdit.requestFocus()
        assertTrue(waitFor { form.submitButton.isEnabled })
        form.submitButton.tap()
        return activity
    }
}
