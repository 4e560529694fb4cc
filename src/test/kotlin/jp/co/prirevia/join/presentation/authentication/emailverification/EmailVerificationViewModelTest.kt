/*
 * Tests the e-mail verification view model against a SignUpStandIn. The init block creates the
 * account through the service, so the server holds an unconfirmed user and has mailed its code
 * before any test runs. Each test puts a code in the form, calls verifyEmail, and idles until
 * either an account or a field error appears.
 */
package jp.co.prirevia.join.presentation.authentication.emailverification

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.authentication.SignUpStandIn
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** E-mail verification: the mailed code confirms the pending account, which then signs in. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class EmailVerificationViewModelTest {
    private val standIn = SignUpStandIn()
    /**
     * The pending account's fields are passed unchanged to createAccount in init, so the view
     * model verifies exactly the account that was created.
     */
    private val pending = with(standIn) {
        PendingAccount("bea@example.org", "new-password-42", "Bea Nurse", server.tenantCode, server.tenantPassword,
            false, regionContext.selectedRegion, "")
    }
    /**
     * Property initialisers and the init block run in the order they are written, so the view
     * model exists before the account does; it only contacts the server later, in verifyEmail.
     */
    private val viewModel = EmailVerificationViewModel(pending, standIn.service, standIn.messages).apply { release() }

    init {
        with(pending) {
            runBlocking { standIn.service.createAccount(email, userPassword, name, tenantCode, tenantPassword, region, termsId) }
        }
    }

    @After
    fun tearDown() = standIn.server.stop()

    @Test
    fun theMailedCodeConfirmsTheAccountAndSignsIn() {
        // form.email holds the verification code in this view model; the code comes from the
        // latest mail sent to the pending address.
        viewModel.form.email.set(standIn.server.outbox.last { it.to == pending.email }.code)
        viewModel.verifyEmail()
        standIn.idleUntil { viewModel.authenticatedAccount.value != null }

        val account = viewModel.authenticatedAccount.value!!
        val user = standIn.server.userByEmail(pending.email)!!
        assertTrue(user.confirmed)
        assertEquals(user.id, account.joinRestApiUserId)
        // After verification the user has exactly one session, and its id is the one the signed-in
        // account holds.
        assertEquals(listOf(account.joinRestApiSessionIdentifier), standIn.server.sessionsOf(user.id).map { it.id })
    }

    @Test
    fun aWrongCodeShowsTheFieldError() {
        // A fixed code that this test expects the server to reject.
        viewModel.form.email.set("000000")
        viewModel.verifyEmail()
        standIn.idleUntil { viewModel.fieldError.value != null }

        assertEquals(R.string.incorrect_verification_code_please_try_again, viewModel.form.errorMessageId.get())
        // A rejected code leaves no signed-in account behind.
        assertNull(viewModel.authenticatedAccount.value)
    }
}
