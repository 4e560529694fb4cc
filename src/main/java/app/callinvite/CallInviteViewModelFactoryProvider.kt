/*
 * Each get() reads every provider once and builds a new CallInviteViewModelFactory from the
 * values, in constructor order; nothing is cached between calls, and the group id may be null.
 */
package app.callinvite

import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository

/** Builds the call invite screen's view model factory from the screen's group, call type and called people. */
class CallInviteViewModelFactoryProvider(
    private val groupId: Provider<String?>,
    private val callType: Provider<String>,
    private val userIds: Provider<List<String>>,
    private val callRepository: Provider<CallRepository>,
    private val userSessionService: Provider<UserSessionApplicationService>,
    private val useCases: Provider<*>,
) : Factory<CallInviteViewModelFactory> {
    /**
     * The use-case provider is untyped, so its value is cast here; a binding of any other type
     * throws ClassCastException at this call.
     */
    override fun get() = CallInviteViewModelFactory(
        groupId.get(), callType.get(), userIds.get(), callRepository.get(), userSessionService.get(),
        useCases.get() as CallInviteViewModelUseCases
    )
}
