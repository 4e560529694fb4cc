/*
 * Sets up the CameraX preview, photo and video use cases, binds one capture mode at a time to the
 * hosting lifecycle, and names the output files by timestamp. The caller must set cameraProvider
 * before calling bindUseCases. takePhoto and startRecording do nothing until their use case
 * exists. ImageSaveCallback and VideoSaveCallback read the shared callback and saveToGallery
 * fields to report each saved file.
 */
package jp.co.prirevia.join.presentation.camera

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.cache.CacheFileManager
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CameraManager2(
  val context: Context,
  val fileManager: CacheFileManager,
  val logger: Logger
) {

  var preview: Preview? = null
  var imageCapture: ImageCapture? = null
  var videoCapture: VideoCapture? = null
  var cameraProvider: ProcessCameraProvider? = null
  var lensFacing = CameraSelector.LENS_FACING_BACK
  var camera: Camera? = null
  /**
   * Receives the results from the save callbacks; while it is null, finished captures are not
   * reported.
   */
  var callback: CaptureCallback? = null
  /**
   * VideoSaveCallback reads this: when it is true, a saved video is deleted and onCancel is
   * reported instead of onVideoCaptured.
   */
  var saveToGallery = false

  interface CaptureCallback {
    fun onPhotoCaptured(uri: Uri)
    fun onVideoCaptured(uri: Uri)
    fun onCancel()
  }

  @SuppressLint("RestrictedApi")
  fun bindUseCases(
      aspectRatio: Int,
      rotation: Int,
      provider: Preview.SurfaceProvider,
      mode: CameraMode,
      force: Boolean
  ) {
    // Each use case is built only once, so later calls keep the first aspect ratio, rotation and
    // surface provider.
    preview = preview ?: Preview.Builder()
        .setTargetAspectRatio(aspectRatio)
        .setTargetRotation(rotation)
        .build()
        .apply { setSurfaceProvider(provider) }

    imageCapture = imageCapture ?: ImageCapture.Builder()
        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
        .setTargetAspectRatio(aspectRatio)
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .setTargetRotation(rotation)
        .build()

    videoCapture = videoCapture ?: VideoCapture.Builder()
        .setTargetRotation(rotation)
        .setTargetAspectRatio(aspectRatio)
        .build()

    // The caller must assign cameraProvider first; otherwise this line throws before anything is
    // bound.
    cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

    cameraProvider?.let { cp ->
      if (mode == CameraMode.PHOTO && isCameraOpen() && cp.isBound(imageCapture!!) && !force) {
        return
      }

      if (mode == CameraMode.VIDEO && isCameraOpen() && cp.isBound(videoCapture!!.useCase) && !force) {
        return
      }

      val cameraSelector = CameraSelector.Builder()
          .requireLensFacing(lensFacing)
          .build()
      try {
        // Everything is unbound first, so only the preview and one capture use case stay bound,
        // and switching mode drops the other use case.
        cp.unbindAll()
        this.camera = when (mode) {
          // The context must be a LifecycleOwner; a failed cast or bind is caught and logged
          // below, and camera keeps its previous value.
          CameraMode.PHOTO -> cp.bindToLifecycle(
              context as LifecycleOwner,
              cameraSelector,
              preview,
              imageCapture
          )
          CameraMode.VIDEO -> cp.bindToLifecycle(
              context as LifecycleOwner,
              cameraSelector,
              preview,
              videoCapture!!.useCase
          )
        }
      } catch (exc: Exception) {
        logger.error("CameraActivity", "Use case binding failed", exc)
      }
    }
  }

  /** Saves one photo to a new file; ImageSaveCallback hands its Uri to the callback. */
  fun takePhoto() {
    val options = ImageCapture.OutputFileOptions.Builder(createOutputFile(CameraMode.PHOTO)).build()
    imageCapture?.takePicture(options, ContextCompat.getMainExecutor(context), ImageSaveCallback(this))
  }

  /** Records into a new file until videoCapture.stopRecording(); VideoSaveCallback reports it. */
  fun startRecording() {
    videoCapture?.startRecording(context, createOutputFile(CameraMode.VIDEO), ContextCompat.getMainExecutor(context), VideoSaveCallback(this))
  }

  fun createOutputFile(mode: CameraMode): File {
    val extension = when (mode) {
      CameraMode.PHOTO -> ".jpg"
      CameraMode.VIDEO -> ".mp4"
    }
    val format = "yyyy-MM-dd-HH-mm-ss-SSS"
    // Locale.US keeps the digits ASCII; two calls in the same millisecond produce the same file
    // name.
    val timestamp = SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis())
    val filename = "$timestamp$extension"
    // App-specific external storage is used when it is mounted, otherwise internal filesDir.
    val mediaDir: File? = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
      context.getExternalFilesDir(null)
    } else {
      context.filesDir
    }
    return File(mediaDir, filename)
  }

  fun isCameraOpen(): Boolean {
    // Returns false while no camera is bound or its state LiveData holds no value yet.
    return camera?.cameraInfo?.cameraState?.value?.type == CameraState.Type.OPEN
  }
}
