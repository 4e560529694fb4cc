package jp.co.prirevia.join.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector
import user.User

/**
 * Passes the user list on unchanged for a blank query, otherwise only the users whose
 * name, main tenant, position or department name contains the query.
 */
class BlockedUsersFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val query: String
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast assumes every emitted value is a List<User>; any other value throws
        // ClassCastException.
        val userList = value as List<User>
        // Matching is case-sensitive, and a null position or department never matches.
        val newList = if (query.isBlank()) userList else userList.filter {
            it.name.contains(query) ||
                it.mainTenant.contains(query) ||
                it.position?.contains(query) == true ||
                it.departmentName?.contains(query) == true
        }
        downstream.emit(newList as T)
    }
}
