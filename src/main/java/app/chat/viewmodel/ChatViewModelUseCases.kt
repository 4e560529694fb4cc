/*
 * Bundles the fifteen use cases and lookups that the chat view model needs into one injectable
 * value. The factory can then pass a single object instead of each dependency.
 */
package app.chat.viewmodel

import app.chat.ChatHistoryUseCase
import app.chat.ChatNotificationUseCase
import app.chat.ChatRepositoryHolder
import app.chat.ChatServiceUser
import app.chat.ChatUserUseCase
import app.domain.provider.ContactLookup
import app.usecase.factory.GroupLeaveUseCase
import app.usecase.factory.GroupMemberFetchUseCase
import di.chat.DraftDeleteUseCase
import di.chat.DraftLoadUseCase
import di.chat.DraftSaveUseCase
import jp.co.prirevia.join.domain.usecase.chat.CheckIfHavingSiteOrStreamUseCase
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.domain.usecase.user.BlockUserUseCase
import tenant.TenantLookup
import javax.inject.Inject

/**
 * As a data class it gets equals, hashCode, copy and componentN over all fifteen properties.
 * Callers use the role names, such as muteChat or deleteChat, while each declared type decides
 * which object is injected.
 */
data class ChatViewModelUseCases @Inject constructor(
    val getChat: GetChatUseCase,
    val getChatAsFlow: ChatUserUseCase,
    val loadDraftMessage: DraftLoadUseCase,
    val saveDraftMessage: DraftSaveUseCase,
    val deleteDraftMessage: DraftDeleteUseCase,
    val muteChat: ChatHistoryUseCase,
    val unmuteChat: ChatNotificationUseCase,
    val leaveGroup: GroupLeaveUseCase,
    val deleteChat: ChatRepositoryHolder,
    val markChatAsRead: ChatServiceUser,
    val checkIfHavingSiteOrStream: CheckIfHavingSiteOrStreamUseCase,
    val getTenantUseCase: TenantLookup,
    val addUserAsContact: ContactLookup,
    val blockUser: BlockUserUseCase,
    val getGroupSettings: GroupMemberFetchUseCase
)
