package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * Only information and mainProtocolId may be null; protocols and lastEvent are declared non-null,
 * so callers skip null checks.
 */
@Keep
data class CaseResponse(
    @b_2("id") val id: String,
    @b_2("sequential_id") val sequentialId: Long,
    @b_2("owner_group_id") val ownerGroupId: String,
    @b_2("owner_tenant_id") val ownerTenantId: String,
    @b_2("information") val information: CaseInformationResponse?,
    @b_2("main_protocol_id") val mainProtocolId: String?,
    @b_2("protocols") val protocols: List<ProtocolDataResponse>,
    @b_2("open") val open: Boolean,
    @b_2("last_event") val lastEvent: EventResponse,
)
