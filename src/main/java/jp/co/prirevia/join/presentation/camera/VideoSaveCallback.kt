/*
 * Turns a finished recording into a callback event: an error, or a set saveToGallery, gives
 * onCancel; otherwise onVideoCaptured receives the file's Uri.
 */
package jp.co.prirevia.join.presentation.camera

import androidx.camera.core.VideoCapture
import androidx.core.net.toFile

class VideoSaveCallback(val manager: CameraManager2) : VideoCapture.OnVideoSavedCallback {
  override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
    manager.callback?.onCancel()
  }

  override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
    // A null savedUri stops here, and no callback is called.
    val uri = outputFileResults.savedUri ?: return
    with(manager) {
      if (saveToGallery == false) {
        callback?.onVideoCaptured(uri)
      } else {
        fileManager.deleteRecursively(uri.toFile())
        uri.toFile().delete()

        with(manager) {
          callback?.onCancel()
        }
      }
    }
  }
}
