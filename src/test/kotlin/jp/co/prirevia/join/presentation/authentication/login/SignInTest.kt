package jp.co.prirevia.join.presentation.authentication.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bootstrap.StringResourceProvider
import app.messages.ErrorPresenter
import app.messages.UiMessageFactory
import di.DaggerAppComponent
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.runBlocking
import modules.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Sign-in by email and password: the region comes from the config server (JoinApiClient), the
 * session from that region's REST server; a wrong password shows the app's message instead.
 */
@RunWith(AndroidJUnit4::class)
class SignInTest {

    @Test
    fun signsInAtTheChosenRegionsServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = startRestStandIn(app)
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
            val regions = runBlocking { component.regionService.get().getRegions("JP") }.value!!
            val events = LoginEvents()
            val viewModel = LoginViewModel(
                RegionContext(regions, regions.preferredRegion!!), events,
                AuthenticationApplicationService(component.authenticationService.get(), StringResourceProvider(app)),
                UiMessageFactory(ErrorPresenter())
            )
            val messages = mutableListOf<UiMessage>()
            viewModel.messageQueue.observeForever { messages += it }
            var account: AuthenticatedAccount? = null
            events.authenticated.observeForever { account = it }
            viewModel.release()

            viewModel.form.usernameField.set("ann@example.org")
            viewModel.form.passwordField.set("wrong-pass")
            viewModel.login()
            assertTrue(waitFor { messages.isNotEmpty() })
            assertEquals(R.string.incorrect_user_or_password, messages.single().messageResId)

            viewModel.form.passwordField.set("secret-pass")
            assertTrue(waitFor { viewModel.form.isSubmitEnabled.get() })
            viewModel.login()
            assertTrue(waitFor { account != null })
            assertEquals(ann.id, account!!.joinRestApiUserId)
            assertEquals(regions.preferredRegion, account!!.region)
            assertEquals("ann@example.org", account!!.email)
            assertEquals(1, messages.size)
        } finally {
            server.stop()
        }
    }
}
