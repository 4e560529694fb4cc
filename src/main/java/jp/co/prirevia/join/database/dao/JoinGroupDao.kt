/*
 * Serializes writes of a group graph (groups, their user links, sites, streams and users) to the
 * database's group DAO, and passes group reads straight through. The three write methods take the
 * shared mutex around one DAO call, so writes from this object never interleave; reads take no
 * lock. When DatabaseHolder has no database, writes do nothing and one-shot reads return empty or
 * null, but the observe methods throw.
 */
package jp.co.prirevia.join.database.dao

import app.relations.GroupWithRelations
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.GroupsUsersEntity
import jp.co.prirevia.join.database.model.SiteEntity
import jp.co.prirevia.join.database.model.StreamEntity
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinGroupDao {
    /**
     * Public, so other code can lock it too; only the write methods here acquire it.
     */
    val mutex = Mutex()

    suspend fun insertGroupsAndRelations(
        groups: List<GroupEntity>,
        groupsUsers: List<GroupsUsersEntity>,
        sites: List<SiteEntity>,
        streams: List<StreamEntity>,
        users: List<UserEntity>
    ) {
        // Resolved before locking, so with no database the call returns at once without waiting on
        // the mutex or reporting that nothing was saved.
        val dao = DatabaseHolder.database?.groupDao() ?: return
        mutex.withLock {
            dao.saveGroupGraph(groups, groupsUsers, sites, streams, users)
        }
    }

    suspend fun updateGroupsAndRelations(
        groups: List<GroupEntity>,
        groupsUsers: List<GroupsUsersEntity>,
        sites: List<SiteEntity>,
        streams: List<StreamEntity>,
        users: List<UserEntity>
    ) {
        val dao = DatabaseHolder.database?.groupDao() ?: return
        mutex.withLock {
            dao.upsertGroupGraph(groups, groupsUsers, sites, streams, users)
        }
    }

    suspend fun deleteGroupsAndRelations(
        groups: List<GroupEntity>,
        groupsUsers: List<GroupsUsersEntity>,
        sites: List<SiteEntity>,
        streams: List<StreamEntity>,
        users: List<UserEntity>
    ) {
        val dao = DatabaseHolder.database?.groupDao() ?: return
        mutex.withLock {
            dao.deleteGroupGraph(groups, groupsUsers, sites, streams, users)
        }
    }

    suspend fun getGroupIds(): List<String> {
        // Yields an empty list when there is no database, which callers cannot tell apart from
        // having no groups.
        return DatabaseHolder.database?.groupDao()?.listGroupKeys() ?: emptyList()
    }

    suspend fun getInvitationGroupIds(): List<String> {
        return DatabaseHolder.database?.groupDao()?.listGroupIds() ?: emptyList()
    }

    suspend fun getGroup(groupId: String): GroupWithRelations? {
        return DatabaseHolder.database?.groupDao()?.findGroup(groupId)
    }

    /**
     * The exception is thrown when this is called, not when the Flow is collected.
     */
    fun observeGroup(groupId: String): Flow<GroupWithRelations?> =
        DatabaseHolder.database?.groupDao()?.observeGroup(groupId) ?: throw Exception("Room DataBase not initialized")

    fun observeGroups(searchKey: String): Flow<List<GroupWithRelations>> =
        DatabaseHolder.database?.groupDao()?.observeGroups(searchKey) ?: throw Exception("Room DataBase not initialized")
}
