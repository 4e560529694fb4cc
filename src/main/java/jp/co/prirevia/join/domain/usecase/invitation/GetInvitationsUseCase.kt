package jp.co.prirevia.join.domain.usecase.invitation

import invitation.Invitation
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.data.api.ProgressRepository

class GetInvitationsUseCase @Inject constructor(
    private val invitationRepository: ProgressRepository
) {
    /**
     * Observes the group invitations of the given type whose group name or tenant name
     * contains the search key, sorted by group name.
     */
    fun getInvitations(type: InvitationType, searchKey: String): Flow<List<Invitation>> {
        // flowOn moves the upstream observation, filtering and sorting onto the Default
        // dispatcher.
        return invitationRepository.observeRecords()
            .map { records ->
                records.filter {
                    // A record must match the given type and also be GROUP, so any other type
                    // yields an empty list. The match is case-sensitive, and a record without a
                    // group never matches.
                    it.type == type && it.type == InvitationType.GROUP &&
                        (it.group?.name?.contains(searchKey) == true || it.group?.tenantName?.contains(searchKey) == true)
                }.sortedWith(InvitationNameComparator())
            }.flowOn(Dispatchers.Default)
    }
}
