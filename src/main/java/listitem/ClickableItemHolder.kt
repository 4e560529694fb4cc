/*
 * Binds a list row and wires click and long-click either on a chosen child view or on the row's
 * root, forwarding them to a ClickListener. Which gestures are active is fixed at construction,
 * and the holder registers itself as the listener only for those.
 */
package listitem

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding

class ClickableItemHolder<T, D : ViewDataBinding>(
    binding: D, @IdRes bindingVariant: Int,
    clickable: Boolean, longClickable: Boolean,
    listener: ClickListener<T>, @IdRes clickViewId: Int?
) : ItemViewHolder<T, D>(binding, bindingVariant), View.OnClickListener, View.OnLongClickListener {

    private val listener: ClickListener<T>
    private var clickable: Boolean
    private var longClickable: Boolean

    init {
        var view: View? = null
        // If no ID is given, or the ID is not found in the layout, the root view takes the
        // gestures.
        if (clickViewId != null) {
            view = binding.root.findViewById(clickViewId)
        }
        if (view == null) {
            view = binding.root
        }
        // With both gestures off, the view is disabled, not clickable and not focusable, so it
        // ignores touches.
        val enabled = clickable || longClickable
        view.setEnabled(enabled)
        view.setClickable(enabled)
        view.setFocusable(enabled)
        view.setOnClickListener(if (clickable) this else null)
        view.setOnLongClickListener(if (longClickable) this else null)
        this.clickable = clickable
        this.longClickable = longClickable
        this.listener = listener
    }

    override fun onClick(v: View) {
        // Clicks are dropped when bindingAdapterPosition is negative or no item is bound.
        if (bindingAdapterPosition >= 0) {
            item?.let { listener.onItemSelected(it) }
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so lifting the finger can still deliver
     * onClick.
     */
    override fun onLongClick(v: View): Boolean {
        // Only checks that an item is bound; the listener receives no item.
        if (bindingAdapterPosition >= 0 && item != null) {
            listener.onItemLongClick()
        }
        return false
    }

    interface ClickListener<T> {
        fun onItemSelected(item: T)
        fun onItemLongClick()
    }
}
