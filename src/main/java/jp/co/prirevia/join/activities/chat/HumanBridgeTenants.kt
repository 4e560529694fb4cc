/*
 * Reads the repository's current tenant list once and keeps only tenants whose humanBridge equals
 * 2.
 */
package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.domain.model.tenant.Tenant

internal suspend fun getHumanBridgeTenants(activity: ChatActivity): List<Tenant> =
    activity.getTenantsWithHumanbridgePermissionUseCase.tenantRepository.observeTenants().value.filter {
        it.humanBridge == 2
    }
