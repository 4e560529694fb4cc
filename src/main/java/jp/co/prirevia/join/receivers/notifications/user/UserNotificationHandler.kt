/*
 * Reacts to a user-updated notification intent by taking the local part of its JID and asking the
 * user repository to refresh that user on a background coroutine; any other notification type is
 * ignored.
 */
package jp.co.prirevia.join.receivers.notifications.user

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications.NotificationConfigurator
import app.domain.provider.UserAuthHolder
import javax.inject.Inject
import javax.inject.Singleton
import app.ui.util.getLocalPart

@Singleton
class UserNotificationHandler @Inject constructor(
    private val refreshUser: UserAuthHolder
) : NotificationConfigurator() {
    override fun handleIntent(context: Context, intent: Intent) {
        when (intent.getStringExtra("NOTIFICATION_TYPE")) {
            "NOTIFICATION_TYPE_USER_UPDATED" -> {
                // A missing JID extra ends handling, so no refresh starts.
                val userJid = intent.getStringExtra("EXTRA_USER_JID") ?: return
                // A fresh scope is built per intent and not kept, so the refresh runs off the
                // calling thread.
                CoroutineScope(Dispatchers.Default).launch {
                    val userName = userJid.getLocalPart()
                    refreshUser.userRepository.refreshUser(userName)
                }
            }
        }
    }

    override val channelId: String get() = "ACTION_NAME_UPDATE_NOTIFICATION"
}
