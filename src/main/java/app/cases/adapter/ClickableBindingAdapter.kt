package app.cases.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding

// Adapter that enables clickable and long-clickable items in RecyclerView binding lists
open class ClickableBindingAdapter<T, D : ViewDataBinding>(
    context: Context,                          // Context required for base adapter to create views
    layoutId: Int,                             // Layout resource for each RecyclerView item
    variableId: Int,                           // Variable ID in layout to bind the item data
    // Enables long-click handling
    val longClickable: Boolean) :
    
    // Extends BaseBindingAdapter, adds click support
    BaseBindingAdapter<T, D, BindingViewHolder<D>>(context, layoutId, variableId),
    BindingViewHolder.ClickListener
{
    // Enables normal (short) clicks
    val clickable: Boolean = true
    
    // Optional alternate view ID to bind clicks to instead of root
    val viewId: Int? = null
    
    // Listener that receives user interactions
    var listener: ItemListener<T>? = null

    // Called when an element is long-pressed
    final override fun onLongPress(position: Int) {
        // Final: subclasses may override onPress only. Without a listener the event is dropped; a
        // position past the current list makes getItem throw.
        listener?.onItemLongClick(item = getItem(position))
    }

    // Called when an element is clicked
    override fun onPress(position: Int) {
        listener?.onItemClick(item = getItem(position))
    }

    // Contract for receiving item interaction callbacks
    interface ItemListener<in T> {
        /**
         * The "in" variance lets a listener of a supertype, such as ItemListener<Any>, serve this
         * adapter.
         */
        fun onItemClick(item: T)
        fun onItemLongClick(item: T)
    }
}
