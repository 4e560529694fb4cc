/*
 * Appends every emitted list of blocked users to the list the caller supplies, in emission order;
 * an empty emission adds nothing.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import kotlinx.coroutines.flow.FlowCollector

class BlockedUserCollector(
    private val blockedUsers: MutableList<BlockedUserResponse>
) : FlowCollector<List<BlockedUserResponse>> {
    override suspend fun emit(value: List<BlockedUserResponse>) {
        blockedUsers.addAll(value)
    }
}
