/*
 * Passes each string value received through StringCallback to the view model's updateQuery, which
 * trims it before storing it as the search query.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import app.prileto.StringCallback

class SearchQueryListener(
    private val viewModel: ShareTransferCaseViewModel
) : StringCallback {
    override fun onValue(newQuery: String) {
        viewModel.updateQuery(newQuery)
    }
}
