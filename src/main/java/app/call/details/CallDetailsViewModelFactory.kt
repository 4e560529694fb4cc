/*
 * Builds CallDetailsViewModel for a ViewModelProvider, passing it the call id and the four
 * collaborators this factory received through constructor injection. A request for any other class
 * is rejected with an error instead of returning a fallback instance.
 */
package app.call.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.provider.UserTokenProvider
import app.usecase.factory.GroupDetailUseCase
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.presentation.call.details.CallDetailsViewModel

/** [ViewModelProvider.Factory] that injects the call id, repositories and use cases into [CallDetailsViewModel]. */
class CallDetailsViewModelFactory @Inject constructor(
        @Named("callId") private val callId: String,
        private val callRepository: CallRepository,
        private val callHistoryRepository: CallHistoryRepository,
        private val getLocalUserJidUseCase: UserTokenProvider,
        private val getGroupByIdUseCase: GroupDetailUseCase
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T is sound only because the requested class was compared for equality
     * with CallDetailsViewModel just before it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == CallDetailsViewModel::class.java) {
            return CallDetailsViewModel(callId, callRepository, callHistoryRepository, getLocalUserJidUseCase, getGroupByIdUseCase) as T
        }
        // Reached for every class other than CallDetailsViewModel, including its subclasses,
        // because the check is exact equality rather than assignability.
        throw AssertionError("Unsupported class.")
    }
}
