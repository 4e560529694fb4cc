/*
 * Converts the API Settings payload into GlobalSettings. The lock screen timeout is turned into a
 * SessionExpiry, the notification sound goes through NotificationSound.from, and the show-content
 * flag is copied as is.
 */
package settings

import api.upload.ApiResultMapper
import app.domain.settings.GlobalSettings
import jp.co.prirevia.join.domain.model.SessionExpiry
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.infrastructure.service.api.model.Settings
import java.util.concurrent.TimeUnit

class SettingsMapper : ApiResultMapper<Settings, GlobalSettings>() {
    /**
     * Returns null when data is null.
     */
    override fun extractData(data: Settings?): GlobalSettings? {
        if (data != null) {
            var lockScreenTimeout = data.lockScreenTimeout
            // The API delivers the timeout in minutes; non-positive values are kept as they are.
            if (lockScreenTimeout > 0) {
                // For example, 5 minutes becomes 300000 milliseconds. TimeUnit.convert saturates
                // at Long.MAX_VALUE instead of overflowing for very large values.
                lockScreenTimeout =
                    TimeUnit.MILLISECONDS.convert(lockScreenTimeout, TimeUnit.MINUTES)
            }
            val sessionExpiry = SessionExpiry(lockScreenTimeout)
            return GlobalSettings(
                NotificationSound.from(data.notificationSound),
                sessionExpiry,
                data.canShowNotificationContent
            )
        }
        return null
    }
}
