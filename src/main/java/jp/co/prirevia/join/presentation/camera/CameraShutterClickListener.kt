/*
 * Handles taps on the camera shutter according to activity.cameraMode. In photo mode it applies
 * the current target rotation and takes a picture. In video mode the same tap stops a running
 * recording or starts a new one together with a timer.
 */
package jp.co.prirevia.join.presentation.camera

import android.view.View
import app.ui.TimerScheduler
import kotlin.jvm.internal.Ref

class CameraShutterClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (activity.cameraMode) {
            CameraMode.PHOTO -> {
                activity.apply {
                    cameraController.imageCapture?.setTargetRotation(targetRotation)
                    cameraController.takePhoto()
                }
            }
            CameraMode.VIDEO -> {
                activity.apply {
                    // While recording, a tap stops it. Otherwise the screen state and isRecording
                    // are set before the buttons are refreshed and capture begins.
                    if (isRecording) {
                        stopRecording()
                    } else {
                        viewModel.setScreenState(ScreenState.RECORDING_IN_PROGRESS)
                        isRecording = true
                        updateCaptureButtons()
                        cameraController.videoCapture?.setTargetRotation(targetRotation)
                        cameraController.startRecording()

                        // Keep track of video recording time
                        val addition = RecordVideoTick(this, Ref.IntRef())
                        val recordingTimer = TimerScheduler()
                        touchHandler = recordingTimer
                        recordingTimer.schedule {
                            if (isRecording) {
                                addition()
                            }
                        }
                    }
                }
            }
        }
    }
}
