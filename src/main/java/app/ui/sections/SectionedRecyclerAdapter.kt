/*
 * Merges several child adapters into one RecyclerView list, with each enabled section shown as a
 * header row followed by its child's rows. Each AdapterSection forwards its child's changes here
 * with positions already shifted into the combined list. This class recomputes offsets and the
 * cached total, then notifies RecyclerView. Binding and view-holder creation go back to the owning
 * child, with position and view type translated.
 */
package app.ui.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding
import app.ui.adapter.BindingViewHolder
import jp.co.prirevia.join.R

abstract class SectionedRecyclerAdapter<T: ViewDataBinding, V: BindingViewHolder<T>>(context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterSection.SectionListener {
    private val inflater = LayoutInflater.from(context)
    private val sectionTitleLayoutId = R.layout.list_view_item_section_title
    /**
     * Cached total row count, refreshed only by updateOffsets; getItemCount returns it, so it must
     * be updated before any insert or remove notification.
     */
    private var count = 0

    private var nextViewTypeCounter = 0

    val sections = ArrayList<AdapterSection<*>>()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = getSectionForPosition(position)
        // Headers use view type -1 and get the child's title; other rows go to the child at
        // position minus one minus offset, e.g. position 5 at offset 4 is child item 0.
        if(getItemViewType(position) == -1) {
            val binding = (holder as BindingViewHolder<SingleTextBinding>).binding
            binding.setText((section.adapter as SectionedAdapter).getTitle())
        } else {
            (section.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position - 1 - section.offset)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload bind reaches the child only for item rows; header rows and empty payload lists
        // take the full bind path.
        if(payloads.isNotEmpty() && getItemViewType(position) != -1) {
            val section = getSectionForPosition(position)
            (section.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position - 1 - section.offset, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType != -1) {
            // Reverses the mapping made in getItemViewType, so that must have run for this type
            // first; an unknown type throws at the !!.
            val section = sections.find { it.viewTypeMap.containsValue(viewType) }!!
            val originalViewType = section.viewTypeMap.entries.find { it.value == viewType }!!
            section.adapter.onCreateViewHolder(parent, originalViewType.key)
        } else {
            val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, sectionTitleLayoutId, parent, false)
            BindingViewHolder(binding)
        }
    }

    /**
     * The new section starts disabled in AdapterSection, so it adds no rows until its adapter
     * reports an insertion.
     */
    fun <S> addSection(adapter: S) where S: RecyclerView.Adapter<*>, S: SectionedAdapter {
        sections.add(AdapterSection(adapter, this))
        updateOffsets()
    }

    /**
     * Returns the enabled section whose rows (header included) contain the given position.
     */
    fun getSectionForPosition(position: Int): AdapterSection<*> {
        // The inclusive range 0..itemCount covers the header plus every item; disabled sections
        // are skipped because they can share an offset with the next one.
        return sections.find{ it.enabled && (0..it.adapter.itemCount).contains(position - it.offset) }!!
    }

    private fun updateOffsets() {
        // Example: enabled A with 3 items, disabled B, enabled C with 2 items gives offsets 0, 4,
        // 4 and a total of 7 rows.
        var offset = 0
        sections.forEach {
            it.offset = offset
            offset += if(it.enabled) it.adapter.itemCount + 1 else 0
        }
        count = offset
    }

    override fun onSectionItemChanged(section: AdapterSection<*>, start: Int, count: Int, payload: Any?) {
        updateOffsets()
        notifyItemRangeChanged(start, count, payload)
    }

    override fun onSectionRangeChanged(section: AdapterSection<*>, start: Int, count: Int) {
        notifyItemRangeChanged(start, count)
    }

    override fun onSectionRangeInserted(section: AdapterSection<*>, start: Int, count: Int) {
        updateOffsets()
        notifyItemRangeInserted(start, count)
    }

    override fun onSectionHeaderChanged(section: AdapterSection<*>, position: Int, payload: Any?) {
        //Update header only
        notifyItemChanged(position, payload)
    }

    override fun onSectionRangeRemoved(section: AdapterSection<*>, start: Int, count: Int) {
        updateOffsets()
        notifyItemRangeRemoved(start, count)
    }

    /**
     * Hands out global view types counting up from 0; -1 is reserved for section headers.
     */
    override fun nextViewType(): Int = nextViewTypeCounter++

    override fun getItemViewType(position: Int): Int {
        val section = getSectionForPosition(position)
        return if(section.offset == position) {
            //Header row of the section
            -1
        } else {
            val viewType = section.adapter.getItemViewType(position - 1 - section.offset)
            // Child view types are mapped lazily to global ones on first sight, so two children
            // using the same local type still get distinct global types.
            section.viewTypeMap[viewType] ?: section.listener.nextViewType().also {
                section.viewTypeMap[viewType] = it
            }
        }
    }

    override fun getItemCount(): Int = count
}
