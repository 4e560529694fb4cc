/*
 * Binds the camera when run, by reading the activity's controller, aspect ratio, viewfinder
 * rotation, surface provider and camera mode and passing them to a CameraBindRunnable. That
 * runnable fires on the main thread once the ProcessCameraProvider future completes.
 */
package app.camera.glue

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.presentation.camera.CameraActivity

class CameraBindTask(private val activity: CameraActivity) : Runnable {
    override fun run() {
        val cameraController = activity.cameraController
        val aspectRatio = activity.getAspectRatioIndex()
        val rotation = activity.binding.viewFinder.display.rotation
        val surfaceProvider = activity.binding.viewFinder.surfaceProvider
        val cameraMode = activity.cameraMode
        val cameraProviderFuture = ProcessCameraProvider.getInstance(
            cameraController.context
        )
        val runnable = CameraBindRunnable(
            cameraManager = cameraController,
            cameraProviderFuture = cameraProviderFuture,
            aspectRatio = aspectRatio,
            rotation = rotation,
            surfaceProvider = surfaceProvider,
            cameraMode = cameraMode
        )
        val executor = ContextCompat.getMainExecutor(cameraController.context)
        // The listener runs on the main executor after the future completes, or right away if it
        // has already completed.
        cameraProviderFuture.addListener(runnable, executor)
        // The zoom slider is reset at once, without waiting for the bind to finish.
        activity.binding.zoomSeekBar.setProgress(0)
    }
}
