/*
 * Describes a stream; the thumbnail is required but streamUrl may be null.
 */
package app.group

data class Stream(
    val id: String,
    val description: String,
    val thumbnailUrl: String,
    val streamUrl: String? = null
)
