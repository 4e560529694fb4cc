/*
 * Fills in a case's owner group, tenant and author names, and saves the named copy through
 * caseLocalDataSource only when isStore is true.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import app.cases.ProtocolData

internal suspend fun CaseRepositoryImpl.addNamesAndStore(
    case: Case,
    isStore: Boolean
): Case {
    // A missing group name becomes an empty string. The tenant name is looked up by the same owner
    // group id, and it also falls back to an empty string.
    val ownerGroupName = getGroupName(case.ownerGroupId) ?: ""
    val tenantName = getTenantName(case.ownerGroupId)
    val protocols = addNamesProtocols(case.protocols)
    // The last event's author name comes from getUserName called with that event's own authorId.
    val lastEvent = with(case.lastEvent) {
        withAuthorName(authorName = getUserName(authorId))
    }
    val caseWithAuthorName = case.copy(
        ownerGroupName = ownerGroupName,
        ownerTenantName = tenantName ?: "",
        protocols = protocols,
        lastEvent = lastEvent
    )

    // Only persist the named case when asked to
    if (isStore) {
        caseLocalDataSource.saveSteps(listOf(caseWithAuthorName), false)
    }

    return caseWithAuthorName
}

/**
 * The protocols with each step field's author name, as addNamesAndStores names them.
 */
internal suspend fun CaseRepositoryImpl.addNamesProtocols(protocols: List<ProtocolData>): List<ProtocolData> =
    protocols.map { protocolData ->
        protocolData.copy(steps = protocolData.steps.map { stepData ->
            stepData.copy(fields = stepData.fields.map { it.withAuthorName(getUserName(it.authorId)) })
        })
    }
