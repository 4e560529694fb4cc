/*
 * Holds an image URL together with an optional caption that may be null.
 */
package chat.media

class MediaImage(
  val imageUrl: String,
  val caption: String?
)
