/*
 * Turns a search query into a chat-list UI state and runs chat actions (delete, refresh, mute
 * toggle, pin toggle) for the chats screen. Each query value is passed to getChatsUseCase, and
 * uiState splits the returned list into pinned and unpinned chats. Each action method launches a
 * coroutine in viewModelScope and calls a repository method through a use case's chatRepository.
 * Failures from delete, mute and pin come back to the UI as ChatListState.Error on events.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatHistoryUseCase
import app.chat.ChatMemberUseCase
import app.chat.ChatMessageUseCase
import app.chat.ChatNotificationUseCase
import app.chat.ChatRepositoryHolder
import app.chat.ChatSearchUseCase
import chat.domain.Chat
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Result2
import terms.TermsOfUseFlowProvider

/**
 * getTermsOfUseUseCase is used only in init, and getChatsUseCase only inside the uiState pipeline,
 * so neither is stored as a field.
 */
class ChatsViewModel(
    val messageNotificationHandler: MessageNotificationHandler,
    getTermsOfUseUseCase: TermsOfUseFlowProvider,
    getChatsUseCase: GetChatsUseCase,
    private val refreshAllChatUseCase: ChatMemberUseCase,
    private val muteChatUseCase: ChatHistoryUseCase,
    private val unmuteChatUseCase: ChatNotificationUseCase,
    private val deleteChatUseCase: ChatRepositoryHolder,
    private val pinChatUseCase: ChatMessageUseCase,
    private val unpinChatUseCase: ChatSearchUseCase,
) : ViewModel() {
    /**
     * Each new value written here restarts the chat lookup in uiState, and the starting value is
     * the empty string.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val query = MutableStateFlow("")

    /**
     * flatMapLatest cancels the previous query's flow when a new query arrives, so older results
     * cannot follow newer ones. WhileSubscribed(0) stops the upstream as soon as the last
     * collector leaves. Empty is shown until the first list arrives.
     */
    val uiState: StateFlow<ChatListUiState> = query
        .flatMapLatest { currentQuery ->
            getChatsUseCase.getChats(currentQuery)
                .map { chats ->
                    if (chats.isEmpty()) {
                        // An empty list gives Loading rather than Empty. For query "ab" with no
                        // matches, isRefreshing is true, and for "" or "  " it is false.
                        ChatListUiState.Loading(isRefreshing = currentQuery.isNotBlank())
                    } else {
                        // groupBy keeps input order within each group, so [A pinned, B, C pinned]
                        // becomes pinned [A, C] and unpinned [B]. A missing key falls back to an
                        // empty list.
                        val groups = chats.groupBy { it.isPinned }
                        val pinedChat = groups[true] ?: emptyList()
                        val unPinedChat = groups[false] ?: emptyList()
                        ChatListUiState.Ready(pinnedChats = pinedChat, unpinnedChats = unPinedChat)
                    }
                }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0),
            initialValue = ChatListUiState.Empty
        )

    /**
     * With no replay or buffer, an emit with no collector is lost, and with a collector it
     * suspends until delivered.
     */
    private val mutableEvents: MutableSharedFlow<ChatListState> = MutableSharedFlow()
    val events: SharedFlow<ChatListState> = mutableEvents.asSharedFlow()

    /**
     * Only failures produce an event, and a successful delete emits nothing here.
     */
    fun deleteChat(chat: Chat) {
        viewModelScope.launch {
            val result = deleteChatUseCase.chatRepository.deleteChat(chat.id)
            if (result is Result2.Error) {
                mutableEvents.emit(
                    ChatListState.Error(
                        errorCode = result.errorCode,
                    )
                )
            }
        }
    }

    fun refreshAllChat() {
        viewModelScope.launch {
            refreshAllChatUseCase.chatRepository.refreshAllChats()
        }
    }

    /**
     * The isMuted value of the passed chat decides the call: false leads to muteChat, and true
     * leads to unmuteChat.
     */
    fun toggleNotification(chat: Chat) {
        viewModelScope.launch {
            val chatId: String = chat.id
            val result = if (!chat.isMuted) {
                muteChatUseCase.chatRepository.muteChat(chatId)
            } else {
                unmuteChatUseCase.chatRepository.unmuteChat(chatId)
            }
            if (result is Result2.Error)
                mutableEvents.emit(
                    ChatListState.Error(
                        result.errorCode,
                    )
                )
        }
    }

    /**
     * The isPinned value decides the call: false leads to pinChat, and true leads to unpinChat.
     * Only a Result2.Error emits an event.
     */
    fun togglePinnedStatus(chat: Chat) {
        viewModelScope.launch {
            val chatId: String = chat.id
            val result = if (!chat.isPinned) {
                pinChatUseCase.chatRepository.pinChat(chatId)
            } else {
                unpinChatUseCase.chatRepository.unpinChat(chatId)
            }
            if (result is Result2.Error)
                mutableEvents.emit(
                    ChatListState.Error(
                        result.errorCode,
                    )
                )
        }
    }

    /**
     * termsFlow() is called once, when the ViewModel is constructed.
     */
    init {
        getTermsOfUseUseCase.termsFlow()
    }
}
