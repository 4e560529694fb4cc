/*
 * Lets a ViewModelProvider build CameraViewModel with the injected cache file manager. Any other
 * requested class throws AssertionError.
 */
package app.camera.glue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheFileManager
import javax.inject.Inject

class CameraViewModelProviderFactory @Inject constructor(
  private val fileManager: CacheFileManager
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    when (modelClass) {
      // The unchecked cast holds because the class matched exactly.
      CameraViewModel::class.java -> CameraViewModel(fileManager) as T
      else -> throw AssertionError("Unsupported class.")
    }
}
