package jp.co.prirevia.join.domain.usecase.group

import app.group.Group
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetGroupsUseCase @Inject
constructor(
    private val getGroupsAsFlowUseCase: GetGroupsAsFlowUseCase
) {

    suspend fun getGroups(searchKey: String): List<Group> {
        // Takes only the first emission; a flow that completes without emitting gives an empty
        // list.
        return getGroupsAsFlowUseCase(searchKey).firstOrNull() ?: emptyList()
    }

    /** The groups whose names match [searchKey]; null searches with an empty key (all groups). */
    suspend operator fun invoke(searchKey: String?): List<Group> = getGroups(searchKey.orEmpty())
}
