package jp.co.prirevia.join.domain.usecase.group

import app.group.GroupMember
import app.data.api.FileApi
import app.data.api.ProgressRepository
import javax.inject.Inject
import result.Result2 as Result
import app.ui.util.getLocalPart

/**
 * Fetches the members of a group. If the group is from an invitation, it fetches the members
 * from the invitation; otherwise, it fetches them from the group repository.
 */
class FetchGroupMembersUseCase @Inject constructor(
    private val groupRepository: FileApi,
    private val invitationRepository: ProgressRepository
) {
    suspend operator fun invoke(
        groupId: String,
        invitationId: String?
    ): Result<List<GroupMember>> {
        // An unknown group ID falls through to the error at the end.
        groupRepository.fetchFileInfo(groupId)?.let { group ->
            return if (group.isInvitation) {
                // Invitation groups take their members from the invitation, so they need an
                // invitation ID. Without one the result is an error.
                if (invitationId == null) {
                    Result.Error()
                } else {
                    invitationRepository.observeRelated(invitationId)
                }
            } else {
                // Other groups' members are looked up by the local part of the group ID only.
                val id: String = groupId.getLocalPart()
                groupRepository.fetchFiles(id)
            }
        }
        return Result.Error()
    }
}
