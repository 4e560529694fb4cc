/*
 * Camera screen states; the touch handler maps three to layout scenes.
 */
package jp.co.prirevia.join.presentation.camera

enum class ScreenState {
    PHOTO_CAMERA_PREVIEW,
    VIDEO_CAMERA_PREVIEW,
    RECORDING_IN_PROGRESS,
    IMAGE_PREVIEW,
    VIDEO_PREVIEW
}
