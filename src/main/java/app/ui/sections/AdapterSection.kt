package app.ui.sections

import androidx.recyclerview.widget.RecyclerView

class AdapterSection<T>(val adapter: T, val listener: SectionedRecyclerAdapter<*, *>): SectionedAdapter.AdapterObserver where T: RecyclerView.Adapter<*>, T: SectionedAdapter {
    /**
     * Stays -1 until updateOffsets places the section.
     */
    var offset = -1
    /**
     * Becomes true only once an insertion leaves the adapter with items.
     */
    var enabled = false
    /**
     * RecycleView items are identified by their view type. This map maintains a mapping
     * from internal view types to global view types.
     */
    val viewTypeMap = LinkedHashMap<Int, Int>()

    init {
        // Registers this section to receive the adapter's change notifications and translate them.
        adapter.registerListener(this)
    }

    interface SectionListener {
        fun onSectionRangeChanged(section: AdapterSection<*>, start: Int, count: Int)
        fun onSectionItemChanged(section: AdapterSection<*>, start: Int, count: Int, payload: Any? = null)
        fun onSectionRangeInserted(section: AdapterSection<*>, start: Int, count: Int)
        fun onSectionRangeRemoved(section: AdapterSection<*>, start: Int, count: Int)
        fun nextViewType(): Int

        /**
         * Called when the header row of the section needs to be rebound.
         */
        fun onSectionHeaderChanged(section: AdapterSection<*>, position: Int, payload: Any? = null)
    }

    override fun onItemRangeChanged(source: SectionedAdapter, start: Int, count: Int) {
        // Local index to global position: skip the preceding rows and this section's header.
        listener.onSectionRangeChanged(this, offset + 1 + start, count)
    }

    override fun onItemRangeChangedWithPayload(source: SectionedAdapter, start: Int, count: Int, payload: Any?) {
        listener.onSectionItemChanged(this, offset + 1 + start, count, payload)
    }

    override fun onItemRangeInserted(source: SectionedAdapter, start: Int, count: Int) {
        val oldEnabled = enabled
        enabled = adapter.itemCount > 0
        // On becoming visible, the header is inserted along with the items. Three items into an
        // empty section at offset 4 insert rows 4–7.
        if(!oldEnabled && enabled) {
            // The section just became visible: insert its header together with the items
            listener.onSectionRangeInserted(this, offset, count + 1)
        } else {
            listener.onSectionRangeInserted(this, offset + start + 1, count)
            //Check if header needs to be shown
            if(adapter.shouldShowHeader()) {
                // The header row always exists once enabled. shouldShowHeader only decides whether
                // to rebind it.
                listener.onSectionHeaderChanged(this, offset)
            }
        }
    }

    override fun onItemRangeRemoved(source: SectionedAdapter, start: Int, count: Int) {
        enabled = adapter.itemCount > 0
        // Once empty, the removed items and the header go together as count + 1 rows.
        if(!enabled) {
            // The section is now empty: remove its header together with the items
            listener.onSectionRangeRemoved(this, offset, count + 1)
        } else {
            listener.onSectionRangeRemoved(this, offset + start + 1, count)
            //Check if header needs to be shown
            if(adapter.shouldShowHeader()) {
                listener.onSectionHeaderChanged(this, offset)
            }
        }
    }
}
