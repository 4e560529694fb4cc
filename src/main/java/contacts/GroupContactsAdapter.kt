package contacts

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.databinding.BannerBinding
import app.group.Group
import jp.co.prirevia.join.R
import listitem.SelectableItemListAdapter

/**
 * The groups section of the share picker: one row per group (avatar and name), under a header
 * while there are any.
 */
class GroupContactsAdapter(context: Context) : SelectableItemListAdapter<Group, BannerBinding>(
    context,
    R.layout.list_view_item_group,
    // data binding variable id of the row's group
    8
) {
    private val title = context.getString(R.string.share_section_groups)

    fun setItems(items: List<Group>?) = submitList(items)

    override fun createDifferConfig(): DiffUtil.ItemCallback<Group> = object : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
    }

    override fun shouldShowHeader(): Boolean = itemCount > 0

    override fun getTitle(): String = title
}
