// Stand-in for the device's camera sensor (not rebuilt): under Robolectric, CameraX binds its use cases to
// the camera that Robolectric's camera service lists, but no frame ever comes from it, so a photo is never
// taken. This Robolectric shadow of CameraX's ImageCapture, named in robolectric.properties, takes the photo
// as the sensor would hand it over: a plain grey frame saved as a JPEG into the file the app asked for, and
// reported on the app's executor as CameraX reports a saved photo (an error when the use case is not bound).
package standin.device

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class CameraOnDevice {
    @RealObject
    lateinit var imageCapture: ImageCapture

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file
        if (imageCapture.camera == null || file == null) {
            executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a camera", null)) }
            return
        }
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }
}
