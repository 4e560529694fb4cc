package app.infrastructure.tenant

import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse

/**
 * Extension mapping a TenantResponse to the domain Tenant, field by field.
 */
fun TenantResponse.toTenant(): Tenant {
    // Some fields are renamed: accuracy becomes geofenceRange, approvalStatus becomes
    // arSettingsStatus, countryCode becomes numberType.
    return Tenant(
        id = this.id,
        name = this.name,
        longitude = this.longitude,
        latitude = this.latitude,
        geofenceRange = this.accuracy,
        dicomPermission = Tenant.parsePermission(this.dicomPermission),
        humanBridgePermission = Tenant.parsePermission(this.humanBridgePermission),
        mferPermission = Tenant.parsePermission(this.mferPermission),
        eegPermission = Tenant.parsePermission(this.eegPermission),
        dicomSendToPatientPermission = Tenant.parsePermission(this.dicomSendToPatientPermission),
        streamingPermission = Tenant.parsePermission(this.streamingPermission),
        isDefaultTenant = this.isDefaultTenant,
        arSettingsStatus = this.approvalStatus,
        numberType = this.countryCode
    )
}
