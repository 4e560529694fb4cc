/*
 * Builds ChatsViewModel instances for ViewModelProvider from dependencies supplied by constructor
 * injection. The factory keeps one reference to each dependency and hands those same objects to
 * every view model it creates.
 */
package app.inject.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatHistoryUseCase
import app.chat.ChatMemberUseCase
import app.chat.ChatMessageUseCase
import app.chat.ChatNotificationUseCase
import app.chat.ChatRepositoryHolder
import app.chat.ChatSearchUseCase
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase
import jp.co.prirevia.join.presentation.home.chats.ChatsViewModel
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import terms.TermsOfUseFlowProvider

class ChatsViewModelFactory @Inject constructor(
    val messageNotificationHandler: MessageNotificationHandler,
    val getTermsOfUseUseCase: TermsOfUseFlowProvider,
    val getChatsUseCase: GetChatsUseCase,
    val refreshAllChatUseCase: ChatMemberUseCase,
    val muteChatUseCase: ChatHistoryUseCase,
    val unmuteChatUseCase: ChatNotificationUseCase,
    val deleteChatUseCase: ChatRepositoryHolder,
    val pinChatUseCase: ChatMessageUseCase,
    val unpinChatUseCase: ChatSearchUseCase,
) : ViewModelProvider.Factory {
    /**
     * Only ChatsViewModel is supported, and any other class throws AssertionError. Arguments go by
     * position in the order the properties are declared, so adding or reordering a dependency
     * means keeping this list in step with the ChatsViewModel constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ChatsViewModel::class.java) {
            // The unchecked cast holds because modelClass was just compared equal to
            // ChatsViewModel.
            @Suppress("UNCHECKED_CAST")
            return ChatsViewModel(
                messageNotificationHandler,
                getTermsOfUseUseCase,
                getChatsUseCase,
                refreshAllChatUseCase,
                muteChatUseCase,
                unmuteChatUseCase,
                deleteChatUseCase,
                pinChatUseCase,
                unpinChatUseCase,
            ) as T
        } else throw AssertionError("Unsupported class.")
    }
}
