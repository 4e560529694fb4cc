/*
 * A Dagger factory yields one of three objects depending on variant: an EnterpriseDetailUseCase
 * from a SessionProvider and a NetworkMonitor, a TermsOfUseRemoteDataSourceImpl from the private
 * and public REST clients, or the "case_id" string extra of a CaseLocationsActivity's intent. The
 * three-argument constructor takes the variant from its caller, while the module constructor fixes
 * it at 2. get calls the providers again on every invocation.
 */
package app.notifications.factory

import app.data.api.SessionProvider
import app.util3.NetworkMonitor
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.network.data.terms.TermsOfUseRemoteDataSourceImpl
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsPlaceholder

class CaseModule : dagger.internal.Factory<Any> {

    private val variant: Int
    private val provider: Provider<*>
    private val dependency: Any

    /**
     * type 0 selects the use case and 1 the terms data source. Here dependency is a Provider, so
     * only those two values match the casts in get.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, type: Int) {
        variant = type
        provider = firstProvider
        dependency = secondProvider
    }

    constructor(module: LocationsPlaceholder, provider: Provider<*>) {
        variant = 2
        this.provider = provider
        dependency = module
    }

    override fun get(): Any {
        when (variant) {
            0 -> {
                val sessionProvider = provider.get() as SessionProvider
                // For variants 0 and 1, dependency holds the second provider and is unwrapped with
                // get here.
                val monitor = (dependency as Provider<*>).get() as NetworkMonitor
                return EnterpriseDetailUseCase(sessionProvider, monitor)
            }
            1 -> {
                val restPrivateApiClient = provider.get() as JoinRestPrivateApiClient
                val restPublicApiClient = (dependency as Provider<*>).get() as JoinRestPublicApiClient
                return TermsOfUseRemoteDataSourceImpl(restPrivateApiClient, restPublicApiClient)
            }
            else -> {
                val module = dependency as LocationsPlaceholder
                val locationsActivity = provider.get() as CaseLocationsActivity
                Objects.requireNonNull(module)
                // getStringExtra returns null when the extra is absent, and !! then throws before
                // requireNonNull runs.
                return Objects.requireNonNull(
                    locationsActivity.intent.getStringExtra("case_id")!!,
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }
    }
}
