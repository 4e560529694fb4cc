/*
 * Contract for notification sound settings: synchronous state checks and URI lookup, plus
 * suspending fetch and select calls that report their result through Outcome.
 */
package app.notification.sound

import android.net.Uri
import app.error.Outcome
import jp.co.prirevia.join.domain.model.settings.NotificationSound

// 提示音设置的读写接口。
interface NotificationSoundStore {

    fun isPlayable(): Boolean

    fun isPreviewing(): Boolean

    fun isAvailable(): Boolean

    fun getSoundUri(notificationSound: NotificationSound): Uri?

    fun isSilent(): Boolean

    fun isCustomSound(): Boolean

    fun resetToDefault()

    suspend fun fetchSelectedSound(): Outcome<NotificationSound>

    suspend fun selectSound(notificationSound: NotificationSound): Outcome<NotificationSound>
}
