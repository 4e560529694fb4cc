package jp.co.prirevia.join.presentation.profile.changepassword

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The password change, opened as the profile opens it (the screen injected through the running app):
 * the form, filled in field by field, sends the current and the new password, the back end takes the new
 * one, and the screen finishes with RESULT_OK.
 */
@RunWith(AndroidJUnit4::class)
class ChangePasswordActivityTest {

    @Test
    fun theNewPasswordReachesTheBackEnd() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            signInToRunningApp()
            val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
            val form = activity.binding
            listOf(form.currentPasswordEdit to "secret-pass", form.newPasswordEdit to "new-Password-2027",
                form.confirmPasswordEdit to "new-Password-2027").forEach { (edit, text) ->
                edit.requestFocus()
                edit.setText(text)
            }
            // the confirmation loses its focus: the whole form is valid, it can be sent
            form.currentPasswordEdit.requestFocus()
            assertTrue(waitFor { form.submitButton.isEnabled })
            form.submitButton.performClick()

            assertTrue(waitFor { activity.isFinishing })
            assertEquals("new-Password-2027", ann.password)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            server.stop()
        }
    }
}
