/*
 * The two ways of getting an image: picking one or taking a photo.
 */
package jp.co.prirevia.join.presentation.model

enum class MediaSource {
    SELECT_IMAGE,
    TAKE_PHOTO
}
