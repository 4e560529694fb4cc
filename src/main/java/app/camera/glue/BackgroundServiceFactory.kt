/*
 * Supplies UploadTaskFactory instances to a Dagger-style graph. Each get() call resolves the
 * settings store, context, background task runner, cache file manager and error processor from
 * their providers. It then passes them by name into a new UploadTaskFactory.
 */
package app.camera.glue

import android.content.Context
import modules.CameraModule
import app.cache.CacheFileManager
import app.service.UploadTaskFactory
import app.settings2.SettingsStore
import app.task2.BackgroundTaskRunner
import app.errorprocessing.ErrorProcessor
import dagger.internal.Factory
import javax.inject.Provider

class BackgroundServiceFactory(
  val module: CameraModule,
  private val preferencesManagerProvider: Provider<SettingsStore>,
  private val contextProvider: Provider<Context>,
  private val backgroundServiceProvider: Provider<BackgroundTaskRunner>,
  private val fileManagerProvider: Provider<CacheFileManager>,
  private val errorProcessorProvider: Provider<ErrorProcessor>
  ) : Factory<UploadTaskFactory> {
  /**
   * No instance is kept here, so whether these dependencies are shared between factories depends
   * on each provider's own scoping.
   */
  override fun get(): UploadTaskFactory = UploadTaskFactory(
      preferencesManager = preferencesManagerProvider.get(),
      context = contextProvider.get(),
      backgroundService = backgroundServiceProvider.get(),
      fileManager = fileManagerProvider.get(),
      errorProcessor = errorProcessorProvider.get()
  )
}
