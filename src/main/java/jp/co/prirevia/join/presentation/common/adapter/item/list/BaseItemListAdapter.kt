/*
 * Keeps a RecyclerView adapter's items in an AsyncListDiffer, inflates one data-binding layout for
 * every row, and reports each list change to both RecyclerView and a section observer. submitList
 * hands a new list to the differ, which works out the differences in the background and then calls
 * this adapter's ListUpdateCallback methods. Each of those methods notifies RecyclerView first and
 * then the registered observer. Binding runs through bindHolder, where a full bind sets the
 * holder's binding variable and calls bindItem, and a bind with payloads calls
 * onBindItemWithPayloads instead.
 */
package jp.co.prirevia.join.presentation.common.adapter.item.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import listitem.ItemViewHolder
import app.ui.sections.SectionedAdapter

abstract class BaseItemListAdapter<T, D : ViewDataBinding, V : ItemViewHolder<T, D>>(
    context: Context,
    val layoutId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListUpdateCallback, AsyncListDiffer.ListListener<T>,
    SectionedAdapter {

    /**
     * Called from onCreateViewHolder once for each newly inflated binding.
     */
    abstract fun createViewHolder(binding: D): V

    open fun bindItem(holder: V, binding: D, item: T, position: Int) {
        // no-op
    }

    open fun bindPayloads(holder: V, position: Int, payloads: List<Any?>) {
        // By default this routes payload binds through bindHolder, so an empty payload list still
        // ends in a full bind.
        bindHolder(holder, position, payloads)
    }

    open fun onBindItemWithPayloads(
        holder: ItemViewHolder<*, *>,
        binding: ViewDataBinding,
        item: Any?,
        payloads: List<Any?>
    ) {
        // no-op
    }

    abstract fun createDifferConfig(): DiffUtil.ItemCallback<T>

    /**
     * The differ is built on first use, so the abstract createDifferConfig runs only after the
     * subclass is constructed. Passing this as the callback routes the diff results to onInserted,
     * onRemoved, onMoved and onChanged.
     */
    val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(this, AsyncDifferConfig.Builder(createDifferConfig()).build()).also {
            it.addListListener(this)
        }
    }

    /**
     * Set through registerListener. While it is null, only RecyclerView is notified of changes.
     */
    var listener: SectionedAdapter.AdapterObserver? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as V
        bindHolder(viewHolder, position, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as V
        bindPayloads(viewHolder, position, payloads)
    }

    /**
     * viewType is ignored, so every row inflates layoutId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<D>(
            inflater,
            layoutId,
            parent,
            false,
            null
        )
        return createViewHolder(binding)
    }

    fun bindHolder(
        holder: V,
        position: Int,
        payloads: List<Any?>?
    ) {
        val item = getItem(position)
        // The full path handles both null, which comes from the plain onBindViewHolder, and the
        // empty list that RecyclerView passes for a full rebind.
        if (payloads.isNullOrEmpty()) {
            holder.item = item
            holder.binding.setVariable(holder.bindingVariant, item)
            bindItem(holder, holder.binding, item, position)
        } else {
            // Partial update: the binding variable is left as is, subclasses apply the payloads
            holder.item = item
            onBindItemWithPayloads(holder, holder.binding, item, payloads)
        }
    }

    /**
     * Position must lie inside the differ's committed list, or the lookup throws.
     */
    fun getItem(position: Int): T = differ.currentList[position]

    val currentList: List<T>
        get() = differ.currentList

    fun submitList(newList: List<T>?) {
        differ.submitList(newList)
    }

    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }

    override fun registerListener(observer: SectionedAdapter.AdapterObserver?) {
        this.listener = observer
    }

    override fun getItemCount() = differ.currentList.size

    override fun onInserted(position: Int, count: Int) {
        this.notifyItemRangeInserted(position, count)
        listener?.onItemRangeInserted(this, position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        this.notifyItemRangeRemoved(position, count)
        listener?.onItemRangeRemoved(this, position, count)
    }

    /**
     * The observer sees a move as a removal and an insertion, e.g. a move from 2 to 5 reports one
     * item removed at 2, then one item inserted at 5.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        this.notifyItemMoved(fromPosition, toPosition)
        listener?.onItemRangeRemoved(this, fromPosition, 1)
        listener?.onItemRangeInserted(this, toPosition, 1)
    }

    /**
     * The payload is passed on unchanged and later reaches onBindViewHolder in its payloads list.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        this.notifyItemRangeChanged(position, count, payload)
        listener?.onItemRangeChangedWithPayload(this, position, count, payload)
    }
}
