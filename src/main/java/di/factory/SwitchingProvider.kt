/*
 * A Dagger factory that switches on providerId to produce one of three objects. Id 0 builds a
 * TenantRepositoryImpl from two tenant repository types. Id 1 builds a ViewModelFactory from the
 * contacts and groups use cases. The module constructor fixes the id at 2, and any other id
 * returns the callType of the provided CallInviteActivity.
 */
package di.factory

import app.config.ConfigProvider
import app.domain.tenant.TenantRepository as TenantDataSource
import app.inject.core.GetContactsUseCase
import callinvite.CallInviteModule
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.data.repository.tenant.TenantRepositoryImpl
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import viewmodel.ViewModelFactory

class SwitchingProvider : Factory<Any> {
    private val providerId: Int
    private val delegate: Any
    private val provider: Provider<*>

    /**
     * The caller picks the id here, and it should be 0 or 1, because any other value reaches the
     * else branch, which casts delegate to CallInviteModule.
     */
    constructor(provider: Provider<*>, delegate: Provider<*>, providerId: Int) {
        this.providerId = providerId
        this.provider = provider
        this.delegate = delegate
    }

    constructor(module: CallInviteModule, provider: Provider<*>) {
        this.providerId = 2
        this.delegate = module
        this.provider = provider
    }

    /**
     * Each call pulls fresh values from the providers and keeps no instance.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                TenantRepositoryImpl(
                    this.provider.get() as TenantDataSource,
                    (this.delegate as Provider<*>).get() as app.repository.TenantRepository,
                )
            }
            1 -> {
                ViewModelFactory(
                    this.provider.get() as GetContactsUseCase,
                    (this.delegate as Provider<*>).get() as GetGroupsUseCase,
                )
            }
            else -> {
                val module = delegate as CallInviteModule
                val `instance`: CallInviteActivity = provider.get() as CallInviteActivity
                Objects.requireNonNull(module)
                var callType: String? = `instance`.callType
                // Throws NullPointerException with this message when callType is null, and
                // otherwise returns it as the provided value.
                Objects.requireNonNull<String>(callType, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
