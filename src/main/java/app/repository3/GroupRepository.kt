/*
 * Exposes group members as a flow, plus suspending join and leave calls by group id.
 */
package app.repository3

import kotlinx.coroutines.flow.Flow as Flow2
import user.User

interface GroupRepository {
    fun observeMembers(): Flow2<List<User>>

    // 加入群组
    suspend fun join(groupId: String)

    // 离开
    suspend fun leave(groupId: String)
}
