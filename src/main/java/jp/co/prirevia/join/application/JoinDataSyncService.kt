/*
 * Keeps the back end's global settings applied while a connection is up. onConnected schedules an
 * immediate fetch, each completed fetch schedules the next one a fixed interval later, and
 * onDisconnected cancels the timer. The connection flag and the timer calls share the instance's
 * lock, so a fetch that ends after a disconnect starts no new round. Fetched values go to the
 * notification service and to shared preferences.
 */
package jp.co.prirevia.join.application

import android.content.Context
import app.shared.SharedInstance
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import logging.Logger
import repository.NotificationRepository
import app.ui.TimerScheduler
import app.settings2.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Periodically fetches the settings from the back end while connected.
 */
@Singleton
class JoinDataSyncService @Inject
constructor(
    val settingsService: NotificationRepository,
    val notificationService: NotificationApplicationService,
    val preferencesManager: SettingsStore,
    val logger: Logger
) : SharedInstance.DataSyncListener, CoroutineScope {

    val scopeProvider = MainScope()

    override val coroutineContext: CoroutineContext get() = scopeProvider.coroutineContext

    // Same job as the main scope but on the IO dispatcher; each fetch runs here.
    val dispatchingContext = scopeProvider.coroutineContext.plus(Dispatchers.IO)

    val updateScheduler = TimerScheduler()

    // Written only inside synchronized(this); fetchSettings reads it under the same lock before
    // rescheduling.
    @Volatile
    private var isConnected = false

    companion object {
        /**
         * 15 minutes expressed in milliseconds: 900000.
         */
        val UPDATE_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES)
    }

    override fun onConnected() {
        logger.log("join_data_sync", "Connected to back end - starting data sychronisation.")
        logger.log("join_data_sync", "Fetching Settings from back end.")
        synchronized(this) {
            isConnected = true
            // A delay of 0 fetches as soon as the timer runs the action; later rounds are
            // scheduled by fetchSettings itself.
            scheduleUpdate(0)
        }
    }

    override fun onDisconnected() {
        logger.log("join_data_sync", "Disconnected from back end - stopping data sychronisation.")
        synchronized(this) {
            isConnected = false
            updateScheduler.cancelTimer()
        }
    }

    private fun scheduleUpdate(delayMillis: Long) {
        // The action starts fetchSettings as a coroutine whose completion rethrows any failure
        // through getOrThrow, so a failed fetch never reaches its rescheduling step.
        updateScheduler.scheduleAction(delayMillis) {
            // Runs the fetch as a coroutine on the dispatching context.
            ::fetchSettings.startCoroutine(Continuation(dispatchingContext) { it.getOrThrow() })
        }
    }

    private suspend fun fetchSettings() {
        logger.log("join_data_sync", "Fetching settings from back end.")
        val result = settingsService.remote.getGlobalSettings()
        // A result without a value skips every update but still reaches the rescheduling step
        // below.
        result.value?.let { settings ->
            logger.log(
                "join_data_sync",
                "Received notification sound value '${settings.notificationSound.identifier}' from the back end."
            )
            // An invalid sound is only logged and is not passed on.
            if (settings.notificationSound.isValid()) {
                notificationService.applyNotificationSound(settings.notificationSound)
            }

            val canShowNotificationContent = settings.canShowNotificationContent
            notificationService.preferencesManager.getAppPreferences().edit()
                .putBoolean("can_show_notification_content", canShowNotificationContent)
                .apply()

            logger.log(
                "join_data_sync",
                "Received session expiry value '${settings.sessionExpiry}' from the back end."
            )
            val newPasscodeTimeout = settings.sessionExpiry.expiryPeriod
            // The timeout is written only when it differs from the stored value, so an unchanged
            // expiry causes no preference write.
            if (preferencesManager.getPasscodeSessionTimeout() != newPasscodeTimeout) {
                logger.log(
                    "join_data_sync",
                    "Session expiry value has changed - saving to shared preferences."
                )
                val editor = preferencesManager.appContextHolder.context
                    .getSharedPreferences("JOIN_PREFS", Context.MODE_PRIVATE).edit()
                editor.putLong("passcodeSessionTimeout", newPasscodeTimeout)
                editor.apply()
            } else {
                logger.log("join_data_sync", "Session expiry value has not changed - ignoring.")
            }
        }
        // If a disconnect happened while the fetch was running, the flag is false here and no
        // further round is scheduled.
        synchronized(this) {
            if (isConnected) {
                scheduleUpdate(JoinDataSyncService.UPDATE_INTERVAL_MS)
            }
        }
    }
}
