/*
 * Builds one of two objects depending on kind: a RestAuthenticationService over the public REST
 * API client, or an ExamPatientViewModelUseCases over a tenant syncer and repository. Each
 * constructor fixes kind, so the argument shape picks the branch: a module plus provider gives
 * kind 0, and two providers give kind 1.
 */
package app.di.factories

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.authentication.RestAuthenticationService
import modules.ApplicationModule as AppModule
import tenant.TenantRepositoryRef
import tenant.TenantSyncer
import app.presentation.exam.ExamPatientViewModelUseCases

class AuthenticationServiceFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    /**
     * A module in kind 0, a Provider of the TenantSyncer in kind 1.
     */
    @JvmField val dependency: Any
    @JvmField val provider: Provider<*>

    constructor(module: AppModule, provider: Provider<*>) {
        kind = 0
        dependency = module
        this.provider = provider
    }

    constructor(provider: Provider<*>, dependency: Provider<*>) {
        kind = 1
        this.provider = provider
        this.dependency = dependency
    }

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val apiClient = provider.get() as JoinRestPublicApiClient
            Objects.requireNonNull(module)
            RestAuthenticationService(apiClient)
        }
        else -> {
            val repository = provider.get() as TenantRepositoryRef
            val syncer = (dependency as Provider<*>).get() as TenantSyncer
            // The constructor takes the syncer before the repository, the reverse of the order in
            // which the providers are read.
            ExamPatientViewModelUseCases(syncer, repository)
        }
    }
}
