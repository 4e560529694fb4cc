/*
 * Shows a user message's body as markdown, drawn with the renderer given to the constructor, after
 * the base bind has run. Whether the text is selectable follows markdownEnabled.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.TextView
import jp.co.prirevia.join.R
import app.chat.message.MessageItem
import app.ui.MarkdownRenderer
import app.ui.setMarkdownText

class MarkdownViewHolder : UserMessageViewHolder {

    constructor(
        markdownRenderer: MarkdownRenderer,
        itemView: View,
        listener: MessageViewHolder.MessageListener
    ) : super(itemView, listener) {

        this.markdownRenderer = markdownRenderer
    }

    private val markdownRenderer: MarkdownRenderer
    internal val messageTextView: TextView = itemView.findViewById(R.id.message_text_view)
    private val contentView: View = messageTextView
    override val longClickTarget get() = contentView
    /**
     * This is a getter because markdownEnabled is declared below. An initializer here would read
     * it as false during construction.
     */
    override val isSelectable get() = markdownEnabled
    private val markdownEnabled: Boolean = true

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        messageTextView.setMarkdownText(markdownRenderer, messageItem.message.body)
    }
}
