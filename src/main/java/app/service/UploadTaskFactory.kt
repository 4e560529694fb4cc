/*
 * Singleton factory for video transcode tasks for a given Uri. It picks HD or SD quality from a
 * stored boolean setting and hands the task its shared dependencies. Each call returns a new,
 * unstarted task.
 */
package app.service

import android.content.Context
import android.net.Uri
import app.cache.CacheFileManager
import app.errorprocessing.ErrorProcessor
import app.settings2.SettingsStore
import app.task2.BackgroundTaskRunner
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.infrastructure.service.media.VideoQuality

/**
 *
 * Factory that creates transcode tasks
 */
@Singleton
class UploadTaskFactory @Inject constructor(val preferencesManager: SettingsStore,
                                            val context: Context,
                                            val backgroundService: BackgroundTaskRunner,
                                            val fileManager: CacheFileManager,
                                            val errorProcessor: ErrorProcessor) {
    fun createUploadTask(uri:Uri?): VideoTranscodeTask {
        // The setting defaults to false, so SD is used until "uploadHDVideos" is set.
        val videoQuality = if (preferencesManager.settingsPreferences.preferences.getBoolean("uploadHDVideos", false)) VideoQuality.HD else VideoQuality.SD
        // A null uri throws NullPointerException here.
        return VideoTranscodeTask(uri!!, videoQuality, context, backgroundService, fileManager, errorProcessor)
    }
}
