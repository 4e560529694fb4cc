/*
 * For each emitted tenant list, forwards only tenants whose humanBridge value is 1 or 2, dropping
 * all others, and emits an empty list when none match.
 */
package jp.co.prirevia.join.domain.usecase.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.FlowCollector

class TenantsWithHumanBridgeReadOrReadSelectPastePermissionCollector(
    private val collector: FlowCollector<List<Tenant>>
) : FlowCollector<List<Tenant>> {
    override suspend fun emit(value: List<Tenant>) {
        collector.emit(
            value.filter { tenant ->
                tenant.humanBridge == 1 ||
                    tenant.humanBridge == 2
            }
        )
    }
}
