/*
 * Shows a case-event chat message: each bind parses the message content into a CaseMessageView and
 * routes the view's clicks to the MessageListener.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import android.view.View
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder.MessageListener
import app.chat.message.MessageItem

class EvmeRiaViewHolder(itemView: View, listener: MessageListener) :
    MessageViewHolder(itemView, listener) {
    private val caseEventInfoView: CaseMessageView = itemView.findViewById(
        R.id.case_event_info
    )
    public val contentView: CaseMessageView? = caseEventInfoView

    public override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        // Reassigned on each bind so the handlers capture the current message.
        caseEventInfoView.onLongClick = {
            listener.onMessageLongClick(
                caseEventInfoView,
                messageItem.message, false, false
            )
        }
        caseEventInfoView.onClick = {
                caseId -> listener.onUrlClick(caseId) }
        // Unparseable content still yields an empty CaseEventInfo, replacing the previous item's
        // info.
        caseEventInfoView.caseEventInfo =
            CaseEventInfo.parseJson(messageItem.message.content) ?: CaseEventInfo()
    }
}
