package repository

import app.domain.settings.GlobalSettingsProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The notification settings the back end keeps for the signed-in user ([remote]: the global
 * settings).
 */
@Singleton
class NotificationRepository @Inject constructor(val remote: GlobalSettingsProvider)
