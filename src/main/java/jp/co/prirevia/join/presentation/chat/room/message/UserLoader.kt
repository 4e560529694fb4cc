package jp.co.prirevia.join.presentation.chat.room.message

import coroutines.CoroutineScope
import user.User

class UserLoader(private val model: MessageViewModel, private val fromUser: String) {
    /**
     * The result is nullable, so callers must handle a missing user.
     */
    suspend operator fun invoke(scope: CoroutineScope): User? {
        return model.getUser(fromUser)
    }
}
