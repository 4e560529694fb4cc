/*
 * Blocks a user: calls updateUser and returns its result, and only when that result has data also
 * marks the user's notice read and deletes the local chat of the fetched user.
 */
package jp.co.prirevia.join.domain.usecase.user

import app.chat.DeleteChatUseCase
import javax.inject.Inject
import app.data.api.NoticeRepository
import app.data.api.UserApi
import result.Result2
import result.hasData

class BlockUserUseCase @Inject constructor(
    private val userRepository: UserApi,
    private val contactRepository: NoticeRepository,
    private val deleteChatOnLocalUseCase: DeleteChatUseCase
) {
    suspend fun blockUser(userId: String): Result2<Unit> {
        val userResult = userRepository.updateUser(userId)
        if (!userResult.hasData) {
            return userResult
        }
        // the contact leaves this device only: the back end keeps a blocked user's contact, back once unblocked
        contactRepository.setNoticeRead(userId, true)
        // No chat is deleted when the lookup yields null or neither chatId nor chatJid is set;
        // chatId wins when both exist.
        userRepository.fetchUserByName(userId)?.let { user ->
            (user.chatId ?: user.chatJid)?.let { userJid ->
                deleteChatOnLocalUseCase.deleteChat(userJid)
            }
        }
        return userResult
    }
}
