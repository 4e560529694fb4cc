/*
 * When a region is picked from the drop-down list, hands the matching region from the fragment's
 * adapter to the fragment's view model, then takes focus off the input field.
 */
package passwordreset

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment

/**
 * OnItemClickListener for regions.
 */
internal class RegionItemClickListener(private val fragment: PasswordResetFragment, private val regionView: AutoCompleteTextView) : AdapterView.OnItemClickListener {
    /**
     * If getRegion returns null for the clicked position, the view model keeps its current region,
     * but focus is still cleared.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Update the region object which is currently selected.
        fragment.adapter.getRegion(position)?.let {
            fragment.viewModel.setRegion(it)
        }

        regionView.clearFocus()
    }
}
