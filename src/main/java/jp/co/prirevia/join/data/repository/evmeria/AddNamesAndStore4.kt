package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case

internal suspend fun CaseRepositoryImpl.addNamesAndStore(
    case: Case,
    isStore: Boolean
): Case {
    val ownerGroupName = getGroupName(case.ownerGroupId)
    // The tenant name is looked up from the owner group id, not from a separate tenant field.
    val tenantName = getTenantName(case.ownerGroupId)
    val protocols = addNamesProtocols(case.protocols)
    val lastEvent = with(case.lastEvent) {
        withAuthorName(authorName = getUserName(authorId))
    }
    val caseWithAuthorName = case.copy(
        ownerGroupName = ownerGroupName,
        tenantName = tenantName,
        protocols = protocols,
        lastEvent = lastEvent
    )

    // Only persist the named case when asked to
    if (isStore) {
        localDataSource.saveSteps(listOf(caseWithAuthorName), false)
    }

    // The named copy is returned whether or not it was saved.
    return caseWithAuthorName
}
