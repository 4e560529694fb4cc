/*
 * Absorbs a blocked-users refresh failure: handle neither emits to the collector nor rethrows the
 * throwable.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshBlockedUsersErrorHandler {
    suspend fun handle(collector: FlowCollector<List<BlockedUserResponse>>, throwable: Throwable) {
        // ignore error
        throwable.toString()
    }
}
