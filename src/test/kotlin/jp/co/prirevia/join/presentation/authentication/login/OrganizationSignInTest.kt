/*
 * Follows the organization sign-in through each of its requests against the server from
 * startRestStandIn. It builds the app's Dagger component on the test application, fetches the
 * regions, and asks EnterpriseLoginViewModel for the identity provider that belongs to the tenant
 * code. The browser's part is done by fetching the provider's authorize page directly, with the
 * credentials in the query. The returned code is then exchanged for an id token, and the id token
 * for a session. try/finally stops the server even when an assertion fails.
 */
package jp.co.prirevia.join.presentation.authentication.login

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.messages.ErrorPresenter
import app.messages.UiMessageFactory
import app.notifications.factory.EnterpriseDetailUseCase
import app.notifications.factory.EnterpriseListUseCase
import app.notifications.factory.EnterpriseSettingsUseCase
import com.google.gson.JsonParser
import di.DaggerAppComponent
import enterprise.login.EnterpriseLoginBundle
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.enterprise_login.EnterpriseLoginViewModel
import kotlinx.coroutines.runBlocking
import modules.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import result.Result2
import java.net.URL

/**
 * The organization sign-in: the tenant code names the identity provider, whose authorization code
 * (from the browser's sign-in page) becomes an id token, and the id token a JOIN session.
 */
@RunWith(AndroidJUnit4::class)
class OrganizationSignInTest {

    @Test
    fun tenantCodeLeadsThroughTheProviderToASession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = startRestStandIn(app)
        try {
            val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            // The repository, region service and network monitor come from the app's own
            // dependency graph, not from hand-built objects.
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
            // value!! throws if the region fetch for "JP" fails.
            val regions = runBlocking { component.regionService.get().getRegions("JP") }.value!!
            val repository = component.enterpriseRepository.get()
            val networkMonitor = component.networkMonitor.get()
            val viewModel = EnterpriseLoginViewModel(
                RegionContext(regions, regions.preferredRegion!!), UiMessageFactory(ErrorPresenter()),
                EnterpriseListUseCase(repository, networkMonitor)
            )
            var bundle: EnterpriseLoginBundle? = null
            // The observer catches the bundle whenever it is posted; waitFor below polls this
            // variable.
            viewModel.authProviderEvent.observeForever { bundle = it }

            viewModel.setTenantCode(server.tenantCode)
            viewModel.requestAuthProvider()
            assertTrue(waitFor { bundle != null })
            val provider = bundle!!.authProvider

            // the browser's part: the provider's sign-in page redirects back with a code
            val page = Uri.parse(provider.authorizeEndpoint).buildUpon()
                .appendQueryParameter("client_id", provider.clientId)
                .appendQueryParameter("redirect_uri", "joinallm://auth-callback")
                .appendQueryParameter("email", "ann@example.org").appendQueryParameter("password", "secret-pass")
                .build().toString()
            // readText makes a blocking GET; the page answers with JSON whose "redirect" field is
            // the callback URL.
            val redirect = JsonParser.parseString(URL(page).readText()).asJsonObject["redirect"].asString
            // The authorization code is the callback's "code" query parameter; !! fails the test
            // if it is missing.
            val code = Uri.parse(redirect).getQueryParameter("code")!!
            val tokenUri = Uri.parse(provider.tokenEndpoint)

            val idToken = runBlocking {
                EnterpriseDetailUseCase(repository, networkMonitor)
                    .execute("${tokenUri.scheme}://${tokenUri.authority}", provider.clientId, code)
            }
            val session = runBlocking {
                EnterpriseSettingsUseCase(repository, networkMonitor)
                    .execute(provider.regionInfo, (idToken as Result2.Success).data.idToken)
            }
            // The session belongs to the user whose credentials went to the authorize page.
            assertEquals(ann.id, (session as Result2.Success).data.apiUserId)
            // The provider carries the preferred region, and that region is the one the session
            // request used.
            assertEquals(regions.preferredRegion, provider.regionInfo)
        } finally {
            server.stop()
        }
    }
}
