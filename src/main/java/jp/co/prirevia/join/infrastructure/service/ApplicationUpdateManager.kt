/*
 * Keeps a cached update state built from stored version settings and refreshes those settings from
 * the back end. scheduleUpdate starts a self-repeating fetch loop that stores the server's version
 * data and then rebuilds the state. getUpdateInformation loads the state lazily on first use, and
 * delayUpdate stamps a notification time before reloading. Every rebuild runs under one mutex, and
 * the result is kept in a volatile field.
 */
package jp.co.prirevia.join.infrastructure.service

import app.error.ScreenState2
import app.settings2.SettingsStore
import app.ui.TimerScheduler
import jp.co.prirevia.join.application.AppInfo
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.joda.time.Days
import logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApplicationUpdateManager @Inject constructor(
    private val apiClient: JoinApiClient,
    private val preferencesManager: SettingsStore,
    private val applicationInformation: AppInfo,
    private val logger: Logger) {
    /**
     * Written by loads on background threads and read by callers on any thread, so each reader
     * sees the latest stored reference.
     */
    @Volatile
    private lateinit var mApplicationUpdate: ScreenState2

    /**
     * Each scheduleUpdate call queues one action. The fetch queues the next one, which keeps the
     * loop going.
     */
    private val scheduler = TimerScheduler()

    // One load at a time, so an older read of the settings cannot overwrite a newer state.
    private val loadLock = Mutex()

    /**
     * Snoozes the notification by recording now as the last notification time, so the next load
     * hides it for up to a day.
     */
    fun delayUpdate() {
        val expiration = preferencesManager.getVersionUpdateExpiration()
        val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

        // An expiration of 0 means no deadline. A positive expiration at or before now means the
        // update is mandatory and can't be snoozed. For example, expiration 1000 and now 2000
        // returns here.
        if (expiration > 0 && expiration <= currentTime)
            return

        // Runs asynchronously, so the cached state isn't refreshed yet when this returns.
        CoroutineScope(Dispatchers.Default).launch {
            preferencesManager.setVersionUpdateLastNotification(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            loadLocalUpdateInformation()
        }
    }

    fun getUpdateInformation(): ScreenState2 {
        // Only the first call blocks the calling thread on a load. Later calls return the cached
        // value.
        if (!::mApplicationUpdate.isInitialized)
            runBlocking {
                loadLocalUpdateInformation()
            }

        return mApplicationUpdate
    }

    fun isUpdateRequired(): Boolean = with(getUpdateInformation()) {
        isEnabled && (isLoading || isEmpty)
    }

    private suspend fun loadLocalUpdateInformation() = loadLock.withLock {
        var isUpdateAvailable = false
        var isUpdateRequired = false
        var isUpdateNotificationRequired = true

        withContext(Dispatchers.Default) {
            val packageInfo = applicationInformation.packageInfo
            // Missing package info counts as version 0, so any positive stored version code is
            // treated as newer.
            val currentVersionCode = packageInfo?.versionCode ?: 0
            val availableVersionCode = preferencesManager.getAvailableVersionCode()

            if (currentVersionCode < availableVersionCode) {
                isUpdateAvailable = true

                val expiration = preferencesManager.getVersionUpdateExpiration()
                val lastNotification = preferencesManager.getVersionUpdateLastNotification()
                val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

                // Expiration is in seconds. When it has passed, the notification stamp is cleared
                // so a snooze can't hide the required update.
                if (1 <= expiration && expiration <= currentTime) {
                    isUpdateRequired = true

                    preferencesManager.setVersionUpdateLastNotification(0L)
                } else if (lastNotification > 0 && (currentTime - lastNotification) <= Days.ONE.toStandardSeconds().seconds && (currentTime < expiration || expiration == 0L)) {
                    // Already notified within the last day and the update has not expired yet
                    isUpdateNotificationRequired = false
                }
            } else {
                // With no newer version the stamp is cleared, so the next available version
                // notifies at once.
                isUpdateNotificationRequired = false
                preferencesManager.setVersionUpdateLastNotification(0L)
            }
        }

        // In the order isEnabled, message, isLoading, isEmpty: isLoading carries "notification
        // due" and isEmpty carries "update required".
        mApplicationUpdate = ScreenState2(
                isUpdateAvailable,
                preferencesManager.getAvailableVersionMessage(),
                isUpdateNotificationRequired,
                isUpdateRequired)
    }

    /**
     * Delay is in milliseconds, and 0 fetches as soon as the scheduler runs it.
     */
    fun scheduleUpdate(delay: Long = 0) {
        scheduler.scheduleAction(delay) {
            logger.info("Fetching application update information from back end.")
            CoroutineScope(Dispatchers.Default).launch {
                fetchUpdateInformation()
            }
        }
    }

    private suspend fun fetchUpdateInformation() {
        val result = apiClient.getVersion()
        if (result.isSuccess()) {
            val versionInfo = result.value
            if (versionInfo != null) {
                // A missing or non-numeric version code stores nothing and retries in an hour.
                val versionCode = versionInfo.versionCode?.toIntOrNull()
                        ?: return scheduleUpdate(TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS))
                preferencesManager.setAvailableVersionCode(versionCode)
                preferencesManager.setAvailableVersionName(versionInfo.version)
                preferencesManager.setAvailableVersionMessage(versionInfo.message)
                // An absent expiration is stored as 0, which the load reads as no deadline.
                preferencesManager.setVersionUpdateExpiration(versionInfo.expiration ?: 0L)
                // Reloads after all settings are written, so the cached state reflects the new
                // values.
                loadLocalUpdateInformation()

                scheduleUpdate(TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS))
            } else {
                scheduleUpdate(TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS))
            }
        } else {
            logger.info("Failed to fetch application update information from back end.")
            // A failed request retries after one minute instead of one hour.
            scheduleUpdate(TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES))
        }
    }
}
