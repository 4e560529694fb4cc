/*
 * Creates NotificationSoundsViewModel for ViewModelProvider from the injected notification service
 * and UiMessageFactory, and rejects every other class with an AssertionError.
 */
package app.notification4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsViewModel

class NotificationSoundsViewModelFactory @Inject constructor(
    val notificationService: NotificationApplicationService,
    val messageBuilder: UiMessageFactory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            // Class equality means a subclass or any other view model falls through to the else
            // branch, so the cast to T only runs for this exact type.
            NotificationSoundsViewModel::class.java -> NotificationSoundsViewModel(
                notificationService,
                messageBuilder,
            ) as T
            else -> throw AssertionError("Unsupported class.")
        }
}
