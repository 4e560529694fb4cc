/*
 * One Factory class builds three unrelated objects, chosen by kind on each get() call: a
 * ChatUserUseCase, a TenantsViewModelUseCases, or the RegionContext stored under "region_context"
 * in a PasswordResetFragment's arguments. Each call reads fresh values from its providers.
 */
package app.chat

import android.os.Parcelable
import animation.factory.PasswordResetModule
import app.data.api.DraftStore
import app.domain.provider.UserTokenProvider
import app.tenant.TenantsViewModelUseCases
import tenant.TenantRepositoryWrapper
import dagger.internal.Factory
import jp.co.prirevia.join.domain.usecase.tenant.GetAllTenantsUseCase
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment
import javax.inject.Provider

class ChatModuleFactory private constructor(
    private val kind: Int,
    private val provider: Provider<*>,
    private val source: Any
) : Factory<Any> {
    constructor(provider: Provider<*>, source: Provider<*>, kind: Int) : this(kind, provider, source)
    /**
     * Fixes kind to 2, so source is kept but never read.
     */
    constructor(source: PasswordResetModule, provider: Provider<*>) : this(2, provider, source)

    /**
     * For kinds 0 and 1, source must be a Provider; a missing region_context argument throws at
     * !!.
     */
    override fun get(): Any = when (kind) {
        0 -> ChatUserUseCase(provider.get() as DraftStore, (source as Provider<*>).get() as UserTokenProvider)
        1 -> TenantsViewModelUseCases(provider.get() as TenantRepositoryWrapper, (source as Provider<*>).get() as GetAllTenantsUseCase)
        else -> (provider.get() as PasswordResetFragment).requireArguments().getParcelable<Parcelable>("region_context").let { it!! } as RegionContext
    }
}
