/*
 * Handles touches on the camera preview. Each event goes to the scale detector first. The x
 * position at finger down is then compared with the x position at finger up. Movement of 50 or
 * less counts as a tap: the focus indicator moves to the touch point and focus metering runs
 * there. A longer horizontal swipe, when not recording and not pinching, switches between the
 * photo and video previews. The activity fields pinchSpan, pendingZoom and touchMode carry state
 * from ACTION_DOWN to ACTION_UP, so the down event must come first.
 */
package jp.co.prirevia.join.presentation.camera

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import jp.co.prirevia.join.R
import kotlin.math.abs
import kotlinx.coroutines.launch

class CameraTouchListener(private val activity: CameraActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The scale detector sees every event, including those this listener then returns false
        // for.
        activity.scaleDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            // A second finger marks the gesture as a pinch, which later stops ACTION_UP from
            // switching preview mode.
            MotionEvent.ACTION_POINTER_UP -> {
                activity.touchMode = CameraActivity.TouchMode.PINCH
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activity.touchMode = CameraActivity.TouchMode.PINCH
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                // Stores the down x in pinchSpan so ACTION_UP can measure horizontal travel from
                // it. The next line starts each single-finger gesture as SWIPE, which clears an
                // earlier PINCH.
                activity.pinchSpan = event.x
                activity.touchMode = if (event.pointerCount > 1) {
                    CameraActivity.TouchMode.PINCH
                } else {
                    CameraActivity.TouchMode.SWIPE
                }
            }
            MotionEvent.ACTION_UP -> {
                val pendingZoom = event.x
                activity.pendingZoom = pendingZoom
                // For example, down at x=100 and up at 140 moves 40, so it is a tap; an up at 300
                // moves 200, so it is a swipe.
                if (abs(pendingZoom - activity.pinchSpan) <= 50F) {
                    val currentState = activity.viewModel.screenState.value
                    // Only these three states have a layout scene. For any other state the
                    // indicator is not moved, but focusing still runs.
                    val viewId = when (currentState) {
                        ScreenState.PHOTO_CAMERA_PREVIEW -> R.id.scene_photo_camera_preview
                        ScreenState.VIDEO_CAMERA_PREVIEW -> R.id.scene_video_camera_preview
                        ScreenState.RECORDING_IN_PROGRESS -> R.id.scene_video_recording_in_progress
                        else -> null
                    }
                    val constraintSet = viewId?.let { activity.getConstraintSet(it) }
                    val focusIndicator = activity.binding.focusIndicator
                    constraintSet?.apply {
                        // The margins place the indicator at the touch point.
                        setMargin(focusIndicator.id, ConstraintSet.TOP, event.y.toInt())
                        setMargin(focusIndicator.id, ConstraintSet.START, event.x.toInt())
                        setVisibility(focusIndicator.id, View.VISIBLE)
                        activity.binding.apply {
                            applyTo(rootLayout)
                        }
                    }

                    // Play focus animation
                    activity.lifecycleScope.launch {
                        activity.hideFocusIndicator(constraintSet, focusIndicator)
                    }

                    // Autofocus to new position
                    activity.cameraController.run {
                        // The factory is sized to the viewfinder's width and height, so
                        // createPoint scales the touch coordinates to that view.
                        val focusAreaCenter = activity.binding.viewFinder.width.toFloat()
                        val focusAreaSides = activity.binding.viewFinder.height.toFloat()
                        val point = SurfaceOrientedMeteringPointFactory(focusAreaCenter, focusAreaSides)
                            .createPoint(event.x, event.y)

                        try {
                            // Without auto-cancel, the focus point holds until another focus
                            // action replaces it.
                            val action = FocusMeteringAction.Builder(point)
                                .disableAutoCancel()
                                .build()
                            // If camera is null, no focus request is made.
                            camera?.cameraControl?.startFocusAndMetering(action)
                        } catch (exc: CameraInfoUnavailableException) {

                        }
                    }
                } else {
                    if (!activity.isRecording) {
                        if (activity.touchMode != CameraActivity.TouchMode.PINCH) {
                            // Moving right selects the photo preview and moving left selects
                            // video; for example, down at 300 and up at 100 chooses video.
                            if (pendingZoom > activity.pinchSpan) {
                                activity.viewModel.setScreenState(ScreenState.PHOTO_CAMERA_PREVIEW)
                            } else {
                                activity.viewModel.setScreenState(ScreenState.VIDEO_CAMERA_PREVIEW)
                            }
                        }
                    }
                }
            }
            else -> return false
        }
        // DOWN and UP are consumed; every other action returns false earlier.
        return true
    }
}
