/*
 * Clickable text span that re-publishes the current region selection as the view model's
 * region-selected event; nothing is sent while no region is selected.
 */
package app.accountcreation.ui

import android.text.style.ClickableSpan
import android.view.View
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment

class RegionLinkSpan(
    private val fragment: AccountCreationFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.viewModel.let { viewModel ->
            viewModel.selectedRegion.value?.also { region ->
                viewModel.eventHandler.regionSelectedEvent.value = region
            }
        }
    }
}
