/*
 * Builds the notification settings view model from three injected dependencies, so a
 * ViewModelProvider can create it with constructor arguments; only that one model class is
 * accepted.
 */
package app.notifications2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import core.callback.ResultHandler
import javax.inject.Inject
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsViewModel

class NotificationSettingsViewModelFactory @Inject constructor(
    private val notificationService: NotificationApplicationService,
    private val eventSource: ResultHandler,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class match is required: a subclass or any other class is rejected with
        // AssertionError.
        if (modelClass != NotificationSettingsViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        // The unchecked cast holds because modelClass was just checked; messageBuilder is passed
        // as messageFactory.
        return NotificationSettingsViewModel(
            notificationService = notificationService,
            eventSource = eventSource,
            messageFactory = messageBuilder
        ) as T
    }
}
