/*
 * Keeps locally stored group invitations in step with a list of domain invitations and reads them
 * back as domain objects. saveInvitations splits the incoming list by whether each id is already
 * stored, inserts or updates the invitation rows, optionally deletes stored ones that are absent
 * when isJoin is true, and then inserts or merges each invitation's group together with its
 * invitation–group link row. Single lookups go through JoinInvitationDao, while the observed
 * stream comes from the Room DAO in DatabaseHolder. Every read maps an InvitationWithRelation to
 * an Invitation only when both its invitation and group parts are present.
 */
package jp.co.prirevia.join.database.data.invitation

import app.group.Group
import invitation.Invitation
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.dao.JoinInvitationDao
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.InvitationEntity
import jp.co.prirevia.join.database.model.InvitationsGroupsEntity
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.relations.InvitationWithRelation
import kotlinx.coroutines.Dispatchers

class InvitationLocalDataSourceImpl @Inject constructor() : InvitationDataSource {
    override suspend fun findInvitation(groupId: String): Invitation? {
        // The lookup key is the groupId argument. The result is null both when no row exists and
        // when the row lacks its invitation or group entity.
        return JoinInvitationDao.getInvitationById(groupId)?.let {
            withContext(Dispatchers.Default) {
                toDomainModelWithGroup(it)
            }
        }
    }

    override suspend fun isInvited(groupId: String): Boolean {
        // This is true for any stored row, so it can return true while findInvitation returns null
        // for a row without a linked group.
        return JoinInvitationDao.getInvitationById(groupId) != null
    }

    override suspend fun saveInvitations(
        invitations: List<Invitation>,
        isJoin: Boolean
    ) {
        val invitationIds = JoinInvitationDao.getInvitationIds()

        // New invitations are inserted first, then existing ones are updated
        val groupedInvitations = invitations.groupBy { invitation -> invitationIds.contains(invitation.id) }
        groupedInvitations[false]?.let { invite -> insertInvitations(invite) }
        groupedInvitations[true]?.let { invite -> updateInvitations(invite) }

        if (isJoin) {
            // Stored ids missing from the incoming list are deleted with isJoin=false, so their
            // group rows go too. With stored [a, b] and incoming [b, c], only a is deleted. c is
            // never a candidate because invitationIds was read before the inserts.
            invitationIds.groupBy { invitationId -> invitations.map { it.id }.contains(invitationId) }.forEach { (hasInvitation, i) ->
                when (hasInvitation) {
                    false -> deleteInvitations(i, false)
                    else -> Unit
                }
            }
        }

        // This runs after the invitation rows are written, and only for GROUP invitations that
        // carry a group.
        invitations.forEach { invitation ->
            if (invitation.type == InvitationType.GROUP && invitation.group != null) insertOrUpdateGroup(
                invitation.id,
                invitation.group!!
            )
        }
    }

    /**
     * The exception is thrown when this method is called, not when the flow is collected. In each
     * emitted list, entries missing either part are dropped.
     */
    override fun observeInvitations(): Flow<List<Invitation>> =
        DatabaseHolder.database?.invitationDao()?.observeInvitations()
            ?.map { groups -> withContext(Dispatchers.Default) { toDomainModelWithGroups(groups) } } ?: throw Exception("Room DataBase not initialized")

    /**
     * When isJoin is true, only invitation rows and link rows are removed and group rows are kept.
     * When it is false, the linked group rows are deleted as well.
     */
    override suspend fun deleteInvitations(invitationIds: List<String>, isJoin: Boolean) {
        withContext(Dispatchers.Default) {
            val groupEntityList = mutableListOf<GroupEntity>()
            val invitationEntityList = mutableListOf<InvitationEntity>()

            invitationIds.forEach {
                // Codes with no stored row still have their links deleted but add nothing to
                // either list.
                val invitation = JoinInvitationDao.getInvitationByCode(it)

                // 既存のリレーションを削除
                JoinInvitationDao.deleteInvitationsGroups(it)

                if (!isJoin && invitation != null) invitation.groupEntity?.let { group ->
                    groupEntityList.add(group)
                }
                invitation?.invitationEntity?.let { invitationEntity ->
                    invitationEntityList.add(invitationEntity)
                }
            }

            // invitationを削除
            JoinInvitationDao.deleteInvitationsAndRelations(invitationEntityList, emptyList(), groupEntityList)
        }
    }

    /**
     * Loads every stored group id to choose between merging into the existing group and inserting
     * a new one. In both cases the link to invitationId is handled inside.
     */
    suspend fun insertOrUpdateGroup(invitationId: String, group: Group) {
        val groupIds = JoinGroupDao.getGroupIds()

        // Insert or Update Group
        groupIds.find { it == group.id }?.let { updateGroup(group, invitationId) } ?: insertGroup(group, invitationId)
    }

    private suspend fun insertInvitations(invitations: List<Invitation>) {
        withContext(Dispatchers.Default) {
            val invitationEntities = mutableListOf<InvitationEntity>()

            // Only GROUP invitations with a non-null group become entities, and their cursors
            // start as null. Entities with a blank id, type or inviterName are skipped without
            // error, so the batch insert may receive an empty list.
            invitations.forEach { invitation ->
                if (invitation.type == InvitationType.GROUP && invitation.group != null) {
                    InvitationEntity(
                        uid = 0L,
                        invitationId = invitation.id,
                        type = invitation.type.value,
                        inviterName = invitation.inviterName,
                        avatarUrl = invitation.avatarUrl,
                        createdAt = invitation.createdAt,
                        prevCursor = null,
                        nextCursor = null
                    ).apply { if (invitationId.isNotBlank() && type.isNotBlank() && inviterName.isNotBlank()) invitationEntities.add(this) }
                }
            }

            JoinInvitationDao.insertInvitationsAndRelations(invitationEntities, emptyList(), emptyList())
        }
    }

    private suspend fun updateInvitations(invitations: List<Invitation>) {
        withContext(Dispatchers.Default) {
            val invitationEntities = mutableListOf<InvitationEntity>()

            invitations.forEach { invitation ->
                if (invitation.type == InvitationType.GROUP && invitation.group != null) {
                    // Only inviterName and avatarUrl come from the incoming invitation. uid, id,
                    // type, createdAt and the cursors are kept from the stored entity. If no
                    // stored row is found, the invitation is skipped.
                    val invite = JoinInvitationDao.getInvitationByCode(invitation.id)?.invitationEntity

                    invite?.apply {
                        InvitationEntity(
                            uid = uid,
                            invitationId = invitationId,
                            type = type,
                            inviterName = invitation.inviterName,
                            avatarUrl = invitation.avatarUrl,
                            createdAt = createdAt,
                            prevCursor = prevCursor,
                            nextCursor = nextCursor
                        ).apply { if (invitationId.isNotBlank() && type.isNotBlank() && inviterName.isNotBlank()) invitationEntities.add(this) }
                    }
                }
            }

            JoinInvitationDao.updateInvitationsAndRelations(invitationEntities, emptyList(), emptyList())
        }
    }

    private suspend fun insertGroup(group: Group, invitationId: String) {
        withContext(Dispatchers.Default) {
            // The group row and its link are inserted in one call. Nothing is written if the
            // conversion returns null or the link fails the blank-id check.
            with(GroupLocalDataSourceImpl) { group.toEntity() }?.let { groupEntity ->
                buildInvitationsGroup(groupEntity, invitationId)?.let { relation ->
                    JoinInvitationDao.insertInvitationsAndRelations(emptyList(), listOf(relation), listOf(groupEntity))
                }
            }
        }
    }

    private suspend fun updateGroup(group: Group, invitationId: String) {
        withContext(Dispatchers.Default) {
            // The incoming group is merged into the stored entity. The result is null when the
            // group id is not stored, in which case neither the group update nor the link insert
            // happens.
            val groupEntity = JoinGroupDao.getGroup(group.id)?.groupEntity?.let {
                with(GroupLocalDataSourceImpl) { it.mergeGroup(group) }
            }

            // A new link is built only when the invitation has no group attached. That includes
            // the case where no invitation row is found at all, because plain let runs on null
            // too. An existing link is left unchanged.
            JoinInvitationDao.getInvitationByCode(invitationId)?.groupEntity.let { g ->
                val relation = if (g == null && groupEntity != null) buildInvitationsGroup(groupEntity, invitationId) else null

                groupEntity?.let { group ->
                    JoinInvitationDao.updateInvitationsAndRelations(emptyList(), emptyList(), listOf(group))
                }

                relation?.let { r ->
                    JoinInvitationDao.insertInvitationsAndRelations(emptyList(), listOf(r), emptyList())
                }
            }
        }
    }

    /**
     * Returns null when either id is blank, so callers skip writing the link.
     */
    private fun buildInvitationsGroup(entity: GroupEntity, invitationId: String): InvitationsGroupsEntity? =
        InvitationsGroupsEntity(uid = 0, invitationId = invitationId, groupId = entity.groupId).let { invitation ->
            if (invitation.invitationId.isBlank() || invitation.groupId.isBlank()) null else invitation
        }

    private fun toDomainModelWithGroup(entity: InvitationWithRelation): Invitation? =
        if (entity.invitationEntity != null && entity.groupEntity != null) {
            // Unrecognised type strings become UNKNOWN instead of failing the mapping.
            val type = InvitationType.from(entity.invitationEntity!!.type) ?: InvitationType.UNKNOWN
            val group = Group(
                id = entity.groupEntity!!.groupId,
                name = entity.groupEntity!!.name,
                jid = entity.groupEntity!!.jid,
                tenantId = entity.groupEntity!!.tenantId,
                description = entity.groupEntity!!.description,
                avatarUrl = entity.groupEntity!!.avatarUrl,
                memberCount = entity.groupEntity!!.memberCount,
                tenantName = entity.groupEntity!!.tenantName,
                liveViewEnabled = entity.groupEntity!!.liveViewEnabled
            )
            Invitation(
                id = entity.invitationEntity!!.invitationId,
                type = type,
                inviterName = entity.invitationEntity!!.inviterName,
                avatarUrl = entity.invitationEntity!!.avatarUrl,
                createdAt = entity.invitationEntity!!.createdAt,
                group = group
            )
        } else null

    private suspend fun toDomainModelWithGroups(groups: List<InvitationWithRelation>): List<Invitation> =
        mutableListOf<Invitation>().apply {
            // Rows that cannot be mapped are skipped, and the remaining ones keep their DAO order.
            groups.forEach { group -> withContext(Dispatchers.Default) { this@InvitationLocalDataSourceImpl.toDomainModelWithGroup(group)?.let { group -> add(group) } } }
        }
}
