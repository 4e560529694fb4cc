/*
 * List adapter whose rows are ClickableItemHolders with this adapter as their click listener. A
 * selected item goes first to the ItemListener set from outside, then to the handler a subclass
 * returns from getItemClickHandler; either may be absent. Subclasses cannot change the holder type
 * or the click handling, since those members are final.
 */
package listitem

import android.content.Context
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import jp.co.prirevia.join.presentation.common.adapter.item.list.BaseItemListAdapter

abstract class SelectableItemListAdapter<T, D : ViewDataBinding>(
    context: Context,
    layout: Int,
    @field:IdRes @param:IdRes private val bindingVariant: Int
) : BaseItemListAdapter<T, D, ItemViewHolder<T, D>>(context, layout), ClickableItemHolder.ClickListener<T> {

    /**
     * These fixed values give every holder root-view clicks only, because a null clickViewId makes
     * the holder fall back to the root.
     */
    private val clickable = true
    private val longClickable = false
    private val clickViewId: Int? = null
    private var itemListener: ItemListener<T>? = null

    final override fun createViewHolder(binding: D): ItemViewHolder<T, D> {
        return ClickableItemHolder(binding, bindingVariant, clickable, longClickable, this, clickViewId)
    }

    interface ItemListener<T> {
        fun onItemSelected(item: T)
    }

    fun setItemListener(listener: ItemListener<T>?) {
        this.itemListener = listener
    }

    open fun getItemClickHandler(): ((T) -> Unit)? {
        return null
    }

    final override fun onItemSelected(item: T) {
        if (itemListener != null) {
            itemListener!!.onItemSelected(item)
        }
        val handler: ((T) -> Unit)? = getItemClickHandler()
        if (handler != null) {
            handler.invoke(item)
        }
    }

    /**
     * With longClickable false, no holder registers for long-clicks, and this body does nothing.
     */
    final override fun onItemLongClick() {
    }
}
