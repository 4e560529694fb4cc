/*
 * Handles a chat notification intent by reading a chat id and a deleted flag, then doing the work
 * on a new Default-dispatcher coroutine. When the flag is absent or false it calls blockChat for
 * that chat. When it is true it deletes the chat locally and then passes the id to each
 * ChatObserver in the shared companion list.
 */
package jp.co.prirevia.join.receivers.notifications.chat

import android.content.Context
import android.content.Intent
import app.chat.BlockChatUseCase
import app.chat.DeleteChatUseCase
import app.notifications.NotificationConfigurator
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/***
 * Notification handler for chat messages
 */
@Singleton
class ChatNotificationHandler @Inject constructor(
    private val refreshChatUseCase: BlockChatUseCase,
    private val deleteChatOnLocalUseCase: DeleteChatUseCase,
) : NotificationConfigurator() {
    override val channelId: String
        get() = "ACTION_CHAT_NOTIFICATION"

    /***
     * Interface for the chat observer
     */
    interface ChatObserver {
        /***
         * Called when a chat has been deleted
         */
        fun onChatChanged(chatId: String)
    }

    companion object {
        private val observers = ArrayList<ChatObserver>()
    }

    override fun handleIntent(context: Context, intent: Intent) {
        // An intent with no chat id is ignored, and no coroutine is started.
        val chatId = intent.getStringExtra("EXTRA_CHAT_ID") ?: return
        val isDeleted =
            intent.getBooleanExtra("EXTRA_CHAT_IS_DELETED", false)
        // A new scope is created on every call and not kept, so the launched job can't be
        // cancelled from here.
        CoroutineScope(Dispatchers.Default).launch {
            if (!isDeleted) {
                refreshChatUseCase.blockChat(chatId)
                return@launch
            }
            // Observers are told only on the deleted path, and only after the local delete call
            // returns.
            deleteChatOnLocalUseCase.deleteChat(chatId)
            observers.forEach { observer ->
                observer.onChatChanged(chatId)
            }
        }
    }
}
