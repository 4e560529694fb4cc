/*
 * For each emitted tenant list, forwards only tenants whose eegPermission equals 2 to the wrapped
 * collector, emitting an empty list when none match.
 */
package jp.co.prirevia.join.domain.usecase.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.flow.FlowCollector

class TenantsWithFullEegPermissionCollector(
    private val collector: FlowCollector<List<Tenant>>
) : FlowCollector<List<Tenant>> {
    override suspend fun emit(value: List<Tenant>) {
        collector.emit(
            value.filter { tenant ->
                tenant.eegPermission == 2
            }
        )
    }
}
