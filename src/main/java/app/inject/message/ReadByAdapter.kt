/*
 * Shows the users who have read a message in a selectable list. The list has a header whose title
 * includes the number of items, and clicks go to the onItemClick callback, which can be replaced.
 */
package app.inject.message

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ToolbarBinding
import jp.co.prirevia.join.R
import listitem.SelectableItemListAdapter
import user.User

class ReadByAdapter(context: Context, var onItemClick: ((User) -> Unit)?) : SelectableItemListAdapter<User, ToolbarBinding>(
    context,
    R.layout.view_item_read_by,
    // data binding variable id for the item
    19
) {

    private val title = context.getString(R.string.read_list)

    override fun getItemClickHandler(): ((User) -> Unit)? = onItemClick

    override fun createDifferConfig(): DiffUtil.ItemCallback<User> = ReadByDiffCallback()

    override fun shouldShowHeader(): Boolean = true

    /**
     * With three readers this reads as the read_list string followed by " (3)".
     */
    override fun getTitle(): String = "$title ($itemCount)"

    private class ReadByDiffCallback : DiffUtil.ItemCallback<User>() {
        /**
         * Identity is name plus avatar URL, so two readers sharing both count as the same row.
         */
        override fun areItemsTheSame(oldData: User, newData: User): Boolean = (oldData.name == newData.name && oldData.avatarUrl == newData.avatarUrl)

        override fun areContentsTheSame(oldData: User, newData: User): Boolean = oldData == newData
    }
}
