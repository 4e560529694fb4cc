package app.tenant

import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.tenant.GetAllTenantsUseCase
import tenant.TenantRepositoryWrapper

/**
 * TenantsViewModel が使う Use Case をまとめたデータクラス。
 */
data class TenantsViewModelUseCases @Inject constructor(
    val fetchAndSaveAllTenantsUseCase: TenantRepositoryWrapper,
    val getAllTenantsUseCase: GetAllTenantsUseCase
)
