/*
 * For each blocked user in the list given at construction, in order, calls the repository's
 * setAsBlockedLocally extension.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BlockedUsersRefresher(
    private val blockedUserList: List<BlockedUserResponse>,
    private val repository: UserRepositoryImpl
) {
    /**
     * Works only from the list held since construction, so an empty list makes this return without
     * doing anything.
     */
    suspend fun refresh(collector: FlowCollector<List<BlockedUserResponse>>, throwable: Throwable?) {
        blockedUserList.forEach { with(repository) { it.setAsBlockedLocally() } }
    }
}
