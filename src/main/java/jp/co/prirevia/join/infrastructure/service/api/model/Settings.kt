/*
 * User settings exchanged as JSON; since every property has a default, Kotlin generates a
 * no-argument constructor, so Gson leaves keys missing from the JSON at these defaults.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Settings(
        @SerializedName("notification_sound")
        val notificationSound: String = "device_default",

        @SerializedName("lockscreen_timeout")
        val lockScreenTimeout: Long = -1,

        @SerializedName("show_notification_content")
        val canShowNotificationContent: Boolean = false
)
