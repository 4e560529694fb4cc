/*
 * Holds the camera screen's current state and the Uri of the last captured photo. It can delete
 * that photo through the cache file manager.
 */
package app.camera.glue

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import app.cache.CacheFileManager
import app.messages.ScopedViewModel
import jp.co.prirevia.join.presentation.camera.ScreenState

class CameraViewModel(private val fileManager: CacheFileManager) : ScopedViewModel() {

  private val mutableScreenState = MutableLiveData<ScreenState>()
  val screenState: MutableLiveData<ScreenState> = mutableScreenState
  var photoUri: Uri? = null

  fun deleteCapturedFile() {
    // toFile() needs a file-scheme Uri. When photoUri is already null, nothing is deleted but it
    // is still cleared.
    photoUri?.let { fileManager.deleteRecursively(it.toFile()) }
    photoUri = null
  }

  fun setScreenState(newState: ScreenState) {
    mutableScreenState.value = newState
  }
}
