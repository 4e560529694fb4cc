/*
 * Wraps a list of MessageItem values as one media messages result.
 */
package chat.media

import app.chat.message.MessageItem

class MediaMessages(
  val messages: List<MessageItem>
)
