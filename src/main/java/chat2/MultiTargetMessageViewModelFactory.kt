/*
 * Builds the multi-target message view model from injected dependencies: the named chat identifier
 * list and optional initial text, the chat comparator, the message service, the chats use case and
 * the message factory. The view model provider calls create with a class.
 */
package chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageViewModel
import javax.inject.Inject
import javax.inject.Named
import app.messages.UiMessageFactory

class MultiTargetMessageViewModelFactory @Inject constructor(
    @param:Named("chat_identifiers") private val chatIdentifiers: List<String>,
    @param:Named("initial_message_text") private val initialMessageText: String?,
    private val chatComparator: ChatComparator,
    private val messageService: MessageApplicationService,
    private val getChatsUseCase: GetChatsUseCase,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is an exact class match, so subclasses and superclasses of the view model are not
        // accepted.
        return if (modelClass == MultiTargetMessageViewModel::class.java) {
            MultiTargetMessageViewModel(
                chatIdentifiers = chatIdentifiers,
                initialMessageText = initialMessageText,
                chatComparator = chatComparator,
                messageService = messageService,
                getChatsUseCase = getChatsUseCase,
                messageBuilder = messageBuilder
            ) as T
        } else {
            // Any other requested class fails here instead of being returned as a wrong type.
            throw AssertionError("Unsupported class.")
        }
    }
}
