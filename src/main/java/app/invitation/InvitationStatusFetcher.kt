package app.invitation

import app.data.api.ProgressRepository
import javax.inject.Inject

/** Gives the invitation repository to the callers that decline an invitation. */
class InvitationStatusFetcher @Inject constructor(val invitationRepository: ProgressRepository)
