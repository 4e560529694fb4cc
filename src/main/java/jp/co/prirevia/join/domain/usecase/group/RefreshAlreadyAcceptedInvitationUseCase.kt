/*
 * Looks up info for a group id and, only if it is flagged as an invitation, marks that id
 * completed and then fetches its latest file.
 */
package jp.co.prirevia.join.domain.usecase.group

import javax.inject.Inject
import app.data.api.FileApi
import app.data.api.ProgressRepository

class RefreshAlreadyAcceptedInvitationUseCase @Inject constructor(
    private val invitationRepository: ProgressRepository,
    private val groupRepository: FileApi
) {
    suspend fun refresh(groupId: String) {
        val groupName = groupRepository.fetchFileInfo(groupId)
        // A null lookup result and a false flag both stop here.
        if (groupName?.isInvitation != true) return
        invitationRepository.markCompleted(groupName.id)
        groupRepository.fetchLatestFile(groupName.id)
    }
}
