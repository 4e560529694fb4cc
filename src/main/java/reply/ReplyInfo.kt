package reply

import android.net.Uri
import jp.co.prirevia.joindatabase.model.Message

/**
 * The reply preview above the message field: the message replied to ([id]) and what the preview
 * shows of it. ControlsViewModel.startReplying fills it and sets it as the preview.
 */
class ReplyInfo(val id: Message? = null) {
    var replyingTo: String? = ""
    var repliedDescription: String? = ""
    var thumbnailUri: Uri? = null
    var thumbnailPath: String? = null
    var stampIconUri: Uri? = null
}
