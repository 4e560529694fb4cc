/*
 * Wraps the database's invitation DAO in suspend functions that read invitations and write
 * invitation, group and link records. Each call first fetches the DAO through DatabaseHolder and,
 * if no database exists, returns null, an empty list or nothing. Reads go straight to the DAO,
 * while every write runs inside one shared mutex so writes from different coroutines run one at a
 * time.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.InvitationEntity
import jp.co.prirevia.join.database.model.InvitationsGroupsEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.relations.InvitationWithRelation

object JoinInvitationDao {

    // Serializes the write operations on the invitation tables
    val mutex = Mutex()

    suspend fun getInvitationById(invitationId: String): InvitationWithRelation? {
        // Null means either no database or no matching row, and callers cannot tell which.
        val dao = DatabaseHolder.database?.invitationDao() ?: return null
        return dao.loadInvitation(invitationId)
    }

    suspend fun getInvitationByCode(invitationCode: String): InvitationWithRelation? {
        val dao = DatabaseHolder.database?.invitationDao() ?: return null
        return dao.findInvitation(invitationCode)
    }

    suspend fun getInvitationIds(): List<String> {
        val dao = DatabaseHolder.database?.invitationDao() ?: return emptyList()
        // A missing database and a null result from the DAO both become an empty list, so callers
        // need no null check.
        return dao.listInvitationIds() ?: emptyList()
    }

    suspend fun insertInvitationsAndRelations(
        invitations: List<InvitationEntity>,
        invitationsGroups: List<InvitationsGroupsEntity>,
        groups: List<GroupEntity>
    ) {
        // The DAO is fetched before locking, so with no database the call returns without waiting
        // on the mutex.
        val dao = DatabaseHolder.database?.invitationDao() ?: return
        // The kotlinx Mutex is not reentrant, so calling another write function of this object
        // inside this block would suspend forever.
        mutex.withLock {
            dao.replaceInvitationGraph(
                invitations,
                invitationsGroups,
                groups
            )
        }
    }

    suspend fun updateInvitationsAndRelations(
        invitationCodes: List<InvitationEntity>,
        invitationGroups: List<InvitationsGroupsEntity>,
        groupList: List<GroupEntity>
    ) {
        val dao = DatabaseHolder.database?.invitationDao() ?: return
        mutex.withLock {
            dao.saveInvitationGraph(
                invitationCodes,
                invitationGroups,
                groupList
            )
        }
    }

    suspend fun deleteInvitationsAndRelations(
        invitationCodes: List<InvitationEntity>,
        invitationGroups: List<InvitationsGroupsEntity>,
        groupList: List<GroupEntity>
    ) {
        val dao = DatabaseHolder.database?.invitationDao() ?: return
        mutex.withLock {
            dao.upsertInvitationGraph(
                invitationCodes,
                invitationGroups,
                groupList
            )
        }
    }

    suspend fun deleteInvitationsGroups(invitationGroupId: String) {
        val dao = DatabaseHolder.database?.invitationDao() ?: return
        mutex.withLock {
            dao.deleteInvitation(invitationGroupId)
        }
    }
}
