/*
 * Builds a NotificationSound from the notificationSound field of a Settings response via
 * NotificationSound.from; a missing response yields null.
 */
package app.notification2

import api.upload.ApiResultMapper
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.infrastructure.service.api.model.Settings

// Maps the settings to their notification sound
class NotificationSoundMapper : ApiResultMapper<Settings, NotificationSound>() {

    override fun extractData(response: Settings?): NotificationSound? {
        val settings = response as Settings?
        return settings?.let { NotificationSound.from(it.notificationSound) }
    }
}
