package device

import app.data.api.TenantRepository
import dagger.internal.Factory
import javax.inject.Provider
import tenant.GetTenantsWithFullEegPermissionUseCase

/**
 * Bindings over the tenant repository by kind: 2 (the one the EEG browser's injector asks for) is the
 * use case of the tenants with full EEG permission.
 */
class TenantUseCaseFactory(private val tenantRepository: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        2 -> GetTenantsWithFullEegPermissionUseCase(tenantRepository.get() as TenantRepository)
        else -> throw AssertionError(kind)
    }
}
