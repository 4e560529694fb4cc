/*
 * Builds MediaSenderViewModel from a plain ViewModelProvider.Factory, passing it the file manager,
 * settings store and analytics tracker injected into this factory.
 */
package chat.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.cache.CacheFileManager
import app.settings2.SettingsStore
import javax.inject.Inject
import jp.co.prirevia.join.presentation.chat.room.media.MediaSenderViewModel

/**
 * Create the media sender view model
 * */
class MediaSenderViewModelFactory @Inject constructor(
  private val fileManager: CacheFileManager,
  private val preferencesManager: SettingsStore,
  private val analyticsTracker: AnalyticsTracker
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Only the exact MediaSenderViewModel class is accepted; each call makes a new instance that
    // shares this factory's injected dependencies, and any other class throws AssertionError.
    return if (modelClass == MediaSenderViewModel::class.java) {
      MediaSenderViewModel(
        fileManager = fileManager,
        preferencesManager = preferencesManager,
        analyticsTracker = analyticsTracker
      ) as T
    } else throw AssertionError("Unsupported class.")
  }
}
