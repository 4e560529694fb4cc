/*
 * Shared base for user-posted message rows. After the base bind, it fills the name, avatar,
 * deleted marker and read receipt, then sets visibility and click listeners. Every view is looked
 * up as nullable and used only through safe calls, so a layout that lacks any of them still binds.
 * The subclasses shown here call this bind first and then fill their own content.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.text.Html
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.isVisible
import jp.co.prirevia.join.extensions.setInvisible
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import app.chat.pdf.AvatarClickListener
import app.chat.pdf.ReadClickListener
import app.chat.message.MessageItem
import app.ui.ImageLoader.load

open class UserMessageViewHolder(
    itemView: View,
    listener: MessageViewHolder.MessageListener
) : MessageViewHolder(itemView, listener) {

    protected val avatarView = itemView.findViewById<ImageView>(R.id.avatar_image_view)
    private val readView = itemView.findViewById<TextView>(R.id.read_text_view)
    private val nameView = itemView.findViewById<TextView>(R.id.name_text_view)
    private val deletedView = itemView.findViewById<TextView>(R.id.deleted_text_view)

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        // Name, avatar and deleted text are refreshed only for the first message of a run. Later
        // rows keep their old text, but their avatar and name are hidden further down.
        if (messageItem.isFirstMessage) {
            nameView?.text = messageItem.userName
            avatarView?.apply {
                val size = context.resources.getDimensionPixelSize(R.dimen.join_avatar_message_size)
                if (!messageItem.isDeletedUser) {
                    // A null avatar URL is passed as an empty string with the contact placeholder.
                    // Deleted users always get an empty URL with the deleted-user drawable.
                    load(context, this, messageItem.avatarUrl ?: "", R.drawable.contact_avatar, size)
                } else {
                    load(context, this, "", R.drawable.ic_deleted_user, size)
                }
            }

            deletedView?.text = "(${itemView.context.getString(R.string.join_deleted_user)})"
        }

        // A count of zero or less gives empty text, and a one-to-one chat shows the plain read
        // label. A group fills the count into a pattern, for example readCount 3 becomes that
        // pattern formatted with 3. The result goes through Html.fromHtml, so the resources may
        // contain markup.
        readView?.text = Html.fromHtml(
            if (messageItem.readCount <= 0) {
                ""
            } else if (!messageItem.isGroupChat) {
                itemView.context.getString(R.string.read)
            } else {
                itemView.context.getString(R.string.read_by_android).format(messageItem.readCount)
            }
        )

        avatarView?.run {
            if (messageItem.isFirstMessage) {
                show()
            } else {
                setInvisible()
            }
        }

        nameView?.setVisible(messageItem.isFirstMessage && messageItem.isGroupChat)

        // This reads the name visibility set on the line above, so the two lines must stay in this
        // order. Outside groups, or when nameView is absent, the marker is hidden.
        deletedView?.setVisible(nameView?.isVisible == true && messageItem.isDeletedUser)

        avatarView?.setOnClickListener(AvatarClickListener(this, messageItem))
        readView?.setOnClickListener(ReadClickListener(this, messageItem))
    }
}
