/*
 * Turns the FileApi stream for a search key into lists of groups whose isCompleted check returns
 * false, filtering on Dispatchers.Default; any upstream failure emits one empty list, and then the
 * stream ends.
 */
package jp.co.prirevia.join.domain.usecase.group

import app.group.Group
import app.data.api.FileApi
import app.data.api.ProgressRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

/**
 * Retrieves all group metadata wrapped by a Flow based on a search key.
 */
class GetGroupsAsFlowUseCase @Inject constructor(
    private val groupRepository: FileApi,
    private val invitationRepository: ProgressRepository
) {
    operator fun invoke(searchKey: String): Flow<List<Group>> {
        val flow = groupRepository.observeFiles(searchKey)
        return flow.map {
            buildList {
                for (group in it) {
                    // This check runs again for each group on every new emission, so a group left
                    // out earlier can reappear later.
                    if (invitationRepository.isCompleted(group.id).not()) {
                        add(group)
                    }
                }
            }
        }
        .flowOn(Dispatchers.Default)
        .catch { emit(emptyList()) }
    }
}
