/*
 * Reports the Uri of a saved photo to whatever callback the manager holds at that moment.
 */
package jp.co.prirevia.join.presentation.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

class ImageSaveCallback(val manager: CameraManager2) : ImageCapture.OnImageSavedCallback {
  override fun onError(exc: ImageCaptureException) {}

  override fun onImageSaved(output: ImageCapture.OutputFileResults) {
    // A null savedUri ends here without notifying the callback.
    val uri = output.savedUri ?: return
    with(manager) {
      callback?.onPhotoCaptured(uri)
    }
  }
}
