/*
 * Sets up, by hand, the server, network monitor, public API client and authentication service that
 * the sign-up view-model tests share, plus a RegionContext fetched from that server. The
 * properties initialise in order, so the server has started before its baseUrl is used to fetch
 * regions. Each test class holds one instance per test and stops its server in tearDown.
 */
package jp.co.prirevia.join.presentation.authentication

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.StringResourceProvider
import app.messages.ErrorPresenter
import app.messages.UiMessageFactory
import app.util3.NetworkMonitor
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.authentication.RestAuthenticationService
import jp.co.prirevia.join.infrastructure.service.region.JoinApiRegionService
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.rest.JoinRestServer

/** The back-end stand-in with the app's sign-up services wired to it, as the app's injectors wire them. */
class SignUpStandIn {
    /**
     * The server starts as soon as the object is built; stopping it is up to the owner.
     */
    val server = JoinRestServer().also { it.start() }
    val context: Context = ApplicationProvider.getApplicationContext()
    val monitor = NetworkMonitor(context)
    val publicClient = JoinRestPublicApiClient(monitor)
    val service = AuthenticationApplicationService(RestAuthenticationService(publicClient), StringResourceProvider(context))
    val messages = UiMessageFactory(ErrorPresenter())
    /**
     * The region fetch blocks during construction. value!! and preferredRegion!! throw if the
     * fetch fails or no region is marked preferred.
     */
    val regionContext: RegionContext = runBlocking {
        val regions = JoinApiRegionService(JoinApiClient("en", server.baseUrl, monitor)).getRegions(null).value!!
        RegionContext(regions, regions.preferredRegion!!)
    }

    /** Lets the main looper run (the view models' coroutines) until the condition holds. */
    fun idleUntil(condition: () -> Boolean) =
        check(waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); condition() }) { "timed out" }
}
