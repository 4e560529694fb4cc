/*
 * Builds each downstream LocalUser from the upstream User's profile fields plus email, phone,
 * enterprise flag and region read from AccountSession. LocalUserMappingFlow hands each of its
 * downstream collectors to this class.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import app.account.AccountSession
import kotlinx.coroutines.flow.FlowCollector
import user.LocalUser
import user.User

class LocalUserMappingCollector(
    private val collector: FlowCollector<LocalUser?>,
    private val userSession: AccountSession,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null User becomes a null LocalUser, which is still emitted rather than skipped.
        val localUser: LocalUser? = value?.let {
            LocalUser(
                avatarUrl = it.avatarUrl,
                email = userSession.email ?: "",
                name = it.name,
                phoneNumber = userSession.phoneNumber ?: "",
                enterpriseLogin = userSession.isEnterpriseLogin,
                position = it.position,
                department = it.departmentName,
                regionCode = userSession.region,
            )
        }

        collector.emit(localUser)
    }
}
