package app.camera.glue

import android.net.Uri
import androidx.lifecycle.v_2
import app.cache.CacheFileManager
import app.messages.ScopedViewModel
import h4.UriFileResolver
import jp.co.prirevia.join.presentation.camera.ScreenState

class CameraViewModel(private val fileManager: CacheFileManager) : ScopedViewModel() {

  private val mutableScreenState = v_2<ScreenState>()
  val screenState: v_2<ScreenState> = mutableScreenState
  var photoUri: Uri? = null

  fun deleteCapturedFile() {
    // The URI is cleared only after the delete returns, so a repeat call does nothing. A throwing
    // delete leaves it set.
    photoUri?.let { fileManager.deleteRecursively(UriFileResolver.toFile(it)) }
    photoUri = null
  }

  fun setScreenState(newState: ScreenState) {
    mutableScreenState.n(newState)
  }
}
