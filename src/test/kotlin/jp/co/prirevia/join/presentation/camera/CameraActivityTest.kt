package jp.co.prirevia.join.presentation.camera

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.core.net.toFile
import androidx.core.view.allViews
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The camera, opened for a photo as the chat's attachment selector opens it: CameraX binds the back camera,
 * the shutter takes a photo, and Use hands its file back with camera_mode 1.
 */
@RunWith(AndroidJUnit4::class)
class CameraActivityTest {

    @Test
    fun shutterTakesAPhotoAndUseHandsItBack() {
        val activity = openForAPhoto()
        val photo = takePhoto(activity)
        // a second on: the device's clock is past the Use button's guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // the screen moves to the photo's preview (Use shown and laid out) over the frames that the device draws (Robolectric draws none)
        val screen = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        assertTrue(waitForFrames { screen.draw(frame); runCatching { screen.shownText("Use").width > 0 }.getOrDefault(false) })
        screen.shownText("Use").tap()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(photo, shadowOf(activity).resultIntent.data)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("camera_mode", 0))
    }

    /** Back on a taken photo asks first (dialog 103); Discard deletes the photo and hands nothing back. */
    @Test
    fun backOnAPhotoAsksAndDiscardDeletesIt() {
        val activity = openForAPhoto()
        val photo = takePhoto(activity)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app().getString(R.string.join_camera_photo_delete_title), shadowOf(dialog).title.toString())
        assertEquals(app().getString(R.string.join_camera_photo_delete_body), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(photo.toFile().exists())
    }

    private fun app() = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()

    /** Video with the camera allowed but not the microphone: the screen tells why it needs it; Close leaves. */
    @Test
    fun videoWithoutTheMicrophoneExplainsAndCloseLeaves() {
        val app = startOnADeviceWithABackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val intent = Intent(app, CameraActivity::class.java).putExtra("camera_mode", 2)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.join_mic_permission_title), shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    /** The app started and signed in, on a device with a back camera, and the camera opened for a photo. */
    private fun openForAPhoto(): CameraActivity {
        val app = startOnADeviceWithABackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val intent = Intent(app, CameraActivity::class.java).putExtra("camera_mode", 1)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // CameraX comes up and the screen binds the preview and the photo capture to the back camera
        assertTrue(waitFor { activity.cameraController.camera != null })
        return activity
    }

    /** The app started and signed in, on a device with a back camera (Robolectric's camera service). */
    private fun startOnADeviceWithABackCamera(): android.app.Application {
        val app = signInToRunningApp()
        // a back camera with its output sizes
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            // the sizes in the camera HAL's own formats (YUV_420_888, BLOB for JPEG, IMPLEMENTATION_DEFINED); the
            // preview's is no larger than the display
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                for (format in listOf(ImageFormat.YUV_420_888, 0x21, 0x22)) {
                    addOutputSize(format, Size(640, 480))
                    addOutputSize(format, Size(320, 240))
                }
            }.build())
        }
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
        return app
    }

    /** The shutter: the photo's file, once the screen has it. */
    private fun takePhoto(activity: CameraActivity): android.net.Uri {
        // the shutter, found by the word it says (its content description; its image carries the word)
        activity.window.decorView.allViews.first { it.contentDescription?.toString() == "Take a photo" && it.isShown }.tap()
        assertTrue(waitFor { activity.viewModel.photoUri != null })
        val photo = activity.viewModel.photoUri!!
        assertTrue(photo.toFile().length() > 0)
        return photo
    }
}
