/*
 * Renders group system notices as one line of text. bind calls the base bind and then hands the
 * message, context, user name and extras to a formatter shared through the companion object. The
 * formatter picks a string resource from the message's content type, or else from its template,
 * and fills it with the acting user's name and values from extras. Any message that matches no
 * case yields an empty string. The formatter holds no fields, so one instance can serve every
 * holder.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import jp.co.prirevia.join.R
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import app.chat.message.MessageItem

class InfoViewHolder(
    itemView: View,
    listener: MessageViewHolder.MessageListener
) : MessageViewHolder(itemView, listener) {

    private val infoView: TextView = itemView.findViewById(R.id.info_text_view)
    private val contentView: View = infoView
    override val longClickTarget = contentView
    override val isLongClickEnabled: Boolean = false

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        infoView.text = formatter.formatMessage(
            messageItem.message,
            itemView.context,
            messageItem.userName,
            messageItem.extras
        )
    }

    class InfoMessageFormatter {

        fun formatMessage(
            message: Message,
            context: Context,
            userName: String,
            extras: Bundle?
        ): String {
            // Content types are checked before templates, and the first match wins. Both avatar
            // content-type spellings produce the same text.
            return if (message.contentType == "application/group_accept") {
                context.getString(R.string.user_joined_group).format(userName)
            } else if (message.contentType == "application/group_update") {
                context.getString(R.string.user_renamed_group_to).format(
                    userName,
                    message.content
                )
            } else if (message.contentType in listOf(
                    "application/group_update_avatar",
                    "application/group_avatar_update"
                )) {
                context.getString(R.string.user_changed_group_image).format(userName)
            } else if (message.contentType == "application/group_kick") {
                // If extras is null, or the value under the key is not a List, formatMessage
                // returns "" at once. The element cast to String is unchecked.
                val users: List<String> = extras
                    ?.get("info_view_holder_users_kicked")
                    .let { if (it is List<*>) it as List<String> else null }
                    ?: return ""
                // If the first kicked name equals the acting user, the notice reads as leaving.
                // Otherwise the names are joined with ", ". For example, ["Ann", "Bob"] gives
                // "Ann, Bob". An empty list takes the kicked branch with empty names.
                if (users.isNotEmpty() && users[0] == userName) {
                    context.getString(R.string.user_left_group).format(userName)
                } else {
                    // Comma-separated names of the kicked users
                    var kickedUsers = ""
                    users.forEachIndexed { index, user ->
                        kickedUsers = if (index < users.size - 1) "$kickedUsers$user, " else "$kickedUsers$user"
                    }
                    context.getString(R.string.user_kicked_group).format(
                        userName,
                        kickedUsers
                    )
                }
            } else if (message.template == I18nTemplate.GROUP_MEMBER_PROMOTED.template) {
                context.getString(
                    R.string.join_group_member_promoted,
                    getAdminName(extras, context)
                )
            } else if (message.template == I18nTemplate.GROUP_MEMBER_DEMOTED.template) {
                context.getString(
                    R.string.join_group_member_demoted,
                    getAdminName(extras, context)
                )
            } else {
                ""
            }
        }

        /**
         * The admin value is used only when it is a String. A null bundle, a missing key or any
         * other type falls back to the generic user label.
         */
        private fun getAdminName(extras: Bundle?, context: Context): String {
            return (extras
                ?.get("info_view_holder_admin").takeIf { it is String }
                ?.toString()) ?: context.getString(R.string.a_user_capitalized)
        }

    }

    companion object {

        @VisibleForTesting
        val formatter = InfoMessageFormatter()

    }
}
