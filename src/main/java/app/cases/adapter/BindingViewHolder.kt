package app.cases.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.adapter.BindingViewHolder as DataBindingViewHolder

// Custom ViewHolder for DataBinding items that supports short and long click events
class BindingViewHolder<T : ViewDataBinding>(
    binding: T,                        // The data binding instance
    var clickable: Boolean,            // Whether the item should respond to short clicks
    var longClickable: Boolean,        // Whether the item should respond to long clicks
    private val listener: ClickListener, // Listener for click interactions
    viewId: Int?                       // Optional resource ID of an inner view to attach clicks
) : DataBindingViewHolder<T>(binding), View.OnClickListener, View.OnLongClickListener {

    // Determine the view that should receive click events:
    // Either a sub-view by ID or the root view by default
    private val clickView: View = viewId?.let { rootView().findViewById<View>(it) } ?: rootView()

    /**
     * Must stay below clickView: initializers run in declaration order, so moving this block up
     * would make updateClickState see clickView still null.
     */
    init {
        // Apply click configuration immediately
        updateClickState()
    }

    // Handles short click events
    override fun onClick(view: View) {
        val position = bindingAdapterPosition
        // A negative value from f() is never forwarded to the listener.
        if (position >= 0) listener.onPress(position) // Notify listener if valid position
    }

    // Handles long click events
    override fun onLongClick(view: View): Boolean {
        val position = bindingAdapterPosition
        if (position >= 0) listener.onLongPress(position)
        // Consumed even when the position is negative, so no short click follows the long press.
        return true  // Consume the event
    }

    // Updates the clickable/long-clickable state of the click view
    fun updateClickState() {
        // Init calls this, and adapters again after changing clickable or longClickable.
        // Either flag enables the view; for example, longClickable alone leaves it
        // focusable with no click listener.
        val clickable = clickable || longClickable
        clickView.run {
            setEnabled(clickable)
            setClickable(clickable)
            setFocusable(clickable)
            // Qualified to read the property, not the local above that merges both flags.
            setOnClickListener(if (this@BindingViewHolder.clickable) (this@BindingViewHolder) else null)
            setOnLongClickListener(if (longClickable) (this@BindingViewHolder) else null)
        }
    }

    // Interface for handling short and long presses
    interface ClickListener {
        fun onLongPress(position: Int)
        fun onPress(position: Int)
    }
}
