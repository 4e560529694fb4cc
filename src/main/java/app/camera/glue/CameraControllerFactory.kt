/*
 * Supplies a new CameraManager2 on each get(). It passes the camera activity from its provider as
 * the context, along with the cache file manager and logger.
 */
package app.camera.glue

import modules.CameraModule
import app.cache.CacheFileManager
import dagger.internal.Factory
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.CameraManager2
import javax.inject.Provider
import logging.Logger

class CameraControllerFactory(
  val module: CameraModule,
  private val activityProvider: Provider<CameraActivity>,
  private val fileManagerProvider: Provider<CacheFileManager>,
  private val loggerProvider: Provider<Logger>
) : Factory<CameraManager2> {
  /**
   * The manager keeps the activity as its context.
   */
  override fun get(): CameraManager2 = CameraManager2(
      context = activityProvider.get(),
      fileManager = fileManagerProvider.get(),
      logger = loggerProvider.get()
  )
}
