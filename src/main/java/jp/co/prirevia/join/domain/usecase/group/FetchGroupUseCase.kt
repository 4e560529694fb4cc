package jp.co.prirevia.join.domain.usecase.group

import app.group.Group
import app.data.api.FileApi
import app.data.api.ProgressRepository
import javax.inject.Inject
import result.Result2 as Result
import result.getSuccessData
import app.ui.util.getLocalPart
import result.hasData

/**
 * Retrieves a group using its ID. If the group is from an invitation, it finds the invitation
 * for this group and gets the group from it; otherwise, it fetches the group from the
 * group repository.
 *
 * @param groupId the ID of the group to fetch.
 * @param invitationId the ID of the related invitation, if one exists.
 * @return the group matching the ID.
 */
class FetchGroupUseCase @Inject constructor(
    private val groupRepository: FileApi,
    private val invitationRepository: ProgressRepository
) {
    suspend operator fun invoke(groupId: String, invitationId: String?): Result<Group> {
        groupRepository.fetchFileInfo(groupId)?.let { group ->
            return if (group.isInvitation) {
                // A given invitation ID takes precedence. Otherwise it is taken from the progress
                // record for this group, and if neither yields one the result is an error.
                val id = invitationId
                    ?: invitationRepository.fetchProgress(group.id)?.id
                    ?: return Result.Error()
                // A record without data, or without a group, also becomes an error.
                invitationRepository.fetchRecord(id)
                    .takeIf { it.hasData }
                    ?.getSuccessData()?.group?.let {
                        Result.Success(it)
                    }
                    ?: Result.Error()
            } else {
                groupRepository.fetchLatestFile(groupId.getLocalPart())
            }
        }
        // Reached only when no group exists for the ID.
        return Result.Error()
    }
}
