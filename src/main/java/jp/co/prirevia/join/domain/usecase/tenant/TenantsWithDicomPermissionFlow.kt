/*
 * Wraps a tenant list flow so that every collect call collects the source again through
 * TenantsWithDicomPermissionCollector, which filters each list.
 */
package jp.co.prirevia.join.domain.usecase.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TenantsWithDicomPermissionFlow(
    private val source: Flow<List<Tenant>>
) : Flow<List<Tenant>> {
    override suspend fun collect(collector: FlowCollector<List<Tenant>>) {
        source.collect(TenantsWithDicomPermissionCollector(collector))
    }
}
