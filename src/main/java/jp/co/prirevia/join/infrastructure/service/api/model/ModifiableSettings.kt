/*
 * Carries the notification_sound value as JSON; as a plain class, it lacks data-class equals and
 * copy.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ModifiableSettings(
    @field:SerializedName("notification_sound") val notificationSound: String
)
