/*
 * Wraps a Flow of User into a Flow of LocalUser, mapping values only while it is being collected.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import app.account.AccountSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import user.LocalUser
import user.User

class LocalUserMappingFlow(
    private val upstream: Flow<User?>,
    private val userSession: AccountSession,
) : Flow<LocalUser?> {
    override suspend fun collect(collector: FlowCollector<LocalUser?>) {
        // Each collect starts its own upstream collection through a new mapping collector, and
        // values pass downstream one by one.
        upstream.collect(LocalUserMappingCollector(collector, userSession))
    }
}
