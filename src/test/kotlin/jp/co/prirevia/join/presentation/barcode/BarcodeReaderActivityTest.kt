/*
 * Reads a QR code through the real barcode reader screen under Robolectric, inside
 * withAnnSignedIn. The test sets an in-memory Room database, registers a back-facing camera and
 * grants the camera permission, then opens the reader from the profile screen for a result.
 * Robolectric creates no surface and delivers no frames by itself, so the test fires the surface
 * callbacks, finds the CameraSource's Camera by reflection, and feeds it one preview frame that
 * shows a QR code. Once the reader finishes, its result is passed back to the profile by hand, and
 * the profile starts the DICOM viewer with the decoded URL.
 */
package jp.co.prirevia.join.presentation.barcode

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.vision.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import jp.co.prirevia.join.presentation.profile.ProfileActivity
import jp.co.prirevia.join.presentation.view.BarcodeCameraSourcePreview
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The QR code reader, opened from the profile with the camera permission granted: the back camera's preview runs,
 * a QR code held before it is read by the device's barcode detector, and the code's study URL opens the DICOM viewer.
 */
@RunWith(AndroidJUnit4::class)
class BarcodeReaderActivityTest {

    @Test
    fun aQrCodeBeforeTheCameraOpensItsStudy() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Robolectric reports no cameras until one is added; camera 0 is added as back-facing so
        // the reader has a back camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.binding.phoneItem.tap()
        // The intent is taken as one started for a result, so receiveResult can later deliver the
        // reader's answer to it.
        val opened = shadowOf(profile).nextStartedActivityForResult
        assertEquals(BarcodeReaderActivity::class.java.name, opened.intent.component!!.className)

        val reader = Robolectric.buildActivity(BarcodeReaderActivity::class.java, opened.intent).setup().get()
        // the preview's surface comes up (under Robolectric no surface is ever created by itself)
        val surface = reader.findViewById<BarcodeCameraSourcePreview>(R.id.preview).getChildAt(0) as SurfaceView
        // The callbacks are copied with toList before being called, so a callback that changes the
        // holder's list does not break the loop.
        shadowOf(surface).fakeSurfaceHolder.let { holder -> holder.callbacks.toList().forEach { it.surfaceCreated(holder) } }
        // cameraSource is private, so it is read by reflection, and the Camera inside CameraSource
        // is found as its first field of type Camera.
        val source = BarcodeReaderActivity::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(reader)
        val camera = CameraSource::class.java.declaredFields.first { it.type == Camera::class.java }.apply { isAccessible = true }.get(source) as Camera

        // the camera's next preview frame (NV21: its luminance first) shows a QR code
        val url = "http://127.0.0.1/dicom/viewer/study-1"
        val size = camera.parameters.previewSize
        // The code is a square whose side equals the preview height. For a 640x480 preview it is
        // 480x480, and columns 480 to 639 stay white.
        val code = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size.height, size.height)
        // The frame is written into the callback buffer the source registered, so the detector
        // reads this same array.
        val frame = shadowOf(camera).addedCallbackBuffers.first()
        for (y in 0 until size.height) for (x in 0 until size.width)
            // The luminance plane is the first width × height bytes, row by row, so pixel (x, y)
            // is at y * width + x. Set modules are written as 0 (dark) and all other pixels as
            // 0xff (bright); the chroma bytes after the plane are left as they were.
            frame[y * size.width + x] = if (x < code.width && code.get(x, y)) 0 else 0xff.toByte()
        shadowOf(camera).invokePreviewCallback(frame)

        // The reader finishes itself once it has decoded a code.
        assertTrue(waitFor { reader.isFinishing })
        // Robolectric does not route results between activities, so the reader's result code and
        // intent are delivered to the profile here.
        shadowOf(profile).receiveResult(opened.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        val viewer = shadowOf(profile).nextStartedActivity
        assertEquals(DicomViewerActivity::class.java.name, viewer.component!!.className)
        // The viewer receives the decoded URL unchanged, as extra_dicom_url.
        assertEquals(url, viewer.getStringExtra("extra_dicom_url"))
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
    }
}
