/*
 * Holds one case as Gson parses it from JSON: its ids, owning group and tenant, optional
 * information, protocols, open flag and most recent event.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only information and mainProtocolId are nullable; the other fields, protocols and lastEvent
 * included, are declared non-null.
 */
@Keep
data class CaseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("sequential_id") val sequentialId: Long,
    @SerializedName("owner_group_id") val ownerGroupId: String,
    @SerializedName("owner_tenant_id") val ownerTenantId: String,
    @SerializedName("information") val information: CaseInformationResponse?,
    @SerializedName("main_protocol_id") val mainProtocolId: String?,
    @SerializedName("protocols") val protocols: List<ProtocolDataResponse>,
    @SerializedName("open") val open: Boolean,
    @SerializedName("last_event") val lastEvent: EventResponse,
)
