package app.invitation

import app.data.api.ProgressRepository
import javax.inject.Inject
import result.Result2

/** Accepts a group or case invitation (the repository's syncRecord sends the acceptance). */
class SendInvitation @Inject constructor(val invitationRepository: ProgressRepository) {

    suspend operator fun invoke(invitationId: String): Result2<Unit> = invitationRepository.syncRecord(invitationId)

    suspend fun invite(invitationId: String): Result2<Unit> = invoke(invitationId)
}
