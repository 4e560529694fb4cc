/*
 * Shows a list that mixes section titles and tenant rows in a RecyclerView. getItemViewType turns
 * each item's sealed subtype into a view-type number. onCreateViewHolder builds the matching
 * holder for that number, and onBindViewHolder fills the holder from the item at the same
 * position. The adapter never sends change notifications itself, so any code that edits items must
 * notify the RecyclerView.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolderDelegate
import jp.co.prirevia.join.extensions.inflateView

class TenantAdapter : RecyclerView.Adapter<TenantViewHolder>() {

    /**
     * All three callbacks read this list by position, so it holds one entry per row.
     */
    val items = ArrayList<TenantListItem>()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TenantListItem.Title -> VIEW_TYPE_TITLE
            is TenantListItem.Content -> VIEW_TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_TITLE -> {
            val view = parent.inflateView(R.layout.view_item_tenant_title)
            TenantViewHolder.TitleViewHolder(view)
        }
        VIEW_TYPE_CONTENT -> {
            // Content rows are built in code rather than inflated, with full width and wrapped
            // height so each row spans the list.
            val view = TenantItemView(parent.context, null, 0)
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            TenantViewHolder.TenantItemViewHolder(view)
        }
        else -> {
            // Any number other than the two constants is rejected here.
            throw MessageViewHolderDelegate.ViewHolderNotFoundException("This viewType: $viewType is not supported", viewType)
        }
    }

    override fun onBindViewHolder(holder: TenantViewHolder, position: Int) {
        when (holder) {
            is TenantViewHolder.TitleViewHolder -> {
                // The safe cast yields null if the item does not match the holder, and the title
                // text then falls back to an empty string.
                val item = items[position] as? TenantListItem.Title
                val title = item?.title?.let { holder.itemView.context.getString(it) } ?: ""
                holder.itemView.findViewById<TextView>(R.id.title).text = title
            }
            is TenantViewHolder.TenantItemViewHolder -> {
                val item = items[position] as? TenantListItem.Content
                // A mismatched item passes a null tenant to setTenant.
                holder.tenantItemView.setTenant(item?.tenant)
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_CONTENT = 1
    }
}
