package app.inject2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheFileManager
import app.service.UploadTaskFactory
import jp.co.prirevia.join.activities.chat.media.MediaSelectorViewModel

/**
 * Builds the media selector's view model: it copies the picked media into the cache and
 * transcodes picked videos through the UploadTaskFactory's tasks.
 */
class ViewModelFactory(
    private val application: Application,
    private val cacheFileManager: CacheFileManager,
    private val uploadTaskFactory: UploadTaskFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            MediaSelectorViewModel::class.java -> MediaSelectorViewModel(application, cacheFileManager, uploadTaskFactory)
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
