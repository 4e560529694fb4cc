package app.di.login

import android.os.Parcelable
import app.cases.detail.CaseDetailViewModelUseCases
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment
import tenant.TenantListObserver
import tenant.TenantLookup

class RegionContextProvider private constructor(
    private val caseIndex: Int,
    private val provider: Provider<*>,
    private val module: Any,
) : Factory<Any> {

    /**
     * caseIndex picks the product. With 0, module is cast to LoginModule, and with 1 it is
     * cast to Provider. A module of the wrong type throws ClassCastException. No result is cached,
     * so every get() calls provider.get() again.
     */
    override fun get(): Any = when (caseIndex) {
        0 -> (module as LoginModule).provideRegionContext(
            loginFragment = provider.get() as LoginFragment,
        )
        else -> (module as Provider<*>).let {
            CaseDetailViewModelUseCases(
                getTenantUseCase = provider.get() as TenantLookup,
                getTenantsUseCase = it.get() as TenantListObserver,
            )
        }
    }

    /**
     * This constructor selects case 0.
     */
    constructor(
        module: LoginModule,
        provider: Provider<*>,
    ) : this(0, provider, module)

    /**
     * This constructor selects case 1.
     */
    constructor(
        provider: Provider<*>,
        module: Provider<*>,
    ) : this(1, provider, module)
}
