/*
 * Keeps locally stored groups in step with incoming group lists and exposes stored groups as
 * flows. saveMessages splits the incoming list by whether each id is already stored, inserts the
 * new groups, and merges fields into the existing rows. When isInvitation is set, it then prunes
 * stored rows through deleteMessages. The observe methods turn stored rows back into Group values.
 * The companion mapper converts between Group and GroupEntity and turns entities with a blank id
 * or name into null, so callers drop them.
 */
package jp.co.prirevia.join.database.data.group

import app.injection.module.MessageRepository
import app.group.Group
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.dao.JoinInvitationDao
import jp.co.prirevia.join.database.model.GroupEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GroupLocalDataSourceImpl @Inject constructor(joinGroupDao: JoinGroupDao) : MessageRepository {
    private val groupDao = joinGroupDao
    override suspend fun saveMessages(messages: List<Group>, isInvitation: Boolean) {

        // Stored ids are read once, before any write, and are reused for pruning below. Groups
        // inserted by this call are therefore never candidates for deletion.
        val ids = groupDao.getGroupIds()
        val addedList = messages.filter { !ids.contains(it.id) }
        val updatedList = messages.filter { ids.contains(it.id) }
        addedList.takeIf { it.isNotEmpty() }?.let { groups ->
            withContext(Dispatchers.IO) {
                // toEntity yields null for a blank id or name, so mapNotNull skips such groups.
                // The four empty lists mean only group rows are written here, with no relation
                // rows.
                groupDao.insertGroupsAndRelations(
                    groups.mapNotNull { it.toEntity() },
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            }
        }
        updatedList.takeIf { it.isNotEmpty() }?.let { groups ->
            withContext(Dispatchers.IO) {
                // Each merge starts from the stored row, so uid, jid, tenantId, chatId and the
                // cursors are kept. A group is skipped if its stored row can't be read or if the
                // merged result fails isValid.
                groupDao.updateGroupsAndRelations(
                    groups.mapNotNull { group ->
                        groupDao.getGroup(group.id)?.groupEntity?.mergeGroup(group)
                    },
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            }
        }

        // Pruning runs only when isInvitation is true; otherwise saving only adds and updates
        // rows.
        if (!isInvitation) return
        // Stored groups that are neither in the given list nor invitations are removed.
        val selectedIds = ArrayList<String>()
        messages.forEach { selectedIds.add(it.id) }
        val invitedIds = groupDao.getInvitationGroupIds()
        // Example: stored ids a, b, c; incoming groups b, d; invitation ids c. The result is a,
        // the only stored id that is neither incoming nor invited.
        val unselectedIds = ids.filter { !selectedIds.contains(it) && !invitedIds.contains(it) }
        unselectedIds.takeIf { it.isNotEmpty() }?.let {
            deleteMessages(groupIds = unselectedIds)
        }
    }

    override suspend fun deleteMessages(groupIds: List<String>) {
        withContext(Dispatchers.IO) {
            // Ids with no stored row are silently dropped by mapNotNull. The delete is given the
            // entities read back from the DAO, not bare ids.
            groupDao.deleteGroupsAndRelations(
                groupIds.mapNotNull {
                    groupDao.getGroup(it)?.groupEntity
                },
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
        }
    }

    /**
     * Each emission of the DAO flow is mapped on its own, so the invitation lookup is repeated
     * every time the stored row changes.
     */
    override fun observeMessage(groupId: String): Flow<Group?> {
        return flow {
            groupDao.observeGroup(groupId).map { messageWithRelations ->
                val message = messageWithRelations?.groupEntity
                val messageId = message?.groupId
                val isInvitation = messageId != null && JoinInvitationDao.getInvitationById(messageId) != null
                // A missing row becomes a null emission instead of ending the flow, so observers
                // can tell that the group was removed.
                if (messageWithRelations == null) return@map null
                withContext(Dispatchers.IO) {
                    if (message == null) return@withContext null
                    Group(
                        id = message.groupId,
                        name = message.name,
                        jid = message.jid,
                        tenantId = message.tenantId,
                        description = message.description,
                        avatarUrl = message.avatarUrl,
                        memberCount = message.memberCount,
                        tenantName = message.tenantName,
                        isInvitation = isInvitation,
                        liveViewEnabled = message.liveViewEnabled
                    )
                }
            }.collect { emit(it) }
        }
    }

    override fun observeMessages(searchKey: String): Flow<List<Group>> {
        // Rows without a group entity are mapped to null and removed by filterNotNull.
        // isInvitation is always false here, unlike in observeMessage.
        return groupDao.observeGroups(searchKey).map { messages ->
            withContext(Dispatchers.IO) {
                messages.map { messageWithRelations ->
                    withContext(Dispatchers.IO) {
                        messageWithRelations.groupEntity?.run {
                            Group(
                                id = groupId,
                                name = name,
                                jid = jid,
                                tenantId = tenantId,
                                description = description,
                                avatarUrl = avatarUrl,
                                memberCount = memberCount,
                                tenantName = tenantName,
                                isInvitation = false,
                                liveViewEnabled = liveViewEnabled
                            )
                        } ?: return@withContext null
                    }
                }.filterNotNull()
            }
        }
    }

    companion object GroupMapper {

        /**
         * Both groupId and name must contain at least one non-whitespace character.
         */
        fun GroupEntity.isValid(): Boolean =
            !groupId.isBlank() && !name.isBlank()

        /**
         * uid 0, chatId and both cursors are left empty here; only fields carried by Group are
         * set.
         */
        fun Group.toEntity(): GroupEntity? {
            return GroupEntity(
                uid = 0,
                groupId = id,
                name = name,
                description = description,
                avatarUrl = avatarUrl,
                jid = jid,
                tenantId = tenantId,
                tenantName = tenantName,
                chatId = null,
                memberCount = memberCount,
                liveViewEnabled = liveViewEnabled,
                prevCursor = null,
                nextCursor = null
            ).takeIf { it.isValid() }
        }

        /**
         * The id is not copied from the incoming group, so the row keeps its own groupId.
         */
        fun GroupEntity.mergeGroup(
            group: Group
        ): GroupEntity? {
            return copy(
                name = group.name,
                description = group.description,
                avatarUrl = group.avatarUrl,
                tenantName = group.tenantName,
                memberCount = group.memberCount,
                liveViewEnabled = group.liveViewEnabled

            ).takeIf { it.isValid() }
        }

    }

}
