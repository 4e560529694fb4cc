/*
 * Shows the forward list as header rows and chat rows, read from the public items list.
 * getItemViewType returns a layout resource id, and onCreateViewHolder inflates that same id, so
 * the view type and the inflated layout always match. A full bind sets a chat row's name, avatar,
 * click listener and send status. A bind that carries payloads redraws only the send status of a
 * chat row.
 */
package jp.co.prirevia.join.activities.chat.forward

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.inject.chat.ForwardItemClickListener
import app.inject.chat.ForwardViewHolder
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolderDelegate
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.join.extensions.inflateView

class ForwardAdapter(
    private val sendClickListener: (String, Boolean) -> Unit,
) : RecyclerView.Adapter<ForwardViewHolder>() {

    /**
     * Holds the rows in display order. Both binds and getItemViewType index into it by adapter
     * position, so it must match what the adapter was last notified of.
     */
    val items = arrayListOf<ForwardDataItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForwardViewHolder =
        when (viewType) {
            // The view type is the layout id itself, which is why the same value is passed to
            // inflate.
            R.layout.item_forward_header -> HeaderViewHolder(parent.inflateView(viewType))
            R.layout.item_forward_chat -> ForwardChatViewHolder(parent.inflateView(viewType), sendClickListener)
            else -> throw MessageViewHolderDelegate.ViewHolderNotFoundException("$viewType")
        }


    override fun onBindViewHolder(holder: ForwardViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The cast holds because getItemViewType gave this position the header layout, and
                // HeaderViewHolder is the only holder made for that layout.
                val item = items[position] as ForwardDataItem.HeaderItem
                val typeResId = if (item.chatType == ChatType.GROUP) R.string.groups else R.string.contacts
                // For example, a group header with count 3 reads as the groups string followed by
                // " (3)".
                holder.chatTypeView.text = "${holder.itemView.context.getString(typeResId)} (${item.count})"
            }

            is ForwardChatViewHolder -> {
                val item = items[position] as ForwardDataItem.ChatItem
                holder.nameView.text = item.name
                // Group rows and contact rows use different placeholders, which stay until the
                // avatar has loaded.
                val avatarPlaceholder = if (item.isGroup) R.drawable.group_avatar else R.drawable.contact_avatar
                Glide.with(holder.itemView.context)
                    .load(item.avatarUrl)
                    .placeholder(avatarPlaceholder)
                    .into(holder.avatarView)
                // A new listener is set on each full bind, so a recycled holder acts on the item
                // now at its position and not on the one it showed before.
                holder.sendLayout.setOnClickListener(
                    ForwardItemClickListener(
                        holder,
                        item
                    )
                )
                holder.sendLayout.clipToOutline = true
                // This runs after setOnClickListener because setting a listener makes the view
                // clickable again; updateStatus then sets clickability from the status.
                holder.updateStatus(item.status)
            }

        }
    }

    override fun onBindViewHolder(holder: ForwardViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full change, so the whole row is bound again.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is ForwardChatViewHolder) {
            // A payload is only the changed ForwardStatus of a chat item; the changes that came before the row
            // is drawn again are all handed on, oldest first, so the last is the row's status now
            holder.updateStatus(payloads.last() as ForwardStatus)
        }
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ForwardDataItem.HeaderItem -> R.layout.item_forward_header
        is ForwardDataItem.ChatItem -> R.layout.item_forward_chat
    }


    override fun getItemCount(): Int = items.size
}
