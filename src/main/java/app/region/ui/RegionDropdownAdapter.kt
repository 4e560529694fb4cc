/*
 * Feeds regions to a dropdown list and labels each row with a name taken from the regions string
 * array, indexed by region code. When a code falls outside that array, the region's own name is
 * used instead.
 */
package app.region.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region

class RegionDropdownAdapter(
    context: Context
) : ArrayAdapter<Region>(context, R.layout.dropdown_menu_item, R.id.text) {
    val textViewId = R.id.text
    val regionNames: Array<String> = context.resources.getStringArray(R.array.regions)

    /**
     * Notification is switched off for clear and back on before addAll, so the list refreshes once
     * with the new data rather than also showing the empty state.
     */
    fun updateRegions(regions: List<Region>) {
        setNotifyOnChange(false)
        clear()
        setNotifyOnChange(true)
        addAll(regions)
    }

    /**
     * Out-of-range positions such as -1 or count return null instead of reaching getItem.
     */
    fun getRegion(position: Int): Region? {
        if (position in 0..<count) {
            return getItem(position)
        }
        return null
    }

    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        // The superclass inflates or reuses the row, and its text is then replaced by the region
        // label.
        val rowView = super.getView(position, convertView, parent)
        val textView = rowView.findViewById<TextView>(textViewId)
        val region = getItem(position)
        textView?.text = getRegionLabel(region)
        return rowView
    }

    // Localized name looked up by region code, falling back to the region's own name.
    fun getRegionLabel(region: Region?): String? {
        if (region == null) {
            return null
        }
        // With three names in the array, code 1 yields the second name, while code 5 or -1 falls
        // back to regionName.
        return regionNames.getOrNull(region.regionCode) ?: region.regionName
    }
}
