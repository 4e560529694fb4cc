/*
 * Gives WorkManager workers that need injected dependencies by matching the requested worker class
 * name. A match builds either the upload worker with the media service or the file delete worker
 * with the cache file manager. Because the factory is a singleton, its one pair of dependencies
 * serves every worker it creates.
 */
package chat.media

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.CacheFileManager
import app.di.MediaServiceHolder
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.presentation.chat.room.media.MediaUploadWorker
import jp.co.prirevia.join.utils.FileDeleteWorker
import androidx.work.WorkerFactory as ChatDataSource

@Singleton
class MediaWorkerFactory @Inject constructor(
  private val mediaService: MediaServiceHolder,
  private val fileManager: CacheFileManager
) : ChatDataSource() {

  /**
   * Instantiate [MediaUploadWorker]
   * and [FileDeleteWorker]
   * with their dependencies, null for any other worker class
   */
  override fun createWorker(
    context: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): ListenableWorker? = when (workerClassName) {
    // The match is on the fully qualified class name that WorkManager stores with each work
    // request.
    MediaUploadWorker::class.java.name ->
      MediaUploadWorker(
        context = context,
        params = workerParameters,
        mediaService = mediaService
      )
    FileDeleteWorker::class.java.name ->
      FileDeleteWorker(
        context = context,
        workerParams = workerParameters,
        fileManager = fileManager
      )
    else -> null
  }
}
