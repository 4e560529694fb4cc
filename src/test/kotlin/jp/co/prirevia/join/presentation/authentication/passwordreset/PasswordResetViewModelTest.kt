/*
 * Tests the password-reset view model against a SignUpStandIn. It adds an account, requests a
 * reset for its address, idles until the finish event fires, and then checks the server's outbox.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.presentation.authentication.SignUpStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Password reset: the back end of the chosen region mails a reset to the account. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class PasswordResetViewModelTest {
    private val standIn = SignUpStandIn()

    @After
    fun tearDown() = standIn.server.stop()

    @Test
    fun aResetIsMailedToTheAccount() {
        standIn.server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val viewModel = PasswordResetViewModel(standIn.regionContext, standIn.monitor, standIn.service, standIn.messages)
        var finished = false
        // The observer is registered before the request, so a finish event posted during idling is
        // not missed.
        viewModel.finishEvent.observeForever { finished = true }
        viewModel.release()

        viewModel.form.email.set("ann@example.org")
        viewModel.requestPasswordReset()
        standIn.idleUntil { finished }

        // Comparing whole lists means exactly one mail went to the address, and it was a password
        // reset.
        assertEquals(listOf("password_reset"), standIn.server.outbox.filter { it.to == "ann@example.org" }.map { it.kind })
    }
}
