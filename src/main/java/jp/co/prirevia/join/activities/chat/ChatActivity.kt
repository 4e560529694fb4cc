package jp.co.prirevia.join.activities.chat

import android.content.Context
import android.content.Intent
import jp.co.prirevia.join.presentation.BaseActivity

/**
 * The chat room of one chat, opened with the chat's JID in the extra "chat_jid" (as the case,
 * sharing and notification screens open it) and, from another app's text, a draft in
 * "message_text". Only the members that the other screens call stand here so far; the room itself
 * (its glue is in app/chat2) is not written yet.
 */
class ChatActivity : BaseActivity() {

    companion object LAUNCHER {
        /** The intent that opens the chat [chatJid], with [text] as the message to send, if any. */
        fun buildIntent(context: Context, chatJid: String, text: String?): Intent =
            Intent(context, ChatActivity::class.java)
                .putExtra("chat_jid", chatJid)
                .putExtra("message_text", text)

        /** Opens the chat [chatJid]. */
        fun start(context: Context, chatJid: String) {
            context.startActivity(buildIntent(context, chatJid, null))
        }
    }
}
