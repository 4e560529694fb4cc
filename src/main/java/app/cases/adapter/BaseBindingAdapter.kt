package app.cases.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingViewHolder as DataBindingViewHolder

// Generic base RecyclerView adapter for binding-based items (DataBinding)
abstract class BaseBindingAdapter<T, D : ViewDataBinding, V : DataBindingViewHolder<D>>
    (private val context: Context,          // UI context (required to access LayoutInflater)
     private val layoutId: Int,             // Layout inflated by this adapter
     private val variableId: Int) :         // Variable ID used in layout (bind to item)
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The raw data items backing the RecyclerView
    val items = ArrayList<T>()

    // Pre-constructed LayoutInflater to inflate item views with DataBinding
    private val inflater = LayoutInflater.from(context)

    // Sets/replaces the dataset and refreshes the RecyclerView
    fun setItems(items: Collection<T>?) {
        // Clearing first makes this a full replace; null leaves the list empty. Every row is
        // redrawn, with no item animations.
        this.items.clear()
        if (items != null) this.items.addAll(items)
        notifyDataSetChanged()
    }

    // Allows child-adapters to bind additional attributes/behavior
    protected open fun bind(holder: V, binding: D, item: T, position: Int) {
    }

    // Retrieves an item by position
    fun getItem(position: Int) = items[position]

    // Called when ViewHolder must be binded to an item, with or without payload updates
    @Suppress("UNCHECKED_CAST")
    fun bindHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>?) {
        // Unchecked; it holds because onCreateViewHolder returns a BindingViewHolder, so V must be
        // that type.
        val viewHolder = holder as V
        val item = getItem(position)                  // Item at this position
        val binding = viewHolder.binding

        // If the payloads are not handled → perform full binding
        when {
            // Non-empty payloads go to handlePayloads first, and a full rebind runs only when it
            // returns false. Null or empty payloads always rebind fully.
            payloads != null && payloads.isNotEmpty() -> if (!handlePayloads(
                    viewHolder,
                    binding,
                    item,
                    payloads
                )
            ) {
                binding.setVariable(variableId, item)
                bind(viewHolder, binding, item, position)
            }
            else -> {
                binding.setVariable(variableId, item)
                bind(viewHolder, binding, item, position)
            }
        }
        // Runs on every path, including payloads handled without a rebind.
        binding.executePendingBindings()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null payloads take the full-rebind branch in bindHolder.
        bindHolder(holder, position, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int,
            payloads: MutableList<Any>) {
        bindHolder(holder, position, payloads)
    }

    // Creates a ViewHolder by inflating the appropriate DataBinding layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToParent is false because RecyclerView attaches item views itself; parent still
        // supplies layout params.
        val binding = DataBindingUtil.inflate<D>(
            inflater,
            layoutId,
            parent,
            false,
            null
        )

        // Every concrete adapter must extend ClickableBindingAdapter; otherwise this cast throws
        // ClassCastException when the first row is created.
        @Suppress("UNCHECKED_CAST")
        val clickableAdapter = this as ClickableBindingAdapter<T, D>
        // ClickableBindingAdapter exposes pressable/long-pressable options
        return BindingViewHolder(
            binding,
            clickableAdapter.clickable,
            clickableAdapter.longClickable,
            clickableAdapter,
            clickableAdapter.viewId)
    }

    // Attempts payload-only binding (e.g., partial updates); returns true if handled
    protected open fun handlePayloads(holder: DataBindingViewHolder<*>, binding: ViewDataBinding,
                                      item: Any?, payloads: List<*>): Boolean {
        // Returning false makes every payload update a full rebind unless a subclass overrides
        // this.
        return false
    }

    // Number of items in the dataset
    override fun getItemCount() = items.size
}
