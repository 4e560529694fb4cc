/*
 * Creates the chat room view model for a ViewModelProvider from an injected message factory, call
 * repository and bundled use cases.
 */
package app.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.chat.room.ChatViewModel
import javax.inject.Inject

class ChatViewModelFactory @Inject constructor(
    private val messageBuilder: UiMessageFactory,
    private val callRepository: CallRepository,
    private val useCases: ChatViewModelUseCases
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != ChatViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        // The cast holds only because the exact-class check above passed; any other class has
        // already thrown an AssertionError.
        return ChatViewModel(
            messageBuilder,
            useCases,
            callRepository
        ) as T
    }
}
