/*
 * Immutable snapshot of one case: its ids, owning group and tenant, subject information,
 * protocols, open state and latest event.
 */
package app.cases

data class Case(
    val id: String,
    val sequentialId: Long,
    val ownerGroupId: String,
    val ownerGroupName: String,
    val ownerTenantId: String,
    val ownerTenantName: String,
    val information: CaseInformation,
    val mainProtocolId: String?,
    val protocols: List<ProtocolData>,
    val open: Boolean,
    val lastEvent: Event,
)
