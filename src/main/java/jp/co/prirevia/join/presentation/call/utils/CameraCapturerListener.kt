/*
 * Implements the camera capturer's listener with empty bodies, so first-frame, camera-switch and
 * error events are ignored.
 */
package jp.co.prirevia.join.presentation.call.utils

import com.twilio.video.CameraCapturer

class CameraCapturerListener : CameraCapturer.Listener {
    override fun onFirstFrameAvailable() {
    }

    override fun onCameraSwitched(newCameraId: String) {
    }

    override fun onError(errorCode: Int) {
    }
}
