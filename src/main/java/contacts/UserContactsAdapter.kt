package contacts

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.databinding.AvatarBindingBase
import jp.co.prirevia.join.R
import listitem.SelectableItemListAdapter
import user.User

/**
 * The contacts section of the share picker: one row per user (avatar and name), under a header
 * while there are any.
 */
class UserContactsAdapter(context: Context) : SelectableItemListAdapter<User, AvatarBindingBase>(
    context,
    R.layout.list_view_item_contact,
    // data binding variable id of the row's user (avatarModel)
    19
) {
    private val title = context.getString(R.string.share_section_contacts)

    fun setItems(items: List<User>?) = submitList(items)

    override fun createDifferConfig(): DiffUtil.ItemCallback<User> = object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
    }

    override fun shouldShowHeader(): Boolean = itemCount > 0

    override fun getTitle(): String = title
}
