package app.notification3

import core.callback.ResultHandler
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService

/**
 * The notification settings screen's injected handler (NotificationSettingsActivitySubcomponent hands it
 * to NotificationSettingsActivity as its viewModelFactory): the notification service and the event
 * source that publishes sound changes. The screen's fragments build their own view models.
 */
class NotificationHandler(
    val notificationService: NotificationApplicationService,
    val eventSource: ResultHandler,
)
