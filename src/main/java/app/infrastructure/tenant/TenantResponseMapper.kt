/*
 * Maps an API TenantResponse to a domain Tenant. Identity, location, default flag, approval status
 * and country code are copied as they are, and each permission field goes through Tenant's
 * parsePermission.
 */
package app.infrastructure.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse

fun TenantResponse.toTenant(): Tenant {
    return Tenant(
        tenantId = this.id,
        tenantName = this.name,
        longitude = this.longitude,
        latitude = this.latitude,
        accuracy = this.accuracy,
        permission = with(Tenant) { this@toTenant.dicomPermission.parsePermission() },
        humanBridge = with(Tenant) { this@toTenant.humanBridgePermission.parsePermission() },
        mfer = with(Tenant) { this@toTenant.mferPermission.parsePermission() },
        eegPermission = with(Tenant) { this@toTenant.eegPermission.parsePermission() },
        sharePermission = with(Tenant) { this@toTenant.dicomSendToPatientPermission.parsePermission() },
        streamingPermission = with(Tenant) { this@toTenant.streamingPermission.parsePermission() },
        isDefaultTenant = this.isDefaultTenant,
        approvalStatus = this.approvalStatus,
        countryCode = this.countryCode
    )
}
