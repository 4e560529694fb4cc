/*
 * Manages invitations and the groups linked to them. observeInvitations emits lists of
 * InvitationWithRelation whenever the tables change, and the find and load methods read one
 * invitation. The graph writers store invitations, invitation-group links and groups;
 * replaceInvitationGraph deletes each incoming invitation by id and then calls
 * upsertInvitationGraph, which forwards to the REPLACE insert.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.relations.InvitationWithRelation
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.InvitationEntity
import jp.co.prirevia.join.database.model.InvitationsGroupsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InvitationDao {
  @Transaction
  @Query("SELECT * FROM invitations")
  fun observeInvitations(): Flow<List<InvitationWithRelation>>

  /**
   * An unknown id deletes nothing.
   */
  @Query("DELETE FROM invitations WHERE id = :invitationId")
  suspend fun deleteInvitation(invitationId: String)

  @Query("SELECT id FROM invitations")
  suspend fun listInvitationIds(): List<String>

  @Query("SELECT * FROM invitations WHERE id = :invitationId")
  suspend fun findInvitation(invitationId: String): InvitationWithRelation?

  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveInvitationGraph(
    invitations: List<InvitationEntity>,
    invitationsGroups: List<InvitationsGroupsEntity>,
    groups: List<GroupEntity>,
    )

  /**
   * Has the same effect as saveInvitationGraph: conflicting rows are replaced and new ones are
   * inserted.
   */
  @Transaction
  suspend fun upsertInvitationGraph(
    invitations: List<InvitationEntity>,
    invitationsGroups: List<InvitationsGroupsEntity>,
    groups: List<GroupEntity>,
  ) {
    saveInvitationGraph(invitations, invitationsGroups, groups)
  }

  /**
   * The deletes and the insert share one transaction, so observers see either the old set or the
   * new set, never an invitation that has been removed but not yet added back.
   */
  @Transaction
  suspend fun replaceInvitationGraph(
    invitations: List<InvitationEntity>,
    invitationsGroups: List<InvitationsGroupsEntity>,
    groups: List<GroupEntity>,
    ) {
    invitations.forEach {
      deleteInvitation(it.invitationId)
    }
    upsertInvitationGraph(invitations, invitationsGroups, groups)
  }

  @Query("SELECT * FROM invitations WHERE id = :invitationId")
  @Transaction
  suspend fun loadInvitation(invitationId: String): InvitationWithRelation?
}
