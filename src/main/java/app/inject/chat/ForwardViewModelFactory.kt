/*
 * Builds ForwardViewModel instances for a ViewModelProvider, passing in the five injected
 * dependencies in constructor order. A request for any other class raises an AssertionError, so
 * this factory serves only that one view model.
 */
package app.inject.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.stamp.GetStampUseCase
import app.inject.core.GetContactsUseCase
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.activities.chat.forward.ForwardViewModel
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase

class ForwardViewModelFactory @Inject constructor(
    private val messageService: MessageApplicationService,
    private val getContactsUseCase: GetContactsUseCase,
    private val getGroupsUseCase: GetGroupsUseCase,
    private val getStampByContentIdUseCase: GetStampUseCase,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because this branch runs only when modelClass equals
     * ForwardViewModel's class exactly, so a subclass or any other type falls to the error.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ForwardViewModel::class.java -> {
            ForwardViewModel(
                messageService,
                getContactsUseCase,
                getGroupsUseCase,
                getStampByContentIdUseCase,
                messageBuilder) as T
        }
        else -> throw AssertionError("Unsupported class.")
    }
}
