/*
 * Binds camera use cases once the camera provider future has resolved. It stores the provider on
 * the camera manager and confirms that a back or a front camera exists. It then asks the manager
 * to bind with the given rotation, aspect ratio, surface provider and mode.
 */
package app.camera.glue

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import jp.co.prirevia.join.presentation.camera.CameraManager2
import jp.co.prirevia.join.presentation.camera.CameraMode

class CameraBindRunnable(
    private val cameraManager: CameraManager2,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val rotation: Int,
    private val aspectRatio: Int,
    private val surfaceProvider: Preview.SurfaceProvider,
    private val cameraMode: CameraMode
) : Runnable{
    override fun run() {

        // get() blocks until the future completes. The provider is assigned first because the
        // checks below and bindUseCases read it back from the manager.
        cameraManager.cameraProvider =  cameraProviderFuture.get()
        // A selector counts as available unless require() throws IllegalArgumentException.
        val hasBackCamera =
            cameraManager.cameraProvider?.let { provider ->
                try {
                    require(provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA))
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }
            } ?: false
        // The front camera is queried only when no back camera is found. A null provider counts as
        // having no camera.
        if (!hasBackCamera) {
            val hasFrontCamera =
                cameraManager.cameraProvider?.let { provider ->
                    try {
                        require(provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA))
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                } ?: false
            if (!hasFrontCamera) {
                // error() throws IllegalStateException, so bindUseCases is never reached when
                // neither camera exists.
                error("Back and front camera are unavailable")
            }
        }
        // Binding always passes force as false.
        cameraManager.bindUseCases(
            rotation = rotation,
            aspectRatio = aspectRatio,
            provider = surfaceProvider,
            mode = cameraMode,
            force = false
        )
    }
}
