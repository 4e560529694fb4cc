package jp.co.prirevia.join.presentation.profile.changepasscode

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The change-passcode form, opened as the profile opens it, stores the new passcode on the account and closes. */
@RunWith(AndroidJUnit4::class)
class ChangePasscodeActivityTest {

    @Test
    fun newPasscodeIsStoredOnTheAccount() = withAnnSignedIn { _, app ->
        val activity = Robolectric.buildActivity(ChangePasscodeActivity::class.java, Intent(app, ChangePasscodeActivity::class.java)).setup().get()

        activity.binding.nameInput.setText("1234")
        activity.binding.emailInput.setText("5678")
        activity.binding.passwordInput.setText("5678")
        activity.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()

        val session = di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build().accountRegistry.get().findActiveAccount()!!
        assertEquals("5678", session.passcode)
        assertTrue(activity.isFinishing)
    }
}
