/*
 * Builds CallInviteViewModel for the ViewModelProvider, using values that Dagger injects under the
 * names groupId, callType and userIds, plus a repository, the user session service and a use-case
 * bundle.
 */
package app.callinvite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.call.invite.CallInviteViewModel

class CallInviteViewModelFactory @Inject constructor(@Named("groupId") private val groupId: String?,
                                                     @Named("callType") private val callType: String,
                                                     @Named("userIds") private val userIds: List<String>,
                                                     private val callRepository: CallRepository,
                                                     private val userSessionService: UserSessionApplicationService,
                                                     private val useCases: CallInviteViewModelUseCases) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            when (modelClass) {
                // The match is on the exact class, so a subclass or any other ViewModel falls to
                // the AssertionError branch. The unchecked cast holds because this branch only
                // runs when T is CallInviteViewModel.
                CallInviteViewModel::class.java -> CallInviteViewModel(groupId, callType, userIds, callRepository, userSessionService, useCases) as T
                else -> throw AssertionError("Unsupported class.")
            }
}
