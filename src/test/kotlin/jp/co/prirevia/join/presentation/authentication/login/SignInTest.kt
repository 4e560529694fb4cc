package jp.co.prirevia.join.presentation.authentication.login

import jp.co.prirevia.join.presentation.tap
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.databinding.LoginFragmentBinding
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.messages.ErrorPresenter
import app.messages.UiMessageFactory
import di.DaggerAppComponent
import jp.co.prirevia.join.R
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
 * Sign-in by email and password on the login form: the region comes from the config server
 * (JoinApiClient), the session from that region's REST server; a wrong password shows the app's
 * message instead.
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
                component.authenticationApplicationService.get(),
                UiMessageFactory(ErrorPresenter())
            )
            val messages = mutableListOf<UiMessage>()
            viewModel.messageQueue.observeForever { messages += it }
            var account: AuthenticatedAccount? = null
            events.authenticated.observeForever { account = it }
            viewModel.release()
            // the login form, bound to the view model as the screen binds it
            val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
            val binding = LoginFragmentBinding(null, LayoutInflater.from(themed).inflate(R.layout.fragment_login, null))
            binding.setViewModel(viewModel)
            binding.executePendingBindings()

            // the binding's forgotPasswordButton is the form's "Log in" button (it calls login())
            binding.emailInput.setText("ann@example.org")
            binding.passwordInput.setText("wrong-pass")
            binding.forgotPasswordButton.tap()
            assertTrue(waitFor { messages.isNotEmpty() })
            assertEquals(R.string.incorrect_user_or_password, messages.single().messageResId)

            binding.passwordInput.setText("secret-pass")
            binding.executePendingBindings()
            assertTrue(binding.forgotPasswordButton.isEnabled)
            binding.forgotPasswordButton.tap()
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
