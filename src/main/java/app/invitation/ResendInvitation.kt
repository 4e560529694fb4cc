package app.invitation

import app.data.api.ProgressRepository
import invitation.Invitation
import javax.inject.Inject
import result.Result2

/** Fetches an invitation, by its id, from the back end. */
class ResendInvitation @Inject constructor(val invitationRepository: ProgressRepository) {

    suspend operator fun invoke(invitationId: String): Result2<Invitation> = invitationRepository.fetchRecord(invitationId)
}
