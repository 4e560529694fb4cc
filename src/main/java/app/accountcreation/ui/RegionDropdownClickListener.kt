/*
 * Handles a pick in the region dropdown. It looks up the region at the tapped position and writes
 * it to the view model's selection and its form. It then rechecks whether the form can be
 * submitted and clears the dropdown's focus.
 */
package app.accountcreation.ui

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment

class RegionDropdownClickListener(
    private val fragment: AccountCreationFragment,
    private val regionDropdown: AutoCompleteTextView
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // If no region exists at this position, the update is skipped but focus is still cleared.
        fragment.adapter.getRegion(position)
            ?.let { region ->
                fragment.viewModel.let { viewModel ->
                    viewModel.selectedRegion.value = region
                    viewModel.form.run {
                        this.selectedRegion = region
                        updateSubmittable()
                    }
                }
            }

        regionDropdown.clearFocus()
    }
}
