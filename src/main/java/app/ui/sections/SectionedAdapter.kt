/*
 * Contract a child adapter meets to appear as one section of a combined list. It supplies a header
 * title and says whether the header should show. It reports item changes, in its own positions, to
 * the observer it is given.
 */
package app.ui.sections

interface SectionedAdapter {
    fun shouldShowHeader(): Boolean
    fun getTitle(): String
    fun registerListener(listener: AdapterObserver?)

    interface AdapterObserver {
        fun onItemRangeChanged(source: SectionedAdapter, start: Int, count: Int)
        fun onItemRangeChangedWithPayload(source: SectionedAdapter, start: Int, count: Int, payload: Any? = null)
        fun onItemRangeInserted(source: SectionedAdapter, start: Int, count: Int)
        fun onItemRangeRemoved(source: SectionedAdapter, start: Int, count: Int)
    }
}
