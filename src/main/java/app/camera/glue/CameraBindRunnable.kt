package app.camera.glue

import androidx.camera.core.p_2
import androidx.camera.core.y1_2
import jp.co.prirevia.join.presentation.camera.CameraManager2
import jp.co.prirevia.join.presentation.camera.CameraMode

class CameraBindRunnable(
    private val cameraManager: CameraManager2,
    private val cameraProviderFuture: qe.a_2<androidx.camera.lifecycle.b_2>,
    private val rotation: Int,
    private val aspectRatio: Int,
    private val surfaceProvider: y1_2.d_2,
    private val cameraMode: CameraMode
) : Runnable{
    override fun run() {

        // Stored before the checks, so the provider stays set even if run throws.
        cameraManager.cameraProvider =  cameraProviderFuture.get()
        // A selector counts as available unless d() throws IllegalArgumentException.
        val hasBackCamera =
            cameraManager.cameraProvider?.let { provider ->
                try {
                    p_2.c.d(provider.b.a.a())
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }
            } ?: false
        if (!hasBackCamera) {
            // The second selector is tried only when the first one fails.
            val hasFrontCamera =
                cameraManager.cameraProvider?.let { provider ->
                    try {
                        p_2.b.d(provider.b.a.a())
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                } ?: false
            if (!hasFrontCamera) {
                // Throws IllegalStateException, so no use cases are bound.
                error("Back and front camera are unavailable")
            }
        }
        // Binding always passes camera2Available as false.
        cameraManager.bindUseCases(
            rotation = rotation,
            aspectRatio = aspectRatio,
            surfaceProvider = surfaceProvider,
            cameraMode = cameraMode,
            camera2Available = false
        )
    }
}
