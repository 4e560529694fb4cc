/*
 * Picks the user-facing message to post when a stream URL request fails: error code 10 gets the
 * item-not-found string, and any other error gets the view model's generic error message.
 */
package jp.co.prirevia.join.presentation.group.links

import jp.co.prirevia.join.R
import app.core.base.client.ui.group.links.GroupLinksViewModel
import app.core.base.client.domain.error.ErrorResult

class GenerateStreamUrlFailure(private val viewModel : GroupLinksViewModel) : (ErrorResult) -> Unit {
    override fun invoke(error : ErrorResult) {

        if (error.code == 10) {
            viewModel.postMessage(viewModel.createMessage(1, R.string.item_could_not_be_found))
        }
        else {
            viewModel.postMessage(viewModel.createErrorMessage(error))
        }
    }
}
