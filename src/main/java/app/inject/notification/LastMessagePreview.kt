/*
 * Carries one chat's last-message preview text, sender and display flags.
 */
package app.inject.notification

data class LastMessagePreview(
    val previewContent: String,
    val sender: String?,
    val isTextMessage: Boolean,
    val isAbnormal: Boolean,
)
