package app.invitation

import app.data.api.ProgressRepository
import javax.inject.Inject

/**
 * Home's invitation use case: the invitation repository, which Home refreshes the invitations
 * through (HomeViewModel, with the contacts and groups).
 */
class DeclineInvitation @Inject constructor(val repository: ProgressRepository)
