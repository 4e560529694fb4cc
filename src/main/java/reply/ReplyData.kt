package reply

import jp.co.prirevia.joindatabase.model.Message

/**
 * A reply the user sends: the typed [text] and the [message] it answers (the controls post it on
 * kickEvents, ReplyListener hands both to MessageSenderViewModel.sendReply).
 */
data class ReplyData(val text: String, val message: Message)
