/*
 * ViewModelProvider.Factory that builds CallViewModel from call values injected by name together
 * with the repository, services, message factory and logger. Each create call makes a new
 * CallViewModel and passes every constructor argument in order. Any other requested class throws
 * an AssertionError.
 */
package app.call.ongoing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel
import logging.Logger

/**
 * The Named qualifiers must match the bindings that supply them, since callId and groupJid share
 * the type String? and only their names keep them apart.
 */
class CallViewModelFactory @Inject constructor(
    @param:Named("callType") private val callType: RtcMediaType,
    @param:Named("callState") private val callState: JoinCallStatus,
    @param:Named("userIds") private val userIds: List<String>,
    @param:Named("callId") private val callId: String?,
    @param:Named("groupJid") private val groupJid: String?,
    @param:Named("alleViaCapacity") private val alleViaCapacity: Int,
    private val callRepository: CallRepository,
    private val callService: CallApplicationService,
    private val userSessionService: UserSessionApplicationService,
    private val messageBuilder: UiMessageFactory,
    private val logger: Logger,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because the when only returns when modelClass is exactly
     * CallViewModel, so T is CallViewModel there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching uses class equality, so a subclass of CallViewModel falls through to the
        // AssertionError branch.
        return when (modelClass) {
            CallViewModel::class.java ->
                CallViewModel(
                    callType,
                    callState,
                    userIds,
                    callId,
                    groupJid,
                    alleViaCapacity,
                    callRepository,
                    callService,
                    userSessionService,
                    messageBuilder,
                    logger,
                ) as T

            else -> throw AssertionError("Unsupported class.")
        }
    }
}
