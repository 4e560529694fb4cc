/*
 * Builds a registered account by hand and wires the terms repository to the server held by standIn
 * through the private and public API clients. It then drives TermsOfUseViewModel from fetching the
 * user's pending terms to accepting them. Each step waits with idleUntil until the state is a
 * SuccessState with the expected status, and the test ends by checking that the server recorded
 * the public terms id as the user's only accepted terms.
 */
package jp.co.prirevia.join.presentation.legal

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.data.api.UserApi
import app.domain.provider.UserNotificationHolder
import jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl
import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.network.data.terms.TermsOfUseRemoteDataSourceImpl
import jp.co.prirevia.join.presentation.authentication.SignUpStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import terms.TermsOfUseAccessor
import terms.TermsOfUseFlowProvider
import terms.TermsOfUseStarter
import terms.TermsOfUseSyncer

/** Terms-of-use consent: the signed-in user's pending terms are shown and accepted on the back end. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class TermsOfUseViewModelTest {
    /**
     * Each test instance gets a fresh standIn; tearDown stops its server after the test.
     */
    private val standIn = SignUpStandIn()

    @After
    fun tearDown() = standIn.server.stop()

    @Test
    fun acceptingThePendingTermsRecordsTheConsent() = with(standIn) {
        val user = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val accountManager = AccountManager.get(context)
        val account = Account("ann", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        // The email matches the user added on the server, so the account and the server's user are
        // the same person.
        accountManager.setUserData(account, "email", "ann@example.org")
        accountManager.setUserData(account, "region", "1")
        // The private client wraps a JoinApiClient on the server's base URL and shares
        // publicClient and monitor with standIn; it has no account until the next line gives it
        // one.
        val privateClient = JoinRestPrivateApiClient("en", publicClient, JoinApiClient("en", server.baseUrl, monitor), Logger(), monitor)
        privateClient.account = AccountSession(account, accountManager)
        val repository = TermsOfUseRepositoryImpl(TermsOfUseRemoteDataSourceImpl(privateClient, publicClient))
        // rejecting would sign out through the user repository; accepting never reaches it
        val users = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserApi::class.java)) { _, m, _ ->
            error("not used: ${m.name}")
        } as UserApi
        // Every collaborator is built on the same repository, so fetching, syncing and status
        // changes all go through one remote data source.
        val viewModel = TermsOfUseViewModel(TermsOfUseFlowProvider(repository), TermsOfUseAccessor(repository),
            TermsOfUseSyncer(repository), TermsOfUseStarter(repository), UserNotificationHolder(users))
        // the screen keeps the state collected while it shows
        @Suppress("OPT_IN_USAGE")
        val shown = GlobalScope.launch(Dispatchers.Main) { viewModel.state.collect { } }

        // The fetch completes asynchronously; idleUntil waits for its result instead of assuming
        // it is there on return.
        viewModel.fetchTermsOfUse(false, null)
        idleUntil { (viewModel.state.value as? TermsOfUseState.SuccessState)?.termsOfUse?.status == TermsOfUseStatus.PENDING }
        // Accepting only after PENDING is seen makes the update apply to the terms the fetch
        // loaded.
        viewModel.updateTermsStatus(TermsOfUseStatus.ACCEPTED)
        idleUntil { (viewModel.state.value as? TermsOfUseState.SuccessState)?.termsOfUse?.status == TermsOfUseStatus.ACCEPTED }

        // acceptedTerms is a set, so equality means exactly one accepted id, the public terms id.
        assertEquals(setOf(server.publicTermsId), user.acceptedTerms)
        // Cancels the GlobalScope collector so it does not keep running after the test.
        shown.cancel()
    }
}
