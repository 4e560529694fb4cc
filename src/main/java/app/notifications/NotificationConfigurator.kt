/*
 * Applies the shared look and alerting of notifications to a builder: small icon, sound,
 * vibration, LED and accent color. Subclasses supply the channel id and handle incoming intents.
 * The extension form is callable inside subclasses, and the plain configure serves other callers.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.receivers.notifications.setVibratePattern

abstract class NotificationConfigurator {
    fun NotificationCompat.Builder.configure(
        context: Context,
        notificationService: NotificationApplicationService
    ) {
        setSmallIcon(R.drawable.ic_join_notification)
        /*如果设置了自定义提醒铃声，则使用自定义的声音，
                否则使用系统默认的提示声音*/
        notificationService
            .notificationService
            .getSoundUri(notificationService.getNotificationSound())
            ?.let { setSound(it) }
            ?: run {
                // Reached only when getSoundUri returns null, because setSound returns the builder
                // and never ends the chain with null.
                setDefaults(NotificationCompat.DEFAULT_SOUND)
            }

        setVibratePattern(context)

        val r = context.resources
        setLights(
            // 设置提醒灯颜色
            ContextCompat.getColor(context, R.color.notification_led_color),
            // 设置提醒灯闪烁频率
            r.getInteger(R.integer.notification_led_on_ms),
            r.getInteger(R.integer.notification_led_off_ms),
        )

        val photoColor = ContextCompat.getColor(context, R.color.primary_color)
        setColor(photoColor)
    }

    /**
     * The member extension and this function compile to the same JVM signature, so this one needs
     * its own JVM name to avoid a clash.
     */
    @JvmName("configureBuilder")
    fun configure(builder: NotificationCompat.Builder, context: Context, notificationService: NotificationApplicationService) = builder.configure(context, notificationService)

    abstract fun handleIntent(context: Context, intent: Intent)

    abstract val channelId: String
}
