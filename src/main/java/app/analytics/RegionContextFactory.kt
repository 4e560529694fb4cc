/*
 * A single Dagger factory serves two bindings, chosen by which constructor ran. The two-provider
 * constructor builds an AnalyticsTracker from FirebaseAnalytics and an AccountRegistry. The module
 * constructor reads the RegionContext parcelable from an EnterpriseLoginFragment's arguments.
 * variant is set only in the constructors and read in get, and dependency holds either a Provider
 * or the module to match.
 */
package app.analytics

import account.AccountRegistry
import animation.factory.EnterpriseLoginModule
import com.google.firebase.analytics.FirebaseAnalytics
import enterprise.login.EnterpriseLoginFragment
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.authentication.common.RegionContext

class RegionContextFactory : dagger.internal.Factory<Any> {
    /**
     * 0 selects the tracker and 1 the region context; get treats any value other than 0 as the
     * region-context case.
     */
    private val variant: Int
    private val provider: Provider<*>
    private val dependency: Any

    constructor(module: EnterpriseLoginModule, provider: Provider<*>){
        this.variant = 1
        this.dependency = module
        this.provider = provider
    }

    constructor(
        provider: Provider<*>,
        accountProvider: Provider<*>
    ) {
        this.variant = 0
        this.provider = provider
        this.dependency = accountProvider
    }

    override fun get() : Any {
        val result = when (this.variant) {
            0 -> {
                val firebaseAnalytics = provider.get() as FirebaseAnalytics
                val accountRegistry = (this.dependency as Provider<*>).get() as AccountRegistry
                AnalyticsTracker(firebaseAnalytics, accountRegistry)
            }
            else -> {
                val module = this.dependency as EnterpriseLoginModule
                val fragment = provider.get() as EnterpriseLoginFragment

                Objects.requireNonNull(module)

                // requireArguments throws if the fragment has no arguments, and !! throws if
                // "region_context" is missing.
                val argument = fragment.requireArguments().getParcelable<RegionContext>("region_context")!!
                Objects.requireNonNull(argument, "Cannot return null from a non-@Nullable @Provides method")
            }
        }

        return result!!
    }
}
