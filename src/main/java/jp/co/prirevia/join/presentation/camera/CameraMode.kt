/*
 * Chooses whether a shutter tap takes a photo or toggles recording.
 */
package jp.co.prirevia.join.presentation.camera

enum class CameraMode {
    PHOTO,
    VIDEO
}
