/*
 * Tests the account-creation view model against a SignUpStandIn. filledForm builds the terms
 * provider over a private API client, then a view model whose form is complete and valid except
 * for the tenant code passed in. Each test calls createAccount, idles the main looper until an
 * event or focus value appears, and then checks that value together with the server's users and
 * outbox.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.authentication.SignUpStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import terms.TermsOfUseFlowProvider
import jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl
import jp.co.prirevia.join.network.data.terms.TermsOfUseRemoteDataSourceImpl

/** Sign-up: the form goes to the back end, which keeps a pending account and mails its code. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class AccountCreationViewModelTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val standIn = SignUpStandIn()

    @After
    fun tearDown() = standIn.server.stop()

    private fun filledForm(tenantCode: String) = with(standIn) {
        // The terms provider reads through a private client that wraps the public client and an
        // API client on the server's base URL.
        val terms = TermsOfUseFlowProvider(TermsOfUseRepositoryImpl(TermsOfUseRemoteDataSourceImpl(
            jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient("en", publicClient,
                jp.co.prirevia.join.infrastructure.service.api.JoinApiClient("en", server.baseUrl, monitor), logging.Logger(), monitor),
            publicClient)))
        AccountCreationViewModel(terms, regionContext, service, AccountCreationEvents(), messages).apply {
            release()
            form.displayName.set("Bea Nurse")
            form.email.set("bea@example.org")
            form.newPassword.set("new-password-42")
            form.confirmPassword.set("new-password-42")
            // form.password carries the tenant code and form.passwordConfirmation the tenant
            // password; the wrong-code test's errors on these two fields show this pairing.
            form.password.set(tenantCode)
            form.passwordConfirmation.set(server.tenantPassword)
            form.agreedToTerms.set(true)
            form.agreedToPrivacy.set(true)
        }
    }

    @Test
    fun signUpLeavesAPendingAccountWithAMailedCode() {
        val viewModel = filledForm(standIn.server.tenantCode)
        viewModel.createAccount()
        // The pending-account event is the view model's signal that the server accepted the form.
        standIn.idleUntil { viewModel.eventHandler.pendingAccountEvent.value != null }

        val pending = viewModel.eventHandler.pendingAccountEvent.value!!
        assertEquals("bea@example.org", pending.email)
        assertEquals(standIn.server.tenantCode, pending.tenantCode)
        // The account stays unconfirmed on the server until its mailed code is verified.
        assertFalse(standIn.server.userByEmail("bea@example.org")!!.confirmed)
        // last picks the most recent mail sent to that address.
        assertEquals("confirmation", standIn.server.outbox.last { it.to == "bea@example.org" }.kind)
    }

    @Test
    fun aWrongTenantCodeMarksBothTenantFieldsAndFocusesTheCode() {
        // A code the server does not know, so the tenant check fails.
        val viewModel = filledForm("NO-SUCH-TENANT")
        viewModel.createAccount()
        standIn.idleUntil { viewModel.fieldFocus.value != null }

        // The failure sets focus on the code field and puts the same message on both tenant
        // fields.
        assertEquals(Field.TENANT_CODE, viewModel.fieldFocus.value)
        assertEquals(R.string.err_msg_wrong_tenant_credentials, viewModel.form.passwordError2.get())
        assertEquals(R.string.err_msg_wrong_tenant_credentials, viewModel.form.passwordConfirmationError.get())
    }
}
