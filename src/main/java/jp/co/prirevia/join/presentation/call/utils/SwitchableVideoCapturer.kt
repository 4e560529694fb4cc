/*
 * Presents either a Camera1 or a Camera2 capturer as one VideoCapturer, forwarding initialize,
 * start, stop and the screencast query to whichever was supplied, the Camera1 one if both were.
 * The companion's create checks Camera2 support, picks the first usable front-facing and
 * back-facing camera ids, and builds the wrapper on the front camera, or on the back camera when
 * no front one qualifies. On Camera2 devices a camera counts as usable only if it supports the
 * PRIVATE output format and, from Android Q, its sensor is neither monochrome nor near-infrared.
 */
package jp.co.prirevia.join.presentation.call.utils

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer
import tvi.webrtc.Camera1Enumerator
import tvi.webrtc.Camera2Enumerator
import tvi.webrtc.CameraEnumerator
import tvi.webrtc.CapturerObserver
import tvi.webrtc.SurfaceTextureHelper

/**
 * With neither capturer given, every forwarded call does nothing and isScreencast reports false.
 */
class SwitchableVideoCapturer(
    private val frontCameraId: String?,
    private val backCameraId: String?,
    private val cameraCapturer: CameraCapturer? = null,
    private val camera2Capturer: Camera2Capturer? = null
) : VideoCapturer {

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper,
        context: Context,
        capturerObserver: CapturerObserver
    ) {
        if (cameraCapturer != null)
            cameraCapturer.initialize(
                surfaceTextureHelper,
                context,
                capturerObserver
            )
        else camera2Capturer?.initialize(
            surfaceTextureHelper,
            context,
            capturerObserver
        )
    }

    override fun isScreencast(): Boolean {
        return if (cameraCapturer != null) cameraCapturer.isScreencast
        else camera2Capturer?.isScreencast ?: false
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        if (cameraCapturer != null) cameraCapturer.startCapture(width, height, framerate)
        else camera2Capturer?.startCapture(width, height, framerate)
    }

    override fun stopCapture() {
        if (cameraCapturer != null) cameraCapturer.stopCapture()
        else camera2Capturer?.stopCapture()
    }

    companion object CameraSelector {

        /**
         * The capturer of the device's usable cameras (Camera2 where the device supports it), facing
         * front first; null when there is no usable camera.
         */
        fun create(context: Context): SwitchableVideoCapturer? {
            // This one check decides the enumerator type, the capturer type that is built and
            // whether isUsableCamera filters at all.
            val camera2Supported = Camera2Capturer.isSupported(context)
            val enumerator = if (camera2Supported) Camera2Enumerator(context) else Camera1Enumerator()
            // Returns null when neither a front nor a back camera qualifies.
            val (frontId, backId) = selectCameraIds(enumerator, context, camera2Supported) ?: return null
            // For example, a device whose only usable camera faces back gets a front id of null,
            // so capture starts on the back camera.
            val cameraId = frontId ?: backId ?: return null
            return if (camera2Supported) {
                SwitchableVideoCapturer(frontId, backId, camera2Capturer = Camera2Capturer(context, cameraId))
            } else {
                SwitchableVideoCapturer(frontId, backId, cameraCapturer = CameraCapturer(context, cameraId))
            }
        }

        fun selectCameraIds(
            enumerator: CameraEnumerator,
            context: Context,
            camera2Supported: Boolean
        ): Pair<String?, String?>? {
            // Holds every device name, front and back; both loops below scan this same list.
            val backCameraIds: Array<String> = enumerator.getDeviceNames()
            var frontCameraId: String? = null
            // The first usable match in enumeration order wins; break stops at it.
            for (cameraId in backCameraIds) {
                if (enumerator.isFrontFacing(cameraId) && isUsableCamera(
                        camera2Supported,
                        context,
                        cameraId
                    )
                ) {
                    frontCameraId = cameraId
                    break
                }
            }
            var backCameraId: String? = null
            for (cameraId in backCameraIds) {
                if (enumerator.isBackFacing(cameraId) && isUsableCamera(
                        camera2Supported,
                        context,
                        cameraId
                    )
                ) {
                    backCameraId = cameraId
                    break
                }
            }
            val cameraIdsPair = Pair(frontCameraId, backCameraId)
            // One of the two ids may still be null; the pair is dropped only when both are.
            return if (frontCameraId != null || backCameraId != null) {
                cameraIdsPair
            } else {
                null
            }
        }

        fun isUsableCamera(camera2Supported: Boolean, context: Context, name: String): Boolean {
            // Camera1 offers no characteristics to check, so every listed camera is accepted.
            if (!camera2Supported) {
                return true
            }
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Any failure reading the characteristics, such as an id the manager does not know,
            // makes the camera unusable.
            val characteristics = try {
                manager.getCameraCharacteristics(name)
            } catch (e: Exception) {
                return false
            }
            val config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // A camera with no stream configuration map counts as not supporting the format.
            val isTextureOnly = config?.isOutputSupportedFor(ImageFormat.PRIVATE) ?: false
            val colorFilter = characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT)
            // The MONO and NIR constants exist only from API 29 (Q), so on older versions no
            // camera is treated as mono.
            val isMono = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && colorFilter != null &&
                    (colorFilter == CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_MONO
                            || colorFilter == CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_NIR)
            // For example, a camera that supports PRIVATE output and has an RGGB filter is usable,
            // while one that supports PRIVATE output but has an NIR sensor is not.
            return isTextureOnly && !isMono
        }

    }
}
